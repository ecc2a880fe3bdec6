/*
 * Builds and sends the add-employee and edit-employee requests for the signed-in session and
 * passes their outcome to an EmployeeSaveListener. addEmployee and editEmployee each fill a map
 * with session fields from PrefsStore and add employee fields through putNewEmployeeFields or
 * putEmployeeFields. They then sign that map with RequestSigner into an Authorization header and
 * hand it all to a new HttpRequestSender whose callback is this object. Replies return through
 * onResult and onError, which choose the listener method by reqType: 1 for add, 2 for edit. The
 * constructor must run first, because both request methods read context and session.
 */
package app.api.service;

import android.content.Context;
import android.text.TextUtils;

import com.cims.dmp.R;

import java.util.HashMap;
import java.util.Map;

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
import app.ui.callback.EmployeeSaveListener;
import app.util.TextFormatter;

public class EmployeeEditPresenter implements ResponseListener, ApiCallback, ResultCallback {
  public EmployeeSaveListener listener;
  public Context context;

  /**
   * Created by the constructor from the same context. Each request reads the user id, person id,
   * session key and FCM token from it at call time, so a changed login takes effect on the next
   * call.
   */
  public PrefsStore session;

  /**
   * Any exception thrown while building the request is reported to onEmployeeEditFailed as error 500,
   * and nothing is sent.
   */
  public void editEmployee(EmployeeInfo employeeInfo) {
    try {
      String url = TextFormatter.resolveText(context, ApiEndpoints.baseUrl) + ApiEndpoints.homeEmployeeEditPath;

      Map<String, String> postData = new HashMap<>();
      postData.put("user_id", String.valueOf(session.getUserId()));
      postData.put("personid", String.valueOf(session.getPersonId()));
      postData.put("session_key", session.getSessionKey());
      postData.put("device_key", String.valueOf(session.getFcmToken()));
      postData.put("device_type", String.valueOf(2));

      // Fields go in before signing so the hash covers them. Unlike the add path, this includes
      // is_new_image and homeempid, which putNewEmployeeFields never writes.
      putEmployeeFields(postData, employeeInfo);

      // The signature reflects the map exactly as it stands here, so every field that must be
      // signed has to be put above this call.
      String hash = RequestSigner.sign(postData);

      Map<String, String> headers = new HashMap<>();
      headers.put("Authorization", hash);
      // the image is added after signing, so it is not part of the hash
      if ("1".equals(employeeInfo.isNewImage) && !TextUtils.isEmpty(employeeInfo.image))
        postData.put("image", String.valueOf(employeeInfo.image));

      HttpRequestSender requestSender = new HttpRequestSender();
      requestSender.callback = this;
      // The 2 passed here matches the reqType that onResult and onError treat as an edit. Changing
      // it would route the reply to the add callbacks or to none.
      requestSender.send(context, postData, url, 1, 2, headers);
    } catch (Exception e) {
      // a failure while building the request is reported like a failed request
      onError(null, 2, 500, TextFormatter.getString(context, R.string.connection_error));
    }
  }

  /**
   * Adds only the fields that carry a value and returns the same map it was given; a null
   * employeeInfo leaves the map unchanged. Each field has its own unset test: empty strings,
   * homeEmpId 0, type -1 and gender 0 or below are skipped. For example, homeEmpId 12, type 0,
   * gender 0 and a blank licence give homeempid "12", type "0" and drivinglicenseno "", with no
   * gender entry.
   */
  public final Map<String, String> putEmployeeFields(Map<String, String> fields,
                                                   EmployeeInfo employeeInfo) {
    if (employeeInfo != null) {
      if (!TextUtils.isEmpty(employeeInfo.isNewImage)) {
        fields.put("is_new_image", String.valueOf(employeeInfo.isNewImage));
      }
      if (employeeInfo.homeEmpId != 0) {
        fields.put("homeempid", String.valueOf(employeeInfo.homeEmpId));
      }
      if (!TextUtils.isEmpty(employeeInfo.name)) {
        fields.put("fullname", String.valueOf(employeeInfo.name));
      }
      if (employeeInfo.type != -1) {
        fields.put("type", String.valueOf(employeeInfo.type));
      }
      if (employeeInfo.gender > 0) {
        fields.put("gender", String.valueOf(employeeInfo.gender));
      }
      if (!TextUtils.isEmpty(employeeInfo.dateOfBirth)) {
        fields.put("dateofbirth", String.valueOf(employeeInfo.dateOfBirth));
      }
      if (!TextUtils.isEmpty(employeeInfo.address)) {
        fields.put("address", String.valueOf(employeeInfo.address));
      }
      if (!TextUtils.isEmpty(employeeInfo.mobileNo)) {
        fields.put("mobileno", String.valueOf(employeeInfo.mobileNo));
      }
      if (!TextUtils.isEmpty(employeeInfo.birthCertificateId)) {
        fields.put("birthcertificateid",
            String.valueOf(employeeInfo.birthCertificateId));
      }
      if (!TextUtils.isEmpty(employeeInfo.nationalId)) {
        fields.put("nationalid", String.valueOf(employeeInfo.nationalId));
      }

      // Unlike the other fields, drivinglicenseno is always written for a non-null employee, as an
      // empty string when the licence is blank.
      fields.put("drivinglicenseno",
          !TextUtils.isEmpty(employeeInfo.drivingLicence) ? String.valueOf(employeeInfo.drivingLicence)
              : "");
    }
    return fields;
  }

