/*
 * Holds one maintained-duplication distribution rule. The key, reason, priority and status go to
 * the inherited base class, while this class keeps the stamp, request id, source OE, target
 * responsibility list, target OE list, segment filter item, origin and update flag. Every value is
 * set once by the constructor. Getters return those references unchanged, getKey reads the
 * inherited index, and getStamp builds a new proxy Stamp from the technical stamp's item and
 * collection versions.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLRuleItemReadOnlyInterface;

public class MaintainedDuplicationRule
		extends AbstractMaintainedDuplicationRule
		implements MaintainedDuplicationRuleReadOnlyInterface {
	private final StampReadOnlyInterface techStamp;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	private final OENameReadOnlyInterface sourceOE;
	/**
	 * Both target lists begin as null and are overwritten by the constructor. Their element types
	 * differ, so the compiler rejects swapped arguments.
	 */
	private ReadOnlyList<RespNameReadOnlyInterface> targetResponsibilities = null;
	private ReadOnlyList<OENameReadOnlyInterface> targetOEs = null;
	private final IDLRuleItemReadOnlyInterface sFPLSegmentFilter;
	private final RuleOrigin origin;
	private final boolean isUpdated;
	
	/**
	 * Arguments are stored without checks or copies. The SFPLSegmentFilter parameter differs from
	 * the field only in the case of its first letter.
	 */
	public MaintainedDuplicationRule(RuleKeyNameReadOnlyInterface theIndex, DistributionReasonTextReadOnlyInterface reason, DistribRulePriorityReadOnlyInterface priority, RuleStatus status, RuleOrigin origin, boolean isUpdated, StampReadOnlyInterface techStamp, RequestIdReadOnlyInterface theLatestRequestId, OENameReadOnlyInterface sourceOE, ReadOnlyList<RespNameReadOnlyInterface> targetResponsibilities, ReadOnlyList<OENameReadOnlyInterface> targetOEs, IDLRuleItemReadOnlyInterface SFPLSegmentFilter) {
		super(theIndex, reason, priority, status);
		this.techStamp = techStamp;
		this.theLatestRequestId = theLatestRequestId;
		this.sourceOE = sourceOE;
		this.targetResponsibilities = targetResponsibilities;
		this.targetOEs = targetOEs;
		// The unqualified assignment targets the field because no parameter or local variable
		// named sFPLSegmentFilter shadows it.
		sFPLSegmentFilter = SFPLSegmentFilter;
		this.origin = origin;
		this.isUpdated = isUpdated;
	}

	@Override
	public StampReadOnlyInterface getTechStamp() {
		return techStamp;
	}

	@Override
	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return theLatestRequestId;
	}

	@Override
	public OENameReadOnlyInterface getSourceOE() {
		return sourceOE;
	}

	@Override
	public ReadOnlyList<RespNameReadOnlyInterface> getTargetResponsibilities() {
		return targetResponsibilities;
	}

	@Override
	public ReadOnlyList<OENameReadOnlyInterface> getTargetOEs() {
		return targetOEs;
	}

	@Override
	public IDLRuleItemReadOnlyInterface getSFPLSegmentFilter() {
		return sFPLSegmentFilter;
	}

	@Override
	public RuleKeyNameReadOnlyInterface getKey() {
		return this.getTheIndex();
	}

	/**
	 * Creates a new Stamp on each call, reading the versions through getTechStamp. It throws
	 * NullPointerException if the stored stamp is null.
	 */
	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
		return new Stamp(this.getTechStamp().getItemVersion(), this.getTechStamp().getCollectionVersion());
	}

	public RuleOrigin getOrigin() {
		return origin;
	}

	@Override
	public boolean isIsUpdated() {
		return this.isUpdated;
	}
}
