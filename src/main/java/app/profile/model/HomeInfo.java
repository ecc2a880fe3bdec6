/*
 * A Serializable record of public fields. Its three setters write fields whose names differ from
 * the setter names.
 */
package app.profile.model;

import java.io.Serializable;

/**
 * One home (address) of the person. Text fields start empty so an unset field is never sent as
 * "null".
 */
public class HomeInfo implements Serializable {
    public String homeId = "";
    public String homeNo = "";
    public String level = "";
    public String road = "";
    public String postalCode = "";
    public String livingFrom = "";
    /**
     * Ids start at 0. Each has a title field (thana, area, reasonToLeave) that is set separately.
     */
    public int thanaId;
    public int areaId;
    public int reasonId;
    // titles of the thana, area and reason for leaving
    public String thana = "";
    public String area = "";
    public String reasonToLeave = "";
    // residential status as its spinner position
    public int residentialStatusId;
    public String residentialStatus = "";

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Writes livingFrom, since there is no livingFromDate field.
     */
    public void setLivingFromDate(String livingFrom) {
        this.livingFrom = livingFrom;
    }

    /**
     * Writes reasonId and leaves the reasonToLeave title as it was.
     */
    public void setReasonForLeavingId(int reasonId) {
        this.reasonId = reasonId;
    }
}
