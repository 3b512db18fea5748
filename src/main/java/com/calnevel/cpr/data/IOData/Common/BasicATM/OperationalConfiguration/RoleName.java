package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements RoleNameReadOnlyInterface */
public class RoleName implements RoleNameReadOnlyInterface {

/** Basic RoleName fields */

private final String designator;

    /**
     * RoleName Constructor
     * @param designator designator of RoleName
     */
    public RoleName(final String designator) {
        super();
        this.designator = designator;
    }

    /**
     * Get the value of designator -field
     * @return designator The value of the designator field
     */
    @Override
    public String getDesignator() {
        return designator;
    }

    /**
     * Lexicographic String order of designators. Both designators must be non-null.
     */
    @Override
    public int compareTo(final RoleNameReadOnlyInterface o) {
        int result = 0;
        final RoleNameReadOnlyInterface comparable = o;
        if (result == 0) {
            result=designator.compareTo(comparable.getDesignator());
        }
        return result;
    }

    /**
     * Defined through compareTo, so equality is String equality of the designators. Subclass
     * instances can also be equal.
     */
    @Override
    public boolean equals(final Object obj) {
        return this == obj ? true : obj instanceof RoleName ? this.compareTo((RoleName) obj) == 0 : false;
    }

    /**
     * Equal designators give equal hash codes, as equals requires.
     */
    @Override
    public int hashCode() {
        return designator.hashCode();
    }

    @Override
    public String toString() {
        return this.designator;
    }

} // end of class
