/*
 * Wraps one private SharedPreferences file holding session and profile values for the presenters.
 * String values set through the setters pass through CryptoHelper.process with mode 1 before being
 * written, and the getters apply mode 2 after reading. The boolean flags and the Gson JSON of
 * PersonalInfo are stored as they are. Each write opens a new editor and commits it at once.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.CryptoHelper;
import app.profile.model.PersonalInfo;

public class PrefsStore {

    public SharedPreferences prefs;
    /**
     * The editor field is replaced on every write, so it holds only the last editor opened.
     */
    public SharedPreferences.Editor editor;
    public CryptoHelper cipher;
    public Context context;

    public PrefsStore(Context context) {
        this.context = context;
        // Every instance opens the same file name, so a value set through one PrefsStore is seen
        // by all the others in the app.
        String prefsName = "cims" + ".dmp";
        prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        cipher = new CryptoHelper(context);
    }

    public String getFcmToken() {
        // An absent key makes getString return the fixed default string, which still goes through
        // mode 2. Every string getter here shares that default.
        return cipher.process(prefs.getString("fcm_token", "jS0dXOMv+OA="), 2);
    }

    public void savePersonalInfo(PersonalInfo personalInfo) {
        try {
            // The Gson JSON is written without the mode 1 processing the string setters apply, and
            // any exception is printed and dropped.
            editor = prefs.edit();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String myPersonalInfo = gson.toJson(personalInfo);
            editor.putString("personalInfo", myPersonalInfo);
            // commit writes synchronously on the calling thread; its boolean result is not
            // checked.
            editor.commit();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * clear wipes every key, flags included, so the FCM token is set again afterwards; reversing
     * the order would erase the token too.
     */
    public void resetSession(String token) {
        editor = prefs.edit();
        editor.clear();
        editor.commit();
        setFcmToken(token);
    }

    public void setNotificationOn(boolean isNotificationOn) {
        editor = prefs.edit();
        editor.putBoolean("isNotificationOn", isNotificationOn);
        editor.commit();
    }

    public String getPersonId() {
        return cipher.process(prefs.getString("personId", "jS0dXOMv+OA="), 2);
    }

    public void setFcmToken(String fcmToken) {
        editor = prefs.edit();
        // The argument is processed with mode 1 before storing, and getFcmToken reads it back with
        // mode 2.
        fcmToken = cipher.process(fcmToken, 1);
        editor.putString("fcm_token", fcmToken);
        editor.commit();
    }

    public void setVerifiedProfile(boolean isVerifiedProfile) {
        editor = prefs.edit();
        editor.putBoolean("isVerifiedProfile", isVerifiedProfile);
        editor.commit();
    }

    public String getProfStatus() {
        return cipher.process(prefs.getString("profStatus", "jS0dXOMv+OA="), 2);
    }

    public void setFName(String fName) {
        editor = prefs.edit();
        fName = cipher.process(fName, 1);
        editor.putString("fName", fName);
        editor.commit();
    }

    public void setLandingPage(boolean isLandingPage) {
        editor = prefs.edit();
        editor.putBoolean("isLandingPage", isLandingPage);
        editor.commit();
    }

    public String getSessionKey() {
        return cipher.process(prefs.getString("sessionKey", "jS0dXOMv+OA="), 2);
    }

    public void setPersonId(String personId) {
        editor = prefs.edit();
        personId = cipher.process(personId, 1);
        editor.putString("personId", personId);
        editor.commit();
    }

    public String getUserId() {
        return cipher.process(prefs.getString("userId", "jS0dXOMv+OA="), 2);
    }

    public void setPersonImage(String imagePath) {
        editor = prefs.edit();
        imagePath = cipher.process(imagePath, 1);
        editor.putString("personImage", imagePath);
        editor.commit();
    }

    public String getUserType() {
        return cipher.process(prefs.getString("userType", "jS0dXOMv+OA="), 2);
    }

    public void setProfStatus(String profStatus) {
        editor = prefs.edit();
        profStatus = cipher.process(profStatus, 1);
        editor.putString("profStatus", profStatus);
        editor.commit();
    }

    public void setSessionKey(String sessionKey) {
        editor = prefs.edit();
        sessionKey = cipher.process(sessionKey, 1);
        editor.putString("sessionKey", sessionKey);
        editor.commit();
    }

    /**
     * Unset flags default differently: notifications default to on and verified profile to off.
     */
    public boolean isNotificationOn() {
        return prefs.getBoolean("isNotificationOn", true);
    }

    public void setUserId(String userId) {
        editor = prefs.edit();
        userId = cipher.process(userId, 1);
        editor.putString("userId", userId);
        editor.commit();
    }

    public boolean isVerifiedProfile() {
        return prefs.getBoolean("isVerifiedProfile", false);
    }

    public void setUName(String uName) {
        editor = prefs.edit();
        uName = cipher.process(uName, 1);
        editor.putString("uName", uName);
        editor.commit();
    }

    public void setUserType(String userType) {
        editor = prefs.edit();
        userType = cipher.process(userType, 1);
        editor.putString("userType", userType);
        editor.commit();
    }
}
