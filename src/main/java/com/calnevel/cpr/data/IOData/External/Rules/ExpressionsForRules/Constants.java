package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class represent a constants used
 * 
 */
public class Constants implements ConstantsReadOnlyInterface {

}
