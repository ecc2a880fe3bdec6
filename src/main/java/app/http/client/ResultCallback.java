/*
 * Receives each request's result or error, keyed by the request id given to the sender.
 */
package app.http.client;

import org.json.JSONObject;

public interface ResultCallback {


    void onResult(JSONObject response, int requestCode);

    void onError(JSONObject response, int requestCode, int errorCode, String message);

}
