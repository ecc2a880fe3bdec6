/*
 * Public fields only, with no getters or checks, and every int starts at 0.
 */
package app.profile.model;

/**
 * One family member. Text fields start empty so an unset field is never sent as "null".
 */
public class FamilyMemberItem {
    public int id = 0;
    public String name = "";
    public String birthDate = "";
    public int gender = 0;
    /**
     * relationId and relation, like professionId and occupation, are an id and a title kept side
     * by side, and neither updates the other.
     */
    public int relationId = 0;
    public String relation = "";
    public String birthCertificateId = "";
    public String nationalId = "";
    public String mobileNo = "";
    public int professionId = 0;
    // profession title
    public String occupation = "";
    // base64 when loaded, file path when sent
    public String image = "";
    // "1" when a new picture was picked
    public String isNewImage = "";
}
