package app.http.client;

/**
 * Declares no methods; the request classes implement it as a marker.
 */
public interface ResponseListener {
}
