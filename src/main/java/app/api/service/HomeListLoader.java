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
import app.ui.callback.PageListener;
import app.util.TextFormatter;

/**
 * Loads the person's homes and hands them to the PageListener as HomeInfo objects.
 */
public class HomeListLoader implements ResponseListener, ApiCallback, ResultCallback {
    public PageListener callback;
    public Context context;
    public PrefsStore session;

    @Override
    public void onError(JSONObject jSONObject, int i, int i2, String str) {
        if (i == 1) {
            // On failure the listener still gets an empty list rather than null.
            ArrayList arrayList = new ArrayList();
            this.callback.onPageResult(this.context, i2, str, arrayList, jSONObject);
        }
    }

    @Override
    public void onResult(JSONObject jSONObject, int i) {
        // Every field is optional. A missing string becomes "" and a missing id becomes 0. A JSON
        // type error in any one entry abandons the whole page, and then onPageLoaded is never
        // called.
        if (i == 1) {
            try {
                String str = "";
                if (TextFormatter.hasKey("message", jSONObject)) {
                    str = jSONObject.getString("message");
                }
                ArrayList arrayList = new ArrayList();
                if (TextFormatter.hasKey("data", jSONObject)) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                        String string = TextFormatter.hasKey("homeid", jSONObject2) ? jSONObject2.getString("homeid") : "";
                        String string2 = TextFormatter.hasKey("homeno", jSONObject2) ? jSONObject2.getString("homeno") : "";
                        String string3 = TextFormatter.hasKey("road", jSONObject2) ? jSONObject2.getString("road") : "";
                        String string4 = TextFormatter.hasKey("level", jSONObject2) ? jSONObject2.getString("level") : "";
                        String str2 = "";
                        int i3 = 0;
                        int i4 = 0;
                        if (TextFormatter.hasKey("thana", jSONObject2)) {
                            JSONObject jSONObject3 = jSONObject2.getJSONObject("thana");
                            str2 = TextFormatter.hasKey("title", jSONObject3) ? jSONObject3.getString("title") : "";
                            if (TextFormatter.hasKey("thanaid", jSONObject3)) {
                                i4 = jSONObject3.getInt("thanaid");
                            }
                        }
                        String str3 = "";
                        if (TextFormatter.hasKey("area", jSONObject2)) {
                            JSONObject jSONObject4 = jSONObject2.getJSONObject("area");
                            str3 = TextFormatter.hasKey("title", jSONObject4) ? jSONObject4.getString("title") : "";
                            if (TextFormatter.hasKey("areaid", jSONObject4)) {
                                i3 = jSONObject4.getInt("areaid");
                            }
                        }
                        String str4 = "";
                        int i5 = 0;
                        // Ids 1, 2 and 3 get their labels directly. Any other id is stored as 0
                        // with an empty label, and a missing key also leaves 0 and "".
                        if (TextFormatter.hasKey("residencialstatusid", jSONObject2)) {
                            i5 = jSONObject2.getInt("residencialstatusid");
                            if (i5 == 1) {
                                str4 = this.context.getResources().getString(R.string.owner);
                            } else if (i5 == 2) {
                                str4 = this.context.getResources().getString(R.string.renter);
                            } else if (i5 == 3) {
                                str4 = this.context.getResources().getString(R.string.mess_member);
                            } else if (i5 == 5) {
                                // the server's status 5 (sub-renter) is kept locally as 4
                                str4 = this.context.getResources().getString(R.string.sub_renter);
                                i5 = 4;
                            } else {
                                i5 = 0;
                            }
                        }
                        String string5 = TextFormatter.hasKey("livingfromdate", jSONObject2) ? jSONObject2.getString("livingfromdate") : "";
                        String string6 = TextFormatter.hasKey("postalcode", jSONObject2) ? jSONObject2.getString("postalcode") : "";
                        String str5 = "";
                        int i7 = 0;
                        if (TextFormatter.hasKey("reason_for_leaving", jSONObject2)) {
                            JSONObject jSONObject5 = jSONObject2.getJSONObject("reason_for_leaving");
                            str5 = TextFormatter.hasKey("title", jSONObject5) ? jSONObject5.getString("title") : "";
                            if (TextFormatter.hasKey("id", jSONObject5)) {
                                i7 = jSONObject5.getInt("id");
                            }
                        }
                        // Area and thana ids stay 0 when their nested objects or id keys are
                        // absent, and putAddressParams then omits them.
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setHomeId(string);
                        homeInfo.homeNo = string2;
                        homeInfo.thanaId = i4;
                        homeInfo.areaId = i3;
                        homeInfo.area = str3;
                        homeInfo.thana = str2;
                        homeInfo.residentialStatus = str4;
                        homeInfo.postalCode = string6;
                        homeInfo.residentialStatusId = i5;
                        homeInfo.road = string3;
                        homeInfo.setLivingFromDate(string5);
                        homeInfo.level = string4;
                        homeInfo.setReasonForLeavingId(i7);
                        homeInfo.reasonToLeave = str5;
                        arrayList.add(homeInfo);
                    }
                }
                // Called even when "data" is missing, with an empty list and possibly an empty
                // message.
                this.callback.onPageLoaded(this.context, str, arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchHomeList(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", String.valueOf(this.session.getUserId()));
        hashMap.put("session_key", this.session.getSessionKey());
        TextHelper.putSourceValues(this.session, hashMap, "device_key", 2, "device_type");
        hashMap.put("personid", String.valueOf(this.session.getPersonId()));
        // The query string and the signature come from the same map, so the map must not change
        // between these steps or the header will no longer match the URL.
        String queryString = RequestSigner.toQueryString(hashMap);
        String str2 = (TextFormatter.buildUrl(this.context, ApiEndpoints.baseUrl) + ApiEndpoints.getHomesPath) + "?" + queryString;
        String sign = RequestSigner.sign(hashMap);
        HashMap singletonMap = TextHelper.singletonMap((Object) "Authorization", (Object) sign);
        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        // The body map is empty because every parameter already travels in the URL query.
        httpRequestSender.send(this.context, new HashMap(), str2, 2, 1, singletonMap);
    }

    public HomeListLoader(PageListener pageListener, Context context2) {
        this.callback = pageListener;
        this.context = context2;
        this.session = new PrefsStore(context2);
    }
}
