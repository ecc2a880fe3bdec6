/*
 * Serializable holder for one emergency contact: four text fields and two ints. The constructor
 * sets each to an empty string or 0, so a new instance has no null text.
 */
package app.profile.model;

import java.io.Serializable;

public class EmergencyContact implements Serializable {

    public String name ,relation,address,mobile;
    public int relationId,id;

    public EmergencyContact(){
        relation = "";
        name ="";
        address="";
        mobile="";
        relationId=0;
        id=0;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "EmergencyContact{" +
                "name='" + name + '\'' +
                ", relation='" + relation + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                ", relationId=" + relationId +
                ", id=" + id +
                '}';
    }
}
