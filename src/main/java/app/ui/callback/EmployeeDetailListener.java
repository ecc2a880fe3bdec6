/*
 * Declares the callbacks for loading one home employee: a parsed EmployeeInfo on success, or the
 * status code and JSON response on failure.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

import app.profile.model.EmployeeInfo;

/**
 * Hears one loaded home employee, or the status code, message and response of a failed load.
 */
public interface EmployeeDetailListener {
    void onEmployeeLoaded(Context context, String message, EmployeeInfo data);

    void onEmployeeLoadFailed(Context context, int statusCode, String message, JSONObject data);
}
