package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class AirwayName.
 * Not final: the env wildcards extend it. equals asks the other object's compareTo,
 * so a plain name and a wildcard that matches it are equal either way round.
 */
public class AirwayName implements AirwayNameReadOnlyInterface {

    /**
     * Field name.
     */
    private final String name;

    /**
     * Constructor for AirwayName.
     * 
     * @param name
     *            String
     */
    public AirwayName(String name) {
        this.name = name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface
     * #getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(AirwayNameReadOnlyInterface o) {

        // Both values must be non-null; ordering is plain String comparison.
        return this.name.compareTo(o.getName());
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return (this.name == null) ? 0 : this.name.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {

        return o == this ? true : o != null && o instanceof AirwayNameReadOnlyInterface ? ((AirwayNameReadOnlyInterface) o)
                .compareTo(this) == 0 : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return this.name;
    }
}
