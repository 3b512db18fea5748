package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class AirportName: the ICAO location indicator of an airport.
 * Not final: the env wildcards extend it. equals asks the other object's compareTo,
 * so a plain name and a wildcard that matches it are equal either way round.
 */
public class AirportName implements AirportNameReadOnlyInterface {

    /**
     * Field value.
     */
    private final String value;

    /**
     * Constructor for AirportName.
     * 
     * @param value
     *            String
     */
    public AirportName(String value) {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface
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
    public int compareTo(AirportNameReadOnlyInterface o) {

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

        return o == this ? true : o != null && o instanceof AirportNameReadOnlyInterface ? ((AirportNameReadOnlyInterface) o)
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
