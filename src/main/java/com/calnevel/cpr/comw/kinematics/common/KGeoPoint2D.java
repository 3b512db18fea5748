package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.WGS84Parameters;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * An immutable class representing a geodesic point on the Earth's surface 
 * expressed in latitude and longitude in table datum.
 * It also allows accurate calculation for the geodetic direct problem.
 * <p>
 * Internal representation is in <I>Radians</I>, <I>radians</I>, 
 * original inputs in <I>milliseconds</I>, <I>milliseconds</I> outputs 
 * in <I>Decimal Degree</I>, <I>degree</I>.
 * <li>all angles are reported with an initial reverse normalization and then:
 * <p>latitude:  <b> -90  &lt;-&gt;   90 </b> (N+/S-)
 * <p>longitude: <b> -180 &lt;-&gt;  180 </b> (E+/W-)
 * <p>
 * 
 * See <i>COMW CPR Software Requirements Specification</i> and related 
 * <i>COMW CPR Software Design Specification</i> for further reference.
 *
 */
class KGeoPoint2D implements KGeoPoint2DReadOnlyInterface, Comparable<KGeoPoint2D>{
	/**
	 * Both fields are set only in the constructors and nothing else writes them, so a point never
	 * changes after construction. All arithmetic works on these radian values, and the millisecond
	 * and degree getters convert on each call.
	 */
	private double latitude;	///< in rad (N+/S-), range {-PI/2 -> PI/2} (-pi2 -> pi2)
	private double longitude;	///< in rad (E+/W-), range {-PI   -> PI } (-pi  -> pi )
	
	/**
	 * Constructor
	 * 
	 * @param [geoPoint] - GeoPoint2DReadOnlyInterface
	 * 
	 * @note Only for internal use
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 	
	 * @exception InvalidParameterException thrown if the input are invalid
	 * 
	 */
	KGeoPoint2D(GeoPoint2DReadOnlyInterface geoPoint) throws InvalidParameterException {
		// A null geoPoint fails here with NullPointerException before any range check. Latitude is
		// checked first, so when both coordinates are bad only the latitude error is reported. A
		// throw aborts construction, so no half-set point can escape.
		if (!DataVerifier.isValidLatMillisec(geoPoint.getLatitude().getValue())){
			TraceAccess.getInstance().warning("Latitude out of range.");
			throw new InvalidParameterException("Latitude out of range.");
		}
		latitude = DataConverter.convMillisecToRad(geoPoint.getLatitude().getValue());
		
		if (!DataVerifier.isValidLongMillisec(geoPoint.getLongitude().getValue())){
			TraceAccess.getInstance().warning("Longitude out of range.");
			throw new InvalidParameterException("Longitude out of range.");
		}
		longitude = DataConverter.convMillisecToRad(geoPoint.getLongitude().getValue());
	}
	
	/**
	 * Constructor
	 * 
	 * @param [latMillisec] latitude in milliseconds, max range:{-90   -> 90}   milliseconds
	 * @param [longMillisec] longitude in milliseconds, max range:{-180  -> 180}  milliseconds
	 * 
	 * @note Only for internal use
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 			
	 * @exception InvalidParameterException thrown if the input are invalid
	 * 
	 */
	KGeoPoint2D( int latMillisec, int longMillisec) throws InvalidParameterException{
		// Each value is checked in milliseconds before it is converted to radians. Latitude is
		// checked first, so it wins when both are out of range.
		if (!DataVerifier.isValidLatMillisec(latMillisec)){
			TraceAccess.getInstance().warning("Latitude out of range.");
			throw new InvalidParameterException("Latitude out of range.");
		}
		latitude = DataConverter.convMillisecToRad(latMillisec);
		
		if (!DataVerifier.isValidLongMillisec(longMillisec)){
			TraceAccess.getInstance().warning("Longitude out of range.");
			throw new InvalidParameterException("Longitude out of range.");
		}
		longitude = DataConverter.convMillisecToRad(longMillisec);		
	}

	
	/**
	 * Constructor
	 * 
	 * @param [latRad] latitude in radiants, max range:{-pi2 -> pi2}  radiants
	 * @param [longRad] longitude in radiants, max range:{-pi  -> pi } radiants
	 * 
	 * @note Only for internal use
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 *  			
	 * @exception OutOfRangeException thrown if the inputs are out ouf range
	 */
	KGeoPoint2D(double latRad, double longRad) throws OutOfRangeException{
		// This constructor throws OutOfRangeException rather than InvalidParameterException, which
		// is why the core computation declares only OutOfRangeException.
		if (!DataVerifier.isValidLatitudeRad(latRad)){
			TraceAccess.getInstance().warning("Latitude out of range.");
			throw new OutOfRangeException("Latitude out of range.");
		}
		latitude = latRad;
		
		if (!DataVerifier.isValidLongitudeRad(longRad)){
			TraceAccess.getInstance().warning("Longitude out of range.");
			throw new OutOfRangeException("Longitude out of range.");
		}
		longitude = longRad;	
	}
	
