/*
 * Requests the employee list with an empty body, putting the session fields both into the URL
 * query string and, signed, into an Authorization header. onResult turns each element of the
 * reply's "data" array into an EmployeeInfo holding only id, type and name, then calls
 * onEmployeesLoaded. onError reports through onEmployeesLoadFailed with an empty list.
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

import app.http.client.HttpRequestSender;
import app.http.client.ResponseListener;
import app.http.client.ResultCallback;
import app.network.ApiEndpoints;
import app.network.RequestSigner;
import app.profile.model.EmployeeInfo;
import app.storage.PrefsStore;
import app.ui.callback.ApiCallback;
import app.ui.callback.EmployeeListListener;
import app.util.TextFormatter;

/**
 * Fetches the employee list for the stored session and passes the parsed rows to the
 * EmployeeListListener. Both callbacks act only on reqType 1 and ignore every other type.
 */
public class EmployeeListPresenter implements ResponseListener, ApiCallback, ResultCallback {
  public EmployeeListListener listener;
  public Context context;
  public PrefsStore session;

  public void requestEmployees(String userId, final String personId) {
    Map<String, String> postData = new HashMap<>();
    postData.put("user_id", String.valueOf(session.getUserId()));
    postData.put("session_key", session.getSessionKey());
    postData.put("device_key", String.valueOf(session.getFcmToken()));
    postData.put("device_type", String.valueOf(2));
    postData.put("personid", String.valueOf(session.getPersonId()));

    // The query and the hash are built from the same map, so a new field must be put before both
    // calls to be both sent and signed.
    String query = RequestSigner.toQueryString(postData);

    String url = TextFormatter.resolveText(context, ApiEndpoints.baseUrl) + ApiEndpoints.homeEmployeeListPath + "?" + query;
    String hash = RequestSigner.sign(postData);

    Map<String, String> headers = new HashMap<>();
    headers.put("Authorization", hash);

    HttpRequestSender requestSender = new HttpRequestSender();
    Map<String, String> body = new HashMap<>();
    requestSender.callback = this;
    // The body map is empty; every parameter travels in the URL built above.
    requestSender.send(context, body, url, 2, 1, headers);
  }


  @Override
  public void onResult(JSONObject result, int reqType) {
    String message;
    if (reqType == 1) {
      try {
        if (TextFormatter.hasKey("message", result)) {
          message = result.getString("message");
        } else {
          message = "";
        }

        // The list starts empty, so a reply without "data" still reaches onEmployeesLoaded with an
        // empty list and the message.
        List<EmployeeInfo> employees = new ArrayList<>();
        if (TextFormatter.hasKey("data", result)) {
          JSONArray data = result.getJSONArray("data");
          for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            int employeeId;
            int type;
            // Missing keys default to homeEmpId 0, type 0 and name "". Type defaults to 0, not the
            // -1 that putEmployeeFields treats as unset.
            if (TextFormatter.hasKey("homeempid", jsonObject)) {
              employeeId = jsonObject.getInt("homeempid");
            } else {
              employeeId = 0;
            }

            if (TextFormatter.hasKey("type", jsonObject)) {
              type = jsonObject.getInt("type");
            } else {
              type = 0;
            }
            String employeeName;
            if (TextFormatter.hasKey("fullname", jsonObject)) {
              employeeName = jsonObject.getString("fullname");

            } else {
              employeeName = "";
            }
            EmployeeInfo employee = new EmployeeInfo();
            employee.homeEmpId = employeeId;
            employee.type = type;
            employee.name = employeeName;

            employees.add(employee);
          }
        }
        listener.onEmployeesLoaded(context, message, employees);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public EmployeeListPresenter(EmployeeListListener listener, Context context) {
    this.listener = listener;
    this.context = context;
    session = new PrefsStore(context);
  }

  @Override
  public void onError(JSONObject result, int reqType, int errorCode, String error) {
    if (reqType == 1) {
      // Each failure passes a new empty list along with the error code, the message and the raw
      // result.
      List<EmployeeInfo> employees = new ArrayList<>();
      listener.onEmployeesLoadFailed(context, errorCode, error, employees, result);
    }
  }
}
