/*
 * Sends form GET or POST requests through one AsyncHttpClient and routes each reply to the
 * sender's shared ResultCallback. If the static base URL is still empty, send copies the request
 * into a fresh sender and starts a remote config fetch. ConfigCallback then calls onConfigLoaded
 * on that sender, which stores the base URL and auth value in ApiEndpoints, prefixes the held URL
 * and calls send again. Set callback before calling send, because the response handlers read it
 * from the sender when the reply arrives.
 */
package app.http.client;

import android.content.Context;

import com.cims.dmp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.network.ApiEndpoints;
import app.network.RemoteConfigFetcher;
import app.util.TextFormatter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A deferred request is held by the fields below of a sender of its own. The callback is shared by
 * every request sent through this instance.
 */
public class HttpRequestSender implements ResponseListener {

    public AsyncHttpClient client;

    public HttpRequestSender() {
        // Ports 80 and 443 serve HTTP and HTTPS, and false keeps the library's default SSL
        // handling.
        client = new AsyncHttpClient(false, 80, 443);
    }

    /**
     * While this is null, results and errors are silently dropped.
     */
    public ResultCallback callback;

    /**
     * These request fields are only read by a deferred sender, in onConfigLoaded.
     */
    public int requestId = 0;
    public int method = 0;
    public Map<String, String> formFields = new HashMap<>();
    public Map<String, String> headers = new HashMap<>();
    public String url = "";
    public Context context;


    public void send(Context context, Map<String, String> formFields, String requestUrl, int method,
                     int requestId, Map<String, String> headers) {


        try {
            if (TextFormatter.isNetworkAvailable(context)) {
                // Here requestUrl is treated as a path that onConfigLoaded later prefixes with the
                // fetched base URL.
                if (ApiEndpoints.baseUrl.contentEquals("")) {
                    // Base URL not known yet: keep the request in a sender of its own, load the remote config and send again
                    HttpRequestSender deferred = new HttpRequestSender();
                    deferred.callback = callback;
                    deferred.context = context;
                    deferred.requestId = requestId;
                    // The same map objects are assigned, not copied, so the caller's later changes
                    // to them show up in the deferred request.
                    deferred.formFields = formFields;
                    deferred.headers = headers;
                    deferred.method = method;
                    deferred.url = requestUrl;

                    RemoteConfigFetcher configFetcher = new RemoteConfigFetcher(new ConfigCallback(deferred));
                    configFetcher.fetchConfig();
                } else {

                    // With no client, the request is dropped and no callback is made.
                    if(client == null)
                        return;

                    RequestParams params = new RequestParams();

                    for(String fieldName : formFields.keySet()){
                        String field = formFields.get(fieldName);
                        // A field named "image" must hold a file path, and the file itself is
                        // uploaded.
                        if(fieldName.contentEquals("image")){
                            params.put(fieldName, new File(field));
                        }else
                            params.put(fieldName, field);
                    }

                    for(String headerName : headers.keySet()){
                        String header = headers.get(headerName);
                        // Headers are set on the client, so they stay on it for later requests
                        // sent through this instance.
                        client.addHeader(headerName, header);
                    }

                    client.setTimeout(ApiEndpoints.timeoutMillis);
                    // 1 = POST, 2 = GET
                    if (1 == method) {
                        doPost(context, requestUrl, params, requestId);

                    } else if (2 == method) {
                        doGet(context, requestUrl, params, requestId);
                    }
                }

            }else {
                if(callback != null)
                    callback.onError(null, requestId, 500, context.getResources().getString(R.string.connection_error));

            }
        } catch (Exception e) {
            e.printStackTrace();
            if(callback != null)
                callback.onError(null, requestId, 500, context.getResources().getString(R.string.connection_error));

        }
    }

    /**
     * Exceptions while starting the request are only printed, so the callback is never told about
     * them.
     */
    public final void doPost(Context context, String url, RequestParams params, int requestId) {

        try {
            client.setTimeout(ApiEndpoints.timeoutMillis);
            client.post(url, params, new PostResponseHandler(this, requestId, context));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public final void doGet(Context context, String url, RequestParams params, int requestId) {

        try {
            client.setTimeout(ApiEndpoints.timeoutMillis);
            client.get(url, params, new GetResponseHandler(this, requestId, context));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Storing both values in the static ApiEndpoints lets later sends skip deferral. For example,
     * base "B" and url "/p" make "B/p". If the fetched base URL is itself empty, send defers
     * again.
     */
    public void onConfigLoaded(FirebaseRemoteConfig result) {
        try {
            ApiEndpoints.authToken = result.getString("current_base_url_policy");
            ApiEndpoints.baseUrl = result.getString("current_base_url");

            url = ApiEndpoints.baseUrl+url;
            send(context, formFields, url, method, requestId, headers);

        } catch (Exception e) {
            e.printStackTrace();
            if(callback != null)
                callback.onError(null, requestId, 500, TextFormatter.getString(context, R.string.connection_error));
        }
    }

}
