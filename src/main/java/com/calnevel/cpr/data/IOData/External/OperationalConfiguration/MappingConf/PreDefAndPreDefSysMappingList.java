/*
 * Holds two read-only lists side by side, one of predefined mappings and one of predefined system
 * mappings, and hands each back through the read-only interface. Each field keeps the reference
 * the constructor received, so callers share those same list objects, and nothing here checks for
 * null.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PreDefAndPreDefSysMappingList implements
		PreDefAndPreDefSysMappingListReadOnlyInterface {

	private final ReadOnlyList<PreDefMappingReadOnlyInterface> preDefMappingList;

	private final ReadOnlyList<PreDefSysMappingReadOnlyInterface> preDefSysMappingList;

	public PreDefAndPreDefSysMappingList(
			ReadOnlyList<PreDefMappingReadOnlyInterface> preDefMapping,
			ReadOnlyList<PreDefSysMappingReadOnlyInterface> preDefSysMapping) {
		preDefMappingList = preDefMapping;

		preDefSysMappingList = preDefSysMapping;

	}

	@Override
	public ReadOnlyList<PreDefMappingReadOnlyInterface> getPreDefMappingList() {
		return preDefMappingList ;
	}

	@Override
	public ReadOnlyList<PreDefSysMappingReadOnlyInterface> getPreDefSysMappingList() {
		return preDefSysMappingList;
	}

}
