/*
 * Holds the state of one aerodrome group: its group reference, current and next configuration,
 * per-airport data, a technical stamp, the latest request id and default and updated flags. Its
 * identity for keyed storage is the group's identifier, which getKey returns. Its sort order comes
 * from the aerodrome group alone, through compareTo. getStamp converts the technical stamp into
 * the stamp type of the dcps proxy package.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;

public class AOAerodromeGroupData implements AOAerodromeGroupDataReadOnlyInterface
{

	private final StampReadOnlyInterface techStamp;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	private final boolean isDefault;
	private final AerodromeGroupReadOnlyInterface aerodromeGroup;
	private final AerodromeGroupConfigurationReadOnlyInterface currentConfig;
	/**
	 * This field is not final, but the constructor is the only place that writes it.
	 */
	private ReadOnlyList<AOAerodromeDataReadOnlyInterface> airports = null;
	private final AONextAerodromeGroupConfigReadOnlyInterface nextConfig;
	private final boolean isUpdated;


	/**
	 * References are stored without checks or copies. A null aerodromeGroup is accepted here, but
	 * it makes getKey and compareTo throw NullPointerException.
	 */
	public AOAerodromeGroupData(final StampReadOnlyInterface techStamp,
			final RequestIdReadOnlyInterface theLatestRequestId,
			final boolean isDefault,
			final AerodromeGroupReadOnlyInterface aerodromeGroup,
			final AerodromeGroupConfigurationReadOnlyInterface currentConfig,
			final ReadOnlyList<AOAerodromeDataReadOnlyInterface> airports,
			final AONextAerodromeGroupConfigReadOnlyInterface nextConfig,
			boolean isUpdated)
	{
		this.techStamp = techStamp;
		this.theLatestRequestId = theLatestRequestId;

		this.isDefault = isDefault;

		this.aerodromeGroup = aerodromeGroup;
		this.currentConfig = currentConfig;
		this.airports = airports;
		this.nextConfig = nextConfig;

		this.isUpdated = isUpdated;

	}

	/**
	 * @return the techStamp
	 */
	@Override
	public StampReadOnlyInterface getTechStamp()
	{
		return this.techStamp;
	}

	/**
	 * @return the aerodromeGroup
	 */
	@Override
	public AerodromeGroupReadOnlyInterface getAerodromeGroup()
	{
		return this.aerodromeGroup;
	}

	/**
	 * @return the currentConfig
	 */
	@Override
	public AerodromeGroupConfigurationReadOnlyInterface getCurrentConfig()
	{
		return this.currentConfig;
	}

	/**
	 * @return the airports
	 */
	@Override
	public ReadOnlyList<AOAerodromeDataReadOnlyInterface> getAirports()
	{
		return this.airports;
	}

	/**
	 * @return the nextConfig
	 */
	@Override
	public AONextAerodromeGroupConfigReadOnlyInterface getNextConfig()
	{
		return this.nextConfig;
	}


	/**
	 * The key is derived on each call from the aerodrome group's identifier, not stored
	 * separately, so two instances with the same group share a key.
	 */
	@Override
	public AerodromeGroupNameReadOnlyInterface getKey()
	{
		return getAerodromeGroup().getIdentifier();
	}

	@Override
	public boolean isIsDefault()
	{
		return this.isDefault;
	}

	/**
	 * Only the aerodrome group's own compareTo decides the order. Two instances with the same
	 * group but different airports, configs or flags compare as 0. The result is never 0 only
	 * because result starts at 0 and the guard is then taken.
	 */
	@Override
	public int compareTo(final AOAerodromeGroupDataReadOnlyInterface o)
	{
		int result = 0;
		final AOAerodromeGroupDataReadOnlyInterface comparable = o;

		//..aerodrome group
		if (result == 0)
		{
			result = this.aerodromeGroup.compareTo(comparable.getAerodromeGroup());
		}

		return result;
	}

	/**
	 * Builds a new Stamp on every call from the technical stamp's item and collection versions. A
	 * null techStamp throws NullPointerException.
	 */
	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp()
	{
		return new Stamp(getTechStamp().getItemVersion(), getTechStamp().getCollectionVersion());
	}

	@Override
	public boolean isIsUpdated()
	{
		return isUpdated;
	}

	@Override
	public RequestIdReadOnlyInterface getTheLatestRequestId()
	{
		return theLatestRequestId;
	}

}
