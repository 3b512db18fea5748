/*
 * Wraps a single system definition so it can be passed as a collection-level object. The
 * constructor stores the reference as given, and the getter returns that same reference, null
 * included.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class SystemDefinitionCol implements SystemDefinitionColReadOnlyInterface {
    
    private final SystemDefinitionReadOnlyInterface theSystemDefinition;

    public SystemDefinitionCol(SystemDefinitionReadOnlyInterface theSystemDefinition) {
	this.theSystemDefinition = theSystemDefinition;
    }
    
    @Override
    public SystemDefinitionReadOnlyInterface getTheSystemDefinition() {
	return theSystemDefinition;
    }
    
}
