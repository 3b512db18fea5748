package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KGeodeticDataKind;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingBoxReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticArcDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticDataKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface;

//-------------------------------------------------------------------------------------------------
/**
 * KBoundingBoxManage is a supporter class. It is used to create kinematics bounding boxes and
 * bounding areas from their input data counterparts. <BR>
 * <p/>
 * There are different cases:
 * - the input parameter is a bounding box or a bounding area only.<br>
 * - the input parameters are a bounding box or a bounding area and the two vertices of the
 * corresponding segment or arc.<br>
 */
class KBoundingBoxManage {
    //---------------------------------------------------------------------------------------------
    // OPERATIONS

    /**
     * Create a KBoundingArea: specific data for the kinematics track element.<br>
     * <p/>
     * Conversion of the input parameters to equivalent kinematics format. <br>
     *
     * @param boundingBox     the bounding box
     * @param initialVertex   vertex of the segment
     * @param finalVertex     vertex of the segment
     * @return KBoundingAreaReadOnly bounding area
     * @throws InvalidParameterException
     * @throws InternalConstructionException
     */
    static KBoundingAreaReadOnlyInterface createKBoundingArea(BoundingBoxReadOnlyInterface boundingBox,
                                                              VertexReadOnlyInterface initialVertex,
                                                              VertexReadOnlyInterface finalVertex)
            throws InvalidParameterException,
            InternalConstructionException {
        //Variable definitions
        BoundingAreaReadOnlyInterface ba = null; //input bounding area
        // This delegates to the bounding-area overload. The box's altitudes are not read here.
        KBoundingAreaReadOnlyInterface akBA = null; //output bounding area


        //Get bounding area
        ba = boundingBox.getABoundingArea();

        //Build of the kinematics bounding area
        akBA = createKBoundingArea(ba,
                initialVertex,
                finalVertex);

        //Return the built object
        return akBA;
    }//End createKBoundingArea method

