/*
 * Loads one lookup list, chosen by a level number, and delivers it as SearchResponse items to a
 * LookupListListener. fetchData builds signed query parameters, appends them to the endpoint for
 * that level, and sends with an empty body map under tag 1. onResult turns each element of the
 * reply's data array into an item. onError reports the failure together with an empty list, so
 * both callbacks receive a non-null list.
 */
package app.api.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import d.c.a.search.SearchResponse;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.LookupListListener;
import app.util.TextHelper;

public class ServiceListLoader implements ResponseListener, ApiCallback,
        ResultCallback{

    /**
     * Receives both outcomes; the handlers call it without a null check.
     */
    public LookupListListener listener;
    public Context context;
    public PrefsStore session;


    public ServiceListLoader(LookupListListener listener, Context context){
        this.listener = listener;
        this.context = context;
        session = new PrefsStore(context);
    }


    @Override
    public void onError(JSONObject errorResult, int requestId, int statusCode, String message) {
        if (requestId == 1) {
            ArrayList<SearchResponse> arrayList = new ArrayList<>();
            listener.onLookupListLoadFailed(context, statusCode, message, arrayList);
        }
    }

    @Override
    public void onResult(JSONObject result, int requestId) {
        if (requestId == 1) {
            String message = "";
            try {
                if(TextFormatter.hasKey("message", result)){
                    message= result.getString("message");
                }

                List<SearchResponse>  items = new ArrayList<>();
                // data must be an array; any other type throws, and onLookupListLoaded is not called.
                // Within each item, a missing id defaults to 0 and missing titles to an empty
                // string.
                if(TextFormatter.hasKey("data", result)){
                    JSONArray dataArray = result.getJSONArray("data");
                    // An empty array yields an empty list, which is still delivered to
                    // onLookupListLoaded.
                    for(int i=0; i<dataArray.length(); i++){
                        JSONObject singleItem = dataArray.getJSONObject(i);
                        int id = 0;
                        String title = "";
                        String title_en = "";
                        String title_bn = "";
                        if(TextFormatter.hasKey("id", singleItem)){
                            id = singleItem.getInt("id");
                        }
                        if(TextFormatter.hasKey("title", singleItem)){
                            title = singleItem.getString("title");
                        }
                        if(TextFormatter.hasKey("title_en", singleItem)){
                            title_en = singleItem.getString("title_en");
                        }
                        if(TextFormatter.hasKey("title_bn", singleItem)){
                            title_bn = singleItem.getString("title_bn");
                        }
                        // Items keep the order of the data array, and duplicate entries are kept
                        // as separate items.
                        SearchResponse item = new SearchResponse(id, title, "", title_en, title_bn);
                        items.add(item);

                    }
                }

                listener.onLookupListLoaded(context, message, items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * idParam names the filter key and id its value. With idParam "thanaid" and id 14 the query
     * gains thanaid=14, while id 0 leaves the filter out entirely.
     */
    public void fetchData(String userId, int level, String idParam, int id){
        HashMap<String, String> params = new HashMap<>();
        // userId is already a String, and no personid is added to this request.
        params.put("user_id", String.valueOf(userId));
        params.put("session_key", session.getSessionKey());
        TextHelper.putDeviceValues(session, params, "device_key", 2, "device_type");

        if(id!=0){
            params.put(idParam, String.valueOf(id));
        }

        // The query is built once and reused for whichever endpoint the level selects, and the
        // signature is computed from the same map.
        String query = RequestSigner.toQueryString(params);
        // levels: 1 thana, 2 area, 3 nationality, 4 district, 5 profession, 6 education, 7 relation, 8 home change reason
        String url = "";
        // Level 6 is tested before 5; the order has no effect because each branch compares for
        // equality.
        if(level==1){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.thanasPath + "?" + query;
        }else if(level==2){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.areasPath + "?" + query;
        }else if(level==3){

            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.nationalityPath + "?" + query;
        }else if(level==4){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.districtsPath + "?" + query;
        }else if(level==6){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.educationalStatusPath + "?" + query;
        }else if(level==5){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.professionsPath + "?" + query;
        }else if(level==7){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.relationsPath + "?" + query;
        }else if(level==8){
            url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.homeChangeReasonPath + "?" + query;
        }

        String signature = RequestSigner.sign(params);
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("Authorization",signature);

        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        // Parameters are carried in the URL, so the body map is empty.
        httpRequestSender.send(context, new HashMap<String, String>(), url,
                2, 1, headers);
    }
}
