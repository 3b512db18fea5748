/*
 * Immutable record of one predefined mapping: a default flag, a reason text, a UID and a read-only
 * list of mapping items. The UID serves both as the lookup key returned by getKey and as the only
 * basis for ordering in compareTo. Two mappings with equal UIDs therefore sort as equal whatever
 * their items or reason.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PreDefMapping implements PreDefMappingReadOnlyInterface {

	private final boolean isDefault;
	private final String reason;
	private final PreDefMappingUIDReadOnlyInterface uid;
	private ReadOnlyList<PreDefMappingItemReadOnlyInterface> items = null;

	public PreDefMapping(boolean isDefault, String reason,
			PreDefMappingUIDReadOnlyInterface uid,
			ReadOnlyList<PreDefMappingItemReadOnlyInterface> items) {
		this.isDefault = isDefault;
		this.reason = reason;
		this.uid = uid;
		this.items = items;
	}

	@Override
	public final boolean isIsDefault() {
		return isDefault;
	}

	@Override
	public final PreDefMappingUIDReadOnlyInterface getUid() {
		return uid;
	}

	@Override
	public final ReadOnlyList<PreDefMappingItemReadOnlyInterface> getItems() {
		return items;
	}

	@Override
	public final PreDefMappingUIDReadOnlyInterface getKey() {
		return getUid();
	}

	@Override
	public final String getReason() {
		return reason;
	}

	@Override
	public final int compareTo(PreDefMappingReadOnlyInterface o) {
		int result = -1;
		PreDefMappingReadOnlyInterface comparable = o;
		if (comparable != null) {
			result = uid.compareTo(comparable.getUid());
		}
		return result;
	}

}
