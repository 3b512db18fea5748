/*
 * Wraps a designator string as an ICP name that orders by that string; equals and hashCode stay
 * Object's identity-based ones.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class ICPName.
 * 
 */
public class ICPName implements ICPNameReadOnlyInterface {

    /**
     * Field designator.
     */
    private final String designator;

    /**
     * Constructor for ICPName.
     * 
     * @param designator
     *            String
     */
    public ICPName(String designator) {
        this.designator = designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface
     * #getDesignator()
     */
    @Override
    public String getDesignator() {
        return designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(ICPNameReadOnlyInterface o) {
        // A null argument is ordered as if this name came first: the -1 default is returned
        // without touching the designator.
        int result = -1;
        if (o != null) {
            result = this.designator.compareTo(o.getDesignator());
        }
        return result;
    }
}
