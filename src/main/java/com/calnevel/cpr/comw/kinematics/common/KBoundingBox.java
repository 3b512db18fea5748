package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingBoxPositionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingBoxReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;

//-------------------------------------------------------------------------------------------------
/**
 * KBoundingBox - it is a segment 2D bounding box. <BR>
 * Level  Area
 * Maximum
 * Level------------------<-----------------------<-------------------------<-------------------|
 * \                                                                         /            |
 * \                                                                       /             |
 * \                                                                     /              |
 * \                                                                   /               |
 * \                                                                 /                |
 * \                                            KBoundingArea       /                 |
 * \                                                               /                  |
 * \                                                             /                   |
 * \                                                           /                    |
 * \                                                         /                     |
 * \                                                       /                      |
 * \                                                     /                       |
 * \                                                   /                        |
 * \                                                 /                         |
 * \                                               /                          |
 * \                                             /                           |
 * \                                           /                            |
 * \                                         /                             |
 * \                                       /                              |
 * \                                     /                               |
 * \                                   /                                |
 * \                                 /                                 |
 * \                               /                                  |
 * \                             /                                   |
 * \                           /                                    |
 * \                         /                                     |
 * \                       /\                                      |
 * \                     /    \                                    |
 * \                   /        \                                 |
 * \                 /           \                               |
 * \(latitude, longitude, altitude)\                            |
 * \                   /             \                 /          |
 * Minimum               \             \               /           |
 * Level----------------------->-------------------->--------------------->|
 * <p/>
 * <p/>
 * | Altitude Axis
 * Attribute components:
 * - Minimum level (altitude) [meter]
 * - Maximum level (altitude) [meter]
 * - KBoundingArea
 * <p/>
 * operations:
 * +computeSegmentBoundingBox(KGeoPoint2D, KGeoPoint2D, double, double, KGeodeticSegmentData, KBoundingTypology, double, double): <br>
 * +getBoundingBoxPositionL ()
 * +isPointInsideBox(): checks whether the point belongs to a bounding box <br>
 * +getMinLevel(): returns the box minimum altitude [feet]
 * +getMinLevelMeter(): returns the box minimum altitude [meters]
 * +getMaxLevel(): returns the box maximum altitude [feet]
 * +getMaxLevelMeter(): returns the box maximum altitude [meters]
 * +setMinLevel (): modify level
 * +setMaxLevel (): modify level
 * +getBoundingArea : get the bounding area of the box
 * +KBoundingBox(double, double, KBoundingArea): constructs the boundingbox through data structures
 */
