package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointCircleReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToVolumeReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KCircularVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

/**
 * 
 * The KCircularVolume class implements a circular volume.
 * 
 */
class KCircularVolume implements KCircularVolumeReadOnlyInterface {
	
	// reference values in meter
	private KCircle circle;
	/**
	 * Levels are held in meters, converted from the feet given to the constructor; the public
	 * getters convert back to feet.
	 */
	private double minLevel;
	private double maxLevel;
	
	
	/**
	 * Constructor of KCircularVolume.
	 * 
	 * @param 	circularBasis Circle that is a basis of the circular volume
	 * @param 	minLevel Level of the min 
	 * @param 	maxLevel Level of the max 
	 * @throws 	InvalidParameterException
	 */
	KCircularVolume(KCircle circularBasis, float minLevel, float maxLevel) throws InvalidParameterException {
		// The basis is kept by reference, not copied, so later changes to that circle also change
		// this volume.
		this.circle = circularBasis;
		// check input and conversion
		if ( DataVerifier.isValidLevelFeet(minLevel) == false ) {
			TraceAccess.getInstance().warning("Level out of range.");
			throw new InvalidParameterException("Level out of range.");
		}
		else {
			this.minLevel = DataConverter.convFeetToMeter(minLevel);
		}
		
		if ( DataVerifier.isValidLevelFeet(maxLevel) == false ) {
			TraceAccess.getInstance().warning("Level out of range.");
			throw new InvalidParameterException("Level out of range.");
		}
		else {
			this.maxLevel = DataConverter.convFeetToMeter(maxLevel);
		}		
	}
	
	
	/**
	 * Get minimum level of the circular volume.
	 * 
	 * @return 	minimum level
	 */
	@Override
	public float getMinLevel() {
		float result = 0.0f;
		
		// The float result may round the stored double meter value.
		result = DataConverter.convMeterToFeet(this.minLevel);
		
		return result;	
	}
	

	/**
	 * Get maximum level of the circular volume.
	 * 
	 * @return 	maximum level
	 */
	@Override
	public float getMaxLevel() {
		float result = 0.0f;
		
		result = DataConverter.convMeterToFeet(this.maxLevel);
		
		return result;
	}
	

	/**
	 * Get basis of the circular volume.
	 * 
	 * @return circular basis of the circular volume.
	 */
	@Override
	public KCircleReadOnlyInterface getBasis() {
		KCircleReadOnlyInterface result = null;
		
		result = this.circle;
		
		return result;
	}	
	

