package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.QuadrantEnum;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;

/**
 * Represents a geodetic or a magnetic direction. 
 *
 */
class KBearing implements KBearingReadOnlyInterface
{
	/**
	 * Angular value, expressed in radians, measured clockwise from the positive y axis. 
	 */
	private double                angle;
	/**
	 * Reference for the bearing.
	 */
	private AngleReference        reference;

	/**
	 * Constructs an object with a bearing value and a indication of the north type that the direction is measured from.
	 * @param angle angular value, expressed in milliseconds of degree
	 * @param reference either geographic or magnetic North
	 * @throws InvalidParameterException angle is not a valid azimuth
	 */
	KBearing(int angle, AngleReference reference)
	throws InvalidParameterException
	{
        // Check parameters
        if (!DataVerifier.isValidAzimuth(angle))
        {
	      // Validation happens before any field is set, so a rejected angle never yields a partly
	      // built bearing.
	      TraceAccess.getInstance().warning("Bearing out of range.");
  	      throw new InvalidParameterException("Bearing out of range.");
        }

        // Set data.
        this.angle  = DataConverter.convMillisecToRad(angle);
		// The reference is not checked here, so any AngleReference value, including null, is
		// accepted.
		this.reference = reference;
	}

	/**
	 * Constructs an object with a geodetic bearing or a magnetic bearing checking the consistence of reference
	 * and a indication of the north type that the direction is measured from.
     * @param bearing bearing object definition
     * @param isGeoNorth the indication of the north type that the direction is measured from
	 * @throws InvalidParameterException  <br>
	 * (isGeoNorth == true AND bearing.getReference () == AngleReference.MAG_NORTH) OR<br>
	 * (isGeoNorth == false AND bearing.getReference () == AngleReference.TRUE_NORTH) OR<br>
	 * bearing is out of range<br>
	 */
	KBearing(BearingReadOnlyInterface bearing, boolean isGeoNorth)
	throws InvalidParameterException
	{
		// A null bearing or null value throws NullPointerException here, before the reference
		// checks.
		int          angleValue = bearing.getValue().getValue();

		// For this constructor the check of reference depends on isGeoNorth, so it is in this method
		if (isGeoNorth && bearing.getReference() == AngleReference.MAG_NORTH)
	    {
  	      // Only a mismatched pair is rejected. The reference is checked before the angle, so a
  	      // bad reference is reported even when the angle is also out of range.
  	      TraceAccess.getInstance().warning("Invalid angle reference.");
  	      throw new InvalidParameterException("Invalid angle reference.");
		  
	    }
	    
	    if (!isGeoNorth && bearing.getReference() == AngleReference.TRUE_NORTH)
	    {
	  	      TraceAccess.getInstance().warning("Invalid angle reference.");
	  	      throw new InvalidParameterException("Invalid angle reference.");
	    }
        
        // Check parameters
        if (!DataVerifier.isValidAzimuth(angleValue))
        {
	      TraceAccess.getInstance().warning("Bearing out of range.");
	      throw new InvalidParameterException("Bearing out of range.");
        }

        // Set data.
        this.angle     = DataConverter.convMillisecToRad(angleValue);
		// The reference is copied from the input bearing, not derived from isGeoNorth.
		this.reference = bearing.getReference();
	}
	
	/**
	 * Constructs an object with a bearing value and a indication of the north type that the direction is measured from.
     * @param angleRad the bearing in Rad unit.
     * @param reference the indication of the north type that the direction is measured from.
     * @throws OutOfRangeException <br> 
     * (angleRad) is not a valid azimuth in radians<br>
	 */
	KBearing(double angleRad, AngleReference reference)
	throws OutOfRangeException 
	{
        // Check parameters
        if (!DataVerifier.isValidAzimuthRad(angleRad))
        {
	      // Radian input fails with OutOfRangeException, unlike the int constructors, which throw
	      // InvalidParameterException.
	      TraceAccess.getInstance().warning("Bearing out of range.");
		  throw new OutOfRangeException("Bearing out of range.");
        }
        else
        {
            this.angle  = angleRad;            
        }
        this.reference = reference;
	}
	

