/*
 * Holds the relative paths of the server endpoints, the base URL, an auth token and a request
 * timeout, all as public static mutable fields that any class can read or reassign. Registration,
 * forgot-password and change-login-id each use a send, submit and resend OTP sequence.
 * Registration and forgot-password then end with insert_password. The remaining paths cover login
 * and logout, lookup lists, general and emergency info, homes, family members, home employees,
 * notifications and the profile photo.
 */
package app.network;

public class ApiEndpoints {

    /**
     * Starts empty and is read as a static field, so it must be assigned before any path here is
     * combined with it into a request URL.
     */
    public static String baseUrl = "";
    /**
     * Empty until some other code assigns it, and shared by every caller because it is static.
     */
    public static String authToken = "";

    /**
     * Paths carry no leading slash, so they only resolve when baseUrl ends with a separator.
     */
    public static String registrationSendOtpPath = "registration/send_otp";
    public static String registrationSubmitOtpPath = "registration/submit_otp";
    public static String registrationResendOtpPath = "registration/resend_otp";
    public static String registrationInsertPasswordPath = "registration/insert_password";
    /**
     * The forgot-password group repeats the registration group's send, submit, resend and
     * insert_password steps under its own prefix.
     */
    public static String forgotPasswordSendOtpPath = "forgot_password/send_otp";
    public static String forgotPasswordSubmitOtpPath = "forgot_password/submit_otp";
    public static String forgotPasswordResendOtpPath = "forgot_password/resend_otp";
    public static String forgotPasswordInsertPasswordPath = "forgot_password/insert_password";
    public static String loginPath = "login";
    public static String thanasPath = "get_thanas";
    public static String areasPath = "get_areas";
    public static String nationalityPath = "get_nationality";
    public static String districtsPath = "get_districts";
    public static String professionsPath = "get_professions";
    public static String relationsPath = "get_relations";
    public static String educationalStatusPath = "get_educational_status";
    public static String generalInformationSubmissionPath = "general_information_submission";
    public static String generalInfoUpdatePath = "general_info/update";
    public static String emergencyInfoAddPath = "emergency_info/add";
    public static String emergencyInfoUpdatePath = "emergency_info/update";
    public static String emergencyInfoGetPath = "emergency_info/get";
    public static String generalInfoGetPath = "general_info/get";
    public static String homeChangeReasonPath = "home_change_reason";
    public static String addPreviousOldHomePath = "home/add_previous_immediate_old_home";
    public static String homeEmployeeListPath = "home_employee/list";
    public static String familyMembersListPath = "family_members/list";
    public static String familyMembersAddPath = "family_members/add";
    public static String familyMembersEditPath = "family_members/edit";
    public static String homeEmployeeAddPath = "home_employee/add";
    public static String homeEmployeeEditPath = "home_employee/edit";
    public static String familyMembersViewPath = "family_members/view";
    public static String homeEmployeeViewPath = "home_employee/view";

    public static String logoutPath = "user/logout";

    public static String changePasswordPath = "user/change_password";

    public static String notificationByUserPath = "get_notification_by_user";
    public static String updateProfilePhotoPath = "user/update_profile_photo";
    public static String getHomesPath = "home/get_homes";
    public static String changeHomePath = "home/change_home";
    public static String addMoreHomePath = "home/add_more_home";
    public static String editHomePath = "home/edit_home";
    public static String homeEmployeeDeletePath = "home_employee/delete";
    public static String emergencyInfoDeletePath = "emergency_info/delete";
    public static String familyMembersDeletePath = "family_members/delete";
    /**
     * Password validation comes first in the change-login-id group, followed by the usual send,
     * submit and resend OTP steps.
     */
    public static String validPasswordCheckPath = "user/change_login_id/is_valid_password";
    public static String changeLoginIdSendOtpPath = "user/change_login_id/send_otp";
    public static String changeLoginIdResendOtpPath = "user/change_login_id/resend_otp";
    public static String changeLoginIdSubmitOtpPath = "user/change_login_id/submit_otp";

    /**
     * The value is 450000 milliseconds, which is 450 seconds or 7.5 minutes.
     */
    public static int timeoutMillis = 450000;
}
