package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * @stereotype SystemData
 *
 */
public interface OperationalCommsColReadOnlyInterface
{
    /**
	 * @aggregation shared
	 */
    public OpeSystemCommsReadOnlyInterface getTheSystemComms();


}
