package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * <b>ICD Attribute</b> TheString<br/>
 *
 */
public interface StringParameterReadOnlyInterface {

    /**
     * Returns the StringParameter value
     * @return the StringParameter value
     */
    String getValue();
}