	/**	 
	 * Computes the point along a given direction and distance from this geodesic point
	 * 
	 * @param [refBearing] - Bearing to compute the reference angle 
	 * @param [geoDistance] - distance [NM], no negative range {0 -> inf}  
	 * 
	 * @note {@code refBearing} is not owned by {@code GeoPoint2D}
	 * @note {@code Direction} can be true north or magnetic north
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 
	 * @return point at the given distance, with initial and final direction
	 * 	
	 * @throws InvalidParameterException in case of wrong or invalid input
	 * @throws InternalConstructionException in case of  
	 * 			direction or point invalid construction
	 * 	
	 */
	@Override
	public KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(
			BearingReadOnlyInterface refBearing, double geoDistance)
		throws InvalidParameterException, InternalConstructionException
	{		
		KPointAtDistanceDataReadOnlyInterface result = null;	
		KBearing	refAngle;	
		double		initialAngle	= 0;   // [rad]
		double		distance = 0;      // [meters]
		
		// Direction creation
		// check if the direction is valid, it might throw an InternalConstructionException
		refAngle = new KBearing(refBearing, true);
		initialAngle = refAngle.getAngleRad(); // initial angle
	
		// The KBearing is built before the trace block opens, so a bearing that fails construction
		// throws without any trace output from this method.
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0236: getPointAtDistanceAlongDirection(BearingReadOnlyInterface, double)");
		TraceAccess.getInstance().debugIn("Geodesic point: ", this);
		TraceAccess.getInstance().debugIn("Reference angle: ", refAngle);
		TraceAccess.getInstance().debugIn("Reference distance: ", geoDistance);

		// check if reference distance is positive (no negative allowed)
		if (!DataVerifier.isValidDistanceNotNegativeNM(geoDistance)) {
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new InvalidParameterException("Distance Out Of Range.");
		}
		// The core computation works in meters, so the NM distance is converted only after it has
		// passed the non-negative check.
		distance = DataConverter.convNMToMeter(geoDistance);
		
		// direct problem computation		
		result = getPointAtDistanceAlongDirectionCore(initialAngle, distance);
		
		TraceAccess.getInstance().debugOut("KPointAtDistanceData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0236: getPointAtDistanceAlongDirection(BearingReadOnlyInterface, double)");
		
		return result;		
	}
	
