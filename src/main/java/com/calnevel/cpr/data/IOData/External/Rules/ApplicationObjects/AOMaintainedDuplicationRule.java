/*
 * Holds one maintained duplication rule. Its key, reason, priority and status go to the
 * superclass; this class adds the technical stamp, latest request id, source OE, target OEs,
 * target responsibilities, segment filter, origin and update flag. Ordering, equality and hashing
 * all go through getKey(), which returns getTheIndex(). Two rules with the same key therefore
 * compare and test equal even when every other field differs. getStamp() turns the technical stamp
 * into the proxy Stamp type when needed.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractMaintainedDuplicationRule;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.AbstractMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.DistributionReasonTextReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleOrigin;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RuleStatus;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * ASN.1 RuleInternal SEQUENCE.
 */
public class AOMaintainedDuplicationRule extends AbstractMaintainedDuplicationRule implements
		AOMaintainedDuplicationRuleReadOnlyInterface {
	@Override
	public StampReadOnlyInterface getTechStamp() {
		return techStamp;
	}

	/**
	 * Supplies the item and collection versions that getStamp() copies into a new proxy Stamp.
	 */
	private final StampReadOnlyInterface techStamp;

	@Override
	public RequestIdReadOnlyInterface getTheLatestRequestId() {
		return theLatestRequestId;
	}

	private final RequestIdReadOnlyInterface theLatestRequestId;

	@Override
	public OEReadOnlyInterface getSourceOE() {
		return sourceOE;
	}

	private final OEReadOnlyInterface sourceOE;

	@Override
	public ReadOnlyList<OEReadOnlyInterface> getTargetOEs() {
		return targetOEs;
	}

	/**
	 * Not final, and starts as null before the constructor assigns it, so the getter returns
	 * whatever list was passed in, null included.
	 */
	private ReadOnlyList<OEReadOnlyInterface> targetOEs = null;

	@Override
	public ReadOnlyList<ResponsibilityReadOnlyInterface> getTargetResponsibilities() {
		return targetResponsibilities;
	}

	/**
	 * Like targetOEs, this keeps the list reference passed to the constructor; a null argument
	 * makes the getter return null.
	 */
	private ReadOnlyList<ResponsibilityReadOnlyInterface> targetResponsibilities = null;

	@Override
	public RuleItemReadOnlyInterface getSegmentFilter() {
		return segmentFilter;
	}

	private final RuleItemReadOnlyInterface segmentFilter;

	/**
	 * Builds a new Stamp on every call from the technical stamp's item and collection versions; a
	 * null techStamp makes this throw NullPointerException.
	 */
	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
		return new Stamp(getTechStamp().getItemVersion(), getTechStamp().getCollectionVersion());
	}

	@Override
	public RuleOrigin getOrigin() {
		return origin;
	}

	private final RuleOrigin origin;

	@Override
	public RuleKeyNameReadOnlyInterface getKey() {
		return getTheIndex();
	}

	@Override
	public int compareTo(AbstractMaintainedDuplicationRuleReadOnlyInterface o) {
		int result = 0;
		// The unchecked cast makes any other implementation of the interface fail with
		// ClassCastException; only the keys are compared after it.
		AOMaintainedDuplicationRule comparable = (AOMaintainedDuplicationRule) o;

		result = getKey().compareTo(comparable.getKey());

		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Equality is defined as a compareTo result of 0, so it matches the key ordering, and
		// subclass instances can also test equal.
		if (obj instanceof AOMaintainedDuplicationRule) {
			return compareTo((AOMaintainedDuplicationRule) obj) == 0;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashing the key alone keeps hashCode consistent with equals, which also looks only at
		// the key.
		return getKey().hashCode();
	}

	@Override
	public boolean isIsUpdated() {
		return isUpdated;
	}

	private final boolean isUpdated;

	public AOMaintainedDuplicationRule(final RuleKeyNameReadOnlyInterface theIndex, 
	final DistributionReasonTextReadOnlyInterface reason, final DistribRulePriorityReadOnlyInterface priority,
	final RuleStatus status, RuleOrigin origin, boolean isUpdated, 
	final StampReadOnlyInterface techStamp, final RequestIdReadOnlyInterface theLatestRequestId, final OEReadOnlyInterface sourceOE, 
	final ReadOnlyList<OEReadOnlyInterface> targetOEs, 
	final ReadOnlyList<ResponsibilityReadOnlyInterface> targetResponsibilities, 
	final RuleItemReadOnlyInterface segmentFilter) {
			// The superclass stores the index, reason, priority and status, and getKey() later
			// reads the index back through getTheIndex().
			super(theIndex, reason, priority, status);
			this.techStamp = techStamp;
			this.theLatestRequestId = theLatestRequestId;
			this.sourceOE = sourceOE;
			this.targetOEs = targetOEs;
			this.targetResponsibilities = targetResponsibilities;
			this.segmentFilter = segmentFilter;
			this.origin = origin;
			this.isUpdated = isUpdated;
			}

}
