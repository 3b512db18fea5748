package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KGeodeticDataKind;
import com.calnevel.cpr.comw.kinematics.enumeration.QuadrantEnum;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticArcDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.IntersectionAreaException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.WGS84Parameters;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Class KBoundingArea.
 * 
 * It represents the bounding area object. Instances of this class specifies the bounding
 * area interesting the trajectory of an object.
 * 
 */
class KBoundingArea implements KBoundingAreaReadOnlyInterface 
{    
    private double minLatitude; 
    private double maxLatitude; 
    private double minLongitude; 
    private double maxLongitude; 
    private KGeodeticSegmentData geoSegment;
    private KGeodeticArcData geoArc;
    private KGeodeticDataKind kind;

    /**
     * Sets the minimum latitude expressed in radians.
     * @param value the minimum latitude.
     */
    public void setMinLatitude(double value) {
        // Setters store the value as radians and skip the range checks the constructors apply.
        minLatitude = value;
    }

    /**
     * Sets the maximum latitude expressed in radians.
     * @param value the maximum latitude.
     */
    public void setMaxLatitude(double value) {
        maxLatitude = value;
    }

    /**
     * Sets the minimum longitude expressed in radians.
     * @param value the minimum longitude.
     */
    public void setMinLongitude(double value) {
        minLongitude = value;
    }

    /**
     * Sets the maximum longitude expressed in radians.
     * @param value the maximum longitude.
     */
    public void setMaxLongitude(double value) {
        maxLongitude = value;
    }

    /**
     * Gets the geodetic data about the segment.
     * @return the segment geodetic data.
     */
    public KGeodeticSegmentData getGeoSegment() {
        return geoSegment;
    }

    /**
     * Gets the geodetic data about the arc.
     * @return the arc geodetic data.
     */
    public KGeodeticArcData getGeoArc() {
        return geoArc;
    }

    /**
     * Constructs an instance of this class from a set of data.
     * @param minLatitude The minimum latitude value expressed in millisecond.
     * @param maxLatitude The maximum latitude value expressed in millisecond.
     * @param minLongitude The minimum longitude value.
     * @param maxLongitude The maximum longitude value.
     * @param geoSegment The geodetic data about the segment.
     * @param geoArc The geodetic data about the arc.
     * @param elemType The type of element that originate this object.
     * @throws InvalidParameterException Invalid parameter exception.
     */
    KBoundingArea(int minLatitude, int maxLatitude, int minLongitude, int maxLongitude,
            KGeodeticSegmentData geoSegment, KGeodeticArcData geoArc, KGeodeticDataKind elemType)
                    throws InvalidParameterException 
    {
        // Each bound is checked and converted in turn, so the first invalid one decides the
        // message. Nothing checks that a minimum does not exceed its maximum.
        if(!(DataVerifier.isValidLatMillisec(minLatitude))){
            TraceAccess.getInstance().warning("Minimum latitude out of range.");
            throw new InvalidParameterException("Minimum latitude out of range.");
        }
        this.minLatitude  = DataConverter.convMillisecToRad(minLatitude);
        
        if(!(DataVerifier.isValidLatMillisec(maxLatitude))){
            TraceAccess.getInstance().warning("Maximum latitude out of range.");
            throw new InvalidParameterException("Maximum latitude out of range.");
        }
        this.maxLatitude = DataConverter.convMillisecToRad(maxLatitude);

        if(!(DataVerifier.isValidLongMillisec(minLongitude))){
            TraceAccess.getInstance().warning("Minimum longitude out of range.");
            throw new InvalidParameterException("Minimum longitude out of range.");
        }
        this.minLongitude = DataConverter.convMillisecToRad(minLongitude);
        
        if(!(DataVerifier.isValidLongMillisec(maxLongitude))){
            TraceAccess.getInstance().warning("Maximum longitude out of range.");
            throw new InvalidParameterException("Maximum longitude out of range.");
        }
        this.maxLongitude = DataConverter.convMillisecToRad(maxLongitude);

        kind = elemType;

        // Whatever is passed in, SEGMENT keeps only the segment data, ARC keeps both, and SURFACE
        // keeps neither. A null elemType throws NullPointerException here.
        switch (elemType)
        {
        case SEGMENT: this.geoSegment = geoSegment;
        this.geoArc = null;
        break;
        case ARC: this.geoSegment = geoSegment;
        this.geoArc = geoArc;
        break;
        case SURFACE: this.geoSegment = null;
        this.geoArc =  null;
        break;
        }
    }