	/**	 
	 * Computes the point along a given direction and distance from this geodesic point
	 * 
	 * @param [refBearing] - Bearing to compute the reference angle 
	 * @param [geoDistance] - distance [NM], no negative range {0 -> inf}  
	 * 
	 * @note {@code refBearing} is not owned by {@code GeoPoint2D}
	 * @note {@code Direction} referenced to magnetic north is rejected
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 
	 * @return point at the given distance, with initial and final direction
	 * 	
	 * @throws InvalidParameterException in case of wrong or invalid input
	 * @throws InternalConstructionException in case of  
	 * 			direction or point invalid construction
	 * 	
	 */
	@Override
	public KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(
			KBearingReadOnlyInterface refBearing, double geoDistance)
		throws InvalidParameterException, InternalConstructionException
	{	
		KPointAtDistanceDataReadOnlyInterface result = null;	
		// refBearing must be a KBearing instance, because any other implementation of the
		// interface fails the cast below with ClassCastException. The angle is read before the
		// reference check, but a magnetic bearing is still rejected before any computation.
		double			initialAngle;	// [rad]
		double			distance = 0;   // [meters]
		
		// Direction creation
		initialAngle = ((KBearing) refBearing).getAngleRad(); // initial angle
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0236: getPointAtDistanceAlongDirection(KBearingReadOnlyInterface, double)");
		TraceAccess.getInstance().debugIn("Geodesic point: ", this);
		TraceAccess.getInstance().debugIn("Reference angle: ", refBearing);
		TraceAccess.getInstance().debugIn("Reference distance: ", geoDistance);

		// check if the direction is valid, magnetic north reference is not allowed
		if (refBearing.getReference() == AngleReference.MAG_NORTH) {
			TraceAccess.getInstance().warning("Invalid angle reference.");
			throw new InvalidParameterException("Invalid angle reference.");
		}
		
		// check if reference distance is positive (no negative allowed)
		if (!DataVerifier.isValidDistanceNotNegativeNM(geoDistance)) {
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new InvalidParameterException("Distance out of range.");
		}
		distance = DataConverter.convNMToMeter(geoDistance);
		
		// direct problem computation
		result = getPointAtDistanceAlongDirectionCore(initialAngle, distance);
			
		TraceAccess.getInstance().debugOut("KPointAtDistanceData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0236: getPointAtDistanceAlongDirection(KBearingReadOnlyInterface, double)");
		
		return result;		
	}
	
	/**
	 * Getter: latitude in milliseconds
	 * 
	 * latitude:  -90  &lt;-&gt;  90
	 * 
	 * @return latitude in milliseconds (N+/S-)
	 */
	@Override
	public int getLatitude() {
		int result = 0;
		
		result = DataConverter.convRadToMillisec(latitude);
		
		return result;
	}

	/**
	 * Getter: longitude in milliseconds
	 * 
	 * longitude:  -180  &lt;-&gt;  180
	 * 
	 * @return longitude in milliseconds (E+/W-)
	 */
	@Override
	public int getLongitude() {
		int result = 0;
		
		result = DataConverter.convRadToMillisec(longitude);
		
		return result;
	}	
	
	/** KGeoPoint2D dump.
	 * 
	 * Collects the content of the object in a string.	
	 * Formatted string contains two columns:
	 * ONE: added texts. THE OTHER: values.
	 * 
	 * @return string representation of the object
     */
	@Override
	public String toString(){
		StringBuilder	result = new StringBuilder();
		// The line separator comes from the platform, so the dump differs between systems. Zero
		// latitude prints as N and zero longitude as E.
		String	NEW_LINE = String.format("%n", "");
		
		result.append("   KGeoPoint2D {");                                    result.append(NEW_LINE);
		result.append("    latitude: ");   result.append(DataConverter.formatRadToString(latitude)); 
										   result.append((latitude>=0)?" N":" S");  result.append(NEW_LINE);
		result.append("          ");       result.append(DataConverter.convRadToMillisec(latitude));
                                           result.append(" msec"); 			        result.append(NEW_LINE);
		result.append("          ");       result.append(DataConverter.convRadToDecDegree(latitude));
		                                   result.append(" deg"); 	                result.append(NEW_LINE);
		result.append("    longitude: ");  result.append(DataConverter.formatRadToString(longitude));
			                               result.append((longitude>=0)?" E":" W");	result.append(NEW_LINE);
		result.append("          ");       result.append(DataConverter.convRadToMillisec(longitude));
                                           result.append(" msec"); 			        result.append(NEW_LINE);
        result.append("          ");       result.append(DataConverter.convRadToDecDegree(longitude));
				                           result.append(" deg"); 		            result.append(NEW_LINE);
		result.append("   }");
		
		return result.toString();		
	}
	

