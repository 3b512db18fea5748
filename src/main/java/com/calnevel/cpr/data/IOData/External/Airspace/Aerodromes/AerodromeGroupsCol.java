/*
 * Wraps the full list of aerodrome groups in one keyed object so it can be handled as a single
 * item.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AerodromeGroupsCol implements AerodromeGroupsColReadOnlyInterface 
{
	private ReadOnlyList<AerodromeGroupReadOnlyInterface> aerodromeGroups = null;

	public AerodromeGroupsCol(
			ReadOnlyList<AerodromeGroupReadOnlyInterface> aerodromeGroups )
	{
		this.aerodromeGroups = aerodromeGroups;
	}

	@Override
	public ReadOnlyList<AerodromeGroupReadOnlyInterface> getAerodromeGroups()
	{
		return this.aerodromeGroups;
	}
	
	/**
	 * Every instance returns the same constant key, so the key never tells one collection from
	 * another.
	 */
	@Override
	public Boolean getKey()
	{
		return Boolean.TRUE;
	}

	
}
