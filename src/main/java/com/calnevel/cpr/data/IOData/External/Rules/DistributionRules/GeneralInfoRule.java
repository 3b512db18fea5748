/*
 * Holds one general-information distribution rule. The key, reason, priority and status go to the
 * inherited base class. This class keeps the stamp, request id, the ATSU name used for the segment
 * filter, the target OE list, the segment filter item, the origin and the update flag. No method
 * reassigns them after construction. Getters return the stored references; getKey reads the
 * inherited index, and getStamp builds a new proxy Stamp from the technical stamp's versions.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLRuleItemReadOnlyInterface;

public class GeneralInfoRule
		extends AbstractGeneralInfoRule
		implements GeneralInfoRuleReadOnlyInterface {
	private final StampReadOnlyInterface techStamp;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	private final ATSUNameReadOnlyInterface atsuForSegmentFilter;
	/**
	 * This list is assigned only in the constructor, which replaces the null initializer with the
	 * caller's reference or with a caller-supplied null.
	 */
	private ReadOnlyList<OENameReadOnlyInterface> targetOEs = null;
	private final IDLRuleItemReadOnlyInterface sfplSegmentFilter;
	private final RuleOrigin origin;
	private final boolean isUpdated;
	
	/**
	 * No argument is validated or copied. A null techStamp is accepted here and only causes a
	 * failure when getStamp dereferences it.
	 */
	public GeneralInfoRule(RuleKeyNameReadOnlyInterface theIndex, DistributionReasonTextReadOnlyInterface reason, DistribRulePriorityReadOnlyInterface priority, RuleStatus status, RuleOrigin origin, boolean isUpdated, StampReadOnlyInterface techStamp, RequestIdReadOnlyInterface theLatestRequestId, ATSUNameReadOnlyInterface atsuForSegmentFilter, ReadOnlyList<OENameReadOnlyInterface> targetOEs, IDLRuleItemReadOnlyInterface sfplSegmentFilter) {
		super(theIndex, reason, priority, status);
		this.techStamp = techStamp;
		this.theLatestRequestId = theLatestRequestId;
		this.atsuForSegmentFilter = atsuForSegmentFilter;
		this.targetOEs = targetOEs;
		this.sfplSegmentFilter = sfplSegmentFilter;
		this.origin = origin;
		this.isUpdated = isUpdated;
	}

	@Override
	public StampReadOnlyInterface getTechStamp() {
		return this.techStamp;
	}

	@Override
	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return this.theLatestRequestId;
	}

	@Override
	public ATSUNameReadOnlyInterface getATSUForSegmentFilter() {
		return this.atsuForSegmentFilter;
	}

	@Override
	public ReadOnlyList<OENameReadOnlyInterface> getTargetOEs() {
		return this.targetOEs;
	}

	@Override
	public IDLRuleItemReadOnlyInterface getSFPLsegmentFilter(){
		return this.sfplSegmentFilter;
	}

	@Override
	public RuleKeyNameReadOnlyInterface getKey() {
		return this.getTheIndex();
	}

	/**
	 * Reads both versions through getTechStamp and allocates a new Stamp on each call. A null
	 * stamp throws NullPointerException.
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