	/**
	 * Checks a reference point belongs to this circular volume.
	 * 
	 * @param 	refPoint reference point to check
	 * 
	 * @return 	check result
	 * @throws 	InvalidParameterException
	 * @throws 	InternalConstructionException
	 */	
	@Override
	public KPointBelongingToVolumeReport checkPointInsideVolume(GeoPoint3DReadOnlyInterface refPoint) throws InvalidParameterException, InternalConstructionException {
		KPointBelongingToVolumeReport result = null;
		
		// Wrapping the external point lets the KGeoPoint3D overload below be used. Building the
		// wrapper may itself throw InvalidParameterException.
		KGeoPoint3D kRefPoint3D = new KGeoPoint3D(refPoint);
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2008, COMW_FUNC_SRS_2009: checkPointInsideVolume(GeoPoint3DReadOnlyInterface)");	
		
		result = this.checkPointInsideVolume(kRefPoint3D);
		
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2008, COMW_FUNC_SRS_2009: checkPointInsideVolume(GeoPoint3DReadOnlyInterface)");
		
		return result;
	}
	
	
	/**
	 * Checks a reference point belongs to circular volume.
	 * 
	 * @param   refPoint reference point, KGeoPoint3D
	 * 
	 * @return  check result, KPointBelongingToVolumeReport
	 */
	@Override
	public KPointBelongingToVolumeReport checkPointInsideVolume(KGeoPoint3DReadOnlyInterface refPoint) throws InternalConstructionException {
		KPointBelongingToVolumeReport result = null;
		
		// The cast expects every caller to pass a KGeoPoint3D. Any other implementation throws
		// ClassCastException.
		KGeoPoint3D kRefPoint = (KGeoPoint3D) refPoint;
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2065: checkPointInsideVolume(KGeoPoint3DReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Holding Volume (circular): ", this);
		TraceAccess.getInstance().debugIn("Reference Point: ", kRefPoint);
	
		result = checkPointInsideVolumeCore(kRefPoint);		
	
		TraceAccess.getInstance().debugOut("KPointBelongingToVolumeReport: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2065: checkPointInsideVolume(KGeoPoint3DReadOnlyInterface)");	
		
		return result;
	}
	
	
	/**
	 * Return a string representation of the circular volume.
	 * 
	 * @return 	string representation
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append(" KCircularVolume {");
		result.append(NEW_LINE);
		result.append(" volume base: ");
		result.append(this.circle);
		result.append(NEW_LINE);
		result.append(" Min Level: ");
		// Levels are printed in meters here, unlike getMinLevel and getMaxLevel, which return
		// feet.
		result.append(this.minLevel);
		result.append(NEW_LINE);
		result.append(" Max Level: ");
		result.append(this.maxLevel);
		result.append(NEW_LINE);	
		result.append("}");
		
		return result.toString();
	}
	
	
	/**
	 * Get the minimum level of the circular volume.
	 * 
	 * @return 	minimum level in meter
	 */
	double getMinLevelMeter() {
		return this.minLevel;
	}
	
	
	/**
	 * Get the maximum level of the circular volume.
	 * 
	 * @return 	maximum level in meter
	 */
	double getMaxLevelMeter() {
		return this.maxLevel;
	}
	

	/**
	 * Performs the algorithm to check if a point belongs to the circular volume.
	 * 
	 * @param refPoint reference point in meter
	 * 
	 * @return check result, KPointBelongingToVolumeReport
	 */
	private KPointBelongingToVolumeReport checkPointInsideVolumeCore(KGeoPoint3D refPoint) throws OutOfRangeException {
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2065: Check algorithm is called.");
		// OUTSIDE_VOLUME is also the answer when the level check fails; the circle check is then
		// never done.
		KPointBelongingToVolumeReport result = KPointBelongingToVolumeReport.OUTSIDE_VOLUME;
		KCheckOnPointCircleReport checkPointInsideCircleReport = KCheckOnPointCircleReport.OUTSIDE_CIRCLE;
		final double REF_LEVEL = refPoint.getLevelMeter();
		double distanceFromRefPointToCenter = 0.0;
		final double RADIUS = this.circle.getRadiusMeter();
	
		// The cast holds because getBasis returns the KCircle field.
		KGeoPoint2D center = ((KCircle) (this.getBasis())).getCentre();
		KGeoPoint2D refPoint2D = (KGeoPoint2D) refPoint.getPoint2D();
		
		// the check on the level uses a tolerance of 0.3048 m (one foot).
		// Step 1 - check "on level"
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2065: Check On ref point Level - Step 1.");
		// The one-foot tolerance lets a point slightly beyond the levels pass. With maxLevel
		// 3048.0 m, a point at 3048.2 m is still treated as on level.
		if ( DataManager.isLessEqualTo(REF_LEVEL, this.maxLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) == true && 
			 DataManager.isGreaterEqualTo(REF_LEVEL, this.minLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) == true ) {
			// THEN perform the "on circle" check
			
			
			// Step 2 - check "on circle"
			distanceFromRefPointToCenter = KSegment2D.computeBasicDataCore(center, refPoint2D).getLengthMeter();	
			// Step 2 - fill result
			checkPointInsideCircleReport = KCircle.checkPointInsideCircle(RADIUS, distanceFromRefPointToCenter);
			switch ( checkPointInsideCircleReport ) {
				case INSIDE_CIRCLE: 
					// A point inside the circle but within one foot of either level lies on the
					// top or bottom face, so it is reported as ALONG_VOLUME rather than
					// INSIDE_VOLUME.
					if ( DataManager.isEqualTo(REF_LEVEL, this.maxLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) == true ||
						 DataManager.isEqualTo(REF_LEVEL, this.minLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) == true ) {
						result = KPointBelongingToVolumeReport.ALONG_VOLUME;
					}
					else {
						result = KPointBelongingToVolumeReport.INSIDE_VOLUME;
					}
					break;
			
				case OUTSIDE_CIRCLE: 
					result = KPointBelongingToVolumeReport.OUTSIDE_VOLUME;
					break;
				
				case ALONG_CIRCLE:
					result = KPointBelongingToVolumeReport.ALONG_VOLUME;
					break;
					
				// Any other circle report keeps the initial OUTSIDE_VOLUME.
				default:
					// OUTSIDE_VOLUME
					break;
			}
		}
			
		return result;
	}

}
