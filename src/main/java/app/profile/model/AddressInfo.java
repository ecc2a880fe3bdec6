/*
 * Public fields hold the values. The getters expose several of them under the field names
 * HomeChangeRequest uses: getHomeNo returns house, getLevel returns flat and getPostalCode returns
 * postCode.
 */
package app.profile.model;

/**
 * A previous home and its owner, as typed on the previous-owner screen. Text fields start empty so
 * an unset field is never sent as "null".
 */
public class AddressInfo {
    public String house = "";
    public String flat = "";
    public String road = "";
    public String postCode = "";
    public String thana = "";
    /**
     * Each id sits beside its title (thana, area), and setting one does not update the other.
     */
    public int thanaId;
    public String area = "";
    public int areaId;
    // the owner's name and mobile
    public String name = "";
    public String mobileNumber = "";
    public String livingFrom = "";
    /**
     * Ints start at 0, so an unset id reads as 0.
     */
    public int reasonId;

    public String getHomeNo() {
        return house;
    }

    public String getLevel() {
        return flat;
    }

    public String getRoad() {
        return road;
    }

    public String getPostalCode() {
        return postCode;
    }

    public String getLivingFromDate() {
        return livingFrom;
    }

    public String getHomeOwnerName() {
        return name;
    }

    public String getHomeOwnerMobileNo() {
        return mobileNumber;
    }
}
