/*
 * Pairs a 3D position with a time. equals and hashCode compare the position through its own equals
 * and hashCode. They compare the time through the numeric value from getValue, not through the
 * time object's equals.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTimeReadOnlyInterface;

/**
 * 4-Dimensional geographical point (ReadOnly).
 */
public class GeoPoint4D
implements GeoPoint4DReadOnlyInterface {

	private final GeoPoint3DReadOnlyInterface position3D;
	private final EvotTimeReadOnlyInterface positionTime;
	
	
	/**
	 * Default constructor.
	 * @param position3D
	 * @param positionTime
	 */
	public GeoPoint4D( GeoPoint3DReadOnlyInterface position3D, EvotTimeReadOnlyInterface positionTime) {
		super();
		this.position3D = position3D;
		this.positionTime = positionTime;
	}

	
	/**
	 * getter of property position3D
	 * @return the position3D
	 */
	@Override
	public GeoPoint3DReadOnlyInterface getPosition3D() {
		return this.position3D;
	}

	/**
	 * getter of property positionTime
	 * @return the positionTime
	 */
	@Override
	public EvotTimeReadOnlyInterface getPositionTime() {
		return this.positionTime;
	}

	/** {@inheritDoc}
	 *  @ingroup Data
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		
    	if(this != obj){
    		if(obj != null){
        		// instanceof is used rather than a class check, so a subclass instance can compare
        		// equal. A null position3D or positionTime in either point throws
        		// NullPointerException.
        		if (obj instanceof GeoPoint4D) {
    	    		final GeoPoint4D o = (GeoPoint4D) obj;
    	    		result = this.position3D.equals(o.getPosition3D()) && 
    	    				 this.positionTime.getValue() == o.getPositionTime().getValue();
        		}else{
        			result = false;
        		}
    		}else{
    			result = false;
    		}
    	}
    	
		return result;
	}

	/** {@inheritDoc}
	 *  @ingroup Data
	 */
	@Override
	public int hashCode() {
		// Multiplying means any point whose time value is 0 hashes to 0, since Long.hashCode(0) is
		// 0. A time value of 1 gives exactly the position's hash.
		return this.position3D.hashCode() * Long.hashCode(this.positionTime.getValue());
	}
}
