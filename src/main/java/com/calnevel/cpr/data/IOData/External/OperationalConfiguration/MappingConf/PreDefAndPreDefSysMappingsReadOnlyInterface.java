/*
 * Read-only view of one predefined mapping paired with one predefined system mapping.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

public interface PreDefAndPreDefSysMappingsReadOnlyInterface {

	public abstract PreDefMappingReadOnlyInterface getPreDefMapping();

	public abstract PreDefSysMappingReadOnlyInterface getPreDefSysMapping();

}