  /**
   * Follows the same per-field rules as putEmployeeFields, but without is_new_image and homeempid,
   * and returns the map it was given.
   */
  public final Map<String, String> putNewEmployeeFields(Map<String, String> fields,
                                                      EmployeeInfo employeeInfo) {

    if (employeeInfo != null) {
      if (!TextUtils.isEmpty(employeeInfo.name)) {
        fields.put("fullname", String.valueOf(employeeInfo.name));
      }
      if (employeeInfo.type != -1) {
        fields.put("type", String.valueOf(employeeInfo.type));
      }
      if (employeeInfo.gender > 0) {
        fields.put("gender", String.valueOf(employeeInfo.gender));
      }
      if (!TextUtils.isEmpty(employeeInfo.dateOfBirth)) {
        fields.put("dateofbirth", String.valueOf(employeeInfo.dateOfBirth));
      }
      if (!TextUtils.isEmpty(employeeInfo.address)) {
        fields.put("address", String.valueOf(employeeInfo.address));
      }
      if (!TextUtils.isEmpty(employeeInfo.mobileNo)) {
        fields.put("mobileno", String.valueOf(employeeInfo.mobileNo));
      }
      if (!TextUtils.isEmpty(employeeInfo.birthCertificateId)) {
        fields.put("birthcertificateid",
            String.valueOf(employeeInfo.birthCertificateId));
      }
      if (!TextUtils.isEmpty(employeeInfo.nationalId)) {
        fields.put("nationalid", String.valueOf(employeeInfo.nationalId));
      }

      fields.put("drivinglicenseno",
          !TextUtils.isEmpty(employeeInfo.drivingLicence) ? String.valueOf(employeeInfo.drivingLicence)
              : "");
    }
    return fields;
  }

  /**
   * Unlike editEmployee, the image is attached whenever its string form is non-empty, regardless of
   * isNewImage. Build failures are reported to onEmployeeAddFailed as error 500.
   */
  public void addEmployee(EmployeeInfo employeeInfo) {
    try {
      String url = TextFormatter.resolveText(context, ApiEndpoints.baseUrl) + ApiEndpoints.homeEmployeeAddPath;

      Map<String, String> postData = new HashMap<>();
      postData.put("user_id", String.valueOf(session.getUserId()));
      postData.put("personid", String.valueOf(session.getPersonId()));
      postData.put("session_key", session.getSessionKey());
      postData.put("device_key", String.valueOf(session.getFcmToken()));
      postData.put("device_type", String.valueOf(2));

      putNewEmployeeFields(postData, employeeInfo);

      // The hash covers only the session fields and the fields written by putNewEmployeeFields.
      // The image added below is not included.
      String hash = RequestSigner.sign(postData);

      Map<String, String> headers = new HashMap<>();
      headers.put("Authorization", hash);
      // the image is added after signing, so it is not part of the hash
      if (!TextUtils.isEmpty(employeeInfo.image))
        postData.put("image", String.valueOf(employeeInfo.image));

      HttpRequestSender requestSender = new HttpRequestSender();
      requestSender.callback = this;
      // The 1 passed here is the reqType that onResult and onError treat as an add; the catch
      // below reports with the same value.
      requestSender.send(context, postData, url, 1, 1, headers);
    } catch (Exception e) {
      // a failure while building the request is reported like a failed request
      onError(null, 1, 500, TextFormatter.getString(context, R.string.connection_error));
    }
  }

  /**
   * Both request methods dereference context and session, so they depend on this constructor
   * having set them.
   */
  public EmployeeEditPresenter(EmployeeSaveListener listener, Context context) {
    this.listener = listener;
    this.context = context;
    session = new PrefsStore(context);
  }

  /**
   * reqType 1 maps to onEmployeeAddFailed and reqType 2 to onEmployeeEditFailed. Any other type produces no
   * callback.
   */
  @Override
  public void onError(JSONObject result, int reqType, int errorCode, String error) {
    // result is null when the failure came from building the request, so listener methods must
    // accept a null JSONObject.
    if (reqType == 1) {

      listener.onEmployeeAddFailed(context, errorCode, error, result);
    } else if (reqType == 2) {
      listener.onEmployeeEditFailed(context, errorCode, error, result);
    }
  }

  /**
   * A missing "message" key gives an empty message rather than an error. If getString throws
   * JSONException, the trace is printed and no listener method is called for that reply, for
   * either type.
   */
  @Override
  public void onResult(JSONObject result, int reqType) {
    String message;
    if (reqType == 1) {
      try {
        if (TextFormatter.hasKey("message", result)) {
          message = result.getString("message");
        }
        else   message = "";
        listener.onEmployeeAdded(context, message);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if (reqType == 2) {
      try {
        if (TextFormatter.hasKey("message", result)) {
          message = result.getString("message");
        } else  message = "";
        listener.onEmployeeEdited(context, message);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
