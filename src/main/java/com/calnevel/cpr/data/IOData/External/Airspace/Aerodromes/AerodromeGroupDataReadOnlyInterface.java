/*
 * Read-only contract for an aerodrome group's state, offering only getters so callers cannot
 * change a group through it. AerodromeGroupData in this package implements it and is built in one
 * constructor call.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

/**
 * Extending DataWithKey fixes the key type to the group name type, and AerodromeGroupData answers
 * getKey with getName.
 */
public interface AerodromeGroupDataReadOnlyInterface	extends DataWithKey<AerodromeGroupNameReadOnlyInterface>
{
	AerodromeGroupNameReadOnlyInterface getName();
	StampReadOnlyInterface getTechStamp();
	AerodromeGroupConfigNameReadOnlyInterface getCurrentConfig();
	boolean isIsUpdated();
	boolean isIsDefault();
	NextAerodromeGroupConfigReadOnlyInterface getNextConfig();
	ReadOnlyList<AerodromeDataReadOnlyInterface> getAerodromes();
	RequestIdReadOnlyInterface getTheLatestRequestId();
}
