/*
 * Read-only view exposing two lists together, one of predefined mappings and one of predefined
 * system mappings, offering getters only.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface PreDefAndPreDefSysMappingListReadOnlyInterface {

	public abstract ReadOnlyList<PreDefMappingReadOnlyInterface> getPreDefMappingList();

	public abstract ReadOnlyList<PreDefSysMappingReadOnlyInterface> getPreDefSysMappingList();

}
