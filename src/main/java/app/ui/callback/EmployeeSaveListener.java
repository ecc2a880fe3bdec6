/*
 * Declares separate success and failure callbacks for adding and for editing a home employee, so
 * one implementer can serve both flows and tell them apart by method.
 */
package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hears how adding or editing a home employee went: its message on success, the status code,
 * message and response on failure.
 */
public interface EmployeeSaveListener {
    void onEmployeeEdited(Context context, String message);

    void onEmployeeAddFailed(Context context, int statusCode, String message, JSONObject data);

    void onEmployeeAdded(Context context, String message);

    void onEmployeeEditFailed(Context context, int statusCode, String message, JSONObject data);
}
