package com.calnevel.cpr.comw.kinematics.point;

/**
 * This interface represents a "Vertex" object, i.e. the geographic
 * point in which the two legs of a curve are joined.
 * 
 * 
 * 
 */
public interface KVertexReadOnlyInterface {

	/**
	 * Gets the latitude of the vertex.
	 * 
	 * @return
	 * 		the latitude value
	 * 
	 */
	int getLatitude();

	/**
	 * Gets the longitude of the vertex.
	 * 
	 * @return
	 * 		the longitude value
	 * 
	 */
	int getLongitude();

	/**
	 * Gets the angle value.
	 * This angle is the point between the two legs of the curve.
	 * 
	 * @return
	 * 		the angle value
	 * 
	 */
	int getArcAngle();

	/**
	 * This method allow to return a string with all the information of this object.
	 * 
	 * @return
	 * 		a string with all the information of this object.
	 * 
	 */
	@Override
	String toString();

}