	/**
	 * Computes the angle between two geodetic direction, expressed in millisec; the result is always positive.
	 * @see KBearingReadOnlyInterface#computeMinAngleBetweenDirections(KBearingReadOnlyInterface)
     * @param bearing is a geodetic bearing.
     * @return The computed angle between two direction, expressed in millisec.
     * @throws InvalidParameterException bearing or this object is a magnetic bearing
	 */
	@Override
    public int computeMinAngleBetweenDirections(BearingReadOnlyInterface bearing) 
    throws InvalidParameterException
    {
          int      result   = 0;

          // Built with isGeoNorth true, so a magnetic argument fails here before this object's own
          // reference is checked.
          KBearing kBearing = new KBearing(bearing, true);

          TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2001: computeMinAngleBetweenDirections(BearingReadOnlyInterface)");

          // Both directions must be geodetic. A magnetic this is rejected even when the argument
          // passed.
          if (reference == AngleReference.MAG_NORTH)
          {
  	          TraceAccess.getInstance().warning("Invalid angle reference.");
		      throw new InvalidParameterException("Invalid angle reference.");
          }
          // Else angleRefence = TRUE_NORTH
          result   = computeMinAngleBetweenDirections(kBearing);
          
          TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2001: computeMinAngleBetweenDirections(BearingReadOnlyInterface)");

          return  result;
    }

	/**
     * Computes the angle between two geodetic direction, expressed in millisec; the result is always positive.
	 * @see KBearingReadOnlyInterface#computeMinAngleBetweenDirections(KBearingReadOnlyInterface)
     * @param bearing is a geodetic bearing.
     * @return The computed angle between two direction, expressed in millisec.
	 */
	@Override
    public int computeMinAngleBetweenDirections(KBearingReadOnlyInterface bearing)
                                                                   
    {
          int      result   = 0;

          double minAngle = 0.0;

          TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2001: computeMinAngleBetweenDirections(KBearingReadOnlyInterface)");

          TraceAccess.getInstance().debugIn("computeMinAngleBetweenDirections: ", this);   
          TraceAccess.getInstance().debugIn("Bearing: ", bearing);

          // The argument must be a KBearing, because any other implementation throws
          // ClassCastException at the cast. This overload has no reference check, so magnetic and
          // geodetic bearings can be compared here.
          minAngle = computeMinAngleBetweenDirectionCore(this.getAngleRad(), ((KBearing)bearing).getAngleRad(),
        		  4.8481370029662685e-09);

                  // Converts and rounds the result to integer milliseconds
          result  = DataConverter.convRadToMillisec(Math.abs(minAngle));

          // Math.abs folds the signed difference into [0, PI], so the result is never negative.
          // For example, 350 degrees against 10 degrees gives 20 degrees, returned in the unit of
          // getAngle.
          TraceAccess.getInstance().debugOut("Min Angle msec: ", result);

          TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2001: computeMinAngleBetweenDirections(KBearingReadOnlyInterface)");

          return  result;
    }
	
	/**
	 * Calculates the magnetic direction of this object based on the 
	 * deviation between the magnetic and geographical north expressed in 1/10th degree.
     * @param deviation magnetic deviation between magnetic and geographic north, expressed in 1/10th degree
     * @return the magnetic bearing; this object if it is already magnetic.
     * @throws InvalidParameterException deviation is not a valid angle in 1/10th degree
     * @throws OutOfRangeException the converted bearing is out of range
	 */
	@Override
    public KBearingReadOnlyInterface convertToMagBearing(int deviation)
            throws InvalidParameterException, OutOfRangeException
    {
        KBearingReadOnlyInterface  result = null;

        double magneticDeviation = 0.0;
        
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2006: convertToMagBearing(int)");

        TraceAccess.getInstance().debugIn("KBearing: ", this);
        TraceAccess.getInstance().debugIn("Magnetic deviation: ", deviation);
        
        // Check deviation is a valid angle
        if (!DataVerifier.isValidAngleTenthsDegree(deviation))
        {
  	      TraceAccess.getInstance().warning("Magnetic Variation Invalid Value.");
  		  throw new InvalidParameterException("Magnetic Variation Invalid Value.");
        }
        
        // Check if the magnetic bearing has already been calculated
        if (reference == AngleReference.MAG_NORTH)
        {
            // The deviation is validated before this shortcut, so an invalid deviation throws even
            // for a bearing that is already magnetic. In that case the same object is returned,
            // not a copy.
            result = this;
        }
        else
        {        	
        	// The deviation is in tenths of a degree, so 25 means 2.5 degrees.
        	magneticDeviation = DataConverter.convTenthsDegreeToRad(deviation);
        	
        	result  = convertToMagBearingCore(magneticDeviation);
        }
        
        TraceAccess.getInstance().debugOut("KBearing: ", result);
        
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2006: convertToMagBearing(int)");
        
        return  result;

    }

