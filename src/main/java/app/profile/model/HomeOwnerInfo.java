package app.profile.model;

import java.io.Serializable;

/**
 * Holds the home owner fields that ProfilePresenter sends only when its isCurrentOwner flag is true.
 */
public class HomeOwnerInfo implements Serializable {
    public String homeOwnerName;
    public String homeOwnerMobileNo;
    public String livingFromDate;

    public String getLivingFromDate() {
        return livingFromDate;
    }

    public String getHomeOwnerMobileNo() {
        return homeOwnerMobileNo;
    }

    public String getHomeOwnerName() {
        return homeOwnerName;
    }
}
