package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements SystemConfUnitNameReadOnlyInterface */
public class SystemConfUnitName implements SystemConfUnitNameReadOnlyInterface {

/** Basic SystemConfUnitName fields */

private final String designator;

    /**
     * SystemConfUnitName Constructor
     * @param designator designator of SystemConfUnitName
     */
    public SystemConfUnitName(final String designator) {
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
    public int compareTo(final SystemConfUnitNameReadOnlyInterface o) {
        int result = 0;
        final SystemConfUnitNameReadOnlyInterface comparable = o;
        if (result == 0) {
            result=designator.compareTo(comparable.getDesignator());
        }
        return result;
    }

    /**
     * Defined through compareTo, so two instances are equal exactly when their designators are
     * equal strings. Subclasses are accepted.
     */
    @Override
    public boolean equals(final Object obj) {
        return this == obj ? true : obj instanceof SystemConfUnitName ? this.compareTo((SystemConfUnitName) obj) == 0 : false;
    }

    /**
     * Consistent with equals, since equal designators give equal hash codes.
     */
    @Override
    public int hashCode() {
        return getDesignator().hashCode();
    }

    /**
     * Returns the bare designator.
     */
    @Override
    public String toString() {
        return this.designator;
    }

} // end of class
