/*
 * Immutable record of one predefined system mapping, the system-partition counterpart of
 * PreDefMapping. It holds a default flag, a reason text, a PreDefSysMappingUIDReadOnlyInterface
 * and a read-only list of the same item type PreDefMapping uses. Ordering and the getKey lookup
 * both rest on the UID alone.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PreDefSysMapping implements PreDefSysMappingReadOnlyInterface {

	private final boolean isDefault;
	private final PreDefSysMappingUIDReadOnlyInterface uid;
	private ReadOnlyList<PreDefMappingItemReadOnlyInterface> items = null;
	private final String reason;

	public PreDefSysMapping(boolean isDefault, String reason,
			PreDefSysMappingUIDReadOnlyInterface uid,
			ReadOnlyList<PreDefMappingItemReadOnlyInterface> items) {
		this.isDefault = isDefault;
		this.reason = reason;
		this.uid = uid;
		this.items = items;
	}

	@Override
	public boolean isIsDefault() {
		return isDefault;
	}

	@Override
	public String getReason() {
		return reason;
	}

	@Override
	public PreDefSysMappingUIDReadOnlyInterface getUid() {
		return uid;
	}

	@Override
	public final ReadOnlyList<PreDefMappingItemReadOnlyInterface> getItems() {
		return items;
	}

	@Override
	public final int compareTo(PreDefSysMappingReadOnlyInterface o) {
		int result = -1;
		PreDefSysMappingReadOnlyInterface comparable = o;
		if (comparable != null) {
			result = uid.compareTo(comparable.getUid());
		}
		return result;
	}

	@Override
	public final PreDefSysMappingUIDReadOnlyInterface getKey() {
		return getUid();
	}
}
