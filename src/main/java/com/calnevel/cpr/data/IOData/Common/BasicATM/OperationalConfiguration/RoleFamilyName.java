package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements RoleFamilyNameReadOnlyInterface */
public class RoleFamilyName implements RoleFamilyNameReadOnlyInterface {

/** Basic RoleFamilyName fields */

private final String designator;

    /**
     * RoleFamilyName Constructor
     * @param designator designator of RoleFamilyName
     */
    public RoleFamilyName(final String designator) {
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
    public int compareTo(final RoleFamilyNameReadOnlyInterface o) {
        int result = 0;
        final RoleFamilyNameReadOnlyInterface comparable = o;
        if (result == 0) {
            result=designator.compareTo(comparable.getDesignator());
        }
        return result;
    }

    /**
     * Defined through compareTo, so equality is exactly String equality of the designators.
     * Subclass instances are accepted too.
     */
    @Override
    public boolean equals(final Object obj) {
        return this == obj ? true : obj instanceof RoleFamilyName ? this.compareTo((RoleFamilyName) obj) == 0 : false;
    }

    @Override
    public int hashCode() {
        return getDesignator().hashCode();
    }

    @Override
    public String toString() {
        return this.designator;
    }


} // end of class
