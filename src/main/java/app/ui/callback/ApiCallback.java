package app.ui.callback;

/**
 * Declares no methods; the request classes implement it as a marker.
 */
public interface ApiCallback {
}