    /**
     * Create a KBoundingArea: specific data for the kinematics track element.<br>
     *
     * @param boundingArea    the bounding area
     * @param initialVertex   vertex of the segment
     * @param finalVertex     vertex of the segment
     * @return KBoundingAreaReadOnly bounding area
     * @throws InvalidParameterException
     * @throws InternalConstructionException
     */
    static KBoundingAreaReadOnlyInterface createKBoundingArea(BoundingAreaReadOnlyInterface boundingArea,
                                                              VertexReadOnlyInterface initialVertex,
                                                              VertexReadOnlyInterface finalVertex)
            throws InvalidParameterException,
            InternalConstructionException {
        //Variable definitions
        //Segment data
        GeodeticArcDataReadOnlyInterface geoArc = null;
        GeodeticSegmentDataReadOnlyInterface geosegment = null;
        KGeodeticSegmentData geoSegmentData = null;
        KGeodeticArcData geoArcData = null;
        // The kind stays SURFACE, with both segment and arc data null, when the origin kind is
        // neither SEGMENT nor ARC.
        KGeodeticDataKind elemType = KGeodeticDataKind.SURFACE;
        //Output bounding area
        KBoundingAreaReadOnlyInterface akBA = null;
        // The vertices are read only in the ARC branch. For SEGMENT and SURFACE origins they are
        // never dereferenced, so they may be null there.
        KGeoPoint2D initialPointSegment = null; // Input pair of points
        KGeoPoint2D finalPointSegment = null;
        //Data to load on bounding area
        int minLatitude = 0;
        int maxLatitude = 0;
        int minLongitude = 0;
        int maxLongitude = 0;
        int initialBearing = 0;
        int finalBearing = 0;
        int centreLatitude = 0;
        int centreLongitude = 0;
        int startRad = 0;
        int endRad = 0;
        double distance = 0.0; // Length of the segment
        double radius = 0.0; // Radius of the arc

        /***************************************/
        /* STEP 1 - Extract input data         */
        /* Geodetic latitude and longitude     */
        /* Segment characteristic, segment data*/
        /* or arc data                         */
        /***************************************/

        //Extract geodetic latitude and longitude
        minLatitude = boundingArea.getMinLat().getValue();
        // The bounds are copied as the raw integer values of the input, with no unit conversion in
        // this method.
        maxLatitude = boundingArea.getMaxLat().getValue();
        minLongitude = boundingArea.getMinLong().getValue();
        maxLongitude = boundingArea.getMaxLong().getValue();

        //Extract characteristic of segment
        if (boundingArea.getOrigin().getKind().equals(GeodeticDataKind.SEGMENT)) {
            //SEGMENT
            geosegment = boundingArea.getOrigin().getSegmentData();
            // SEGMENT data comes entirely from the origin (initial bearing, final bearing and
            // length); the vertices play no part.
            initialBearing = geosegment.getSegmentInitialBearing().getValue().getValue();
            finalBearing = geosegment.getSegmentFinalBearing().getValue().getValue();
            distance = geosegment.getSegmentLength();
            //KGeodeticSegmentData creation
            geoSegmentData = new KGeodeticSegmentData(distance,
                    initialBearing,
                    finalBearing);
            elemType = KGeodeticDataKind.SEGMENT;
        }

        //Extract characteristic of arc
        if (boundingArea.getOrigin().getKind().equals(GeodeticDataKind.ARC)) {
            //ARC
            geoArc = boundingArea.getOrigin().getArcData();
            // An ARC origin yields both the arc geometry and segment data for the chord between
            // the two vertices, so the resulting area carries both.
            centreLatitude = geoArc.getCenterLat().getValue();
            centreLongitude = geoArc.getCenterLong().getValue();
            radius = geoArc.getRadius();
            startRad = geoArc.getStartRadial().getValue().getValue();
            endRad = geoArc.getEndRadial().getValue().getValue();
            // KGeodeticArcData creation
            geoArcData = new KGeodeticArcData(centreLatitude,
                    centreLongitude,
                    radius,
                    startRad,
                    endRad);
            // KGeoPoint2D of input vertex creation
            initialPointSegment = new KGeoPoint2D(initialVertex.getOrigin().getPosition());
            // The vertices must be the ends of the arc this area belongs to; nothing in this
            // method checks that.
            finalPointSegment = new KGeoPoint2D(finalVertex.getOrigin().getPosition());
            // In case of arc, input points create auxiliary segment data
            geoSegmentData = KSegment2D.computeBasicDataCore(initialPointSegment,
                    finalPointSegment);
            // The two kind tests are separate ifs, but a kind equals at most one constant, so at
            // most one branch runs.
            elemType = KGeodeticDataKind.ARC;
        }

        // Construct akBA
        akBA = new KBoundingArea(minLatitude,
                maxLatitude,
                minLongitude,
                maxLongitude,
                geoSegmentData,
                geoArcData,
                elemType);

        return akBA;
    }//End createKBoundingArea method

    /**
     * Create a KBoundingBox: specific data for the kinematics track element.<br>
     *
     * @param boundingBox     BoundingBoxReadOnly bounding box
     * @return KBoundingBox  bounding box
     * @throws InvalidParameterException
     * @throws InternalConstructionException
     */
    static KBoundingBox createKBoundingBox(BoundingBoxReadOnlyInterface boundingBox)
            throws InternalConstructionException,
            InvalidParameterException {
        // Variable definitions
        KBoundingBox result = null;
        KBoundingArea boundingArea = null;
        double minAltitude = 0.0;
        // Input altitudes are in feet, while KBoundingBox validates and stores meters, so both are
        // converted first. For example, 10000 ft becomes 3048 m.
        double maxAltitude = 0.0;

        //STEP 1 - Input data conversion. Levels
        minAltitude = DataConverter.convFeetToMeter(boundingBox.getMinAltitude()
                .getValue());
        // The one-argument area overload always builds a KBoundingArea, so the cast below holds.
        // That area is always SURFACE, with no segment or arc data, whatever the origin kind of
        // the input.
        maxAltitude = DataConverter.convFeetToMeter(boundingBox.getMaxAltitude()
                .getValue());

        //STEP 2 - Compute bounding area
        boundingArea = (KBoundingArea) KBoundingBoxManage.createKBoundingArea(boundingBox.getABoundingArea());

        //STEP 3 - Build of the output object
        result = new KBoundingBox(minAltitude, maxAltitude, boundingArea);

        return result;
    }//End createKBoundingBox method

