/*
 * Pairs one predefined mapping with one predefined system mapping in an immutable holder. Both
 * references are fixed at construction and returned unchanged. Unlike the list holder, it carries
 * single entries rather than collections.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

public class PreDefAndPreDefSysMappings implements
		PreDefAndPreDefSysMappingsReadOnlyInterface {

	private final PreDefMappingReadOnlyInterface preDefMapping;

	private final PreDefSysMappingReadOnlyInterface preDefSysMapping;

	public PreDefAndPreDefSysMappings(PreDefMappingReadOnlyInterface preDefMapping,
			PreDefSysMappingReadOnlyInterface preDefSysMapping) {
		this.preDefMapping = preDefMapping;

		this.preDefSysMapping = preDefSysMapping;

	}

	@Override
	public PreDefMappingReadOnlyInterface getPreDefMapping() {

		return preDefMapping;
	}

	@Override
	public PreDefSysMappingReadOnlyInterface getPreDefSysMapping() {

		return preDefSysMapping;
	}

}
