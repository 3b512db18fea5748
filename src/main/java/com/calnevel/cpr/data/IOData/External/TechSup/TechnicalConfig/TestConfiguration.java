package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Identifies which set of data is deployed on the system.
*/
public enum TestConfiguration
{
    /**
     * Test data sets.
    */
     TEST_ENVIRONMENT,

    /**
     * Regular live data sets.
    */
     LIVE_DATA,

    /**
     * Pre-operational data sets.
    */
     PRE_OPERATIONAL
     
}
