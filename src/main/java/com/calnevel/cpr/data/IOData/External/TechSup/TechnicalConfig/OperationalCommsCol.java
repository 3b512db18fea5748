/*
 * Holds one operational system-communications record, fixed at construction and returned as is;
 * unlike the list collections here it carries no key.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * @stereotype SystemData
 *
 */
public class OperationalCommsCol implements OperationalCommsColReadOnlyInterface
{
    /**
	 * @aggregation shared
	 */
    private final OpeSystemCommsReadOnlyInterface theSystemComms;

    public OperationalCommsCol(final OpeSystemCommsReadOnlyInterface theSystemComms)
    {
        this.theSystemComms = theSystemComms;
    }

	public OpeSystemCommsReadOnlyInterface getTheSystemComms() {
		return theSystemComms;
	}

}
