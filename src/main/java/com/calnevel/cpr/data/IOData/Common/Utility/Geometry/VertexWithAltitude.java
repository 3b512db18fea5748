/*
 * Immutable holder pairing a reference vertex with an altitude in feet and an integer order; the
 * constructor sets all three values once and the read-only getters return them unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

public class VertexWithAltitude implements VertexWithAltitudeReadOnlyInterface {
	private final int order;
	private final AltitudeFeetReadOnlyInterface theAltitude;
	private final VertexReadOnlyInterface referenceVertex;
	
	/**
	 * No argument is checked, so a null altitude or vertex is stored and later returned as null.
	 */
	public VertexWithAltitude(	int order,
								AltitudeFeetReadOnlyInterface theAltitude,
								VertexReadOnlyInterface referenceVertex) {
		super();
		this.order = order;
		this.theAltitude = theAltitude;
		this.referenceVertex = referenceVertex;
		
	}
	
	
	
	@Override
	public int getOrder() {
		return order;
	}



	@Override
	public AltitudeFeetReadOnlyInterface getTheAltitude() {
		return theAltitude;
	}



	@Override
	public VertexReadOnlyInterface getReferenceVertex() {
		return referenceVertex;
	}

	

}
