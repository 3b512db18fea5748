/*
 * Describes a responsibility: its name, its control and frequency-requirement flags, its
 * compatible roles, an eligibility area of control volumes, and ATSU and responsibility
 * identifiers. The constructor fixes all values, and plain getters return them. Identity rests on
 * the name alone, since getKey, compareTo, equals, hashCode and toString all go through it. Two
 * responsibilities with the same name but different identifiers are therefore treated as the same.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;

public class Responsibility implements ResponsibilityReadOnlyInterface {


    private final RespNameReadOnlyInterface name;
    private final boolean control;
    private final boolean requiringFreq;
    /**
     * Unlike the other fields, these two lists are not final, yet only the constructor assigns
     * them; it replaces the null initializers, possibly with null again.
     */
    private ReadOnlyList<RoleReadOnlyInterface> compatibleRoles = null;
    private ReadOnlyList<ControlVolumeReadOnlyInterface> eligibilityArea = null;
    private final ATSUIdentifierReadOnlyInterface aTSUIdentifier;
    private final RespIdentifierReadOnlyInterface respIdentifier;


    public Responsibility(RespNameReadOnlyInterface name, boolean control, boolean requiringFreq,
            ReadOnlyList<RoleReadOnlyInterface> compatibleRoles, ReadOnlyList<ControlVolumeReadOnlyInterface> eligibilityArea,
            ATSUIdentifierReadOnlyInterface aTSUIdentifier, RespIdentifierReadOnlyInterface respIdentifier) {

        this.name = name;
        this.control = control;
        this.requiringFreq = requiringFreq;
        this.compatibleRoles = compatibleRoles;
        this.eligibilityArea = eligibilityArea;
        this.aTSUIdentifier = aTSUIdentifier;
        this.respIdentifier = respIdentifier;

    }


    public RespNameReadOnlyInterface getName() {
        return name;
    }


    public boolean isControl() {
        return control;
    }


    public boolean isRequiringFreq() {
        return requiringFreq;
    }


    public ReadOnlyList<RoleReadOnlyInterface> getCompatibleRoles() {
        return compatibleRoles;
    }


    public ReadOnlyList<ControlVolumeReadOnlyInterface> getEligibilityArea() {
        return eligibilityArea;
    }


    public ATSUIdentifierReadOnlyInterface getATSUIdentifier() {
        return aTSUIdentifier;
    }


    public RespIdentifierReadOnlyInterface getRespIdentifier() {
        return respIdentifier;
    }


    @Override
    public int compareTo(ResponsibilityReadOnlyInterface o) {
        int result = 0;
        ResponsibilityReadOnlyInterface comparable = o;

        // Only the names take part; a null argument throws NullPointerException when getName is
        // called on it.
        if (result == 0)
            result = name.compareTo(comparable.getName());

        return result;
    }


    @Override
    public RespNameReadOnlyInterface getKey() {
        return getName();
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Responsibility)) {
            // instanceof accepts subclasses, but the check is against the concrete Responsibility
            // class, so another implementation of the interface with the same name is not equal.
            return false;
        }
        return (compareTo((Responsibility) obj) == 0);
    }


    @Override
    public int hashCode() {
        return getKey().hashCode();
    }


    @Override
    public String toString() {
        // Returns the name's string form, so a null name makes this throw NullPointerException.
        return getName().toString();
    }

}
