/*
 * Immutable wrapper around a read-only list of predefined system mappings. The constructor stores
 * the list reference as given, and getPreDefSysMappings hands back that same reference.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PreDefSysMappingsCol implements
		PreDefSysMappingsColReadOnlyInterface {

	private ReadOnlyList<PreDefSysMappingReadOnlyInterface> preDefSysMappings = null;

	public PreDefSysMappingsCol(
			ReadOnlyList<PreDefSysMappingReadOnlyInterface> preDefSysMappings) {
		this.preDefSysMappings = preDefSysMappings;
	}

	@Override
	public ReadOnlyList<PreDefSysMappingReadOnlyInterface> getPreDefSysMappings() {
		return preDefSysMappings;
	}

}
