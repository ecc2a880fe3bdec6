/*
 * Fetches one home employee's details and hands them to an EmployeeDetailListener. fetchPersonInfo
 * puts the session, device and id values into the URL query, signs the same values for the
 * Authorization header, and sends with an empty body map under request tag 1. onResult copies the
 * fields of the reply's data object into an EmployeeInfo, using a default for each absent key.
 * onError forwards failures, and replies with other tags are ignored.
 */
package app.api.service;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextFormatter;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.EmployeeInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.EmployeeDetailListener;
import app.util.TextHelper;

public class PersonInfoLoader implements ResponseListener, ApiCallback,
        ResultCallback{

    /**
     * Receives both load outcomes; the handlers call it without a null check.
     */
    public EmployeeDetailListener listener;
    public Context context;
    public PrefsStore session;


    public PersonInfoLoader(EmployeeDetailListener listener, Context context){
        this.listener = listener;
        this.context = context;
        session = new PrefsStore(context);
    }


    @Override
    public void onError(JSONObject errorResult, int requestId, int statusCode, String message) {
        if (requestId == 1) {
            // Errors pass the raw error body on to onEmployeeLoadFailed.
            listener.onEmployeeLoadFailed(context, statusCode, message, errorResult);
        }
    }

    @Override
    public void onResult(JSONObject result, int requestId) {
        if (requestId == 1) {
            String message = "";
            // Any JSONException in this block, such as data or a numeric field holding the wrong
            // type, is printed and stops the reply from reaching the listener.
            try {
                if(TextFormatter.hasKey("message", result)){
                    message= result.getString("message");
                }

                // Created before the data check, so a reply without data still reaches
                // onEmployeeLoaded with an unfilled EmployeeInfo.
                EmployeeInfo employee = new EmployeeInfo();

                if(TextFormatter.hasKey("data", result)){
                    JSONObject dataObject = result.getJSONObject("data");
                    // Each field starts at a default, 0 for numbers and an empty string for text,
                    // and is replaced only when TextFormatter.hasKey reports the key. For example,
                    // a data object holding only fullname yields homeEmpId 0, type 0, gender 0 and
                    // empty strings for every other text field.
                    int homeEmpId = 0;
                    if(TextFormatter.hasKey("homeempid", dataObject)){
                        homeEmpId = dataObject.getInt("homeempid");
                    }

                    int type = 0;
                    if(TextFormatter.hasKey("type", dataObject)){
                        type = dataObject.getInt("type");
                    }

                    String fullName = "";
                    if(TextFormatter.hasKey("fullname", dataObject)){
                        fullName = dataObject.getString("fullname");
                    }
                    int gender = 0;
                    if(TextFormatter.hasKey("gender", dataObject)){
                        gender = dataObject.getInt("gender");
                    }


                    String dateOfBirth = "";
                    if(TextFormatter.hasKey("dateofbirth", dataObject)){
                        dateOfBirth = dataObject.getString("dateofbirth");
                    }
                    String nationalId = "";
                    if(TextFormatter.hasKey("nationalid", dataObject)){
                        nationalId = dataObject.getString("nationalid");
                    }
                    String birthCertificateId = "";
                    if(TextFormatter.hasKey("birthcertificateid", dataObject)){
                        birthCertificateId = dataObject.getString("birthcertificateid");
                    }
                    String mobile = "";
                    if(TextFormatter.hasKey("mobileno", dataObject)){
                        mobile = dataObject.getString("mobileno");
                    }
                    String image = "";
                    if(TextFormatter.hasKey("image", dataObject)){
                        image = dataObject.getString("image");
                    }
                    String drivingLicenseNo = "";
                    if(TextFormatter.hasKey("drivinglicenseno", dataObject)){
                        drivingLicenseNo = dataObject.getString("drivinglicenseno");
                    }

                    String address = "";
                    if(TextFormatter.hasKey("address", dataObject)){
                        address = dataObject.getString("address");
                    }

                    employee.homeEmpId = homeEmpId;
                    employee.type = type;
                    employee.name = fullName;
                    employee.dateOfBirth = dateOfBirth;
                    employee.gender = gender;
                    employee.nationalId = nationalId;
                    employee.birthCertificateId = birthCertificateId;
                    employee.drivingLicence = drivingLicenseNo;
                    employee.image = image;
                    employee.mobileNo = mobile;
                    employee.address = address;

                }



                listener.onEmployeeLoaded(context, message, employee);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * userId and homeEmpId are sent as given, while the person id and session key come from the
     * session. The query string and the signature are both derived from the same params map, so
     * the URL and the Authorization header describe the same values.
     */
    public void fetchPersonInfo(String userId, String homeEmpId){
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("session_key", session.getSessionKey());
        TextHelper.putDeviceValues(session, params, "device_key", 2, "device_type");

        params.put("personid", String.valueOf(session.getPersonId()));
        params.put("homeempid", homeEmpId);

        String query = RequestSigner.toQueryString(params);

        String url = TextFormatter.resolveText(context,ApiEndpoints.baseUrl) + ApiEndpoints.homeEmployeeViewPath + "?" + query;

        String signature = RequestSigner.sign(params);
        HashMap headers = TextHelper.singletonMap("Authorization", signature);
        String ss = "URL: "+url + " ss : "+signature;


        HttpRequestSender httpRequestSender = new HttpRequestSender();
        httpRequestSender.callback = this;
        // Parameters travel in the URL, so an empty map is passed for the body; tag 1 routes the
        // reply to the only branch onResult handles.
        httpRequestSender.send(context, new HashMap<String, String>(), url,
                2, 1, headers);
    }
}
