/*
 * Read-only view exposing a single read-only list of predefined system mappings.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface PreDefSysMappingsColReadOnlyInterface {

	public abstract ReadOnlyList<PreDefSysMappingReadOnlyInterface> getPreDefSysMappings();

}