    /**
     * Create a KBoundingArea: specific data for the kinematics track element.<br>
     *
     * @param boundingArea BoundingAreaReadOnly bounding area
     * @return KBoundingArea  bounding area
     * @throws InvalidParameterException
     */
    static KBoundingAreaReadOnlyInterface createKBoundingArea(BoundingAreaReadOnlyInterface boundingArea)
            throws InvalidParameterException {
        //Variable definitions
        //Segment data
        KGeodeticSegmentData geoSegmentData = null;
        KGeodeticArcData geoArcData = null;
        // The input's origin is never read in this overload, so the kind stays SURFACE and both
        // data objects stay null.
        KGeodeticDataKind elemType = KGeodeticDataKind.SURFACE;
        //Output bounding area
        KBoundingAreaReadOnlyInterface akBA = null;
        //Data to load on bounding area
        int minLatitude = 0;
        int maxLatitude = 0;
        int minLongitude = 0;
        int maxLongitude = 0;

        /***************************************/
        /* STEP 1 - Extract input data         */
        /* Geodetic latitude and longitude     */
        /***************************************/

        //Extract geodetic latitude and longitude
        minLatitude = boundingArea.getMinLat().getValue();
        maxLatitude = boundingArea.getMaxLat().getValue();
        minLongitude = boundingArea.getMinLong().getValue();
        maxLongitude = boundingArea.getMaxLong().getValue();

        // Construct akBA
        akBA = new KBoundingArea(minLatitude,
                maxLatitude,
                minLongitude,
                maxLongitude,
                geoSegmentData,
                geoArcData,
                elemType);

        return akBA;
    }//End createKBoundingArea method

    /**
     * Create a KBoundingBox: specific data for the kinematics track element.<br>
     *
     * @param boundingBox     BoundingBoxReadOnly bounding box
     * @param initialVertex   VertexReadOnly initial vertex
     * @param finalVertex     VertexReadOnly final vertex
     * @return KBoundingBox  bounding box
     * @throws InvalidParameterException
     * @throws InternalConstructionException
     */
    static KBoundingBox createKBoundingBox(BoundingBoxReadOnlyInterface boundingBox,
                                           VertexReadOnlyInterface initialVertex,
                                           VertexReadOnlyInterface finalVertex)
            throws InternalConstructionException,
            InvalidParameterException {
        // Variable definitions
        KBoundingBox result = null;
        KBoundingArea boundingArea = null;
        double minAltitude = 0.0;
        // This is the same feet-to-meter conversion as the single-argument overload.
        double maxAltitude = 0.0;

        //STEP 1 - Input data conversion. Levels
        minAltitude = DataConverter.convFeetToMeter(boundingBox.getMinAltitude()
                .getValue());
        // Here the area keeps the origin's SEGMENT or ARC data. The vertices matter only when that
        // origin is an arc.
        maxAltitude = DataConverter.convFeetToMeter(boundingBox.getMaxAltitude()
                .getValue());

        //STEP 2 - Compute bounding area
        // Note: it is required that the vertices are those corresponding to the bounding box
        boundingArea = (KBoundingArea) KBoundingBoxManage.createKBoundingArea(boundingBox.getABoundingArea(),
                initialVertex,
                finalVertex);

        //STEP 3 - Build of the output object
        result = new KBoundingBox(minAltitude, maxAltitude, boundingArea);

        return result;
    }//End createKBoundingBox method
}//End KBoundingBoxManage class
