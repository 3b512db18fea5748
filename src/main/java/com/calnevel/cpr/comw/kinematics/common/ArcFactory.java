package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KArcOfCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticArcDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Allows to create arc
 */
public final class ArcFactory 
{
    
    /**
     * Private so that the class is used only through its static factory methods. It holds no
     * instance state.
     */
    private ArcFactory()
    {
        
    }
   
    /**
     * Creates KArcOfCircle using KArcOfCircle(GeoPoint2D,int,GeoPoint2D) constructor.
     * 
     * @param initialPoint arc initial point
     * @param angle arc angle, expressed in milliseconds of angle
     * @param finalPoint arc final point
     * @return the created arc of circle
     * @throws InvalidParameterException a parameter is invalid
     * @throws InternalConstructionException class cannot be created
     */
    public static KArcOfCircleReadOnlyInterface createKArcOfCircle(GeoPoint2DReadOnlyInterface initialPoint, int angle,  GeoPoint2DReadOnlyInterface finalPoint)  
    	throws InvalidParameterException, InternalConstructionException
    {
    	KArcOfCircleReadOnlyInterface arc = null;
    	
    	// Any InvalidParameterException or InternalConstructionException from the constructor
    	// propagates unchanged. The factory adds no checks of its own.
    	arc = new KArcOfCircle(initialPoint, angle, finalPoint);
    	
    	return arc;
    }
    
    /**
     * Creates KArcOfCircle from its circle, start point, end point and turn direction.
     * 
     * @param centre circle centre
	 * @param radius expressed in Meter
	 * @param startPoint arc initial point
     * @param endPoint arc final point
     * @param turnDirection turn direction
     * 
     * @return the created arc of circle
     * @throws InvalidParameterException a parameter is invalid
     * @throws InternalConstructionException class cannot be created
     */
    public static KArcOfCircleReadOnlyInterface createKArcOfCircle(GeoPoint2DReadOnlyInterface centre, double radius, GeoPoint2DReadOnlyInterface startPoint, GeoPoint2DReadOnlyInterface endPoint, KTurnDirectionEnum turnDirection)  
    	throws InvalidParameterException, InternalConstructionException
    {
    	KArcOfCircleReadOnlyInterface arc = null;
    	// The circle is built first, so an invalid centre or radius is reported before either
    	// point is converted.
    	KCircleReadOnlyInterface      circleROI    = new KCircle(centre, radius);
    	// Both endpoints are wrapped as KGeoPoint2D because the arc constructor below receives
    	// kinematics points rather than the data-layer interface.
    	KGeoPoint2DReadOnlyInterface  startPointROI = new KGeoPoint2D(startPoint);
    	KGeoPoint2DReadOnlyInterface  finalPointROI = new KGeoPoint2D(endPoint);
    	
    	
    	// The argument order differs from the factory signature: start, end, turn direction, then
    	// the circle.
    	arc = new KArcOfCircle(startPointROI, finalPointROI, turnDirection, circleROI);
    	
    	return arc;
    }
    
    /**
     * Creates KGeodeticArcData using KGeodeticArcData(GeoPoint2D,float, int, int) constructor.
     * 
     * @param centre arc centre
     * @param radius expressed in Meter
     * @param startRadial arc start radial, expressed in milliseconds of angle
     * @param endRadial arc end radial, expressed in milliseconds of angle
     * @return the created geodetic arc data
     * @throws InvalidParameterException a parameter is invalid
     */
    public static KGeodeticArcDataReadOnlyInterface createKGeodeticArcData(GeoPoint2DReadOnlyInterface centre, float radius, int startRadial, int endRadial)
	    throws InvalidParameterException 
    {
	    	KGeodeticArcDataReadOnlyInterface arcData = null;
	    	    	
	    	// The radius is a float here, unlike the double radius of createKCircle. Both radials
	    	// stay in integer milliseconds of angle.
	    	arcData = new KGeodeticArcData(centre, radius, startRadial, endRadial);
	    	    	
	    	return arcData;
    }
    
    /**
     * Creates KCircle using KCircle(GeoPoint2D, double) constructor.
     * 
     * @param centre circle centre
     * @param radius expressed in Meter
     * 
     * @return the created circle
     * @throws InvalidParameterException a parameter is invalid
     */
    public static KCircleReadOnlyInterface createKCircle(GeoPoint2DReadOnlyInterface centre, double radius)
    	throws InvalidParameterException 
    {
	    	KCircleReadOnlyInterface circle = null;
	    	    	
	    	circle = new KCircle(centre, radius);
	    	    	
	    	return circle;
   }
}
