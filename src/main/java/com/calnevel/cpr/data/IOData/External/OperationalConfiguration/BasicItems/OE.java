/*
 * Holds an OE entry: its name, its OE index, a responsibility (responsibleOf) and a role (roleOf).
 * All four are in final fields set by the constructor. The name is the key and the only basis of
 * ordering, equality and hashing; the index, responsibility and role do not affect them.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public class OE implements OEReadOnlyInterface {

    private final OENameReadOnlyInterface name;
    private final ResponsibilityReadOnlyInterface responsibleOf;
    private final RoleReadOnlyInterface roleOf;
    private final OEIndexReadOnlyInterface theOEIndex;

    /**
     * The constructor takes the index second but stores it last; every argument is kept exactly as
     * given.
     */
    public OE(OENameReadOnlyInterface name, OEIndexReadOnlyInterface theOEIndex, ResponsibilityReadOnlyInterface responsibleOf, RoleReadOnlyInterface roleOf) {
        this.name = name;
        this.responsibleOf = responsibleOf;
        this.roleOf = roleOf;
        this.theOEIndex = theOEIndex;
    }

    @Override
    public OENameReadOnlyInterface getName() {
        return name;
    }

    @Override
    public ResponsibilityReadOnlyInterface getResponsibleOf() {
        return responsibleOf;
    }

    @Override
    public RoleReadOnlyInterface getRoleOf() {
        return roleOf;
    }

    @Override
    public OENameReadOnlyInterface getKey() {
        return getName();
    }

    @Override
    public int compareTo(OEReadOnlyInterface o) {
        int result = 0;
        OEReadOnlyInterface comparable = o;

        // Only names are compared, so two OEs with different indexes but the same name compare as
        // 0.
        if (result == 0)
            result = name.compareTo(comparable.getName());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OE)) {
            return false;
        }
        // Equality follows the name comparison, and hashCode below hashes that same name.
        return (compareTo((OE) obj) == 0);
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public OEIndexReadOnlyInterface getTheOEIndex() {
        return theOEIndex;
    }

}
