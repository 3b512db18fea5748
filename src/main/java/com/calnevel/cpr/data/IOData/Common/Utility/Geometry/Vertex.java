package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

/** 
 * Implementation for Data of a vertex
 */
public class Vertex implements VertexReadOnlyInterface
{
	private final VertexIdentifierReadOnlyInterface identifier;
	private final AzimuthsMillisecondsReadOnlyInterface angle;
	private final VolumePointReadOnlyInterface origin;
	
	/**
	 * Constructeur.
	 * @param identifier vertex identifier.
	 * @param angle relative angle between vertex vector and surface north.
	 * @param origin vertex position.
	 */
	public Vertex(VertexIdentifierReadOnlyInterface identifier, AzimuthsMillisecondsReadOnlyInterface angle, VolumePointReadOnlyInterface origin)
	{
		// References are kept as given. A non-null identifier is documented but not checked.
		this.identifier = identifier;
		this.angle = angle;
		this.origin = origin;
	}

	/**
	 * @return vertex identifier (different from null).
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface#getIdentifier()
	 */
	@Override
	public VertexIdentifierReadOnlyInterface getIdentifier()
	{
		return identifier;
	}

	/**
	 * @return relative angle between vertex vector and surface north.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface#getAngle()
	 */
	@Override
	public AzimuthsMillisecondsReadOnlyInterface getAngle()
	{
		return angle;
	}

	/**
	 * @return vertex position.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface#getOrigin()
	 */
	@Override
	public VolumePointReadOnlyInterface getOrigin()
	{
		return origin;
	}

	//======================================================================================
	// COMPARABLE<CLASS> METHODS
	

	/**
	 * Compare this unit to another.
	 * The fields {@link #identifier} and {@link #origin} are used for the comparison.
	 * @param o not null
	 * @return &lt;=&gt; 0
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface#compareTo
	 */
	@Override
	public int compareTo(VertexReadOnlyInterface o)
	{
		int result=0;
		VertexReadOnlyInterface comparable=o;
		if(result==0)
		{
			// Identifier comes first, with origin as the tie-break. The angle never takes part, so
			// vertices that differ only in angle compare as 0.
			result=this.identifier.compareTo(comparable.getIdentifier());
		}
		if(result==0)
		{
			result=this.origin.compareTo(comparable.getOrigin());
		}
		return result;
	}

	/**
	 * @return the identifier
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface
	 */
	@Override
	public VertexIdentifierReadOnlyInterface getKey()
	{
		// The key is the identifier alone, while compareTo also uses the origin. Two vertices with
		// one identifier and different origins share a key yet compare unequal.
		return identifier;
	}
}
