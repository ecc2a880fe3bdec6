/*
 * Serializable holder of a person's profile data, pairing display text such as nationality or
 * religion with the numeric ids that ProfilePresenter sends instead. The constructor sets every
 * text field to an empty string and every int to 0. A fresh object therefore adds no keys through
 * the empty-checked text fields, but still sends its 0 ids where no check applies.
 * PrefsStore.savePersonalInfo stores it as Gson JSON.
 */
package app.profile.model;

import java.io.Serializable;

public class PersonalInfo implements Serializable {
    public String imagePath,gender, age, nationality, occupation, religion, birthCertificateId, thana, permanentAddress,
            birthDate, mobileNumber, fatherName, motherName, maritalStatus, officeAddress, passportNo,
            fullName, nationalId, educationalQualification, district, email;
    /**
     * Ids are plain ints with 0 as the unset value; ProfilePresenter sends them as decimal text.
     */
    public  int citizenType,genderId,nationalityId,maritalStatusId,districtId,thanaId,
            educationId,occupationId,religionId;


    /**
     * Chained assignments give each listed field the same value. A field added later needs its own
     * entry here, or a String field stays null.
     */
    public PersonalInfo() {
        imagePath = gender = "";
        citizenType = nationalityId =genderId = 0;
        age = nationality = occupation = religion = "";
        birthCertificateId = thana = permanentAddress = "";
        birthDate = mobileNumber = fatherName = motherName = "";
        maritalStatus = officeAddress = passportNo = "";
        fullName = nationalId = educationalQualification = "";
        district = email =  "";
        maritalStatusId = districtId=thanaId=educationId=occupationId=religionId=0;
    }

    /**
     * ProfilePresenter tests the gender, marital status and religion getters for emptiness, then
     * sends genderId, maritalStatusId and religionId instead.
     */
    public String getGender() {
        return gender;
    }

    public void setCitizenType(int citizenType) {
        this.citizenType = citizenType;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getReligion() {
        return religion;
    }

    /**
     * Some labels differ from the field names: nationalId prints as nId, birthCertificateId as
     * bId, passportNo as passport and educationId as eduId.
     */
    @Override
    public String toString() {
        return "PersonalInfo{" +
                "imagePath='" + imagePath + '\'' +
                ", citizenType=" + citizenType +
                ", fullName='" + fullName + '\'' +
                ", fatherName='" + fatherName + '\'' +
                ", motherName='" + motherName + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", age='" + age + '\'' +
                ", gender='" + gender + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", nationality='" + nationality + '\'' +
                ", permanentAddress='" + permanentAddress + '\'' +
                ", occupation='" + occupation + '\'' +
                ", officeAddress='" + officeAddress + '\'' +
                ", religion='" + religion + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", nId='" + nationalId + '\'' +
                ", bId='" + birthCertificateId + '\'' +
                ", passport='" + passportNo + '\'' +
                ", educationalQualification='" + educationalQualification + '\'' +
                ", district='" + district + '\'' +
                ", thana='" + thana + '\'' +
                ", email='" + email + '\'' +
                ", genderId=" + genderId +
                ", maritalStatusId=" + maritalStatusId +
                ", nationalityId=" + nationalityId +
                ", occupationId=" + occupationId +
                ", religionId=" + religionId +
                ", eduId=" + educationId +
                ", districtId=" + districtId +
                ", thanaId=" + thanaId +
                '}';
    }



}
