// Stand-in for Google Play services vision's Detector (play-services-vision is deliberately not used: its
// detection runs inside Google Play services, which Robolectric lacks): the base of every detector.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public abstract SparseArray<T> detect(Frame frame);

    /**
     * Release does nothing in this stub, while the library's detector frees its underlying
     * resources.
     */
    public void release() {
    }
}
