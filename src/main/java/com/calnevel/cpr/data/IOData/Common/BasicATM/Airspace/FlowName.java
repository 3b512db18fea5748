package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Class FlowName.
 * 
 */
public class FlowName implements FlowNameReadOnlyInterface {

    /**
     * Field value.
     */
    private final String value;

    /**
     * Constructor for FlowName.
     * 
     * @param value
     *            String
     */
    public FlowName(String value) {
        // Stored unchanged; with no equals or hashCode, two FlowName objects are equal only by
        // identity.
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface
     * #getValue()
     */
    @Override
    public String getValue() {
        return value;
    }

}
