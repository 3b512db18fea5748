/*
 * Pairs a holding area name with the name of its entry point significant point. Ordering uses the
 * entry point alone, and the class keeps Object's identity-based equals and hashCode.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class HoldingAreaIdPartial.
 * 
 */
public class HoldingAreaIdPartial implements HoldingAreaIdPartialReadOnlyInterface {

    /**
     * Field entryPoint.
     */
    private final SignificantPointNameReadOnlyInterface entryPoint;
    /**
     * Field name.
     */
    private final HoldingAreaNameReadOnlyInterface name;

    /**
     * Constructor for HoldingAreaIdPartial.
     * 
     * @param name
     *            HoldingAreaNameReadOnlyInterface
     * @param entryPoint
     *            SignificantPointNameReadOnlyInterface
     */
    public HoldingAreaIdPartial(HoldingAreaNameReadOnlyInterface name, SignificantPointNameReadOnlyInterface entryPoint) {
        // The parameters come name first and entry point second, the reverse of the order the
        // fields are assigned in; both are stored unchecked.
        this.entryPoint = entryPoint;
        this.name = name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaIdPartialReadOnlyInterface
     * #getEntryPoint()
     */
    @Override
    public SignificantPointNameReadOnlyInterface getEntryPoint() {
        return this.entryPoint;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaIdPartialReadOnlyInterface
     * #getName()
     */
    @Override
    public HoldingAreaNameReadOnlyInterface getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(HoldingAreaIdPartialReadOnlyInterface o) {
        int result = 0;
        final HoldingAreaIdPartialReadOnlyInterface comparable = o;
        if (result == 0) {
            // The name takes no part here: two ids with the same entry point and different names
            // compare as 0, while the equals inherited from Object still treats them as different.
            result = this.entryPoint.compareTo(comparable.getEntryPoint());
        }
        return result;
    }

}
