/*
 * Serializable with no serialVersionUID declared, so the runtime computes one from the class
 * shape. All fields are public and unchecked.
 */
package app.profile.model;

import java.io.Serializable;

/**
 * A move to a new home: the new address, the home left (homeId) and, unless the person owns the
 * new home, its owner. Text fields start empty so an unset field is never sent as "null".
 */
public class HomeChangeRequest implements Serializable {
    public String homeId = "";
    public String homeNo = "";
    public String level = "";
    public String road = "";
    public String postalCode = "";
    public String livingFromDate = "";
    /**
     * The four ids are ints and read 0 when unset.
     */
    public int thanaId;
    public int areaId;
    public int reasonForLeavingId;
    public int residentialStatusId;
    public String homeOwnerName = "";
    public String homeOwnerMobileNo = "";
}
