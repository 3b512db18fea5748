/*
 * Holds one control distribution rule. The constructor passes the key, reason, priority and status
 * to the inherited base class and keeps the stamp, request id, role families, roles, criteria
 * item, origin and update flag here. No method in this class changes a field after construction.
 * Most getters return the stored reference unchanged. getKey instead reads the inherited index,
 * and getStamp builds a new proxy Stamp from the technical stamp's item and collection versions on
 * every call.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLRuleItemReadOnlyInterface;

public class DistributionRuleForControl
		extends AbstractDistributionRuleForControl
		implements DistributionRuleForControlReadOnlyInterface {
	private final StampReadOnlyInterface techStamp;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	/**
	 * This field is not final, but only the constructor assigns it. The null initializer is
	 * overwritten there, so a null value here means the caller passed null.
	 */
	private ReadOnlyList<RoleFamilyNameReadOnlyInterface> roleFamily = null;
	private final IDLRuleItemReadOnlyInterface multiCriteria;
	private ReadOnlyList<RoleNameReadOnlyInterface> roles = null;
	private final RuleOrigin origin;
	private final boolean isUpdated;
	
	/**
	 * Arguments are neither checked nor copied. Null values and shared lists are stored exactly as
	 * given, so a null techStamp only causes a failure later, when getStamp runs.
	 */
	public DistributionRuleForControl(RuleKeyNameReadOnlyInterface theIndex, DistributionReasonTextReadOnlyInterface reason, DistribRulePriorityReadOnlyInterface priority, RuleStatus status, RuleOrigin origin, boolean isUpdated, StampReadOnlyInterface techStamp, RequestIdReadOnlyInterface theLatestRequestId, ReadOnlyList<RoleFamilyNameReadOnlyInterface> roleFamily, IDLRuleItemReadOnlyInterface multiCriteria, ReadOnlyList<RoleNameReadOnlyInterface> roles) {
		super(theIndex, reason, priority, status);
		this.techStamp = techStamp;
		this.theLatestRequestId = theLatestRequestId;
		this.roleFamily = roleFamily;
		this.multiCriteria = multiCriteria;
		this.roles = roles;
		this.origin = origin;
		this.isUpdated = isUpdated;
	}

	@Override
	public RuleKeyNameReadOnlyInterface getKey() {
		return this.getTheIndex();
	}

	@Override
	public IDLRuleItemReadOnlyInterface getMultiCriteria(){
		return this.multiCriteria;
	}

	@Override
	public ReadOnlyList<RoleFamilyNameReadOnlyInterface> getRoleFamily() {
		return roleFamily;
	}

	@Override
	public ReadOnlyList<RoleNameReadOnlyInterface> getRoles() {
		return roles;
	}

	/**
	 * Returns a new Stamp object on each call, so two calls never return the same instance. It
	 * throws NullPointerException when the technical stamp is null. It reads through getTechStamp
	 * rather than the field, so a subclass override of that getter changes the result.
	 */
	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
		return new Stamp(this.getTechStamp().getItemVersion(), this.getTechStamp().getCollectionVersion());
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
	public RuleOrigin getOrigin() {
		return this.origin;
	}

	@Override
	public boolean isIsUpdated() {
		return this.isUpdated;
	}
}
