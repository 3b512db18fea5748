package com.calnevel.cpr.env.common.util;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.Point;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointKind;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;

/**
 * Util to retrieve GPS coordinate for a given point, according to its kind.
 *
 */
public class PointUtil extends Point {

	private static final double COS_FACTOR = 2.0;

	public PointUtil(PointReadOnlyInterface thePoint){
		// Only the descriptor matching the kind is passed on. The other two are given null.
		super(
				thePoint.getKind(),
				(thePoint.getKind()==PointKind.PUBLISHED ? thePoint.getPointId() : null),
				(thePoint.getKind()==PointKind.RANGE_BEARING ? thePoint.getRangeBearingDesc() : null),
				(thePoint.getKind()==PointKind.GEOGRAPHICAL ? thePoint.getGeoCoordinates() : null)
			);
	}


 	/**
	 * Provide GPS coordinates for a given point, according to its kind.
	 * @return the GPS coordinate data.
	 */
	@Override
	public GeoPoint2DReadOnlyInterface getGeoCoordinates() {
		GeoPoint2DReadOnlyInterface retval=null;

		// A kind that matches no case returns null.
		switch(super.getKind()) {
			case PUBLISHED:
				retval= getPointId().getPosition();
				break;

			case GEOGRAPHICAL:
				retval= super.getGeoCoordinates();
				break;

			case RANGE_BEARING:
				retval= getGeoCoordinatesFromBearingDistance();
				break;
		}

		return retval;
	}

