/*
 * Immutable wrapper around a read-only list of predefined mappings. The constructor stores the
 * given list reference, and getPreDefMappings returns that same reference, so a null list passes
 * straight through.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PreDefMappingsCol implements PreDefMappingsColReadOnlyInterface {

	private ReadOnlyList<PreDefMappingReadOnlyInterface> preDefMappings = null;

	public PreDefMappingsCol(
			ReadOnlyList<PreDefMappingReadOnlyInterface> preDefMappings) {
		this.preDefMappings = preDefMappings;
	}

	@Override
	public ReadOnlyList<PreDefMappingReadOnlyInterface> getPreDefMappings() {
		return preDefMappings;
	}

}
