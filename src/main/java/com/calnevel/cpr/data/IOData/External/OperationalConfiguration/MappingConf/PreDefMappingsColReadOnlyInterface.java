/*
 * Read-only view exposing a single read-only list of predefined mappings.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface PreDefMappingsColReadOnlyInterface {

	public abstract ReadOnlyList<PreDefMappingReadOnlyInterface> getPreDefMappings();

}
