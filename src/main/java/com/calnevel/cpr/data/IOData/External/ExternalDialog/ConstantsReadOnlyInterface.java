package com.calnevel.cpr.data.IOData.External.ExternalDialog;

/**
 * Subsystem constants
 * 
 **/
public interface ConstantsReadOnlyInterface {
}
