package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * Class FTGroupName: the filter and treatment group name.
 */
public class FTGroupName implements FTGroupNameReadOnlyInterface {

    /**
     * Field value.
     */
    private final String value;

    /**
     * Constructor for FTGroupName.
     * 
     * @param value
     *            String
     */
    public FTGroupName(String value) {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.Utility.Technical.FTGroupNameReadOnlyInterface
     * #getValue()
     */
    @Override
    public String getValue() {
        return this.value;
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

        return o == this ? true : o instanceof FTGroupNameReadOnlyInterface && this.value != null
                && this.value.equals(((FTGroupNameReadOnlyInterface) o).getValue());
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
