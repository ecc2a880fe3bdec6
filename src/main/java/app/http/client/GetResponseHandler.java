/*
 * Turns the outcome of a GET request into a call on the owning sender's shared callback. Only a
 * body whose "status" is "success" reaches onResult. Every other outcome goes to onError, with a
 * code taken from the body or a fixed code.
 */
package app.http.client;

import android.content.Context;

import com.cims.dmp.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.util.TextFormatter;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class GetResponseHandler extends AsyncHttpResponseHandler {

    public final HttpRequestSender owner;
    public final int requestId;
    public final Context context;

    public GetResponseHandler(HttpRequestSender owner, int requestId, Context context) {
        super();
        this.owner = owner;
        this.requestId = requestId;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        // Any transport failure is reported as 500 with no JSON, whatever the real statusCode was.
        if(owner.callback != null)
            owner.callback.onError(null, requestId, 500, TextFormatter.getString(context, R.string.connection_error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {

            // The bytes are decoded with the platform's default charset.
            String response = new String(responseBody);

            JSONObject jsonObject = new JSONObject(response);
            // A missing "status" or "message" throws JSONException, which the outer catch reports
            // as 500, even when status would have been "success".
            String status = ""+jsonObject.getString("status");
            String message = ""+jsonObject.getString("message");
            if (status.contentEquals("success")){
                if(owner.callback != null)
                    owner.callback.onResult(jsonObject, requestId);
            }else {
                try{
                    // For example, "error_code":"404" gives onError(json, id, 404, message). A
                    // value such as "abc" throws NumberFormatException and a missing key throws
                    // JSONException, and both report 200 instead.
                    int errorCode = Integer.parseInt(""+jsonObject.getString("error_code"));
                    if(owner.callback != null)
                        owner.callback.onError(jsonObject, requestId, errorCode, message);
                }catch (NumberFormatException e){
                    if(owner.callback != null)
                        owner.callback.onError(jsonObject, requestId, 200, message);
                }catch (JSONException e){
                    if(owner.callback != null)
                        owner.callback.onError(jsonObject, requestId, 200, message);
                }
            }
        } catch (JSONException e) {
            // A body that is not a JSON object also ends here, so the caller gets a null response
            // and code 500.
            e.printStackTrace();
            if(owner.callback != null)
                owner.callback.onError(null, requestId, 500, TextFormatter.getString(context, R.string.connection_error));
        }

    }
}
