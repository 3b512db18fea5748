/*
 * Read-only view of a maintained-duplication distribution rule. It extends the abstract
 * duplication-rule view and the keyed, stamped data contract, and adds the technical stamp, source
 * OE, target responsibilities, target OEs, segment filter item, request id and update flag.
 * MaintainedDuplicationRule implements it.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLRuleItemReadOnlyInterface;

public interface MaintainedDuplicationRuleReadOnlyInterface
		extends AbstractMaintainedDuplicationRuleReadOnlyInterface,
		StampedDataWithKey<RuleKeyNameReadOnlyInterface> {
	/**
	 * The implementing class derives its proxy Stamp from this stamp's versions.
	 */
	public StampReadOnlyInterface getTechStamp();

	public OENameReadOnlyInterface getSourceOE();

	public ReadOnlyList<RespNameReadOnlyInterface> getTargetResponsibilities();

	public ReadOnlyList<OENameReadOnlyInterface> getTargetOEs();

	/**
	 * The capitalisation differs from GeneralInfoRule's getSFPLsegmentFilter, so code that handles
	 * both kinds must call each name exactly as written.
	 */
	public IDLRuleItemReadOnlyInterface getSFPLSegmentFilter();

	public RequestIdReadOnlyInterface getTheLatestRequestId();

	/**
	 * Returns the flag fixed by the implementation's constructor.
	 */
	public boolean isIsUpdated();
	
}