	/** Checks if the current point is equal with the given one
	 * 
	 * Checks latitude and longitude both.
	 * Two angles are considered equal if their difference is lower 
	 * than a tolerance threshold (about a thousandth of an angular second)
	 *
	 * @param [obj] point to compare
	 * 
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 
	 * @return <p><b>TRUE</b> 	if equal points (equal angles considered)
	 * @return <p><b>FALSE</b>  otherwise
	 * 	
	 */
	public boolean equals(KGeoPoint2D obj)
	{
		// This overload takes a KGeoPoint2D, so it does not override Object.equals(Object), and
		// hashCode is Object's own. Hash-based collections and equals(Object) callers therefore
		// never use this tolerance. A null obj throws NullPointerException. Tolerance equality is
		// not transitive: A may equal B and B equal C while A differs from C.
		boolean result = false; // points are numerically not equal.
		
		if(DataManager.isEqualTo(latitude, obj.latitude, 4.8481370029662685e-09) &&
				 DataManager.isEqualTo(longitude, obj.longitude, 4.8481370029662685e-09))
		{
			result = true;  //points are numerically equal.
		}
		
		return result;
	}	
	
	
	/** Checks if the point is equal with the given one
	 * 
	 * Checks latitude and longitude both.
	 * Two angles are considered equal if their (angles) difference is 
	 * lower than a tolerance threshold
	 *
	 * @param [obj] - KGeoPoint2D to compare
	 * @param [errorThreshold] - Double tollerance to apply to the comparison
	 * 
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 
	 * @return <p><b>TRUE</b>  if equal points (equal angles considered)
	 * @return <p><b>FALSE</b> otherwise
	 * 	
	 */
	public boolean equals(KGeoPoint2D obj, double errorThreshold)
	{
		// One errorThreshold in radians applies to both latitude and longitude. The longitude
		// difference is not wrapped, so points at 3.14 and -3.14 rad compare unequal even though
		// they lie close together across the antimeridian.
		boolean result = false; // points are numerically not equal.
		
		if(DataManager.isEqualTo(latitude, obj.latitude, errorThreshold) &&
			DataManager.isEqualTo(longitude, obj.longitude, errorThreshold))
		{
			result = true;  //points are numerically equal.
		}
		
		return result;
	}
		
	
	/**
	 * Compare two GeoPoints object (implementation of {@code Comparable} interface).
	 * Target object <I>latitude</I> is initially compared with the one 
	 * stored in current object. 
	 * In case of same <I>latitude</I>, <I>longitude</I> is used as second comparison parameter.
	 * The order is defined as "WEST first", therefore the parameter considered in ascending 
	 * ordering is the <B>longitude</B>. 
	 * 
	 * 1) Comparison of latitudes
	 * <br>The object with latitude furthest South is "smaller"
	 * or "before" the other one.
	 * 
	 * 2) Comparison of longitudes
	 * <br>If latitudes are equal
	 * The object with longitude furthest WEST is "smaller"
	 * or "before" the other one.
	 * 
	 * <DL>
	 * <DT>Example 1: obj1(lat=10 lon= -20), obj2(lat=10 lon=20)
	 * <DD><br>latitudes are equals, longitude of "obj1" smaller than "obj2" returns:
	 * <br><b>BEFORE</b>
	 * 
	 * <DT>Example 2: obj1(lat=20 lon=10), obj2(lat=-10 lon=10)
	 * <DD><br>In this example latitude of "obj1" is greater than latitude of "obj2" returns:
	 * <br><b>AFTER</b>
	 * 
	 * <DT>Example 3: obj1(lat=0 lon=10), obj2(lat=0 lon=10)
	 * <DD><br>Comparing points on equator means comparing "obj1" to "obj2" returns:
	 * <br><b>EQUAL</b>
	 * </DL>
	 *
	 * @param GeoPoints to be compared.
	 * 
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 
	 * @return <p><b>BEFORE</b> for latitude with station WEST furthest than compared one
	 * @return <p><b>AFTER</b>  for latitude with station EAST furthest than compared one
	 * 	
	 */
	@Override
	public int compareTo(KGeoPoint2D obj)
	{
		final int BEFORE = -1;
		final int EQUAL = 0;
		final int AFTER = 1;
		// All comparisons use tolerance 0.0, so the order is exact. compareTo can return nonzero
		// for two points that equals() reports as equal, which matters when sorted collections are
		// mixed with equals() checks. The order is south first, then west first.
		int result = EQUAL;
		
		/* 1) Comparison of latitudes
		* The object with latitude furthest South is "smaller"
		* or "before" the other one.
		*
		* Example 1:
		* obj1(lat=20 lon=10), obj2(lat=-10 lon=10)
		* latitude of "obj1" is greater than latitude of "obj2"
		* returns: AFTER
		*
		* Example 2:
		* obj1(lat=0 lon=10), obj2(lat=0 lon=10)
		* Comparing points on equator means comparing
		* "obj1" to "obj2".
		* returns: EQUAL
		*/
		
		if ( DataManager.isLessThan(latitude, obj.latitude, 0.0) )
		{
			result = BEFORE;
		}
		else {
			// If EQUAL proceed
			if (DataManager.isGreaterThan(latitude, obj.latitude, 0.0))
			{
				result = AFTER;
			}
			else
			{   /* 2) Latitudes are equal
			   * Check longitude
			   */

				// 2.1) Comparison of longitudes
				if ( DataManager.isLessThan(longitude, obj.longitude, 0.0) )
				{
					result = BEFORE;
				}
				else {
				// If EQUAL proceed
					if (DataManager.isGreaterThan(longitude, obj.longitude, 0.0))
					{
						result = AFTER;
					}
					else
					{
						result = EQUAL;
					}
				}   
			}
		}
		
		return result;
	}
	