class KBoundingBox
        implements KBoundingBoxReadOnlyInterface {
    /**
     * Identifies the bounding area of the box.
     */
    private KBoundingArea boundingArea; // uncertainty area

    //---------------------------------------------------------------------------------------------
    // DATA FIELDS

    /**
     * The minimum level (meters) of a bounding box.
     */
    private double minLevel;

    /**
     * The maximum level (meters) of a bounding box.
     */
    private double maxLevel;

    /**
     * The value is taken in meters, the unit every getter and comparison in this class assumes.
     * Unlike the constructor, this setter applies no isValidLevelMeter check, and nothing here
     * keeps the minimum at or below maxLevel.
     */
    public void setMinLevel(double value) {
        minLevel = value;
    }

    /**
     * The value is taken in meters. As with setMinLevel, no range check is applied here and the
     * order against minLevel is not checked.
     */
    public void setMaxLevel(double value) {
        maxLevel = value;
    }

    //---------------------------------------------------------------------------------------------
    // CONSTRUCTORS

    /**
     * Constructor via the primary keys. <br>
     * <p/>
     * Constructs a KBoundingBox.
     *
     * @param minLevel      (meters) the minimum level of the box.
     * @param maxLevel      (meters) the maximum level of the box.
     * @param boundingArea: KBoundingArea
     * @throws OutOfRangeException
     */
    KBoundingBox(double minLevel,
                 double maxLevel,
                 KBoundingArea boundingArea)
            throws OutOfRangeException {
        // Each level must pass isValidLevelMeter, or OutOfRangeException is thrown before the
        // later fields are set. The minimum is checked first, so when both levels are out of range
        // the message names the minimum. Only the range of each level is checked; minLevel <=
        // maxLevel is not tested here.
        super();

        /*************************************************************************
         ** Step 1 - Check the segment Minimum Level  position
         ** Step 2 - Check the segment Maximum Level  position
         *************************************************************************/

        //Step 1
        if (DataVerifier.isValidLevelMeter(minLevel)) {
            this.minLevel = minLevel;
        } else {
            TraceAccess.getInstance().warning("Minimum level out of range.");
            throw new OutOfRangeException("Minimum level out of range.");
        }
        //Step 2
        if (DataVerifier.isValidLevelMeter(maxLevel)) {
            this.maxLevel = maxLevel;
        } else {
            TraceAccess.getInstance().warning("Maximum level out of range.");
            throw new OutOfRangeException("Maximum level out of range.");
        }

        // The area is stored as passed, without a null check. computeSegmentBoundingBox reaches
        // here with null when the typology matches neither of its cases.
        this.boundingArea = boundingArea;
    }//End KBoundingBox constructor

    /**
     * Method getMinLevel. <br>
     * Get the box minimum altitude [feet]
     *
     * @return the bounding box minimum level. [feet]
     */
    @Override
    public float getMinLevel() {
        // Levels are kept in meters. Feet are computed on each call and returned as float.
        float result = 0f;
        result = DataConverter.convMeterToFeet(minLevel);
        return result;
    }//End getMinLevel method

    /**
     * Method getMaxLevel. <br>
     * Get the box maximum altitude [feet]
     *
     * @return the bounding box maximum level. [feet]
     */
    @Override
    public float getMaxLevel() {
        // This is the same meter-to-feet conversion as getMinLevel, applied to the upper level.
        float result = 0f;
        result = DataConverter.convMeterToFeet(maxLevel);
        return result;
    }//End getMaxLevel method

    /**
     * Method getMinLevelMeter. <br>
     * Get the box minimum altitude [meters]
     *
     * @return the bounding box minimum level. [meter]
     */
    public double getMinLevelMeter() {
        return minLevel;
    }//End getMinLevelMeter method

    /**
     * Method getMaxLevelMeter. <br>
     * Get the box maximum altitude [meters]
     *
     * @return the bounding box maximum level. [meter]
     */
    public double getMaxLevelMeter() {
        return maxLevel;
    }//End getMaxLevelMeter method

    /**
     * Method getBoundingArea. <br>
     *
     * @return Returns the boundingArea.
     */
    @Override
    public KBoundingAreaReadOnlyInterface getBoundingArea() {
        // The stored object is returned behind the read-only interface. getBoundingBoxPositionL
        // casts it back to KBoundingArea, so the stored area must be of that class.
        return boundingArea;
    }//End getBoundingArea method

    /**
     * Returns a description of the bounding box.
     *
     * @return a description of the bounding box.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append("KBoundingBox {").append(NEW_LINE);

        // A null area prints as "null", which is how StringBuilder.append(Object) handles null.
        result.append(boundingArea).append(NEW_LINE);

        // Min level
        result.append("Min level: ").append(minLevel).append(" meter").append(NEW_LINE);
        result.append("            ").append(DataConverter.convMeterToFeet(minLevel)).append(" feet").append(NEW_LINE);

        // Max level
        result.append("Max level: ").append(maxLevel).append(" meter").append(NEW_LINE);
        result.append("            ").append(DataConverter.convMeterToFeet(maxLevel)).append(" feet").append(NEW_LINE);

        result.append("}");

        return result.toString();
    }//End toString method 
    //---------------------------------------------------------------------------------------------
    // OPERATIONS

    /**
     * Building a bounding box.<br>
     * <p/>
     * It returns the bounding box comprised between two points belonging to a segment.
     * Possibility to consider only the portion of bounding comprised between two points on
     * the same segment and/or considering a specific width that contains the two vertices.
     *
     * @param initialPointSegment   KGeoPoint2D initial segment point,
     * @param finalPointSegment     KGeoPoint2D final segment point,
     * @param initialLevel          double initial level
     * @param finalLevel            double final level
     * @param segmentData           KGeodeticSegmentData segment data
     * @param tipology              KBoundingTypology bounding typology REFINED_AREA or NO_REFINED_AREA
     * @param offsetAngle           double [radians]offset angle
     * @param offsetLevel           double [meters]offset level
     * @return the bounding box in a geodetic horizontal plane.
     * @throws OutOfRangeException
     */
    static KBoundingBox computeSegmentBoundingBox(KGeoPoint2D initialPointSegment,
                                                  KGeoPoint2D finalPointSegment,
                                                  double initialLevel,
                                                  double finalLevel,
                                                  KGeodeticSegmentData segmentData,
                                                  KBoundingTypology tipology,
                                                  double offsetAngle,
                                                  double offsetLevel)
            throws OutOfRangeException {
        //Variable Definition
        double minLevelValue = 0;
        // Both levels start at zero, so REFINED_AREA and the default branch add no level offset in
        // the level step below.
        double maxLevelValue = 0;
        // This stays null when the typology matches neither case, and the box is then built with
        // no area.
        KBoundingArea boundingAreaTmp = null;
        KBoundingBox result = null;


        // Switching on an enum throws NullPointerException when tipology is null.
        switch (tipology) {
            /********************************************************************/
            /* refined bounding area, only points internal to the segment passed*/
            /********************************************************************/
            case REFINED_AREA:
                //Tracing debug incoming
                TraceAccess.getInstance()
                        .debugInternal("COMW_FUNC_SRS_0218: Step 1 - REFINED_AREA.");

                // Construct a KBoundingArea. No angle and levels offset are computed
                boundingAreaTmp = KBoundingArea.computeSegmentBoundingArea(initialPointSegment,
                        finalPointSegment,
                        KBoundingTypology.REFINED_AREA,
                        0.0,
                        segmentData);

                //Tracing debug incoming
                TraceAccess.getInstance()
                        .debugInternal("COMW_FUNC_SRS_0218: Step 3.");

                break;
            /********************************************************************/
            /* bounding area, with incremental offset for level and latitude    */
            /********************************************************************/
            case NO_REFINED_AREA:
                //Tracing debug incoming
                TraceAccess.getInstance()
                        .debugInternal("COMW_FUNC_SRS_0218: Step 1 - NO_REFINED_AREA.");

                // Construct a bounding area with incremental offset
                boundingAreaTmp = KBoundingArea.computeSegmentBoundingArea(initialPointSegment,
                        finalPointSegment,
                        KBoundingTypology.NO_REFINED_AREA,
                        offsetAngle,
                        segmentData);

                // Levels offset
                minLevelValue = -offsetLevel;
                // The offset widens the box by offsetLevel below the lower segment level and above
                // the higher one. For example, offsetLevel 100 with levels 3000 and 1000 gives a
                // box from 900 to 3100 m.
                maxLevelValue = +offsetLevel;

                //Tracing debug incoming
                TraceAccess.getInstance()
                        .debugInternal("COMW_FUNC_SRS_0218: Step 3.");

                break;
            default:
                break;
        }//End switch typology

        // Maximum and minimum level determinations
        if (DataManager.isLessThan(initialLevel, finalLevel, 0.0)) {
            // The lower of the two segment levels becomes the floor and the higher becomes the
            // ceiling, whichever end of the segment holds it. For example, initial 1000 and final
            // 3000 give floor 1000 and ceiling 3000 before any offset.
            minLevelValue += initialLevel;
            maxLevelValue += finalLevel;
        } else {
            // Equal levels take this branch and give the same result as the first branch. An
            // offset that pushes either level outside the range accepted by isValidLevelMeter
            // makes the constructor below throw OutOfRangeException.
            minLevelValue += finalLevel;
            maxLevelValue += initialLevel;
        }

        //Tracing debug incoming
        TraceAccess.getInstance()
                .debugInternal("COMW_FUNC_SRS_0218: Step 2.");

        // Construct a KBoundingBox
        result = new KBoundingBox(minLevelValue, maxLevelValue, boundingAreaTmp);

        return result;
    }//End computeSegmentBoundingBox method

    /**
     * Returns <code>true</code> if the reference point is comprised
     * among the maximum level and minimum level, among the maximum latitude and minimum latitude,
     * between the maximum longitude and minimum longitude, and <code>false</code> otherwise.
     *
     * @param refPoint (KGeoPoint3D): the reference 3D point.
     * @return boolean
     */
    boolean isPointInsideBox(KGeoPoint3D refPoint) {
        // The level tests come first and short-circuit, so the area test runs only for points
        // inside the vertical range. Both level tests use a tolerance of one foot (0.3048 m).
        // getPoint2D() is cast to KGeoPoint2D, so any other implementation throws
        // ClassCastException.
        boolean result = false;

        if (DataManager.isLessEqualTo(refPoint.getLevelMeter(),
                maxLevel,
                ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
                && DataManager.isGreaterEqualTo(refPoint.getLevelMeter(),
                minLevel,
                ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
                && KBoundingArea.checkPointInsideSegmentArea(boundingArea, (KGeoPoint2D) refPoint.getPoint2D())) {
            result = true;
        }
        return result;
    }//End isPointInsideBox method

    /**
     * Get the position of the boundingBox defined by the reference with respect to it.
     *
     * @param boundingBox KBoundingBox : the reference bounding box.
     * @return the position of the boundingBox defined by the reference with respect to it.
     */
    KBoundingBoxPositionReport getBoundingBoxPositionL(KBoundingBox boundingBox) {
        // OVERLAPPED is the default: a box that is neither wholly inside the argument nor apart
        // from it on some axis keeps this value. The argument's area is cast to KBoundingArea, so
        // it must be of that class.
        KBoundingBoxPositionReport result = KBoundingBoxPositionReport.OVERLAPPED;
        // This is an angular tolerance in radians, matching the ...Rad getters it is compared
        // with. Level comparisons use one foot (0.3048 m) instead.
        final double ERROR_AREAS_INTERSECTIONS_THRESHOLD = 3.13571190721878e-08;

        /***************************************************************************************/
        /** Step 1 - Verify if the bounding box is included in the reference bounding box       */
        /** Step 2 - Verify if the bounding box is separated in the reference bounding box      */
        /***************************************************************************************/

        // Step 1: verifies if the segment is included
        if (DataManager.isLessEqualTo(maxLevel,
                boundingBox.getMaxLevelMeter(),
                ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
                && DataManager.isGreaterEqualTo(minLevel,
                boundingBox.getMinLevelMeter(),
                ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
                && DataManager.isLessEqualTo(boundingArea.getMaxLatitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMaxLatitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)
                && DataManager.isGreaterEqualTo(boundingArea.getMinLatitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMinLatitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)
                && DataManager.isLessEqualTo(boundingArea.getMaxLongitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMaxLongitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)
                && DataManager.isGreaterEqualTo(boundingArea.getMinLongitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMinLongitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)) {
            // INCLUDED requires this box to lie within the argument on all three axes. Because it
            // is tested before separation, a box found included is never reported as SEPARATED.
            result = KBoundingBoxPositionReport.INCLUDED;
        }

            // Step 2: verifies if is separated
        else if (DataManager.isLessThan(maxLevel,
                boundingBox.getMinLevelMeter(),
                ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
                || DataManager.isGreaterThan(minLevel,
                boundingBox.getMaxLevelMeter(),
                ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
                || DataManager.isLessThan(boundingArea.getMaxLatitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMinLatitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)
                || DataManager.isGreaterThan(boundingArea.getMinLatitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMaxLatitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)
                || DataManager.isLessThan(boundingArea.getMaxLongitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMinLongitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)
                || DataManager.isGreaterThan(boundingArea.getMinLongitudeRad(),
                ((KBoundingArea) boundingBox.getBoundingArea()).getMaxLongitudeRad(),
                ERROR_AREAS_INTERSECTIONS_THRESHOLD)) {//SEPARATED
            // A single axis on which the two ranges do not meet, within the same tolerances, is
            // enough for SEPARATED.
            result = KBoundingBoxPositionReport.SEPARATED;
        }

        return result;
    }//End getBoundingBoxPositionL method
}
