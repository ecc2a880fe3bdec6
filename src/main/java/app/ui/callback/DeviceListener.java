package app.ui.callback;

import android.content.Context;

import org.json.JSONObject;

import app.profile.model.EmployeeInfo;

/**
 * One callback receives a parsed EmployeeInfo; the other receives a code and raw JSON.
 */
public interface DeviceListener {
    void onDeviceAdded(Context context, String message, EmployeeInfo data);

    void onDeviceResult(Context context, int code, String message, JSONObject data);
}
