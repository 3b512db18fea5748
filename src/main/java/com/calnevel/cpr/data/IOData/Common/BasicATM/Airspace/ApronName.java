package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class ApronName.
 * 
 */
public class ApronName implements ApronNameReadOnlyInterface {

    /**
     * Field designator.
     */
    private final String designator;

    /**
     * Constructor for ApronName.
     * 
     * @param designator
     *            String
     */
    public ApronName(String designator) {
        // Stored unchanged; with no equals or hashCode, two ApronName objects are equal only by
        // identity.
        this.designator = designator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ApronNameReadOnlyInterface
     * #getDesignator()
     */
    @Override
    public String getDesignator() {
        return designator;
    }

}
