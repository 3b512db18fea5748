/*
 * Read-only view of a maintained duplication rule that serves both as the abstract rule view and
 * as stamped data keyed by RuleKeyNameReadOnlyInterface. It adds getters for the technical stamp,
 * latest request id, source and target OEs, target responsibilities, segment filter, origin and
 * update flag.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * ASN.1 RuleInternal SEQUENCE.
 */
public interface AOMaintainedDuplicationRuleReadOnlyInterface extends AbstractMaintainedDuplicationRuleReadOnlyInterface,
		StampedDataWithKey<RuleKeyNameReadOnlyInterface> {
	/**
	 * Technical stamp whose item and collection versions the implementing class converts into the
	 * proxy stamp.
	 */
	StampReadOnlyInterface getTechStamp();

	RequestIdReadOnlyInterface getTheLatestRequestId();

	OEReadOnlyInterface getSourceOE();

	/**
	 * Target OE list; the implementation returns the stored reference, which may be null.
	 */
	ReadOnlyList<OEReadOnlyInterface> getTargetOEs();

	ReadOnlyList<ResponsibilityReadOnlyInterface> getTargetResponsibilities();

	RuleItemReadOnlyInterface getSegmentFilter();

	RuleOrigin getOrigin();

	/**
	 * Reports the update flag fixed at construction.
	 */
	boolean isIsUpdated();

}
