/*
 * Read-only view of a general-information distribution rule. It extends the abstract general-info
 * view and the keyed, stamped data contract, and adds the technical stamp, ATSU name for the
 * segment filter, target OEs, segment filter item, request id and update flag. GeneralInfoRule
 * implements it.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLRuleItemReadOnlyInterface;

public interface GeneralInfoRuleReadOnlyInterface
		extends AbstractGeneralInfoRuleReadOnlyInterface, StampedDataWithKey<RuleKeyNameReadOnlyInterface> {
	/**
	 * The implementation uses this stamp's item and collection versions to build its proxy Stamp.
	 */
	public StampReadOnlyInterface getTechStamp();

	public ATSUNameReadOnlyInterface getATSUForSegmentFilter();

	public ReadOnlyList<OENameReadOnlyInterface> getTargetOEs();

	public IDLRuleItemReadOnlyInterface getSFPLsegmentFilter();

	public RequestIdReadOnlyInterface getTheLatestRequestId();

	/**
	 * Reports the constructor-supplied flag and does not compare any values.
	 */
	public boolean isIsUpdated();
	
	
}