	/**
	 * Computes GPS coordinates from a range-bearing desc.
	 * @return the GPS coordinate data.
	 */
	private GeoPoint2DReadOnlyInterface getGeoCoordinatesFromBearingDistance() {

		// Get the reference point coordinate, according to its kind
		GeoPoint2DReadOnlyInterface theRefPoint = getRangeBearingDesc().getReferencePoint().getPosition();

		// Converts the input data from CPR to our unit
		// CAUTION: geoDistance result is in meters !
		final double TENTHS_OF_DEG_TO_RAD = Math.PI / 1800.0;
		// Bearing is in tenths of a degree, clockwise from north: 900 gives about 1.5708 rad (90
		// degrees).
		final double refBearing = getRangeBearingDesc().getBearing().getValue()*TENTHS_OF_DEG_TO_RAD;
		final double MILES_TO_METERS 		= 1852.0;
		// Range is in nautical miles: 10 gives 18520 m.
		final double geoDistance = getRangeBearingDesc().getRange().getValue()*MILES_TO_METERS;
		// End conversions

		// Converts and extracts geographical angle value from the postion point
		final double MILLISECOND_TO_RADIANS = 4.84813681109536e-09;
		// Coordinates are in milliseconds of arc, so one degree is 3,600,000.
		double latitudeRadiant  = theRefPoint.getLatitude().getValue()*MILLISECOND_TO_RADIANS;
		double longitudeRadiant = theRefPoint.getLongitude().getValue()*MILLISECOND_TO_RADIANS;
		// End conversions, expressed in radians


		///////////////////////////////////////////
		// Now doing computes, inspired form an algorithm based on Vincenty solution

		// Simple constants
		final double ONE = 1.0;
		final double TWO = 2.0;
		final double THREE = 3.0;
		final double FOUR = 4.0;
		final double SIX = 6.0;
		final double SIXTEEN = 16.0;
		// End simple constants

		int iteration = 0;
		double p2Lat = 0.0;
		double p2Long = 0.0;

		// Variable & Constants declaration
		double initBearing = 0.0;
		double sinInitBearing = 0.0;
		double cosInitBearing = 0.0;

		double finalLatitude = 0.0;
		double finalLongitude = 0.0;

		double deltaLong = 0.0;

		double lambda = 0.0;

		double sigma, sigmaNear;

		// Single-element arrays act as out-parameters for computePolynomialRainsford.
		double coefficientA[] = new double[1];
		double coefficientB[] = new double[1];

		double sinAlpha = 0.0;
		double cosAlphaSqr = 0.0;

		double factorC = 0.0;

		double cos2SigmaM = 0.0;
		double sinSigma = 0.0;
		double cosSigma = 0.0;

		double cosU1 = 0.0;
		double sinU1 = 0.0;
		double tanU1 = 0.0;

		double angDistEquator = 0.0;

		double temp = 0.0;

		// Constants
		final double REFINE_LONGITUDE_THRESHOLD = 1.0E-12; // Maximun allowed error
		double  errLongEpsilon = REFINE_LONGITUDE_THRESHOLD;


		final double CIRCLE_RAD = 2*Math.PI;		// Add 2 PI
		final double HALF_CIRCLE_RAD = Math.PI;		// Add 1 PI

		/*   
	    Computing the final latitude and longitude and the geographical distance between two positions 
	    GIVEN: starting latitude,longitude, bearings (cw from North) and distances along 
	    an ellipsoid surface
	    RETURN VALUE; returns final position and distance traveled

	        errLongEpsilon Maximum error allowed before refining
	     */


		// See if short circuit due to close points
		final double DIST_EPSILON 	= 0.01;

		GeoPoint2DReadOnlyInterface point=null;

		// A range of 1 cm or less returns the reference position object itself and skips the
		// iteration.
		if (geoDistance <= DIST_EPSILON) {
			point = theRefPoint;
		} else {
			// Compute intermediate values needed for both
			initBearing 	= refBearing;
			sinInitBearing = Math.sin (initBearing);
			cosInitBearing = Math.cos (initBearing);


			// Flattening parameter of geographic ellipsoid 
			final double FLATTEN = 0.003352810664747481;

			// Value of: (1 - flattening)
			final double RADIUS_RATIO = 0.9966471893352525;
			// Reduced latitude. The later sine and cosine of U1 are both derived from this
			// tangent.
			tanU1 = RADIUS_RATIO * Math.tan(latitudeRadiant);
			
			cosU1 = ONE/Math.sqrt (ONE+tanU1*tanU1);
			sinU1 = tanU1*cosU1;

			angDistEquator = Math.atan2 (tanU1, cosInitBearing);

			sinAlpha = cosU1 * sinInitBearing;
			cosAlphaSqr = ONE - sinAlpha*sinAlpha;

			// Rainsford cofficients
			computePolynomialRainsford(cosAlphaSqr, coefficientA, coefficientB);

			// Compute first approximation to Delta Sigma (ds1)
			final double PL_RADIUS = 6.3567523142452E06;

			// First approximation of the angular distance, which the loop below refines.
			sigma = geoDistance/(PL_RADIUS*coefficientA[0]);

			sigmaNear = sigma;

			final int MAX_NUM_ITERATION = 100;
			double deltaSigma = 0;
			// Starting at a full circle makes the convergence test fail on entry for any realistic
			// range. The loop then runs at least once and sets sinSigma, cosSigma and cos2SigmaM,
			// which are used after it.
			double sigmaFirst     = CIRCLE_RAD;

			// Stops when sigma changes by less than 1e-12 rad or after 100 passes. No error is
			// reported if it has not converged by then.
			while ((Math.abs (sigma-sigmaFirst) >= errLongEpsilon) && (iteration < MAX_NUM_ITERATION)) {

				sinSigma = Math.sin(sigma);
				cosSigma = Math.cos(sigma);

				cos2SigmaM = Math.cos(TWO*angDistEquator+sigma);

				deltaSigma = coefficientB[0]*sinSigma
				*(cos2SigmaM + 
						(coefficientB[0]/FOUR)*
						(cosSigma
								*(-ONE
										+TWO*(cos2SigmaM*cos2SigmaM)
										-(coefficientB[0]/SIX)*cos2SigmaM
										*(-THREE + FOUR*(sinSigma*sinSigma))
										*(-THREE + FOUR*(cos2SigmaM*cos2SigmaM)))));

				sigmaFirst = sigma;
				sigma = sigmaNear + deltaSigma;
				iteration++;
			}

			// Computing the position of the final latitude and longitude
			temp    = sinU1*sinSigma - cosU1*cosSigma*cosInitBearing;
			p2Lat   = Math.atan2 (sinU1*cosSigma + cosU1*sinSigma*cosInitBearing, RADIUS_RATIO * Math.sqrt(sinAlpha*sinAlpha + temp*temp));

			lambda = Math.atan2 (sinSigma*sinInitBearing, cosU1*cosSigma - sinU1*sinSigma*cosInitBearing);
			factorC = (FLATTEN/SIXTEEN)*cosAlphaSqr*(FOUR+FLATTEN*(FOUR-THREE*cosAlphaSqr));

			deltaLong = lambda - (ONE-factorC)*FLATTEN*sinAlpha*(sigma
					+factorC*sinSigma*(cos2SigmaM+factorC*cosSigma*(-ONE+TWO*(cos2SigmaM*cos2SigmaM))));

			finalLatitude = p2Lat;

			p2Long = longitudeRadiant+deltaLong;

			double EPSILON=1.0e-14;
			// Brings the longitude back into (-pi, pi]; exactly -pi becomes pi.
			if (p2Long - HALF_CIRCLE_RAD > EPSILON)  {              
				p2Long -= CIRCLE_RAD;
			} else if (p2Long + HALF_CIRCLE_RAD < EPSILON) {
				p2Long += CIRCLE_RAD;
			}
			finalLongitude = p2Long;


			// The int cast truncates toward zero. 180 degrees is 648,000,000 ms, which is within
			// int range.
			point = new GeoPoint2D(
					new LatMilliseconds((int)(finalLatitude/MILLISECOND_TO_RADIANS)),
					new LongMilliseconds((int)(finalLongitude/MILLISECOND_TO_RADIANS)));
			
		}

		return point;
	}


	/*
	 * Computes Rainsford cofficients.
	 */
	private static void computePolynomialRainsford(double cosAlphaSqr, double[] coefficientA, double[] coefficientB) {

		final double ONE = 1.0;

		final double K1 = 16384.0;
		final double K2 = 4096.0;
		final double K3 = -768.0;
		final double K4 =  320.0;
		final double K5 = 175.0;

		final double H1 = 1024.0;
		final double H2 = 256.0;
		final double H3 = -128.0;
		final double H4 = 74.0;
		final double H5 = 47.0;

		final double EQ_RADIUS = 6.378137E06;
		final double PL_RADIUS = 6.3567523142452E06;
		final double ECCENTRIC2 = 0.00673949674227001;

		double rainsfordVar = cosAlphaSqr*ECCENTRIC2; 

		// Both coefficients are polynomials in rainsfordVar truncated at its fourth power. When
		// cosAlphaSqr is 0, A is 1 and B is 0.
		coefficientA[0] = ONE + rainsfordVar/K1*(K2+rainsfordVar*(K3+rainsfordVar*(K4-K5*rainsfordVar)));
		coefficientB[0] = (rainsfordVar/H1)*(H2 + rainsfordVar*(H3+rainsfordVar*(H4-H5*rainsfordVar)));
	}
}
