/*
 * Read-only view of a system instance that can be keyed and ordered among other system instances.
 * It exposes the name, flags, mission, proximity and protocol type, plus the lists of ATSUs,
 * configuration units and LPs.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.ATSUCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemMission;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceProximity;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

public interface SystemInstanceReadOnlyInterface extends
        DataWithKey<SystemInstanceNameReadOnlyInterface>, Comparable<SystemInstanceReadOnlyInterface> {

	/**
	 * These limits are implicitly public static final constants; MAX_NB_PAIRS_ATSU is an int,
	 * while the others are short.
	 */
	static short MAX_CONTROLLED_ATSU = 25;
	
	static short MAX_ADJ_ATSU = 50;
	
	static short MAX_PARTITIONS = 135;
	
	static int MAX_NB_PAIRS_ATSU = 529;
	
	static short MAX_SYSTEM_CONFIGURATION_UNIT = 10;

	SystemInstanceNameReadOnlyInterface getName();
	
	/**
	 * Returns a boxed Boolean, which may be null. The OCATS getter also returns Boolean, but
	 * SystemInstance never yields null there because it stores that flag as a primitive.
	 */
	Boolean isIsInterOperable();
	
	SystemMission getMission();

	ReadOnlyList<ATSUReadOnlyInterface> getATSUs();
	
	ReadOnlyList<SystemConfigurationUnitReadOnlyInterface> getSystemConfigurationUnits();

	SystemInstanceProximity getProximity();

	Boolean isIsOCATS();

	ATSUCapability getTheProtocolType();
	
	ReadOnlyList<LPReadOnlyInterface> getSystemLPs();
	
}