	/**
	 * Calculates the geodetic direction of this object based on the 
	 * deviation between the magnetic and geographical north expressed in 1/10th degree.
	 * @param deviation magnetic deviation between magnetic and geographic north, expressed in 1/10th degree
     * @return the geodetic bearing; this object if it is already geodetic.
     * @throws InvalidParameterException deviation is not a valid angle in 1/10th degree
     * @throws OutOfRangeException the converted bearing is out of range
	 */
	@Override
    public KBearingReadOnlyInterface convertToGeoBearing(int deviation)
            throws InvalidParameterException, OutOfRangeException
    {
        KBearingReadOnlyInterface  result = null;

        double magneticDeviation = 0.0;

        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2007: convertToGeoBearing(int)");

        TraceAccess.getInstance().debugIn("KBearing: ", this);
        TraceAccess.getInstance().debugIn("Magnetic deviation: ", deviation);

        // Check deviation is a valid angle
        if (!DataVerifier.isValidAngleTenthsDegree(deviation))
        {
  	      TraceAccess.getInstance().warning("Magnetic Variation Invalid Value.");
		  throw new InvalidParameterException("Magnetic Variation Invalid Value.");
        }

        // Check if the geodetic bearing has already been calculated
        if (reference == AngleReference.TRUE_NORTH)
        {
            // As in convertToMagBearing, the deviation is checked first, and a bearing that is
            // already geodetic is returned as is.
            result = this;
        }
        else
        {
        	magneticDeviation = DataConverter.convTenthsDegreeToRad(deviation);
        	
        	result   = convertToGeoBearingCore(magneticDeviation);
        }
        
        TraceAccess.getInstance().debugOut("KBearing: ", result);
        
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2007: convertToGeoBearing(int)");
        
        return  result;

    }
	
	/**
     * Retrieves the azimuth expressed in milliseconds of degree, 
     * measured clockwise from the y axis (North).
     * @return the azimuth expressed in milliseconds of degree
     */
    @Override
    public int getAngle()
    {
      int result = 0;
  	  
  	  // Converts back to the int unit, so a bearing built from radians may not round-trip exactly.
  	  result = DataConverter.convRadToMillisec(angle);
  	  
  	  return  result;
    }
    
    /**
     * Retrieves the azimuth expressed in rad, 
     * measured clockwise from the y axis (North).
     * @return the azimuth expressed in rad
     */
    public double getAngleRad()
    {
  	  return  angle;
    }
    
    /**
     * Retrieves the type of angle reference to be used for bearings.
     * @return the type of angle referenceused for bearings
     */
	@Override
    public AngleReference getReference()
    {
  	  return  reference;
    }
    
    /**
     * Represents the bearing value as a Text string.
     * @return bearing value data as a Text string.
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder result  = new StringBuilder();
        String        NEW_LINE = "\n";

        result.append("KBearing {");
        result.append(NEW_LINE);
        
        result.append(" azimuth: ");
        result.append(DataConverter.formatRadToString(angle));
        result.append(NEW_LINE);
        result.append("          ");
        result.append(DataConverter.convRadToMillisec(angle));
        result.append(" msec");
        result.append(NEW_LINE);
        result.append("          ");
        result.append(DataConverter.convRadToDecDegree(angle));
        result.append(" deg");

        result.append(NEW_LINE);
        result.append(" reference: ");
        result.append(reference);
        
        result.append(NEW_LINE);
        result.append("}");
        
        return result.toString();
    }

	// Other public methods

	/**
	 * Computes the deltaAngle from current to next segment.
	 * @param nextAngleRad next angle expressed in rad
	 * @param previousAngleRad previous angle expressed in rad
	 * @return the deltaAngle from current to next segment.
	 */
	static double computeDeltaAngle(double nextAngleRad, double previousAngleRad)
    {
        double deltaAngle    = 0.0;
        
        // Wraps at most once. For example, next 0.1 and previous 6.2 give -6.1, and adding 2PI
        // gives about 0.183. Inputs are expected in [0, 2PI].
        deltaAngle  = nextAngleRad - previousAngleRad;

        // A tolerance of 0.0 makes the comparisons strict, so exactly -PI and +PI are left
        // unchanged and the result lies in [-PI, PI].
        if (DataManager.isLessThan(deltaAngle, -Math.PI, 0.0))
        {
            deltaAngle += 2.0 * Math.PI;
        }
        else if (DataManager.isGreaterThan(deltaAngle, Math.PI, 0.0))
        {
            deltaAngle -= 2.0 * Math.PI;
        }
        
        return deltaAngle;
    }

