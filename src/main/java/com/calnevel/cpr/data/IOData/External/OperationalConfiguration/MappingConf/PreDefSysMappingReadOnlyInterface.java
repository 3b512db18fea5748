/*
 * Read-only contract for a predefined system mapping that is comparable and keyed by
 * PreDefSysMappingUIDReadOnlyInterface. Its items reuse PreDefMappingItemReadOnlyInterface, so
 * both mapping kinds share one item shape.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface PreDefSysMappingReadOnlyInterface extends
		Comparable<PreDefSysMappingReadOnlyInterface>,
		DataWithKey<PreDefSysMappingUIDReadOnlyInterface> {

	public static final int MAX_OFF_LINE_SYS_MAPPINGS = 150;

	public abstract boolean isIsDefault();

	public abstract String getReason();

	public abstract PreDefSysMappingUIDReadOnlyInterface getUid();

	public abstract ReadOnlyList<PreDefMappingItemReadOnlyInterface> getItems();

}
