/*
 * Describes a role by its name, a RoleMappingType and the boolean flags control, tactical,
 * isTechSup, isAMAN, isDMAN, isFDO and isDatalink. All fields are final and set once by the
 * constructor. The name alone is the key and drives compareTo, equals, hashCode and toString.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;

public class Role implements RoleReadOnlyInterface {


    private final RoleNameReadOnlyInterface name;
    private final boolean control;
    private final boolean tactical;
    private final RoleMappingType mappingType;
    private final boolean isTechSup;
    private final boolean isAMAN;
    private final boolean isDMAN;
    private final boolean isFDO;
    private final boolean isDatalink;


    /**
     * The boolean parameters come in a different order from the fields, with isDatalink last and
     * mappingType and name in between. Callers must match this signature position by position,
     * because swapped booleans still compile.
     */
    public Role(boolean control, boolean isAMAN, boolean isDMAN, boolean isFDO, boolean isTechSup,
            RoleMappingType mappingType, RoleNameReadOnlyInterface name, boolean tactical, boolean isDatalink) {

        this.name = name;
        this.control = control;
        this.tactical = tactical;
        this.mappingType = mappingType;
        this.isTechSup = isTechSup;
        this.isAMAN = isAMAN;
        this.isDMAN = isDMAN;
        this.isDatalink = isDatalink;
        this.isFDO = isFDO;
    }

    @Override
    public RoleNameReadOnlyInterface getName() {
        return name;
    }


    public boolean isControl() {
        return control;
    }


    public boolean isTactical() {
        return tactical;
    }


    public RoleMappingType getMappingType() {
        return mappingType;
    }


    /**
     * The getter names keep the field's is prefix, giving isIsTechSup and the matching isIsAMAN,
     * isIsDMAN, isIsFDO and isIsDatalink.
     */
    public boolean isIsTechSup() {
        return isTechSup;
    }


    public boolean isIsAMAN() {
        return isAMAN;
    }


    public boolean isIsDMAN() {
        return isDMAN;
    }


    public boolean isIsFDO() {
        return isFDO;
    }


    public boolean isIsDatalink() {
        return isDatalink;
    }


    @Override
    public RoleNameReadOnlyInterface getKey() {
        return getName();
    }


    @Override
    public int compareTo(RoleReadOnlyInterface o) {
        int result = 0;
        RoleReadOnlyInterface comparable = o;

        // Only names are compared; the flags and mapping type never affect ordering.
        if (result == 0)
            result = name.compareTo(comparable.getName());

        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Role)) {
            return false;
        }
        // Equality reduces to the name comparison, and hashCode below hashes that same name.
        return (compareTo((Role) obj) == 0);
    }


    @Override
    public int hashCode() {
        return getKey().hashCode();
    }


    @Override
    public String toString() {
        return getName().toString();
    }

}
