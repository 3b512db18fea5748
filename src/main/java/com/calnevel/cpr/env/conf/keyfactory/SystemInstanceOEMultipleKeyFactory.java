/*
 * Builds the OE keys of a system instance by merging, into one new list, the OEs of its system
 * configuration units with the OEs of its ATSUs' configurations. The instance can then be found
 * under each OE that any of its units or ATSUs carries.
 */
package com.calnevel.cpr.env.conf.keyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemConfigurationUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * This class provides secondary keys for the collection of
 * SystemInstances sorted by OE
 */
public class SystemInstanceOEMultipleKeyFactory implements
MultipleKeysFactory<OEReadOnlyInterface, SystemInstanceReadOnlyInterface> {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	@Override
	public ReadOnlyList<OEReadOnlyInterface> getMultipleKeys(SystemInstanceReadOnlyInterface anAO) {
		//Log debug traces
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// The OEs of the system configuration units and of the ATSUs are collected as secondary keys
		ReadOnlyList<SystemConfigurationUnitReadOnlyInterface> listSCU = anAO.getSystemConfigurationUnits();
		// A fresh list is needed because the keys come from two separate sources. It starts empty,
		// so an instance with no units and no ATSUs gets an empty key list rather than null.
		ArrayList<OEReadOnlyInterface> allOEs = new ArrayList<>();
		ReadOnlyList<ATSUReadOnlyInterface> listATSU = anAO.getATSUs();
		ReadOnlyList<OEReadOnlyInterface> listOEPerSCU;
		ReadOnlyList<OEReadOnlyInterface> listOEPerATSU;

		// SCU OEs are added first, then ATSU OEs, with no deduplication. For example, two SCUs
		// holding 1 and 2 OEs plus one ATSU holding 3 give six entries in that order, and an OE
		// present in both an SCU and an ATSU appears twice.
		for (int i = 0; i < listSCU.size(); i++) {
			listOEPerSCU = anAO.getSystemConfigurationUnits().get(i).getOEs();
			for (int j = 0; j < listOEPerSCU.size(); j++) {
				allOEs.add(listOEPerSCU.get(j));
			}
		}

		for (int i = 0; i < listATSU.size(); i++) {
			listOEPerATSU = anAO.getATSUs().get(i).getConfiguration().getOEs();
			for (int j = 0; j < listOEPerATSU.size(); j++) {
				allOEs.add(listOEPerATSU.get(j));
			}
		}

		//Log debug traces
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return allOEs;
	}

}
