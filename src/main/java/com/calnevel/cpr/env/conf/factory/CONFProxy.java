/*
 * Declares the CONF proxy contract. It has accessor methods for the configuration access objects,
 * notification accessors for mapping, frequency plan and warning data, and two init overloads.
 * Every method is declared to throw ENVProxyException, so callers must handle that exception even
 * for plain getters.
 */
package com.calnevel.cpr.env.conf.factory;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.notification.warning.WarningNotification;
import com.calnevel.cpr.env.conf.notification.CurrentMappingNotification;
import com.calnevel.cpr.env.conf.notification.FreqAffectationPlanNotification;
import com.calnevel.cpr.env.conf.notification.InAdvanceMappingNotification;
import com.calnevel.cpr.env.conf.notification.NextMappingNotification;
import com.calnevel.cpr.env.conf.proxy.ConfUnitAccess;
import com.calnevel.cpr.env.conf.proxy.CurrentMappingAccess;
import com.calnevel.cpr.env.conf.proxy.InAdvanceMappingAccess;
import com.calnevel.cpr.env.conf.proxy.LPAccess;
import com.calnevel.cpr.env.conf.proxy.NextMappingAccess;
import com.calnevel.cpr.env.conf.proxy.OEAccess;
import com.calnevel.cpr.env.conf.proxy.PreDefMappingAccess;
import com.calnevel.cpr.env.conf.proxy.RadioFreqAccess;
import com.calnevel.cpr.env.conf.proxy.RespAccess;
import com.calnevel.cpr.env.conf.proxy.RoleAccess;

import org.omg.Components.SessionContext;

/**
 * Interface of the CONF Proxy.
 * This interface provides access to the components managed by CONF.
 */
public interface CONFProxy
{
	public ConfUnitAccess getConfUnitAccess() throws ENVProxyException;

	public RespAccess getRespAccess() throws ENVProxyException;

	public OEAccess getOEAccess() throws ENVProxyException;

	public LPAccess getLPAccess() throws ENVProxyException;

	public CurrentMappingAccess getCurrentMappingAccess() throws ENVProxyException;

	public RadioFreqAccess getRadioFreqAccess() throws ENVProxyException;

	public InAdvanceMappingAccess getInAdvanceMappingAccess() throws ENVProxyException;

	public NextMappingAccess getNextMappingAccess() throws ENVProxyException;

	public PreDefMappingAccess getPreDefMappingAccess() throws ENVProxyException;

	public RoleAccess getRoleAccess() throws ENVProxyException;

	/**
	 * These accessors return notification objects, while the ones above return access objects.
	 */
	public CurrentMappingNotification getCurrentMappingNotification() throws ENVProxyException;

	public NextMappingNotification getNextMappingNotification() throws ENVProxyException;

	public InAdvanceMappingNotification getInAdvanceMappingNotification() throws ENVProxyException;

	public FreqAffectationPlanNotification getFreqAffectationPlanNotification()
			throws ENVProxyException;

	/**
	 * The configuration and free-text warning notifications share the WarningNotification type and
	 * are told apart only by which method is called.
	 */
	public WarningNotification getConfigurationWarningNotification() throws ENVProxyException;

	public WarningNotification getFreeTextWarningNotification() throws ENVProxyException;

	/**
	 * Both overloads take a session context and a single cache size. The second one additionally
	 * accepts a collection stamp.
	 */
	public void init(SessionContext sessionContext, int cachesSize) throws ENVProxyException;

	public void init(SessionContext sessionContext, int cachesSize, CollectionStampReadOnlyInterface initStamp)
			throws ENVProxyException;

}