	/**
	 * Getter: latitude in radiants
	 * 
	 * latitude: <b> -pi2 &lt;-&gt;   pi2 </b>, N+/S-
	 * @return latitude in radiants (N+/S-)
	 */
	public double getLatitudeRad() {		
		return latitude;
	}
	
	/**
	 * Getter: longitude in radiants
	 * 
	 * longitude: <b> -pi  &lt;-&gt;   pi </b>, E+/W-
	 * @return longitude in radiants (E+/W-)
	 */
	public double getLongitudeRad(){		
		return longitude;
	}
	
    /**
	 * Getter: latitude in Decimal Degree
	 * 
	 * latitude: <b> -90  &lt;-&gt;   90 </b>, N+/S-
	 * @return latitude in Decimal Degree (N+/S-)
	 */
	public double getLatitudeDecDegree() {
		double result	= 0;
		
		result	= DataConverter.convRadToDecDegree(latitude);

		return result;
	}

	/**
	 * Getter: longitude in Decimal Degree
	 * 
	 * longitude: <b> -180 &lt;-&gt;  180 </b>, E+/W-
	 * @return longitude in Decimal Degree (E+/W-)
	 */
	public double getLongitudeDecDegree() {
		double result	= 0;
		
		result	= DataConverter.convRadToDecDegree(longitude);
		
		return result;
	}

	/**	 
	 * Computes the polinomial for Rainsford algorithm.
	 * 
	 * @param [cosAlphaSqr] - cosine of alpha, squared
	 * @param [coefficientA] - coefficient (polynomial) A, in-out parameter
	 * @param [coefficientB] - coefficient (polynomial) B, in-out parameter
	 * 
	 * @note {@code coeffA} is not owned by {@code GeoPoint2D}
	 * @note {@code coeffB} is not owned by {@code GeoPoint2D}
	 * 
	 */
	static void computePolynomialRainsford(double cosAlphaSqr, double[] coefficientA, double[] coefficientB){
		/* Computes part of cost function as a polynomial in
		 *     k^2 = (cos(alpha)^2 * (a^2 - b^2) / b^2)
		 * to define f1 and f2.
		 * Series expansion coefficients
		 */
        
        double K1 = 16384.0;
        // In Horner form the two series are A = 1 + k^2/16384*(4096 + k^2*(-768 + k^2*(320 -
        // 175*k^2))) and B = k^2/1024*(256 + k^2*(-128 + k^2*(74 - 47*k^2))).
        double K2 = 4096.0; 
        double K3 = -768.0;
        double K4 = 320.0;
        double K5 = 175.0;

        double H1 = 1024.0;
        double H2 = 256.0;
        double H3 = -128.0;
        double H4 = 74.0;
        double H5 = 47.0;

		// rainsfordVar is the k^2 of the comment above. Results go only to element 0 of each
		// array, overwriting what was there, so each array needs at least one element.
		double rainsfordVar = (cosAlphaSqr * 6.73949674227001e-3);

		// f1: Polinomial, f2: Polinomial and partials
		coefficientA[0]= (1.0 + (rainsfordVar/K1) * (K2 + rainsfordVar*(K3 + rainsfordVar*(K4-K5*rainsfordVar))));
		// Worked example: cosAlphaSqr = 0 gives k^2 = 0, so A = 1 and B = 0. deltaSigma is then 0,
		// and sigma stays at sigmaNear after one pass.
		coefficientB[0]= (rainsfordVar/H1) * (H2 + rainsfordVar * (H3 + rainsfordVar*(H4-H5*rainsfordVar)));
		
	}
	