    /**
     * Constructs an instance of this class from a set of data.
     * @param minLatitudeRad The minimum latitude value expressed in radians.
     * @param maxLatitudeRad The maximum latitude value expressed in radians.
     * @param minLongitudeRad The minimum longitude value.
     * @param maxLongitudeRad The maximum longitude value.
     * @param geoSegment The geodetic data about the segment.
     * @param geoArc The geodetic data about the arc.
     * @param elemType The type of element that originate this object.
     * @throws OutOfRangeException Out of range exception.
     */
    KBoundingArea(double minLatitudeRad, double maxLatitudeRad,
            double minLongitudeRad, double maxLongitudeRad,
            KGeodeticSegmentData geoSegment, KGeodeticArcData geoArc, KGeodeticDataKind elemType)
                    throws OutOfRangeException 
    {      
        // The checks match the int constructor, but the input is already in radians and the
        // failure is OutOfRangeException instead of InvalidParameterException.
        if(!(DataVerifier.isValidLatitudeRad(minLatitudeRad))){
            TraceAccess.getInstance().warning("Minimum latitude out of range.");
            throw new OutOfRangeException("Minimum latitude out of range.");
        }
        this.minLatitude = minLatitudeRad;

        if(!(DataVerifier.isValidLatitudeRad(maxLatitudeRad))){
            TraceAccess.getInstance().warning("Maximum latitude out of range.");
            throw new OutOfRangeException("Maximum latitude out of range.");
        }
        this.maxLatitude = maxLatitudeRad;
        
        if(!(DataVerifier.isValidLongitudeRad(minLongitudeRad))){
            TraceAccess.getInstance().warning("Minimum longitude out of range.");
            throw new OutOfRangeException("Minimum longitude out of range.");
        }
        this.minLongitude = minLongitudeRad;
        
        if(!(DataVerifier.isValidLongitudeRad(maxLongitudeRad))){
            TraceAccess.getInstance().warning("Maximum longitude out of range.");
            throw new OutOfRangeException("Maximum longitude out of range.");
        }
        this.maxLongitude = maxLongitudeRad;

        kind = elemType;

        switch (elemType)
        {
        case SEGMENT: this.geoSegment = geoSegment;
        this.geoArc = null;
        break;
        case ARC: this.geoSegment = geoSegment;
        this.geoArc = geoArc;
        break;
        case SURFACE: this.geoSegment = null;
        this.geoArc =  null;
        break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public KGeodeticDataKind getKind() { 
        return kind;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMinLatitude() 
    { 
        int result = 0;
        
        result = DataConverter.convRadToMillisec(minLatitude);
        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMinLongitude() 
    { 
        int result = 0;
        
        result = DataConverter.convRadToMillisec(minLongitude);
        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxLatitude() 
    { 
        int result = 0;
        
        result = DataConverter.convRadToMillisec(maxLatitude);
        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxLongitude() 
    { 
        int result = 0;
        
        result = DataConverter.convRadToMillisec(maxLongitude);
        
        return result;
    }

    /**
     * Gets the minimum latitude expressed in radians.
     * @return the minimum latitude.
     */
    public double getMinLatitudeRad() { 
        return minLatitude;
    }

    /**
     * Gets the maximum latitude expressed in radians.
     * @return the maximum latitude.
     */
    public double getMaxLatitudeRad() { 
        return maxLatitude;
    }

    /**
     * Gets the minimum longitude expressed in radians.
     * @return the minimum longitude.
     */
    public double getMinLongitudeRad() { 
        return minLongitude;
    }

    /**
     * Gets the maximum longitude expressed in radians.
     * @return the maximum longitude.
     */
    public double getMaxLongitudeRad() { 
        return maxLongitude;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public KGeodeticSegmentDataReadOnlyInterface getGeodeticSegmentData() 
            throws NotAvailableObjectException
    { 
        KGeodeticSegmentData result = null;
        
        // Only SEGMENT areas expose segment data through this method. ARC areas also hold it, but
        // this throws for them, while getGeoSegment returns it without any check.
        if(kind != KGeodeticDataKind.SEGMENT){
            TraceAccess.getInstance().warning("Try to get a not available object.");
            throw new NotAvailableObjectException("Try to get a not available object.");
        }
        
        result = geoSegment;
        
        return result;
    }

    /**
     * Gets the geo arc data. Gets the geodetic data about the arc.
     * 
     * @return the KGeodeticArcDataReadOnlyInterface object.
     * @throws NotAvailableObjectException Not available object exception.
     */
    @Override
    public KGeodeticArcDataReadOnlyInterface getGeodeticArcData()
            throws NotAvailableObjectException {  
        KGeodeticArcData result = null;
        
        if(kind != KGeodeticDataKind.ARC){
            TraceAccess.getInstance().warning("Try to get a not available object.");
            throw new NotAvailableObjectException("Try to get a not available object.");
        }
        
        result = geoArc;
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() 
    { 
        StringBuilder result = new StringBuilder();

        final String NEW_LINE = "\n";
        
        result.append("KBoundingArea {");
        result.append(NEW_LINE);

        result.append("Max latitude: ");
        result.append(DataConverter.formatRadToString(maxLatitude));
        result.append(maxLatitude >= 0 ? " N" : " S");
        result.append(NEW_LINE);
        result.append("              ");
        result.append(DataConverter.convRadToMillisec(maxLatitude));
        result.append(" msec");
        result.append(NEW_LINE);
        result.append("              ");
        result.append(DataConverter.convRadToDecDegree(maxLatitude));
        result.append(" deg");
        result.append(NEW_LINE);

        result.append("Min latitude: ");
        result.append(DataConverter.formatRadToString(minLatitude));
        result.append(minLatitude >= 0 ? " N" : " S");
        result.append(NEW_LINE);
        result.append("              ");
        result.append(DataConverter.convRadToMillisec(minLatitude));
        result.append(" msec");
        result.append(NEW_LINE);
        result.append("              ");
        result.append(DataConverter.convRadToDecDegree(minLatitude));
        result.append(" deg");
        result.append(NEW_LINE);

        result.append("Max longitude: ");
        result.append(DataConverter.formatRadToString(maxLongitude));
        result.append(maxLongitude >= 0 ? " E" : " W");
        result.append(NEW_LINE);
        result.append("               ");
        result.append(DataConverter.convRadToMillisec(maxLongitude));
        result.append(" msec");
        result.append(NEW_LINE);
        result.append("               ");
        result.append(DataConverter.convRadToDecDegree(maxLongitude));
        result.append(" deg");
        result.append(NEW_LINE);

        result.append("Min longitude: ");
        result.append(DataConverter.formatRadToString(minLongitude));
        result.append(minLongitude >= 0 ? " E" : " W");
        result.append(NEW_LINE);
        result.append("               ");
        result.append(DataConverter.convRadToMillisec(minLongitude));
        result.append(" msec");
        result.append(NEW_LINE);
        result.append("               ");
        result.append(DataConverter.convRadToDecDegree(minLongitude));
        result.append(" deg");
        result.append(NEW_LINE);

        result.append(" Elemnt type: ");
        result.append(kind);
        result.append(NEW_LINE);

        result.append("Geodetic segment data: ");
        // Following the same rule as getGeodeticSegmentData, an ARC area prints "Not available"
        // for its segment data even though it holds one.
        if(kind != KGeodeticDataKind.SEGMENT){
            result.append(" Not available");
        }
        else{
            result.append(NEW_LINE);
            result.append(geoSegment);
        }
        
        result.append(NEW_LINE);

        result.append("Geodetic arc data: ");
        if(kind != KGeodeticDataKind.ARC){
            result.append(" Not available");
        }
        else{
            result.append(NEW_LINE);
            result.append(geoArc);
        }
        result.append(NEW_LINE);
        result.append("}");

        return result.toString();
    }

    /**
     * Check refPoint inside segment area.
     *
     * @param boundingArea the bounding area
     * @param refPoint the ref point
     * @return true, if successful
     */
    static boolean checkPointInsideSegmentArea(KBoundingArea boundingArea, KGeoPoint2D refPoint){
        boolean result = false;

        double refPointLatitude = refPoint.getLatitudeRad();
        double refPointLongitude = refPoint.getLongitudeRad();

        // All four sides are inclusive with the same small tolerance, so a point on an edge, or
        // past it only by rounding, counts as inside. Longitudes are compared by plain value, with
        // no wrap at ±π.
        if(DataManager.isLessEqualTo(refPointLatitude, boundingArea.getMaxLatitudeRad(), 4.8481370029662685e-09)
                && DataManager.isGreaterEqualTo(refPointLatitude, boundingArea.getMinLatitudeRad(), 4.8481370029662685e-09)
                && DataManager.isLessEqualTo(refPointLongitude, boundingArea.getMaxLongitudeRad(), 4.8481370029662685e-09)
                && DataManager.isGreaterEqualTo(refPointLongitude, boundingArea.getMinLongitudeRad(), 4.8481370029662685e-09)) 
        {
            result = true;
        }

        return result;
    }

    /**
     * This method computes the bounding area object.
     *
     * @param initialPoint the initial point.
     * @param initialHeading the initial heading.
     * @param finalPoint the final point.
     * @param tipology the bounding typology.
     * @param offsetAngle the offset angle.
     * @return the KBoundingArea object.
     * @throws InternalConstructionException Internal construction exception
     */
    static KBoundingArea computeBoundingArea(KGeoPoint2D initialPoint, double initialHeading, KGeoPoint2D finalPoint,
            KBoundingTypology tipology, double offsetAngle) throws InternalConstructionException
    {
        KBoundingArea result = null;

        KGeodeticSegmentData segmentData = null;

        segmentData = KSegment2D.computeBasicDataCore(initialPoint, finalPoint);

        // A heading that is zero within the tolerance is handled as a straight segment. Any other
        // heading builds the box from a sampled arc.
        if (!(DataManager.isEqualTo(initialHeading, 0.0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) {
            result = computeArcBoundingArea(initialPoint, initialHeading, finalPoint, tipology, offsetAngle, segmentData);
        }
        else {    
            result = computeSegmentBoundingArea(initialPoint, finalPoint, tipology, offsetAngle, segmentData);          
        }

        return result;
    }

    /**
     * Compute bounding area of segment kind. This method computes the bounding area object.
     *
     * @param initialPoint the initial point.
     * @param finalPoint the final point.
     * @param tipology the bounding typology.
     * @param offsetAngle the offset angle.
     * @param segmentData the segment geodetic data.
     * @return the KBoundingArea object.
     * @throws OutOfRangeException the out of range exception
     */
    static KBoundingArea computeSegmentBoundingArea(KGeoPoint2D initialPoint, KGeoPoint2D finalPoint,
            KBoundingTypology tipology, double offsetAngle, KGeodeticSegmentData segmentData) 
                    throws OutOfRangeException {

        KBoundingArea result = null;

        KGeodeticArcData arcData = null;

        KGeoPoint2D initialRefPoint = null;
        KGeoPoint2D finalRefPoint = null;

        KBearing refBearing = null;

        double initialLatitude = initialPoint.getLatitudeRad();
        double finalLatitude = finalPoint.getLatitudeRad();
        double refBearingRad = 0.0;

        QuadrantEnum angleP1Quad = KBearing.searchQuadrant(segmentData.getInitialBearingAngle().getAngleRad());
        QuadrantEnum angleP2Quad = KBearing.searchQuadrant(segmentData.getFinalBearingAngle().getAngleRad());

        // When both bearings fall in the same quadrant the endpoints alone set the box. When the
        // quadrant changes between the ends, the path can reach a larger absolute latitude than
        // either endpoint. In that case the endpoint with the larger absolute latitude has its
        // latitude replaced by the extreme found by stepping along the path, keeping its
        // longitude, and the box is then built from the adjusted points.
        if (angleP1Quad.equals(angleP2Quad))
        {
            result = computeArea(initialPoint, finalPoint, tipology, offsetAngle, KGeodeticDataKind.SEGMENT, segmentData, arcData);

            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0217: Step 3.");
        }	
        else
        {         
            // Tolerance 0.0 makes this a strict comparison, so when both absolute latitudes are
            // equal the final point is the one extrapolated.
            if (DataManager.isGreaterThan(Math.abs(initialLatitude), Math.abs(finalLatitude), 0.0))
            {
                //Cloning initial point.
                initialRefPoint = new KGeoPoint2D(initialPoint.getLatitudeRad(), initialPoint.getLongitudeRad());	

                //Compute max latitude along initial bearing from initial point.
                refBearingRad = segmentData.getInitialBearingAngle().getAngleRad();
                refBearing = new KBearing(refBearingRad, AngleReference.TRUE_NORTH);

                // The walk is limited to the segment length measured from this point.
                initialLatitude = extrapolateMaxLatitude(initialRefPoint, segmentData.getLengthMeter(), refBearing);

                //Re-compute initial point.
                initialRefPoint = new KGeoPoint2D(initialLatitude, initialPoint.getLongitudeRad());	

                //Setting final point.
                finalRefPoint = finalPoint;
            }
            else
            {	
                //Cloning final point.
                finalRefPoint = new KGeoPoint2D(finalPoint.getLatitudeRad(), finalPoint.getLongitudeRad());	

                //Compute max latitude along final bearing from final point.
                refBearingRad = (segmentData.getFinalBearingAngle().getAngleRad() + Math.PI) % (2 * Math.PI);
                // The bearing used here is the final bearing turned by π, so the walk goes from
                // the final point back toward the initial one. For example a final bearing of 3π/2
                // gives (3π/2 + π) % 2π = π/2.
                refBearing = new KBearing(refBearingRad, AngleReference.TRUE_NORTH);

                finalLatitude = extrapolateMaxLatitude(finalRefPoint, segmentData.getLengthMeter(), refBearing);

                //Re-compute final point.
                finalRefPoint = new KGeoPoint2D(finalLatitude, finalPoint.getLongitudeRad());

                //Setting initial point.
                initialRefPoint = initialPoint;
            }

            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0217: Step 1.");

            result = computeArea(initialRefPoint, finalRefPoint, tipology, offsetAngle, KGeodeticDataKind.SEGMENT, segmentData, arcData);
        }

        return result;
    }
    
    /**
     * Compute bounding area of arc kind on an horizontal plane. This method computes the
     * bounding area object.
     *
     * @param initialPoint the initial point.
     * @param initialHeading the initial heading.
     * @param finalPoint the final point.
     * @param tipology the bounding typology.
     * @param offsetAngle the offset angle.
     * @param segmentData the segment data.
     * @return the KBoundingArea object.
     * @throws InternalConstructionException Internal construction exception
     */
    static KBoundingArea computeArcBoundingArea(KGeoPoint2D initialPoint,
            double initialHeading, KGeoPoint2D finalPoint,
            KBoundingTypology tipology, double offsetAngle,
            KGeodeticSegmentData segmentData)
                    throws InternalConstructionException {

        KBoundingArea result = null;

        KArcOfCircle arc = null;
        KArcOfCircleData arcOfCircleData = null;

        ArrayList<KGeoPoint2D> arcList = null;
        
        ArrayList<Double> latitudeList = new ArrayList<Double>();
        ArrayList<Double> longitudeList = new ArrayList<Double>();

        KGeoPoint2D firstPoint = null;
        KGeoPoint2D lastPoint = null;

        arc = new KArcOfCircle(initialPoint, initialHeading, finalPoint);

        arcOfCircleData = arc.computeArcOfCircleCore(100, 1.0);

        arcList = arcOfCircleData.getArcPoints();

        for (int index = 0; index < arcList.size(); index++)
        {
            latitudeList.add(arcList.get(index).getLatitudeRad());
            longitudeList.add(arcList.get(index).getLongitudeRad());
        }

        // Latitudes and longitudes are sorted separately, so firstPoint and lastPoint are the
        // opposite corners of the box around the sampled arc, not points on the arc. The arc must
        // yield at least one point, or get(0) throws IndexOutOfBoundsException.
        Collections.sort(latitudeList);
        Collections.sort(longitudeList);

        firstPoint = new KGeoPoint2D(latitudeList.get(0), longitudeList.get(0));
        lastPoint = new KGeoPoint2D(latitudeList.get(latitudeList.size() - 1), longitudeList.get(longitudeList.size() - 1));

        // A typology not listed here leaves result null, and a null typology throws
        // NullPointerException.
        switch (tipology)
        {
        case NO_REFINED_AREA: TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0323: Step 4.");
        result = computeArea(firstPoint, lastPoint,
                KBoundingTypology.NO_REFINED_AREA, offsetAngle,
                KGeodeticDataKind.ARC, segmentData,
                arcOfCircleData.getArcData());
        break;
        case REFINED_AREA: result = computeArea(firstPoint, lastPoint,
                KBoundingTypology.REFINED_AREA, offsetAngle,
                KGeodeticDataKind.ARC, segmentData,
                arcOfCircleData.getArcData());
        break;
        }

        return result;
    }
    
    /**
     * Check whether a point in latitude and longitude with respect
     * to the reference area fall in and determines the result of the
     * comparison: 
     * - true = point inside the reference area.
     * - false = point outside the reference area.
     * 
     * @param refPointLong the longitude of the reference
     * @param refPointLat  the latitude of the reference
     * @return boolean
     */
    boolean checkPointInsideBoundingAreaL(double refPointLong, double refPointLat)
    {
        boolean result = true;

        // Unlike checkPointInsideSegmentArea, this uses plain comparisons with no tolerance.
        // Points exactly on an edge count as inside. Note that the arguments are longitude first,
        // then latitude.
        if( (refPointLat <  minLatitude) || (refPointLat >  maxLatitude) || 
                (refPointLong < minLongitude) || (refPointLong > maxLongitude)){
            result = false;
        }

        return result;
    }

    /**
     * Compute quadrangle area intersection. This method computes if two areas has an intersection.
     *
     * @param refArea the reference area.
     * @return true, if an intersection is present.
     */
    boolean computeAreaIntersection(KBoundingArea refArea) {

        boolean result = false;

        // Overlap is tested on both axes with a small tolerance, so areas that only touch count as
        // intersecting. For example, a maximum latitude of 0.5 against a minimum of 0.5 returns
        // true.
        final double ERROR_AREAS_INTERSECTIONS_THRESHOLD = 3.13571190721878e-08;

        if((DataManager.isLessEqualTo(this.minLatitude, refArea.maxLatitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isGreaterEqualTo(this.maxLatitude, refArea.minLatitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD))
                && (DataManager.isLessEqualTo(this.minLongitude, refArea.maxLongitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isGreaterEqualTo(this.maxLongitude, refArea.minLongitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD))){

            result = true;
        }

        return result;
    }

    /**
     * Compute quadrangle (a quadrangle is a four-side ("quadri"=four, "angle"=side) polygon with four vertices
     * (and thus also four internal angles) area results.
     *
     * @param minLatitudeRad the minimum latitude in radians.
     * @param maxLatitudeRad the maximum latitude in radians.
     * @param minLongitudeRad the minimum longitude in radians.
     * @param maxLongitudeRad the maximum longitude in radians.
     * @return Quadrangle area.
     */
    static double computeQuadrangleArea(double minLatitudeRad, double maxLatitudeRad, double minLongitudeRad, double maxLongitudeRad) {

        double result = 0.0;

        double areaFactor = 0.0;
        double square = 0.0;
        double invAreaFactor = 0.0;
        
        double sinMinLat = 0.0;
        double sinMaxLat = 0.0;
        
        double zoneSurface = 0.0;
        
        double granNormal = 0.0;
        double z1 = 0.0;
        double z2 = 0.0;
        
        double surfaceAreaOfSpheroidAtZ1 = 0.0;
        double surfaceAreaOfSpheroidAtZ2 = 0.0;

        areaFactor = Math.sqrt( 2.723316061072968E11 ) / 4.04082999846617E13;
        
        invAreaFactor = 1/ areaFactor;
        
        sinMinLat = Math.sin(minLatitudeRad); 
        sinMaxLat = Math.sin(maxLatitudeRad);
        
        // Each latitude is mapped to a z value through the same constants. The zone area uses the
        // difference of the two resulting terms, so both mappings must be changed together.
        granNormal = WGS84Parameters.EQ_RADIUS / Math.sqrt( 1 - 0.00669437999014129 * sinMinLat * sinMinLat );
        z1 = granNormal * 0.9933056200098587 * sinMinLat;
        square = Math.sqrt( ( z1 * z1 ) + ( invAreaFactor * invAreaFactor ) );
        // This term is the antiderivative of sqrt(z² + c²) with c = invAreaFactor: (z/2)·sqrt(z² +
        // c²) + (c²/2)·ln(z + sqrt(z² + c²)). Because c is non-zero, the log argument stays
        // positive even for negative z, so southern latitudes are handled.
        surfaceAreaOfSpheroidAtZ1 = ((z1 / 2 ) * square ) + ( (invAreaFactor * invAreaFactor) / 2 ) * Math.log( z1 + square );
        
        granNormal = WGS84Parameters.EQ_RADIUS / Math.sqrt( 1 - 0.00669437999014129 * sinMaxLat * sinMaxLat );
        z2 = granNormal * 0.9933056200098587 * sinMaxLat;
        square = Math.sqrt( ( z2 * z2 ) + ( invAreaFactor * invAreaFactor ) );
        surfaceAreaOfSpheroidAtZ2 = ((z2 / 2 ) * square ) + ( (invAreaFactor * invAreaFactor) / 2 ) * Math.log( z2 + square );
        
        // The absolute value makes the result independent of which latitude is the lower one.
        zoneSurface = (4.007501668557849E07 * areaFactor)*( Math.abs( surfaceAreaOfSpheroidAtZ1 - surfaceAreaOfSpheroidAtZ2 ) );
        
        // The zone is scaled by its longitude share: a span of π gives half the zone and 2π the
        // whole zone. The span is the plain difference of the two longitudes.
        result = zoneSurface * ( Math.abs(maxLongitudeRad - minLongitudeRad) / (2 * Math.PI) );
        
        return result;
    }

    /**
     * Compute bounding area surface. This method computes the surface area object.
     *
     * @param boundingArea the bounding area object.
     * @return the quadrangle area object.
     * @throws InternalConstructionException Internal construction exception
     */
    static KQuadrangleSurfaceData getQuadrangleSurfaceArea(KBoundingArea boundingArea) throws InternalConstructionException
    {    
        KQuadrangleSurfaceData result = null;

        double meridianLength = 0.0;
        double parallelLengthMin = 0.0;
        double parallelLengthMax = 0.0;
        double quadrangleArea = 0.0;

        KGeoPoint2D initialPoint = null;
        KGeoPoint2D finalPoint = null;
        KGeoPoint2D initialParallelAPoint = null;
        KGeoPoint2D finalParallelAPoint = null;
        KGeoPoint2D initialParallelBPoint = null;
        KGeoPoint2D finalParallelBPoint = null;

        initialPoint = new KGeoPoint2D(boundingArea.getMinLatitudeRad(), boundingArea.getMinLongitudeRad());
        finalPoint = new KGeoPoint2D(boundingArea.getMaxLatitudeRad(), boundingArea.getMinLongitudeRad());

        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0377: Step 2.");

        // The meridian length is taken along the minimum-longitude edge, and the two parallel
        // lengths along the minimum and maximum latitude edges.
        meridianLength = KSegment2D.computeMeridianArcLength(initialPoint, finalPoint);

        initialParallelAPoint = new KGeoPoint2D(boundingArea.getMinLatitudeRad(), boundingArea.getMinLongitudeRad());
        finalParallelAPoint = new KGeoPoint2D(boundingArea.getMinLatitudeRad(), boundingArea.getMaxLongitudeRad());

        parallelLengthMin = KSegment2D.computeParallelArcLength(initialParallelAPoint, finalParallelAPoint);

        initialParallelBPoint = new KGeoPoint2D(boundingArea.getMaxLatitudeRad(), boundingArea.getMinLongitudeRad());
        finalParallelBPoint = new KGeoPoint2D(boundingArea.getMaxLatitudeRad(), boundingArea.getMaxLongitudeRad());

        parallelLengthMax = KSegment2D.computeParallelArcLength(initialParallelBPoint, finalParallelBPoint);

        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0377: Step 1.");

        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0377: Step 3.");

        quadrangleArea = computeQuadrangleArea(boundingArea.getMinLatitudeRad(), boundingArea.getMaxLatitudeRad(),
                boundingArea.getMinLongitudeRad(), boundingArea.getMaxLongitudeRad());

        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0378: Compute surface area.");

        result = new KQuadrangleSurfaceData(meridianLength, parallelLengthMin, parallelLengthMax, quadrangleArea, boundingArea);

        return result;
    }

    /**
     * This method computes the intersection of a reference bounding area with added and subtracted bounding areas. 
     * The returned KBoundingArea object is the reference object updated with an intersection.
     *
     * @param addArea the add area.
     * @param subArea the sub area.
     * @param isModified the is modified flag.
     * @return the bounding area object.
     * @throws OutOfRangeException Out of range exception
     * @throws IntersectionAreaException Intersection area exception.
     */
    static KBoundingArea computeAreaIntersectedOnSide(KBoundingArea addArea, KBoundingArea subArea,
            boolean[] isModified) throws OutOfRangeException, IntersectionAreaException
    {
        KBoundingArea result = null;
        
        double minLatitudeValue = addArea.minLatitude;
        double maxLatitudeValue = addArea.maxLatitude;
        double minLongitudeValue = addArea.minLongitude;
        double maxLongitudeValue = addArea.maxLongitude;
        
        boolean toSkip = false;
        boolean isBelongToVertical = false;
        
        final double ERROR_AREAS_INTERSECTIONS_THRESHOLD = 3.13571190721878e-08;

        //Add area included in subtraction area on vertical side longitude.
        if((DataManager.isLessEqualTo(subArea.minLongitude, addArea.minLongitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isLessEqualTo(addArea.maxLongitude, subArea.maxLongitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)))
        {
        	isBelongToVertical = true;
        	
            if((DataManager.isLessEqualTo(subArea.minLatitude, addArea.minLatitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isLessThan(addArea.minLatitude, subArea.maxLatitude,0.0)) && (DataManager.isLessThan(subArea.maxLatitude, addArea.maxLatitude,0.0)))
            {   
                //SouthIntersection;
                minLatitudeValue = subArea.maxLatitude;

                // isModified is an out-parameter. Only element 0 is written, and only ever to
                // true, so the caller must pass an array of at least one element already set to
                // false.
                isModified[0] = true;
                
                toSkip = true;
            }   
            else if((DataManager.isLessThan(subArea.minLatitude, addArea.maxLatitude, 0.0)) && (DataManager.isLessEqualTo(addArea.maxLatitude, subArea.maxLatitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isGreaterThan(subArea.minLatitude, addArea.minLatitude,0.0)))          
            {   
                //NorthIntersection;
                maxLatitudeValue = subArea.minLatitude;

                isModified[0] = true;
                
                toSkip = true;
            }       
        }

        // toSkip prevents a latitude trim from being followed by a longitude trim, so at most one
        // side is cut per call. When nothing is trimmed, the result has the same bounds as
        // addArea.
        if(!toSkip)
        {
            // This is the same test on the other axis: the add area's latitude span lies within
            // the subtracted one, so it can only be cut from the west or the east.
            if((DataManager.isLessEqualTo(subArea.minLatitude, addArea.minLatitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isLessEqualTo(addArea.maxLatitude, subArea.maxLatitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)))
            {
                if((DataManager.isLessEqualTo(subArea.minLongitude, addArea.minLongitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isLessThan(addArea.minLongitude, subArea.maxLongitude,0.0)) && (DataManager.isLessThan(subArea.maxLongitude, addArea.maxLongitude,0.0)))
                {   
                    //WestIntersection;
                    minLongitudeValue = subArea.maxLongitude;

                    isModified[0] = true;
                }
                else if((DataManager.isLessThan(subArea.minLongitude, addArea.maxLongitude, 0.0)) && (DataManager.isLessEqualTo(addArea.maxLongitude, subArea.maxLongitude, ERROR_AREAS_INTERSECTIONS_THRESHOLD)) && (DataManager.isGreaterThan(subArea.minLongitude, addArea.minLongitude,0.0)))
                {   
                    //EastIntersection;
                    maxLongitudeValue = subArea.minLongitude;

                    isModified[0] = true;
                }
                else
                {
                    // Both spans are contained and no single side can be cut, so the add area lies
                    // wholly inside the subtracted area and the call fails.
                    if(isBelongToVertical){
                    	 TraceAccess.getInstance().warning("Area added is included in subtracted area.");
                         throw new IntersectionAreaException("Area added is included in subtracted area.");
                    }
                }
            }
        }

        // The result keeps the geodetic data and kind of addArea.
        result = new KBoundingArea(minLatitudeValue, maxLatitudeValue, minLongitudeValue, maxLongitudeValue, addArea.geoSegment,
                addArea.geoArc, addArea.getKind());

        return result;
    }

    /**
     * Compute bounding area from a list.
     * Compute a bounding area from an input list of bounding areas. The input list must be only
     * one typology of areas. Returned object has an SURFACE kind.
     *
     * @param areaList the area list
     * @return the k bounding area
     * @throws OutOfRangeException the out of range exception
     */
    static KBoundingArea computeBoundingAreaFromList(ArrayList<KBoundingArea> areaList)
            throws OutOfRangeException
    { 
        KBoundingArea result = null;

        ArrayList<Double> latitudeList = new ArrayList<Double>();
        ArrayList<Double> longitudeList = new ArrayList<Double>();

        KGeodeticSegmentData segmentData = null;
        KGeodeticArcData arcData = null;

        // An empty list makes get(0) below throw IndexOutOfBoundsException. After sorting, the
        // overall minimum is first and the maximum last. The result is always SURFACE, with no
        // geodetic data.
        for (int index = 0; index < areaList.size(); index++)
        {
            latitudeList.add(areaList.get(index).getMinLatitudeRad());
            latitudeList.add(areaList.get(index).getMaxLatitudeRad());
            longitudeList.add(areaList.get(index).getMinLongitudeRad());
            longitudeList.add(areaList.get(index).getMaxLongitudeRad());
        }
        
        Collections.sort(latitudeList);
        Collections.sort(longitudeList);
        
        result = new KBoundingArea(latitudeList.get(0), latitudeList.get(latitudeList.size() - 1), longitudeList.get(0), longitudeList.get(longitudeList.size() - 1), segmentData,   
                arcData, KGeodeticDataKind.SURFACE);
        
        return result;
    }
    
    /**
     * Computes bounding area area around point. This method computes the bounding area object.
     *
     * @param refPoint the reference point.
     * @param offsetAngle the offset angle.
     * @return the KBoundingArea object.
     * @throws OutOfRangeException the out of range exception
     */
    static KBoundingArea computeAreaAroundPoint(KGeoPoint2D refPoint,double offsetAngle)
            throws OutOfRangeException {

        KBoundingArea result = null;

        KGeodeticSegmentData segmentData = null;
        KGeodeticArcData arcData = null;
        KGeodeticDataKind elemType = KGeodeticDataKind.SURFACE;
        
        final double LATITUDE_MAX_TRESHOLD = (2 * Math.PI);
        final double LONGITUDE_MAX_TRESHOLD = (2 * Math.PI);
        
        double refLatitude = refPoint.getLatitudeRad();
        double refLongitude = refPoint.getLongitudeRad();

        double minLatitudeValue = refLatitude - offsetAngle;
        double maxLatitudeValue = refLatitude + offsetAngle;

        double minLongitudeValue = refLongitude - offsetAngle;
        double maxLongitudeValue = refLongitude + offsetAngle;
        
        //Latitude control.
        if(DataManager.isLessThan(minLatitudeValue, -(LATITUDE_MAX_TRESHOLD/4), 0.0))
        {
            minLatitudeValue = -(LATITUDE_MAX_TRESHOLD/4);
        }

        if(DataManager.isGreaterThan(maxLatitudeValue, (LATITUDE_MAX_TRESHOLD/4), 0.0))
        {
            maxLatitudeValue = (LATITUDE_MAX_TRESHOLD/4);
        }

        //Longitude control.
        if(DataManager.isLessThan(minLongitudeValue, -(LONGITUDE_MAX_TRESHOLD/2), 0.0))
        {
            minLongitudeValue = -(LONGITUDE_MAX_TRESHOLD/2);
        }

        if(DataManager.isGreaterThan(maxLongitudeValue, (LONGITUDE_MAX_TRESHOLD/2), 0.0))
        {
            maxLongitudeValue = (LONGITUDE_MAX_TRESHOLD/2);
        }

        result = new KBoundingArea(minLatitudeValue, maxLatitudeValue, minLongitudeValue, maxLongitudeValue, segmentData, arcData, elemType);

        return result;
    }
    
    /**
    * Extrapolate max latitude value along reference bearing from input distance.
    *
    * @param refPoint the reference point from which to extrapolate.
    * @param distance the bearing distance.
    * @param refBearing the reference bearing.
    * @return the max latitude value found
    * @throws OutOfRangeException Out of range exception.
    */
   private static double extrapolateMaxLatitude(KGeoPoint2D refPoint, double distance, KBearing refBearing)
           throws OutOfRangeException
   {   
       KGeoPoint2D resultPoint = null;
       
       double result = refPoint.getLatitudeRad();
       
       double deltaDistance = distance/100.0;
       double geoDistance = deltaDistance;
       double refBearingRad = refBearing.getAngleRad();
       int i = 0;
       
       // Walks in 100 equal steps of distance/100 (2000 m each for a 200 km segment). It stops at
       // the first step where the absolute latitude drops and returns the last latitude before
       // that drop. If the latitude never drops, it returns the latitude at the full distance. If
       // the very first step drops, it returns the starting latitude.
       for(i=0;i<100;i++)
       {
           resultPoint = refPoint.getPointAtDistanceAlongDirectionCore(refBearingRad, geoDistance).getCalculatedPoint();
           
           if(DataManager.isGreaterThan(Math.abs(result), Math.abs(resultPoint.getLatitudeRad()), 0.0)){
               break;
           }
           
           result = resultPoint.getLatitudeRad();
           
           geoDistance += deltaDistance;
       }
       
       // i is 100 when no drop was found within the distance.
       TraceAccess.getInstance().debugInternal("computeSegmentBoundingArea(): " + i + " number of iteration.");
       
       return result;
   }
    
    
    /**
     * Compute bounding area core. This method computes the bounding area object following specifics rules.
     *
     * @param initialRefPoint the initial reference point.
     * @param finalRefPoint the final reference point.
     * @param tipology the bounding typology area.
     * @param offsetAngle the offset angle.
     * @param elemType the type of elem.
     * @param segmentData the segment geodetic data.
     * @param arcData the arc geodetic data.
     * @return the KBoundingArea object.
     * @throws OutOfRangeException Out of range exception.
     */
    private static KBoundingArea computeArea(KGeoPoint2D initialRefPoint, KGeoPoint2D finalRefPoint, KBoundingTypology tipology,
            double offsetAngle, KGeodeticDataKind elemType, KGeodeticSegmentData segmentData, KGeodeticArcData arcData) 
                    throws OutOfRangeException {
        
        KBoundingArea result = null;
        
        double initialLatitude = initialRefPoint.getLatitudeRad();
        double finalLatitude = finalRefPoint.getLatitudeRad();
        double latitudeMin = 0.0;
        double latitudeMax = 0.0;

        double initialLongitude = initialRefPoint.getLongitudeRad();
        double finalLongitude = finalRefPoint.getLongitudeRad();
        double longitudeMin = 0.0;
        double longitudeMax = 0.0;

        // A refined area is never widened, so the offset passed in is ignored.
        if (tipology == KBoundingTypology.REFINED_AREA)
        {
            offsetAngle = 0.0;
        }

        if (initialRefPoint.equals(finalRefPoint) && tipology == KBoundingTypology.REFINED_AREA)
        {   
            latitudeMin = initialLatitude;
            latitudeMax = finalLatitude;
            longitudeMin = initialLongitude;
            longitudeMax = finalLongitude;
        }
        else
        {   
            // Bounds are ordered whatever the direction of travel and then widened by the offset.
            // For example, initial latitude 0.8, final 0.7 and offset 0.01 give 0.69 to 0.81. No
            // clamping happens here, so a widened bound the constructor rejects raises
            // OutOfRangeException. Longitudes are ordered by plain value, with no wrap at ±π.
            if (DataManager.isLessThan(initialLatitude, finalLatitude, 0.0))
            {
                latitudeMin = initialLatitude - offsetAngle;
                latitudeMax = finalLatitude + offsetAngle;
            }
            else
            {
                latitudeMin = finalLatitude - offsetAngle;
                latitudeMax = initialLatitude + offsetAngle;
            }

            if (DataManager.isLessThan(initialLongitude, finalLongitude, 0.0))
            {
                longitudeMin = initialLongitude - offsetAngle;
                longitudeMax = finalLongitude + offsetAngle;
            }
            else
            {
                longitudeMin = finalLongitude - offsetAngle;
                longitudeMax = initialLongitude + offsetAngle;
            }
        }
        
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0217: Step 2.");

        result = new KBoundingArea(latitudeMin, latitudeMax, longitudeMin, longitudeMax, segmentData, arcData, elemType);
        
        return result;
    }
}
