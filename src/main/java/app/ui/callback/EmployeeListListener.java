/*
 * Declares the callbacks for loading home employees; success delivers a list of EmployeeInfo with
 * its message.
 */
package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.EmployeeInfo;

/**
 * Hears the loaded home employees, or the status code, message and response of a failed load.
 */
public interface EmployeeListListener {
    void onEmployeesLoaded(Context context, String message, List<EmployeeInfo> list);

    /**
     * Unlike the detail listener's failure, this one passes a list as well as the JSON response.
     */
    void onEmployeesLoadFailed(Context context, int statusCode, String message, List<EmployeeInfo> list, JSONObject data);
}
