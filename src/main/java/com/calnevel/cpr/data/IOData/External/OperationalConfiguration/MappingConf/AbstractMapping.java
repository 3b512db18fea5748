/*
 * Holds the data common to every mapping kind: a technical stamp, a reason text, an origin,
 * default and updated flags, and read-only lists of mapped OEs and LP data. All of these are set
 * once by the constructor. Subclasses pass these values up through super and add their own
 * identity, and compareTo orders mappings over the shared scalar fields.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public class AbstractMapping
	implements AbstractMappingReadOnlyInterface {
	private final StampReadOnlyInterface techStamp;
	private final String reason;
	private final MappingOrigin origin;
	private final boolean isDefault;
	private final boolean isUpdated;
	private ReadOnlyList<MappedOEReadOnlyInterface> mappedOEs = null;
	private ReadOnlyList<LPDataReadOnlyInterface> lps = null;
	
	public AbstractMapping(final StampReadOnlyInterface techStamp, final String reason, final MappingOrigin origin, final boolean isDefault, final boolean isUpdated, final ReadOnlyList<MappedOEReadOnlyInterface> mappedOEs, final ReadOnlyList<LPDataReadOnlyInterface> LPs) {
		super();
		this.techStamp = techStamp;
		this.reason = reason;
		this.origin = origin;
		this.isDefault = isDefault;
		this.isUpdated = isUpdated;
		this.mappedOEs = mappedOEs;
		this.lps = LPs;
	}
	
	/**
	 * Orders by stamp, then reason, then origin in enum declaration order, then the two flags with
	 * false before true; the OE and LP lists never take part. A null argument returns -1 at once,
	 * because every later step runs only while the result is still 0. Example: with equal stamps,
	 * reasons and origins, if this mapping is default and the other is not, the result is 1.
	 */
	public int compareTo(final AbstractMappingReadOnlyInterface o) {
		int result = -1;
		AbstractMappingReadOnlyInterface comparable = o;
		if(comparable != null)
			result = techStamp.compareTo(comparable.getTechStamp());
		if(result == 0)
			result = reason.compareTo(comparable.getReason());
		if(result == 0)
			result = origin.compareTo( comparable.getOrigin() );
		if(result == 0)
			result = (isDefault == comparable.isIsDefault()) ? 0 : (isDefault ? 1 : -1);
		if(result == 0)
			result = (isUpdated == comparable.isIsUpdated()) ? 0 : (isUpdated ? 1 : -1);
		return result;
	}
	
	public StampReadOnlyInterface getTechStamp() {
		return techStamp;
	}
	
	public String getReason() {
		return reason;
	}
	
	public MappingOrigin getOrigin() {
		return origin;
	}
	
	public boolean isIsDefault() {
		return isDefault;
	}
	public boolean isIsUpdated() {
		return isUpdated;
	}
	public ReadOnlyList<MappedOEReadOnlyInterface> getMappedOEs() {
		return mappedOEs;
	}
	public ReadOnlyList<LPDataReadOnlyInterface> getLPs() {
		return lps;
	}
}
