package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class AerodromeGroupName: the name of a group of aerodromes.
 * Not final: the env wildcards extend it. equals asks the other object's compareTo,
 * so a plain name and a wildcard that matches it are equal either way round.
 */
public class AerodromeGroupName implements AerodromeGroupNameReadOnlyInterface {

    /**
     * Field value.
     */
    private final String value;

    /**
     * Constructor for AerodromeGroupName.
     * 
     * @param value
     *            String
     */
    public AerodromeGroupName(String value) {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface
     * #getValue()
     */
    @Override
    public String getValue() {
        return this.value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(AerodromeGroupNameReadOnlyInterface o) {

        // Both values must be non-null; ordering is plain String comparison.
        return this.value.compareTo(o.getValue());
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return (this.value == null) ? 0 : this.value.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {

        return o == this ? true : o != null && o instanceof AerodromeGroupNameReadOnlyInterface ? ((AerodromeGroupNameReadOnlyInterface) o)
                .compareTo(this) == 0 : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return this.value;
    }
}
