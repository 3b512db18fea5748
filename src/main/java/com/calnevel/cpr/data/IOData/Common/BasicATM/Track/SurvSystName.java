package com.calnevel.cpr.data.IOData.Common.BasicATM.Track;

/**
 * Class SurvSystName: the name of a surveillance system.
 */
public class SurvSystName implements SurvSystNameReadOnlyInterface {

    /**
     * Field name.
     */
    private final String name;

    /**
     * Constructor for SurvSystName.
     * 
     * @param name
     *            String
     */
    public SurvSystName(String name) {
        this.name = name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystNameReadOnlyInterface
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
    public int compareTo(SurvSystNameReadOnlyInterface o) {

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

        return o == this ? true : o != null && o instanceof SurvSystNameReadOnlyInterface ? ((SurvSystNameReadOnlyInterface) o)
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
