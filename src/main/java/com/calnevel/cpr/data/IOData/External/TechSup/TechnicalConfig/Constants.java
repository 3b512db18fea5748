package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * 
 * This class is responsible for containing the different definitions that are
 * used whithin the TechSup domain
 *
 */
public class Constants implements ConstantsReadOnlyInterface
{
}
