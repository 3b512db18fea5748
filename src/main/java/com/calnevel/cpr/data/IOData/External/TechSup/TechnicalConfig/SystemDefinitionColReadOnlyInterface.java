/*
 * Read-only access to the single system definition held by a collection wrapper.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface SystemDefinitionColReadOnlyInterface {
    SystemDefinitionReadOnlyInterface getTheSystemDefinition();
}
