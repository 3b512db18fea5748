/*
 * Read-only contract for a predefined mapping that can be sorted and looked up by its
 * PreDefMappingUIDReadOnlyInterface key. It exposes the default flag, the reason, the UID and the
 * item list, and every implementer inherits the two short limit constants.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface PreDefMappingReadOnlyInterface extends
		Comparable<PreDefMappingReadOnlyInterface>,
		DataWithKey<PreDefMappingUIDReadOnlyInterface> {

	public static final short MAX_OFF_LINE_MAPPINGS = 150;
	public static final short MAX_LENGTH_REASON_TEXT = 30;

	public abstract boolean isIsDefault();

	public abstract PreDefMappingUIDReadOnlyInterface getUid();

	public abstract ReadOnlyList<PreDefMappingItemReadOnlyInterface> getItems();

	public abstract String getReason();

}
