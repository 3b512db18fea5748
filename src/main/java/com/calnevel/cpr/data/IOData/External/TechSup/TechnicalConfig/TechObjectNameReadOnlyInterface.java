/*
 * Name of a technical object, comparable with other names, with a declared maximum length of 64.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface TechObjectNameReadOnlyInterface extends Comparable<TechObjectNameReadOnlyInterface> {
    
    public static final short MAX_LENGTH = 64;
    
    String getName();
}
