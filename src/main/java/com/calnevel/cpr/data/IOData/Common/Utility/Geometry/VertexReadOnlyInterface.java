package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AzimuthsMillisecondsReadOnlyInterface;

/** 
 * Data of a vertex
 */
public interface VertexReadOnlyInterface extends Comparable<VertexReadOnlyInterface>,
												 DataWithKey<VertexIdentifierReadOnlyInterface>
{
	/**
	 * @return vertex identifier (different from null).
	 */
	public VertexIdentifierReadOnlyInterface getIdentifier();
	
	/**
	 * @return relative angle between vertex vector and surface north.
	 */
	public AzimuthsMillisecondsReadOnlyInterface getAngle();
	
	/**
	 * @return vertex position.
	 */
	public VolumePointReadOnlyInterface getOrigin();
}
