package app.ui.callback;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.profile.model.EmployeeInfo;

/**
 * The result callback receives both the EmployeeInfo list and the JSON alongside it.
 */
public interface DevicesListener {
    void onDevicesLoaded(Context context, String message, List<EmployeeInfo> list);

    void onDevicesResult(Context context, int flag, String message, List<EmployeeInfo> list, JSONObject data);
}
