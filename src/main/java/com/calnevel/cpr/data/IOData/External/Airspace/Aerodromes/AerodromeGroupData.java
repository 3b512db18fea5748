/*
 * Holds one aerodrome group's state as a value object with no setters: the constructor takes every
 * field at once and each getter returns its field unchanged. The group name doubles as the key,
 * and ordering delegates to the name's own comparison. As a result, two groups with equal names
 * sort together whatever their configuration, flags or aerodromes.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public class AerodromeGroupData implements AerodromeGroupDataReadOnlyInterface
{
	private final AerodromeGroupNameReadOnlyInterface name;
	private final StampReadOnlyInterface techStamp;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	private final AerodromeGroupConfigNameReadOnlyInterface currentConfig;
	private final boolean isUpdated;
	private final boolean isDefault;
	private final NextAerodromeGroupConfigReadOnlyInterface nextConfig;
	/**
	 * The null initializer is always overwritten by the constructor argument, so getAerodromes
	 * returns whatever reference was passed in, null included.
	 */
	private ReadOnlyList<AerodromeDataReadOnlyInterface> aerodromes = null;
	
	/**
	 * Stores each argument directly with no checks. Null values pass through to the getters and
	 * only fail when a caller, or compareTo through the name, dereferences them.
	 */
	public AerodromeGroupData(AerodromeGroupNameReadOnlyInterface name,
			StampReadOnlyInterface techStamp,
			RequestIdReadOnlyInterface theLatestRequestId,
			AerodromeGroupConfigNameReadOnlyInterface currentConfig,
			boolean isUpdated,
			boolean isDefault,
			NextAerodromeGroupConfigReadOnlyInterface nextConfig, 
			ReadOnlyList<AerodromeDataReadOnlyInterface> aerodromes)
	{
		this.name = name;
		this.techStamp = techStamp;
		this.theLatestRequestId = theLatestRequestId;
		this.currentConfig = currentConfig;
		this.isUpdated = isUpdated;
		this.isDefault = isDefault;
		this.nextConfig = nextConfig;
		this.aerodromes = aerodromes;
	}

	@Override
	public AerodromeGroupNameReadOnlyInterface getName() {
		return name;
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
	public AerodromeGroupConfigNameReadOnlyInterface getCurrentConfig() {
		return currentConfig;
	}

	@Override
	public boolean isIsUpdated() {
		return isUpdated;
	}

	@Override
	public boolean isIsDefault() {
		return isDefault;
	}

	@Override
	public NextAerodromeGroupConfigReadOnlyInterface getNextConfig() {
		return nextConfig;
	}

	@Override
	public ReadOnlyList<AerodromeDataReadOnlyInterface> getAerodromes() {
		return aerodromes;
	}


	/**
	 * The group name serves as the key, so any lookup or ordering by key is by name alone.
	 */
	@Override
	public AerodromeGroupNameReadOnlyInterface getKey() {
		return getName();
	}
	
	/**
	 * Orders by key, that is by name: the sign of the result comes straight from the name's
	 * compareTo. A null own name or a null o throws NullPointerException.
	 */
	public int compareTo(AerodromeGroupDataReadOnlyInterface o) {
		int result = 0;
		
		result = getKey().compareTo(o.getKey());
		
		return result;
	}
}
