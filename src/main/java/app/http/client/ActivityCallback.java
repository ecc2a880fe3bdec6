package app.http.client;

/**
 * Declares no methods; the screens implement it as a marker.
 */
public interface ActivityCallback {
}
