/*
 * Read-only contract for an aerodrome group definition, keyed by a group name type and comparable
 * with other groups. Implementations supply the group's lists of configurations, aerodromes and
 * ATSUs alongside its flags.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public interface AerodromeGroupReadOnlyInterface	extends DataWithKey<AerodromeGroupNameReadOnlyInterface>
										,           Comparable<AerodromeGroupReadOnlyInterface> 
{
	/**
	 * Interface fields are implicitly public static final, so these short constants are shared by
	 * every implementation. Each value lies well inside short's range of up to 32767.
	 */
	public static final short MAX_AERODROME_GROUPS = 2000;
	public static final short MAX_NB_PREDEFINED_CONF_PER_GROUP = 10;
	public static final short MAX_NB_STARS_PER_AERODROME_GROUP = 150;
	public static final short MAX_NB_ATSU_PER_GROUP = 16;
	
	
	/**
	 * Returns the same name type that DataWithKey uses as this interface's key type.
	 */
	AerodromeGroupNameReadOnlyInterface getIdentifier();
	boolean isAMANEquipped();
	 ReadOnlyList<AerodromeGroupConfigurationReadOnlyInterface> getPredefinedConfigurations();
	ReadOnlyList<AerodromeReadOnlyInterface> getGroupAerodromes();
	ReadOnlyList<ATSUReadOnlyInterface> getATSUsForAerodromeGroup();
}
