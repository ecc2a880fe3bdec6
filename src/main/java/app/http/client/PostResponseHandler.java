/*
 * Handles the reply to a POST request in the same way as the GET handler. A JSON body with
 * "status" equal to "success" goes to onResult. Any other body goes to onError with its parsed
 * "error_code", or with 200 when that code is missing or not a number. Transport failures and
 * unparseable bodies give 500.
 */
package app.http.client;

import android.content.Context;

import com.cims.dmp.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.util.TextFormatter;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class PostResponseHandler extends AsyncHttpResponseHandler {

    public final HttpRequestSender owner;
    public final int requestId;
    public final Context context;

    public PostResponseHandler(HttpRequestSender owner, int requestId, Context context) {
        super();
        this.owner = owner;
        this.requestId = requestId;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // statusCode and body are ignored, and every failure is reported as 500 with a connection
        // error message.
        if(owner.callback != null)
            owner.callback.onError(null, requestId, 500, TextFormatter.getString(context, R.string.connection_error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {

            // The platform's default charset decodes the body.
            String response = new String(responseBody);

            JSONObject jsonObject = new JSONObject(response);
            // If either key is absent, the outer catch runs, so a successful reply without
            // "message" still ends in error 500.
            String status = ""+jsonObject.getString("status");
            String message = ""+jsonObject.getString("message");
            if (status.contentEquals("success")){
                if(owner.callback != null)
                    owner.callback.onResult(jsonObject, requestId);
            }else {
                try{
                    // For example, "error_code":"12" yields code 12, while "x" or an absent key
                    // falls back to 200 with the server's message.
                    int errorCode = Integer.parseInt(""+jsonObject.getString("error_code"));
                    if(owner.callback != null)
                        owner.callback.onError(jsonObject, requestId, errorCode, message);
                }catch (NumberFormatException e){
                    if(owner.callback != null) owner.callback.onError(jsonObject, requestId, 200, message);
                }catch (JSONException e){
                    if(owner.callback != null) owner.callback.onError(jsonObject, requestId, 200, message);
                }
            }
        } catch (JSONException e) {
            // The JSON passed on is null here, because parsing or key lookup failed.
            e.printStackTrace();
            if(owner.callback != null) owner.callback.onError(null, requestId, 500, TextFormatter.getString(context, R.string.connection_error));
        }

    }
}
