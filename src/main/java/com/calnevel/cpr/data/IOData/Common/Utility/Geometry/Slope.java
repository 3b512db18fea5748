package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Implementation for Data of a slope.
 */
public class Slope implements SlopeReadOnlyInterface
{
	private final SlopeIdentifierReadOnlyInterface identifier;
	private ReadOnlyList<SlopePointReadOnlyInterface> slopePoints = null;
	
	/**
	 * Constructeur.
	 * @param identifier identifier.
	 * @param slopePoints slope points.
	 */
	public Slope(SlopeIdentifierReadOnlyInterface identifier, ReadOnlyList<SlopePointReadOnlyInterface> slopePoints)
	{
		this.identifier = identifier;
		// The list of points is held by reference, not copied.
		this.slopePoints = slopePoints;
	}

	/**
	 * @return identifier.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeReadOnlyInterface#getIdentifier()
	 */
	@Override
	public SlopeIdentifierReadOnlyInterface getIdentifier()
	{
		return identifier;
	}

	/**
	 * @return slope points.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeReadOnlyInterface#getSlopePoints()
	 */
	@Override
	public ReadOnlyList<SlopePointReadOnlyInterface> getSlopePoints()
	{
		return slopePoints;
	}	
	
	/**
	 * @return not null
	 * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
	 */
	@Override
	public SlopeIdentifierReadOnlyInterface getKey()
	{
		// Key and ordering both use the identifier, so they agree on which slopes are the same.
		return getIdentifier();
	}
	
	//======================================================================================
	// COMPARABLE<CLASS> METHODS
	

	/**
	 * Compare this unit to another.
	 * The field {@link #identifier} is used for the comparison.
	 * @param o not null
	 * @return &lt;=&gt; 0
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeReadOnlyInterface#compareTo
	 */
	@Override
	public int compareTo(SlopeReadOnlyInterface o)
	{
		int result=0;
		SlopeReadOnlyInterface comparable=o;
		if(result==0)
		{
			// Only the identifier is compared, so two slopes with the same identifier but
			// different points compare as 0. A null argument throws NullPointerException.
			result=this.identifier.compareTo(comparable.getIdentifier());
		}
		return result;
	}
}