	/**
	 * Compute a theoretical bearing from a range.
	 * @param range range expressed in meter.
	 * @return a theoretical bearing expressed in rad.
	 */
	static double computeBearingFromRange(double range)
	{
		double result = 0.0;
		
        // Only turns the range into an angle. No reference is attached to the result.
        result = DataConverter.convMeterToRad(range);
                
        return result;
	}
	
	
    /**
     * Search quadrant in which the angle is included.
     * @param angleRad angular value in range [0.0, 2.PI], expressed in radians.
     * @return quadrant in which the angle is included.
     */
    static QuadrantEnum searchQuadrant(double angleRad)
    {
        // This is the default. Any angle that fails the three tests below, including one left
        // negative by the modulo, counts as fourth quadrant.
        QuadrantEnum result = QuadrantEnum.FOURTH_QUADRANT;
        
        double UPPER_LIMIT_FIRST_QUADRANT  = Math.PI / 2.0;
        double UPPER_LIMIT_SECOND_QUADRANT = Math.PI;
        double UPPER_LIMIT_THIRD_QUADRANT  = 3 * Math.PI / 2.0;

        // Reduce the angle modulo 2PI
        double angleValue = angleRad;
       
        // Java % keeps the sign of the dividend, so a negative input stays negative. For example,
        // 7.0 becomes about 0.717.
        angleValue = angleValue % (2.0 * Math.PI);

        // Verify limits
        if (DataManager.isGreaterEqualTo(angleValue, 0.0, 0.0) && DataManager.isLessThan(angleValue, UPPER_LIMIT_FIRST_QUADRANT, 0.0) )
        {
            result = QuadrantEnum.FIRST_QUADRANT;
        }
        else if (DataManager.isGreaterEqualTo(angleValue, UPPER_LIMIT_FIRST_QUADRANT, 4.8481370029662685e-09) && DataManager.isLessThan(angleValue, UPPER_LIMIT_SECOND_QUADRANT, 0.0) )
        {
            // The lower bounds of the second and third quadrants pass a nonzero tolerance, while
            // every upper bound is strict with 0.0.
            result = QuadrantEnum.SECOND_QUADRANT;
        }
        else if (DataManager.isGreaterEqualTo(angleValue, UPPER_LIMIT_SECOND_QUADRANT, 4.8481370029662685e-09) && DataManager.isLessThan(angleValue, UPPER_LIMIT_THIRD_QUADRANT, 0.0))
        {
            result = QuadrantEnum.THIRD_QUADRANT;
        }
        
        return result;
    }
    
    
    /**
     * Normalizes angle if it is out of range [0.0, 2.PI] and not next to limits.
     * @param angleRad agular value expressed in radians that we want to be normalized.
     * @return if the value is out of range it returns an angular value expressed in radians normalized in range [0.0, 2.PI].
     */
    static double roundNormalization(double angleRad)
    {
        // Values within 1e-12 of 0 or 2PI become exactly 0, so 2PI itself is never returned.
        double  resultAngleRad = angleRad;
        
        // Check if angle is out of range [0.0, 2.PI]
        if ((DataManager.isEqualTo(resultAngleRad, 0.0, 1e-12)) || 
            (DataManager.isEqualTo(resultAngleRad, 2.0 * Math.PI, 1e-12)))
        {
            // If it is near to limits then it is set to zero.
            resultAngleRad = 0.0;
        }
        else if (DataManager.isLessThan(resultAngleRad, 0.0, 0.0)) //  If (angle <    0.0)
        {
            // Only one 2PI is added or removed, so the output falls in [0, 2PI) only for input in
            // (-2PI, 4PI). For example, -0.5 gives about 5.783.
            resultAngleRad += 2.0 * Math.PI;
        }
        else if (DataManager.isGreaterEqualTo(resultAngleRad, 2.0 * Math.PI, 0.0)) //  If (angle >= 2 * PI)
        {
            // If the angle is out of range and not near to limits then it is corrected.
            resultAngleRad -= 2.0 * Math.PI;
        }
        
        return resultAngleRad;
    }
    
    
    /**
     * Computes the signed angle between two directions, expressed in rad, in range [-PI, +PI].
     * @param nextAngleRad next angular value expressed in radians
     * @param previousAngleRad previous angular value expressed in radians
     * @param threshold value expressed in radians to consider the angle as 0 or symmetric.
     * @return the angle between the directions; 0 if they are parallel, PI if they are opposite.
     */
    static double computeMinAngleBetweenDirectionCore(double nextAngleRad, double previousAngleRad, 
    		                                          double threshold)
    {
        double deltaAngle = 0.0;

        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2001: compute MinAngle Between Direction ");

        deltaAngle = computeDeltaAngle(nextAngleRad, previousAngleRad);
                                        
        // Snap to 0 or PI only when a threshold is given
		if (!DataManager.isEqualTo(threshold, 0.0, 0.0))
		{
			// A threshold of 0.0 disables snapping and returns the raw wrapped difference.
			if (DataManager.isEqualTo(Math.abs(deltaAngle), 0.0, threshold)) 
			{
			    // Snapping keeps tiny rounding noise from turning parallel directions into a small
			    // nonzero angle of either sign.
			    deltaAngle = 0.0;           
			}
			else if (DataManager.isEqualTo(Math.abs(deltaAngle), Math.PI, threshold)) 
			{
			    // Values near either +PI or -PI become +PI, so opposite directions always report a
			    // positive PI.
			    deltaAngle = Math.PI;           
			}
		}
                
        return deltaAngle;
    }
	
