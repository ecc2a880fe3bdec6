/*
 * Fetches the current person's general profile, flattens the reply into a PersonalInfo and reports
 * it through a ProfileListener. requestProfile puts the session and device values into a query
 * string, signs the same map into an Authorization header, and sends an empty body with this
 * object as callback. onResult reads flat fields straight from data and pulls title-and-id pairs
 * out of nested lookup objects. It also trims the birth date to its day part and computes an age
 * from it. A reply with no data still reaches onProfileLoaded, carrying a freshly constructed
 * PersonalInfo.
 */
package app.api.service;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.callback.ApiCallback;
import app.ui.callback.ProfileListener;
import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.profile.model.PersonalInfo;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.storage.PrefsStore;
import app.util.TextFormatter;

/**
 * Loads the current person's general profile and hands the parsed PersonalInfo to the
 * ProfileListener.
 */
public class ProfileLoader implements ResponseListener, ApiCallback, ResultCallback {

    /**
     * Set by the constructor; onResult and onError call it without a null check.
     */
    public ProfileListener callback;

    public PrefsStore session;
    public Context context;

    @Override
    public void onResult(JSONObject response, int requestType) {
        switch (requestType) {
            case 1:
                // get person data response

                try {
                    String message = "";

                    if (TextFormatter.hasKey("message", response)) {
                        message = response.getString("message");
                    }

                    PersonalInfo info = new PersonalInfo();

                    if (TextFormatter.hasKey("data", response)) {
                        JSONObject data = response.getJSONObject("data");

                        // Ids start at 0 and text at empty, so an absent key becomes 0 or "" in
                        // PersonalInfo. age starts as "0" and keeps that value unless a three-part
                        // birth date is found.
                        int residencialstatusid = 0, gender = 0, meritialstatusid = 0, religionid = 0, nationalityid = 0, professionid = 0,
                                districtid = 0, thanaid = 0;

                        String fullname = "", fathername = "", mothername = "", dateofbirth = "",
                                parmanentaddress = "", district = "", thana = "", title = "", serviceplace = "",
                                nationality = "", mobileno = "", emailid = "", birthcertificateid = "",
                                nationalid = "",
                                age = "0", passportno = "";

                        if (TextFormatter.hasKey("residencialstatusid", data)) {
                            residencialstatusid = data.getInt("residencialstatusid");
                        }

                        if (TextFormatter.hasKey("gender", data)) {
                            gender = data.getInt("gender");
                        }

                        if (TextFormatter.hasKey("meritialstatusid", data)) {
                            meritialstatusid = data.getInt("meritialstatusid");
                        }

                        if (TextFormatter.hasKey("religionid", data)) {
                            religionid = data.getInt("religionid");
                        }

                        if (TextFormatter.hasKey("fullname", data)) {
                            fullname = data.getString("fullname");
                        }

                        if (TextFormatter.hasKey("fathername", data)) {
                            fathername = data.getString("fathername");
                        }

                        if (TextFormatter.hasKey("mothername", data)) {
                            mothername = data.getString("mothername");
                        }

                        // age
                        if (TextFormatter.hasKey("dateofbirth", data)) {
                            // A time part after the day ("1990-05-15 00:00:00") is dropped.
                            dateofbirth = data.getString("dateofbirth").split("[ T]")[0];

                            // Splitting on "-" must give exactly three parts, year, month and day,
                            // before an age is computed. Any other shape keeps age at "0" but
                            // still stores the trimmed date text.
                            String dobText = String.valueOf(dateofbirth);
                            String[] dob = dobText.split("-", 5);

                            if (dob.length == 3) {
                                int year = Integer.parseInt(dob[0]);
                                // Calendar months count from 0, so a month written 05 becomes 4.
                                int mon = Integer.parseInt(dob[1]) - 1;
                                int day = Integer.parseInt(dob[2]);

                                // Today's year, month and day are read first. The same calendar is
                                // then moved to the birth date so its fields can be compared with
                                // today's.
                                GregorianCalendar cal = new GregorianCalendar();
                                int y2 = cal.get(Calendar.YEAR);
                                int m2 = cal.get(Calendar.MONTH);
                                int d2 = cal.get(Calendar.DAY_OF_MONTH);
                                // cal.set changes only the date and keeps the current time of day.
                                // Reading the fields back afterwards means an out-of-range day is
                                // first normalised by the lenient calendar, so day 31 of a 30-day
                                // month reads as day 1 of the next.
                                cal.set(year, mon, day);
                                int y1 = cal.get(Calendar.YEAR);
                                // Age starts as the year difference and drops by one if this
                                // year's birthday has not come yet. For example, born on day 15 of
                                // month index 4, and today is day 10 of month index 2 twenty years
                                // later: 20 at first, then 2 < 4, so 19.
                                int _age = y2 - y1;
                                if ((m2 < cal.get(Calendar.MONTH)) || ((m2 == cal.get(Calendar.MONTH)) && (d2 < cal.get(Calendar.DAY_OF_MONTH)))) {
                                    _age--;
                                }
                                // A birth date later than today gives a negative difference, which
                                // is raised to 0.
                                if (_age < 0) {
                                    _age = 0;
                                }

                                age = String.valueOf(_age);
                            }
                        }

                        if (TextFormatter.hasKey("parmanentaddress", data)) {
                            parmanentaddress = data.getString("parmanentaddress");
                        }

                        if (TextFormatter.hasKey("serviceplace", data)) {
                            serviceplace = data.getString("serviceplace");
                        }

                        if (TextFormatter.hasKey("nationality", data)) {
                            // The nested nationality, profession, thana, district and education
                            // objects must each carry title and their id key. A missing one
                            // throws, and then the whole profile is dropped without calling
                            // onProfileLoaded.
                            JSONObject objN = data.getJSONObject("nationality");

                            nationality = objN.getString("title");
                            nationalityid = objN.getInt("nationalityid");
                        }

                        if (TextFormatter.hasKey("mobileno", data)) {
                            mobileno = data.getString("mobileno");
                        }

                        if (TextFormatter.hasKey("emailid", data)) {
                            emailid = data.getString("emailid");
                        }

                        if (TextFormatter.hasKey("birthcertificateid", data)) {
                            birthcertificateid = data.getString("birthcertificateid");
                        }

                        if (TextFormatter.hasKey("nationalid", data)) {
                            nationalid = data.getString("nationalid");
                        }

                        if (TextFormatter.hasKey("passportno", data)) {
                            passportno = data.getString("passportno");
                        }

                        // profession supplies occupation through its title and occupationId
                        // through its professionid. thana, district and education follow the same
                        // pattern with thanaid, districtid and educationalstatusid.
                        if (TextFormatter.hasKey("profession", data)) {
                            JSONObject objP = data.getJSONObject("profession");

                            title = objP.getString("title");
                            professionid = objP.getInt("professionid");
                        }

                        if (TextFormatter.hasKey("thana", data)) {
                            JSONObject objT = data.getJSONObject("thana");

                            thana = objT.getString("title");
                            thanaid = objT.getInt("thanaid");
                        }

                        if (TextFormatter.hasKey("district", data)) {
                            JSONObject objD = data.getJSONObject("district");

                            district = objD.getString("title");
                            districtid = objD.getInt("districtid");
                        }

                        String education = "";
                        int educationstatusid = 0;
                        if (TextFormatter.hasKey("education", data)) {
                            JSONObject objE = data.getJSONObject("education");

                            education = objE.getString("title");
                            educationstatusid = objE.getInt("educationalstatusid");
                        }

                        // Citizen type goes through a setter from residencialstatusid, and every
                        // other value is a plain field write.
                        info.setCitizenType(residencialstatusid);
                        info.fullName = fullname;
                        info.genderId = gender;
                        info.fatherName = fathername;
                        info.motherName = mothername;
                        info.birthDate = dateofbirth;
                        info.permanentAddress = parmanentaddress;
                        info.district = district;
                        info.districtId = districtid;
                        info.thanaId = thanaid;
                        info.thana = thana;
                        info.maritalStatusId = meritialstatusid;
                        info.occupation = title;
                        info.occupationId = professionid;
                        info.officeAddress = serviceplace;
                        info.religionId = religionid;
                        info.educationId = educationstatusid;
                        info.educationalQualification = education;
                        info.nationalityId = nationalityid;
                        info.nationality = nationality;
                        info.mobileNumber = mobileno;
                        info.birthCertificateId = birthcertificateid;
                        info.nationalId = nationalid;
                        info.age = age;
                        info.passportNo = passportno;
                        info.email = emailid;
                    }

                    // Receives the filled info, or the freshly constructed one when data is
                    // absent. A JSONException skips this call and only prints the trace.
                    callback.onProfileLoaded(context, message, info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void onError(JSONObject response, int requestType, int code, String message) {
        // The raw response is passed through unchanged. Unlike the list loaders, this one adds no
        // empty collection.
        switch (requestType) {
            case 1:
                // get person data response

                callback.onProfileLoadFailed(context, code, message, response);

                break;

        }
    }

    /**
     * Building and sending run inside one try block. Any exception is printed, no request goes
     * out, and the listener is not called.
     */
    public void requestProfile() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();

            // request parameters
            params.put("user_id", session.getUserId());
            params.put("session_key", session.getSessionKey());
            params.put("device_key", String.valueOf(session.getFcmToken()));
            params.put("device_type", String.valueOf(2));
            params.put("personid", String.valueOf(session.getPersonId()));

            // The same map produces the query string and the signature, so the token covers
            // exactly the values in the URL.
            String queryParams = RequestSigner.toQueryString(params);

            String host = TextFormatter.resolveUrl(context, ApiEndpoints.baseUrl);
            String url = host + ApiEndpoints.generalInfoGetPath + "?" + queryParams;

            // Authorization
            String requestToken = RequestSigner.sign(params);

            Map<String, String> header = new HashMap<String, String>();
            header.put("Authorization", requestToken);

            // the parameters travel in the query string, so the request body stays empty
            HashMap<String, String> bodyParams = new HashMap<String, String>();

            HttpRequestSender requestSender = new HttpRequestSender();
            requestSender.callback = this;
            // Sends the empty body, the URL with its query and the header. The trailing 1 matches
            // the only case label that onResult and onError handle.
            requestSender.send(context, bodyParams, url, 2, 1, header);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the listener and context and opens the PrefsStore that requestProfile reads.
     */
    public ProfileLoader(ProfileListener callback, Context context) {
        this.callback = callback;
        this.context = context;

        session = new PrefsStore(context);
    }
}