	/**	 
	 * Compute pseudo distance between current point and given one.
	 * 
	 * @param [refPoint] - KGeoPoint2D to compute the pseudo distance
	 * 
	 * @note {@code refPoint} is not owned by {@code GeoPoint2D}
	 * @note Latitude:  (N+/S-), range {-90   -> 90}   (-pi2 -> pi2)
	 * @note Longitude: (E+/W-), range {-180  -> 180}  (-pi  -> pi )
	 * 
	 * @return pseudo distance between this and the given point
	 * @return Zero if equal points.
	 * 	
	 */
	double computePseudoDistance (KGeoPoint2D refPoint)
	{		
		// The result is zero whenever the points are equal within the equals() tolerance.
		// Otherwise it is the plain Euclidean norm of the radian differences, with no longitude
		// wrap and no cos(latitude) scaling. At equal latitude, longitudes 3.1 and -3.1 give 6.2,
		// although the points are about 0.083 rad apart across the antimeridian.
		double result = 0.0; // 0 for null pseudo distance
		
		// If points are not equal, pseudo distance has to be calculated.
		// This metric is calculated on WGS84 (it is meaningless on Projected Coordinate System).
		if (!this.equals(refPoint)   )
		{
			// Calculate pseudo distance (Geographic Coordinates based)
			result = Math.sqrt( Math.pow(latitude - refPoint.getLatitudeRad(),2) +
					                    Math.pow(longitude - refPoint.getLongitudeRad(),2) );		
		}
		
		return result;
	}
	
/**
	 * Computes geodesic direct problem for the current point in input.
	 * See reference: <i>Geodetic Position Computations</i>
	 * (henceforth "Williams").
	 * This method implements the Direct Problem algorithm described 
	 * as "Computing Place B, Given Place A, a Direction and Distance"
	 * (Rainsford algorithm in series form).
     *
	 * @param [refBearing] Bearing to compute the reference angle
	 * @param [geoDistance] distance [m], no negative range {0 -> inf} 
	 * 
	 * @return KPointAtDistanceData	 
	 * 
	 * @throws OutOfRangeException in case of invalid point created
	 * 
	 */
	KPointAtDistanceData getPointAtDistanceAlongDirectionCore(double refBearing, double geoDistance)
		throws OutOfRangeException
	{		
		KPointAtDistanceData	result = null;	
	
		double			p2Lat		 = 0;
		double			p2Long       = 0;
		double			initBearing  = 0.0;			// initial angle
		double			sinInitBearing= 0.0;		// sine of the initial angle
		double			cosInitBearing= 0.0;		// cosine of the initial angle
		double			finalLatitude = 0.0;		// final computed latitude
		double			finalLongitude =0.0;        // final computed longitude
		double			finalDirection = 0.0;       // final computed direction
	    	
		double			deltaLong		= 0.0;	    // (delta) difference between first and last longitude, (Omega),  (lambda) 	                                                    
		double			lambda         = 0.0;       // (lambda) corresponding difference on auxiliary sphere
		double			sigma          = 0.0;		// (sigma) intermediate value
		double			sigmaNear      = 0.0;		// crude value to insert in Taylor expansion
		double[]		coefficientA   = new double[1];		// coefficient A (in-out)
		double[]		coefficientB   = new double[1];		// coefficient B (in-out)
	
		double			sinAlpha = 0.0;           // sine of (alpha) (see Williams)
		double 			cosAlphaSqr = 0.0;        // cosine of (alpha), squared
		double 			factorC = 0.0;            // (C) auxiliary variable (partial value from lambda calculation)
		double 			cos2SigmaM = 0.0;         // (cos2sigmaM) (cosine of (2*sigmaM)) 
		double 			sinSigma = 0.0;           // (sinSigma) sine of (sigma)
		double 			cosSigma = 0.0;           // (cosSigma) cos of (sigma)  
		// Reduced latitudes
		double 			cosU1 = 0.0;              // (cosU1) cos of reduced latitude (p1)
		double 			sinU1 = 0.0;              // (sinU1) sin of red. lat.
		double 			tanU1 = 0.0;              // (tanU1) tan of red. lat.
		double	 		angDistEquator = 0.0;     // (aDe) auxiliary var: a(ngular)D(istance) on (E)quator
		double			temp = 0.0;					// temporary to compute partial values
		double 			ACCURACY = 1e-12;			// convergence and longitude wrap threshold [rad]
		double 			sigmaFirst = 2*Math.PI;
		double 			deltaSigma = 0.0; 	  		//additive term for iterative calculation
	
		int 			iteration = 0;               	       		// Number of iterations
	
		KGeoPoint2D  point = null;   // object for temporary point creation
	
		// *******************************************************************************
	    // PERFORM HERE DIRECT PROBLEM COMPUTATION
		
		// If distance is 0 output of the operation is p1 and initial direction
		if(DataManager.isEqualTo(geoDistance, 0.0, 0.0))
		{
			// Only an exact 0.0 takes this branch; any positive distance, however small, goes
			// through the series. Here the bearing is returned unchanged as both initial and final
			// direction, without the normalization the other branch applies, and the point is a
			// new copy of this one.
			initBearing = refBearing;
			finalDirection = refBearing;
			point = new KGeoPoint2D(latitude, longitude);
		}
		else // Distance is > 0 direct problem is solved following Williams
		{   /* Processing of the p1 point given the distance and first angle
			 */
			initBearing  = refBearing;
			sinInitBearing = Math.sin(initBearing);
			cosInitBearing = Math.cos(initBearing);
	
			/*
			 * Computation of the arctangent of s(1-f)tangent(p1) for auxiliary variable
			 */
			tanU1 = 0.9966471893352525*Math.tan(latitude);
	        // At a latitude of Math.PI/2, Math.tan returns about 1.6e16 rather than infinity.
	        // cosU1 is then tiny but finite, and the square root never sees an infinite value.
	        cosU1 = (1/(Math.sqrt(1+tanU1*tanU1)));
			sinU1 = tanU1*cosU1;
	
			/* Resulting angle (aDe): bearing of geodesic: path in E-W direction 
			 * at equator (zero latitude): no convergence, no divergence.
			 * Issue with calculation: the case of "geodesic" type zero means 
			 * a perfect equator E-W line. Since each fragment of line can be 
			 * considered a geodesic, this means that having the same initial point, 
			 * exactly initial zero direction and distance increased by a small chunk 
			 * the geodesic direction may deviate from zero on west or east direction. 
			 * This in principle makes the solution not unique, but in turn a unique solution 
			 * has infinitesimal perturbations, therefore it cannot have a large enough 
			 * engineering impact and the whole problem would not be then of interest.
			 */
			// Auxiliary: computing alpha, atan2 covers all cases, extending atan on [-pi, pi] case
			angDistEquator = Math.atan2(tanU1, cosInitBearing);
			// Auxiliary: computing alpha, sin(alpha) component
			sinAlpha = (cosU1 * sinInitBearing);
	
			/* The need of "Williams" coefficients A and B arises from the necessity 
			 * of coping with the point T (deltaLongitude) in the cost function
			 */
			cosAlphaSqr = (1 - sinAlpha * sinAlpha); // i.e. 1-sin^2(alpha)
			
			// |sinAlpha| never exceeds 1, so cosAlphaSqr stays within [0, 1]. Worked example:
			// latitude 0 with bearing PI/2 gives cosU1 = 1, sinAlpha = 1 and cosAlphaSqr = 0.
			computePolynomialRainsford(cosAlphaSqr, coefficientA, coefficientB);
				
			// Computing nearValue (seed near value) for Taylor expansion
			sigmaNear = (geoDistance/(WGS84Parameters.PL_RADIUS * coefficientA[0]));
			// Computing (sigma-first[i-1]) with Taylor series
			sigma = sigmaNear;
					
			/* Iterations loop, max 100 iteration, or else 1e-12 rad threshold is reached
			 */
			while(  DataManager.isGreaterThan(Math.abs((sigma)-(sigmaFirst)),  ACCURACY, 0.0) && (iteration < ConstantValues.MAX_NUM_ITERATION) )
			{
				sinSigma	= Math.sin(sigma);
				cosSigma	= Math.cos(sigma);
	
				// angDistEquator plays the role of sigma1, so 2*sigma1 + sigma gives the 2*sigmaM
				// of the series.
				cos2SigmaM = Math.cos(2*angDistEquator + sigma);
	
				//Computing deltaSigma, auxiliary variable for deltaLambda calculation
				deltaSigma = (coefficientB[0] * sinSigma *((cos2SigmaM + ((coefficientB[0]/4) * (cosSigma*(-1+2*(cos2SigmaM*cos2SigmaM)) 
						- (coefficientB[0]/6) * cos2SigmaM * (-3+4*(sinSigma*sinSigma))
						*(-3+4*(cos2SigmaM*cos2SigmaM)))))));
	
				/* The first computation is performed with sigmaFirst = 2*pi 
				 * so only in case deltaSigma is over a set threshold 
				 * another iteration is issued,
				 * and sigma value is kept in sigmaFirst to be used at next iteration
				 */
				sigmaFirst = sigma;
				sigma = (sigmaNear + deltaSigma);
				iteration++;
			} 
	
			//Computing last result value: p2
			temp = (sinU1*sinSigma)-(cosU1*cosSigma*cosInitBearing);
			// The second atan2 argument is never negative, so p2Lat always falls within [-PI/2,
			// PI/2].
			p2Lat = Math.atan2((sinU1*cosSigma)+(cosU1*sinSigma*cosInitBearing), 0.9966471893352525*Math.sqrt((sinAlpha*sinAlpha)+(temp*temp)));
	
			/* Calculating longitude value associated with sigma: 
			 * deltaLambda = (deltaOmega - lambda)
			 */
			lambda	= Math.atan2((sinSigma*sinInitBearing),((cosU1*cosSigma)-(sinU1*sinSigma*cosInitBearing)));
	
			// This is the current value for C, 1st step factor in deltaOmega calculation
			factorC = (0.00020955066654671756*cosAlphaSqr*(4+0.003352810664747481*(4-3*cosAlphaSqr)));  
			// Here deltaOmega is calculated
			deltaLong = (lambda-((1-factorC)*0.003352810664747481*sinAlpha*(sigma+factorC*sinSigma		
					*(cos2SigmaM+(factorC*cosSigma*(-1+2*(cos2SigmaM*cos2SigmaM)))))));		
	
			// p2 bearing
			finalDirection = (Math.atan2(sinAlpha,-temp));		
	
			// Final values
			finalLatitude = p2Lat;
			// longitude lies in [-PI, PI] and lambda comes from atan2, so one 2*PI correction
			// below brings the sum back into range. Example: longitude 3.0 with deltaLong 0.5
			// gives 3.5, which wraps to 3.5 - 2*PI, about -2.783.
			p2Long = (longitude + deltaLong);
			
			/*	Checks on longitude: we want a representation in [-PI, +PI]
			 *  .If it is greater than +PI we have to decrease (move west)
			 *  .If it is less than or equal to -PI we have to increase (move east)
			 */
			if ( DataManager.isGreaterThan(p2Long, Math.PI, ACCURACY) ) {   
				p2Long = (p2Long + (-2*Math.PI));          
			}
			else if ( DataManager.isLessEqualTo(p2Long, -Math.PI, ACCURACY) ) {
				p2Long = (p2Long + 2*Math.PI);           
			}			
			finalLongitude = p2Long;			
	
			// At the end of operations bearing is reverse normalized [-PI, PI]
			finalDirection = KBearing.roundNormalization(finalDirection);
			
			// The radian constructor checks the range again and throws OutOfRangeException if the
			// computed latitude or wrapped longitude is outside what DataVerifier accepts.
			point = new KGeoPoint2D(finalLatitude, finalLongitude);
		}

		// initBearing is always the bearing exactly as passed in; only finalDirection is
		// normalized, and only when the distance is nonzero.
		result = new KPointAtDistanceData(point, initBearing, finalDirection);

		return result;		
	}
}
