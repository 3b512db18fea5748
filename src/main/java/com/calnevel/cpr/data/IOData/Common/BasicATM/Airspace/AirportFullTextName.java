package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class AirportFullTextName: the full-text name of an airport.
 */
public class AirportFullTextName implements AirportFullTextNameReadOnlyInterface {

    /**
     * Field value.
     */
    private final String value;

    /**
     * Constructor for AirportFullTextName.
     * 
     * @param value
     *            String
     */
    public AirportFullTextName(String value) {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextNameReadOnlyInterface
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
    public int compareTo(AirportFullTextNameReadOnlyInterface o) {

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

        return o == this ? true : o != null && o instanceof AirportFullTextNameReadOnlyInterface ? ((AirportFullTextNameReadOnlyInterface) o)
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
