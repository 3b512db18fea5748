/*
 * Read-only access to the single static infrastructure held by a collection wrapper.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface StaticInfrastructureColReadOnlyInterface {
   StaticInfrastructureReadOnlyInterface getTheStaticInfrastrure();
}
