/*
 * Fetches the signed-in person's homes and delivers them to a HomeListListener. fetchHomeList puts
 * the session values from PrefsStore into a map and encodes it as the query string of the URL. It
 * signs the same map into an Authorization header and sends the request with an empty body map.
 * The reply arrives through onResult, which turns each entry of the "data" array into a HomeInfo,
 * or through onError, which reports the failure; both act only on request code 1. While parsing,
 * residential status ids are translated into local ids and into labels from the app's string
 * resources.
 */
package app.api.service;

import android.content.Context;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextHelper;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.HomeInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.HomeListListener;
import app.util.TextFormatter;

/**
 * Loads the person's homes and hands them to the HomeListListener as HomeInfo objects.
 */
public class HomeListLoader implements ResponseListener, ApiCallback, ResultCallback {
    /**
     * Called directly on both reply paths, so it must be set before the request completes.
     */
    public HomeListListener callback;
    public Context context;
    public PrefsStore session;

    @Override
    public void onError(JSONObject response, int requestCode, int errorCode, String message) {
        // The listener gets a new empty list rather than null, along with the raw error response.
        if (requestCode == 1) {
            ArrayList homes = new ArrayList();
            this.callback.onHomesLoadFailed(this.context, errorCode, message, homes, response);
        }
    }

    @Override
    public void onResult(JSONObject response, int requestCode) {
        // Every field is optional. A missing string becomes "" and a missing id becomes 0. A JSON
        // type error in any one entry abandons the whole page, and then onHomesLoaded is never
        // called.
        if (requestCode == 1) {
            try {
                String message = "";
                if (TextFormatter.hasKey("message", response)) {
                    message = response.getString("message");
                }
                // If "data" is absent, the listener still gets onHomesLoaded with this empty list
                // and the message. Entries are added in the order of the server's array.
                ArrayList homes = new ArrayList();
                if (TextFormatter.hasKey("data", response)) {
                    JSONArray data = response.getJSONArray("data");
                    for (int index = 0; index < data.length(); index++) {
                        JSONObject home = data.getJSONObject(index);
                        String homeId = TextFormatter.hasKey("homeid", home) ? home.getString("homeid") : "";
                        String homeNo = TextFormatter.hasKey("homeno", home) ? home.getString("homeno") : "";
                        String road = TextFormatter.hasKey("road", home) ? home.getString("road") : "";
                        String level = TextFormatter.hasKey("level", home) ? home.getString("level") : "";
                        String thana = "";
                        int areaId = 0;
                        int thanaId = 0;
                        if (TextFormatter.hasKey("thana", home)) {
                            // Thana, area and reason for leaving are nested objects. Each may lack
                            // its title or its id, leaving "" or 0 while the other key is still
                            // read.
                            JSONObject thanaObject = home.getJSONObject("thana");
                            thana = TextFormatter.hasKey("title", thanaObject) ? thanaObject.getString("title") : "";
                            if (TextFormatter.hasKey("thanaid", thanaObject)) {
                                thanaId = thanaObject.getInt("thanaid");
                            }
                        }
                        String area = "";
                        if (TextFormatter.hasKey("area", home)) {
                            JSONObject areaObject = home.getJSONObject("area");
                            area = TextFormatter.hasKey("title", areaObject) ? areaObject.getString("title") : "";
                            if (TextFormatter.hasKey("areaid", areaObject)) {
                                areaId = areaObject.getInt("areaid");
                            }
                        }
                        String residentialStatus = "";
                        int residentialStatusId = 0;
                        // Only ids 1, 2, 3 and 5 keep a value and get a label from the app's
                        // resources. Any other id, including 4, becomes 0 with an empty label.
                        // Example: 5 gives id 4 with the sub-renter label, while 4 gives id 0 and
                        // "".
                        if (TextFormatter.hasKey("residencialstatusid", home)) {
                            residentialStatusId = home.getInt("residencialstatusid");
                            if (residentialStatusId == 1) {
                                residentialStatus = this.context.getResources().getString(R.string.owner);
                            } else if (residentialStatusId == 2) {
                                residentialStatus = this.context.getResources().getString(R.string.renter);
                            } else if (residentialStatusId == 3) {
                                residentialStatus = this.context.getResources().getString(R.string.mess_member);
                            } else if (residentialStatusId == 5) {
                                // the server's status 5 (sub-renter) is kept locally as 4
                                residentialStatus = this.context.getResources().getString(R.string.sub_renter);
                                residentialStatusId = 4;
                            } else {
                                residentialStatusId = 0;
                            }
                        }
                        String livingFromDate = TextFormatter.hasKey("livingfromdate", home) ? home.getString("livingfromdate") : "";
                        String postalCode = TextFormatter.hasKey("postalcode", home) ? home.getString("postalcode") : "";
                        String reasonToLeave = "";
                        int reasonForLeavingId = 0;
                        if (TextFormatter.hasKey("reason_for_leaving", home)) {
                            JSONObject reasonObject = home.getJSONObject("reason_for_leaving");
                            reasonToLeave = TextFormatter.hasKey("title", reasonObject) ? reasonObject.getString("title") : "";
                            if (TextFormatter.hasKey("id", reasonObject)) {
                                reasonForLeavingId = reasonObject.getInt("id");
                            }
                        }
                        // The parsed values are copied field by field. homeId, livingFromDate and
                        // reasonForLeavingId go through setters; the rest are assigned directly.
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setHomeId(homeId);
                        homeInfo.homeNo = homeNo;
                        homeInfo.thanaId = thanaId;
                        homeInfo.areaId = areaId;
                        homeInfo.area = area;
                        homeInfo.thana = thana;
                        homeInfo.residentialStatus = residentialStatus;
                        homeInfo.postalCode = postalCode;
                        homeInfo.residentialStatusId = residentialStatusId;
                        homeInfo.road = road;
                        homeInfo.setLivingFromDate(livingFromDate);
                        homeInfo.level = level;
                        homeInfo.setReasonForLeavingId(reasonForLeavingId);
                        homeInfo.reasonToLeave = reasonToLeave;
                        homes.add(homeInfo);
                    }
                }
                // Runs only after every entry has been parsed, so the listener never receives a
                // partly filled list.
                this.callback.onHomesLoaded(this.context, message, homes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchHomeList(String personId) {
        HashMap params = new HashMap();
        params.put("user_id", String.valueOf(this.session.getUserId()));
        params.put("session_key", this.session.getSessionKey());
        // Whatever TextHelper.putDeviceValues puts into params is added before the query string is
        // built, so it appears both in the URL and in the signature input.
        TextHelper.putDeviceValues(this.session, params, "device_key", 2, "device_type");
        params.put("personid", String.valueOf(this.session.getPersonId()));
        // The query string and the signature come from the same map. Adding to params after this
        // point would make the URL and the signature be built from different contents.
        String queryString = RequestSigner.toQueryString(params);
        String url = (TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.getHomesPath) + "?" + queryString;
        String sign = RequestSigner.sign(params);
        HashMap headers = TextHelper.singletonMap("Authorization", sign);
        HttpRequestSender requestSender = new HttpRequestSender();
        requestSender.callback = this;
        // The parameters travel in the URL, so an empty map is passed as the body. The first
        // numeric argument is 2 here, where the other requests pass 1.
        requestSender.send(this.context, new HashMap(), url, 2, 1, headers);
    }

    public HomeListLoader(HomeListListener callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.session = new PrefsStore(context);
    }
}
