/*
 * Public fields only, with no getters or checks, so callers fill and read them directly.
 */
package app.profile.model;

/**
 * One home employee (servant, driver or guard). Text fields start empty so an unset field is
 * never sent as "null"; type -1 means unset.
 */
public class EmployeeInfo {
    /**
     * The ints other than type start at 0.
     */
    public int homeEmpId = 0;
    public int type = -1;
    public int gender = 0;
    public String name = "";
    public String dateOfBirth = "";
    public String address = "";
    public String mobileNo = "";
    public String birthCertificateId = "";
    public String nationalId = "";
    public String drivingLicence = "";
    // base64 when loaded, file path when sent
    public String image = "";
    // "1" when a new picture was picked
    public String isNewImage = "";
}
