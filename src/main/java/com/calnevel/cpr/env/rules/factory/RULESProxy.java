/*
 * Declares the entry point to the rules environment data: two init overloads that take a session
 * context and a domain id, and seventeen getters that each return one rule access object or rule
 * notification object. Every method declares the checked ENVProxyException, so a caller of any
 * getter must handle it. The notification getters return interfaces whose implementations in this
 * document register observers on DCPS proxies.
 */
package com.calnevel.cpr.env.rules.factory;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;
import com.calnevel.cpr.env.rules.notification.DistributionRuleNotification;
import com.calnevel.cpr.env.rules.notification.DistributionVicinityRuleNotification;
import com.calnevel.cpr.env.rules.notification.GeneralInfoRuleNotification;
import com.calnevel.cpr.env.rules.notification.MaintainedDuplicationRuleNotification;
import com.calnevel.cpr.env.rules.proxy.ControlDistRulesAccess;
import com.calnevel.cpr.env.rules.proxy.CoordTransRulesAccess;
import com.calnevel.cpr.env.rules.proxy.DuplicationDistRuleAccess;
import com.calnevel.cpr.env.rules.proxy.ENVEligibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.EligibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.GeneralInfoRulesAccess;
import com.calnevel.cpr.env.rules.proxy.GroundGroundRulesAccess;
import com.calnevel.cpr.env.rules.proxy.LOAAccess;
import com.calnevel.cpr.env.rules.proxy.ResponsibilityRulesAccess;
import com.calnevel.cpr.env.rules.proxy.SSRCodeEnvDataAccess;
import com.calnevel.cpr.env.rules.proxy.VicinityDistRulesAccess;
import com.calnevel.cpr.env.rules.proxy.WarningDistributionRuleAccess;

import org.omg.Components.SessionContext;

public interface RULESProxy
{
	/**
	 * This init overload also takes four read-only collection stamps: parameters, OEs, roles and
	 * role families, in that order. All four have the same type, so swapping two of them still
	 * compiles.
	 */
	void init(
			SessionContext sessionContext,
			int Domain_ID,
			CollectionStampReadOnlyInterface parameterCollectionStamp,
			CollectionStampReadOnlyInterface oeCollectionStamp,
			CollectionStampReadOnlyInterface rolesCollectionStamp,
			CollectionStampReadOnlyInterface roleFamiliesCollectionStamp)
    				throws ENVProxyException;

	/**
	 * This init overload takes only the session context and the domain id, so no collection stamps
	 * are passed.
	 */
	void init(
			SessionContext sessionContext,
			int domainId)
    				throws ENVProxyException;

	ControlDistRulesAccess getControlDistRulesAccess()
    				throws ENVProxyException;

	CoordTransRulesAccess getCoordTransRulesAccess()
			throws ENVProxyException;

	DistributionRuleNotification getDistributionRuleNotification()
    				throws ENVProxyException;

	DuplicationDistRuleAccess getDuplicationDistRuleAccess()
    				throws ENVProxyException;

	VicinityDistRulesAccess getVicinityDistRulesAccess()
    				throws ENVProxyException;

	/**
	 * The method name puts Vicinity after Rule, but the returned type is
	 * DistributionVicinityRuleNotification, so callers must use the method name exactly as
	 * declared.
	 */
	DistributionVicinityRuleNotification getDistributionRuleForVicinityNotification()
    				throws ENVProxyException;

	EligibilityRulesAccess getEligibilityRulesAccess()
    				throws ENVProxyException;

	ENVEligibilityRulesAccess getENVEligibilityRulesAccess()
    				throws ENVProxyException;

	GeneralInfoRulesAccess getGeneralInfoRulesAccess()
    				throws ENVProxyException;

	GeneralInfoRuleNotification getGeneralInfoRuleNotification()
    				throws ENVProxyException;

	GroundGroundRulesAccess getGroundGroundRulesAccess()
			throws ENVProxyException;

	LOAAccess getLOAAccess()
			throws ENVProxyException;

	MaintainedDuplicationRuleNotification getMaintainedDuplicationRuleNotification()
    				throws ENVProxyException;

	ResponsibilityRulesAccess getResponsibilityRulesAccess()
    				throws ENVProxyException;

	/**
	 * Returns the common WarningNotification type, not a rules-specific notification interface.
	 */
	WarningNotification getRulesWarningNotification()
    				throws ENVProxyException;

	WarningDistributionRuleAccess getWarningDistributionRuleAccess()
    				throws ENVProxyException;

	SSRCodeEnvDataAccess getSSRCodeEnvDataAccess()
    				throws ENVProxyException;


}
