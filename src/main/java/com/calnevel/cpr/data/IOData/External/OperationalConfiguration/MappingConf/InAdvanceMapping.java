/*
 * A mapping that adds a named UID, an activation time and the latest request id to the shared
 * fields of AbstractMapping. Its ordering first applies the base field order and falls back to the
 * UID only to break ties.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.NamedMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;

public class InAdvanceMapping 
	extends AbstractMapping
	implements InAdvanceMappingReadOnlyInterface {
	private final NamedMappingUIDReadOnlyInterface uid;
	private final DateTimeReadOnlyInterface activationDate;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	
	/**
	 * The request id comes second in the parameter list but is stored here, while the next seven
	 * arguments go straight to the base constructor in the order it expects.
	 */
	public InAdvanceMapping(final StampReadOnlyInterface techStamp, final RequestIdReadOnlyInterface theLatestRequestId, final String reason, final MappingOrigin origin, final boolean isDefault, final boolean isUpdated, final ReadOnlyList<MappedOEReadOnlyInterface> mappedOEs, final ReadOnlyList<LPDataReadOnlyInterface> LPs, final NamedMappingUIDReadOnlyInterface Uid, final DateTimeReadOnlyInterface activationDate) {
		super(techStamp, reason, origin, isDefault, isUpdated, mappedOEs, LPs);
		this.uid = Uid;
		this.activationDate = activationDate;
		this.theLatestRequestId = theLatestRequestId;
	}
	
	public NamedMappingUIDReadOnlyInterface getUid() {
		return uid;
	}
	
	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return theLatestRequestId;
	}

	/**
	 * Because InAdvanceMappingReadOnlyInterface extends the base view, super.compareTo takes o
	 * directly; a null o yields -1 there and the UID step is skipped. Two mappings with identical
	 * stamp, reason, origin and flags are ordered by UID. The activation date and request id never
	 * affect the result.
	 */
	public int compareTo(final InAdvanceMappingReadOnlyInterface o) {
		int result = 0;
        InAdvanceMappingReadOnlyInterface comparable = o;
        result = super.compareTo(o);
        if(result == 0)
        	result = uid.compareTo( comparable.getUid() );
		return result;
	}

	public DateTimeReadOnlyInterface getActivationDate() {
		return activationDate;
	}
}
