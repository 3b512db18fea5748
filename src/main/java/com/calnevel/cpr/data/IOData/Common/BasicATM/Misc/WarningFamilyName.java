package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

/**
 * Class WarningFamilyName: the name of a warning family.
 */
public class WarningFamilyName implements WarningFamilyNameReadOnlyInterface {

    /**
     * Field name.
     */
    private final String name;

    /**
     * Constructor for WarningFamilyName.
     * 
     * @param name
     *            String
     */
    public WarningFamilyName(String name) {
        this.name = name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyNameReadOnlyInterface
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
    public int compareTo(WarningFamilyNameReadOnlyInterface o) {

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

        return o == this ? true : o != null && o instanceof WarningFamilyNameReadOnlyInterface ? ((WarningFamilyNameReadOnlyInterface) o)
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
