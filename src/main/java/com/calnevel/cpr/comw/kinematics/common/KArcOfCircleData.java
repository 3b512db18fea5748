package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KArcOfCircleDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticArcDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

import java.util.ArrayList;

/**
 * Arc of circle parameters.
 *
 */
class KArcOfCircleData implements KArcOfCircleDataReadOnlyInterface 
{

	/**
	 * Returns the stored KGeodeticArcData itself, not a copy, unlike the list getters.
	 */
	public KGeodeticArcData getArcData() {
		return arcData;
	}

	/**
	 * Arc geodetic data.
	 */
	private KGeodeticArcData         arcData;
	/**
	 * Arc length, expressed in meter.
	 */
	private double                   arcLength;
	/**
	 * Arc points.
	 */
	private ArrayList<KGeoPoint2D>   arcPoints = new ArrayList<KGeoPoint2D>();
	/**
	 * Distance between each point of the arc, expressed in meter.
	 */
	private double                   arcStepDistance;

	/**
	 * Constructs an object containing the arc of circle parameters.
	 * @param arcData arc geodetic data
	 * @param arcLength arc length
	 * @param arcPointList arc point list
	 * @param arcStepDistance distance between each arc point
	 * @throws OutOfRangeException arc length or arc step distance is out of range
	 */
	KArcOfCircleData(KGeodeticArcData arcData, double arcLength, ArrayList<KGeoPoint2D> arcPointList, double  arcStepDistance)
        throws OutOfRangeException
	{
		// Stored before validation. If a check below throws, the object is never handed out.
		this.arcData = arcData;

		if (!DataVerifier.isValidDistanceMeter(arcLength))
		{
			TraceAccess.getInstance().warning("Arc length out of range.");
    		throw new OutOfRangeException("Arc length out of range.");
		}
		
		// Distances are stored in meters. The interface getters convert to NM on every call, while
		// the Meter getters return the stored value.
		this.arcLength = arcLength;
		// Copied so that later changes to the caller's list do not alter the arc. The point
		// objects are shared. The length is checked first, so an invalid length is reported before
		// the list is touched.
		this.arcPoints = new ArrayList<KGeoPoint2D> (arcPointList);
			
		if (!DataVerifier.isValidDistanceMeter(arcStepDistance))
		{
			TraceAccess.getInstance().warning("Arc step distance out of range.");
    		throw new OutOfRangeException("Arc step distance out of range.");
		}
		
		this.arcStepDistance = arcStepDistance;
	
	}    

    /**
     * Retrieves the arc geodetic data.
     * @see KGeodeticArcDataReadOnlyInterface
     * @return the arc geodetic data
     */
    @Override
    public KGeodeticArcDataReadOnlyInterface getGeodeticArcData()
    {
    	KGeodeticArcDataReadOnlyInterface result = null;
    	
    	result = arcData;
    	
    	return result;
    }

    /**
     * Retrieves the arc length.
     * @return the arc length, expressed in NM
     */
	@Override
    public double getArcLength()
    {
        double result = 0.0;
        

        // Converts on each call. Use getArcLengthMeter to work in the stored unit without
        // conversion.
        result  = DataConverter.convMeterToNM(arcLength);
        
        return result;
    }
    
    /**
     * Retrieves the arc point list.
     * @return the arc point list
     */
	@Override
    public ArrayList<KGeoPoint2DReadOnlyInterface> getArcPointList()
    {
        ArrayList<KGeoPoint2DReadOnlyInterface> result = null;
    	    
        // A fresh list, so callers cannot change the stored points. The element type widens to the
        // read-only interface.
        result = new ArrayList<KGeoPoint2DReadOnlyInterface> (arcPoints);
    	    
        return result;
    }

    /**
     * Retrieves the distance between each arc point.
     * @return the step distance between each arc point, expressed in NM
     */
	@Override
    public  double getArcStepDistance()
    {
        double result = 0.0;
        
        result  = DataConverter.convMeterToNM(arcStepDistance);

        return result;
    }

    /**
     * Represents the arc point data as a Text string.
     * @see Object#toString()
     * @return the arc point data as a Text string
     */
    @Override
    public String toString()
    {
        StringBuilder result  = new StringBuilder();
        String        NEW_LINE = "\n";

        result.append("KArcOfCircleData {");
        result.append(NEW_LINE);
        result.append(" arc Data: ");
        result.append(NEW_LINE);
        result.append(arcData);
        result.append(NEW_LINE);
        result.append(" arc length: ");
        result.append(DataConverter.convMeterToNM(arcLength));
        result.append(" NM");
        result.append(NEW_LINE);
        result.append("         ");
        result.append(arcLength);
        result.append(" mt");
        result.append(NEW_LINE);
        result.append(" arc step Distance: ");
        result.append(NEW_LINE);
        result.append(DataConverter.convMeterToNM(arcStepDistance));
        result.append(" NM");
        result.append(NEW_LINE);
        result.append("                    ");
        result.append(arcStepDistance);
        result.append(" mt");
        result.append(NEW_LINE);
        result.append(" arc points: ");
        result.append(NEW_LINE);
        result.append(arcPoints);
        result.append(NEW_LINE);
        result.append("}");

        return result.toString();
    }

	// Other public methods
	/**
	 * Gets the arc point list.
	 * @return the arc point list
	 */
	public ArrayList<KGeoPoint2D> getArcPoints() {
		// A copy typed with the concrete KGeoPoint2D for package code. The elements are the same
		// objects.
		ArrayList<KGeoPoint2D> result = null;
		
		result = new ArrayList<KGeoPoint2D> (arcPoints);
		
		return result;
	}

	/**
	 * Gets the arc length, expressed in meter.
	 * @return the arc length, expressed in meter
	 */
	public  double getArcLengthMeter()
    {
        return arcLength;
    }

	/**
	 * Gets the arc step distance, expressed in meter.
	 * @return the arc step distance, expressed in meter
	 */
	public  double getArcStepDistanceMeter()
    {
        return arcStepDistance;
    }
}