	// Private
	/**
	 * (COMW_FUNC_SRS_2030) This method calculates the magnetic direction of this geodetic bearing according 
	 * to the deviation between the magnetic and geographical north.
	 * @param deviation magnetic declination expressed in radians.
	 * @return the magnetic direction, expressed in radians, of the object.
	 */
	private KBearing convertToMagBearingCore(double deviation)
	    throws OutOfRangeException
	{
		KBearing                  result = null;
		
        double inputMagneticBearingRad      = 0.0;
        double normalizedMagneticBearingRad = 0.0;        
        
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2030: convert Geographic Bearing To Magnetic Bearing ");
        
        // Magnetic equals geodetic minus deviation. For example, 10 degrees with a 2 degree
        // deviation gives 8, while 1 degree gives -1, which normalization turns into 359.
        inputMagneticBearingRad = this.getAngleRad() - deviation;
        
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2032: Normalization of angle according to the range [0,2PI");
        
        normalizedMagneticBearingRad = KBearing.roundNormalization(inputMagneticBearingRad);

        // The result is always tagged MAG_NORTH, and the constructor re-validates the normalized
        // angle.
        result = new KBearing(normalizedMagneticBearingRad, AngleReference.MAG_NORTH);
		
        return result;
	}
	
	/**
	 * Calculates the geodetic direction given this magnetic bearing according to the deviation 
     * between the magnetic and geographical north.
	 * @param deviation magnetic declination expressed in radians.
	 * @return the geodetic direction, expressed in radians, of the object.
	 */
	private KBearing convertToGeoBearingCore(double deviation) 
	    throws OutOfRangeException
	{
		KBearing                 result = null;
		
        double inputGeographicBearingRad      = 0.0;
        double normalizedGeographicBearingRad = 0.0; 
        
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2031: convert Magnetic Bearing To Geographic Bearing");
        
        // Geodetic equals magnetic plus deviation, the inverse of convertToMagBearingCore. For
        // example, 359 degrees with 2 gives 361, which is normalized to 1.
        inputGeographicBearingRad = this.getAngleRad() + deviation;

        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2032: Normalization of angle according to the range [0,2PI");
        
        normalizedGeographicBearingRad = KBearing.roundNormalization(inputGeographicBearingRad);

        // The result is always tagged TRUE_NORTH, and the constructor re-validates the normalized
        // angle.
        result = new KBearing(normalizedGeographicBearingRad, AngleReference.TRUE_NORTH);

		return result;
	}	
	
}
