/*
 * Read-only view of an aerodrome group's state, for use as stamped data keyed by the group's name.
 * Implementations must also give a total order over groups through Comparable.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;

/**
 * The key type is the aerodrome group name, so getKey must return that name, and compareTo must
 * order instances of this same interface.
 */
public interface AOAerodromeGroupDataReadOnlyInterface extends Comparable<AOAerodromeGroupDataReadOnlyInterface>, StampedDataWithKey<AerodromeGroupNameReadOnlyInterface>
{
	/**
	 * @return the techStamp
	 */
	public StampReadOnlyInterface getTechStamp();

	/**
	 * @return the aerodromeGroup
	 */
	public AerodromeGroupReadOnlyInterface getAerodromeGroup();

	/**
	 * @return the currentConfig
	 */
	public AerodromeGroupConfigurationReadOnlyInterface getCurrentConfig();

	/**
	 * @return the airports
	 */
	public ReadOnlyList<AOAerodromeDataReadOnlyInterface> getAirports();

	/**
	 * @return the nextConfig
	 */
	public AONextAerodromeGroupConfigReadOnlyInterface getNextConfig();

	/**
	 * Returns the default flag given at construction; the doubled "Is" prefix is the method's
	 * actual name.
	 */
	public boolean isIsDefault();

	/**
	 * Returns the updated flag given at construction.
	 */
	public boolean isIsUpdated();

	/**
	 * Returns the id of the latest request recorded for this group.
	 */
	public RequestIdReadOnlyInterface getTheLatestRequestId();

}
