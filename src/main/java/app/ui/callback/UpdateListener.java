package app.ui.callback;

import d.f.b.j.a_2;

/**
 * Besides text and reset, onUpdate receives a value of type a_2.
 */
public interface UpdateListener {
    void onMessage(String text);
    public void onUpdate(a_2 message);
    void reset();
}
