package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KElemVolumeKind;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToElementaryVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointPositionOnPlane;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KLevelPlaneAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KQuadrangleSurfaceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingBoxReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KPlaneDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KPolygonalReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

import java.util.ArrayList;

/**
 * Elementary volume bounded by a ceiling plane, a floor plane and a polygonal base. It keeps one
 * whole bounding box plus one bounding box per wall, in the order of the polygonal's bounding
 * areas.
 */
class KElementaryVolume implements KElementaryVolumeReadOnlyInterface 
{

  // ---- ATTRIBUTES

  private int volumeIdentifier;

  @Override
  public int getVolumeIdentifier() {
    return this.volumeIdentifier;
  }

  private KElemVolumeKind volumeKind;

  @Override
  public KElemVolumeKind getVolumeKind() {
    return this.volumeKind;
  }

  private KPlaneData ceilData;

  private KPlaneData floorData;

  private KPolygonal polygonal;

  private KBoundingBox wholeBoundingBox;

  private ArrayList<KBoundingBox> wallsBoundingBoxes = new ArrayList<KBoundingBox>();

  // ---- COSTRUCTORS
  KElementaryVolume(int volumeID,
                    KElemVolumeKind kind,
  									KPlaneData ceilData,
  									KPlaneData floorData,
  									KPolygonal polygonal,
  									KBoundingBox wholeBoundingBox,
  									ArrayList<KBoundingBox> wallsBoundingBoxList) 
  {
    this.volumeIdentifier = volumeID;
    this.volumeKind = kind;
    
    this.ceilData = ceilData;
    this.floorData = floorData;
    this.polygonal = polygonal;
    this.wholeBoundingBox = wholeBoundingBox;
    // Copies the caller's list, so later edits to it do not change this volume's walls. A null
    // list throws NullPointerException here.
    this.wallsBoundingBoxes = new ArrayList<KBoundingBox>(wallsBoundingBoxList);
    return;
  }
  

  // ---- GETTER
  @Override
  public KPlaneDataReadOnlyInterface getCeilData() {

    KPlaneDataReadOnlyInterface result = null;
    
    result = this.ceilData;

    return result;
  }

  @Override
  public KPlaneDataReadOnlyInterface getFloorData() {

    KPlaneDataReadOnlyInterface result = null;
    
    result = this.floorData;

    return result;
  }

  @Override
  public KLevelPlaneAtPointDataReadOnlyInterface getLevelPlaneAtPoint(GeoPoint2DReadOnlyInterface refPoint2D)
  throws InvalidParameterException, InternalConstructionException {

    KLevelPlaneAtPointDataReadOnlyInterface result = null;
    // Wraps the generic point so the KGeoPoint2D overload can be used, because that overload casts
    // its argument to KGeoPoint2D.
    KGeoPoint2D kRefPoint2D = new KGeoPoint2D(refPoint2D);
    

    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2003: getLevelPlaneAtPoint(GeoPoint2DReadOnlyInterface)");


    result = getLevelPlaneAtPoint(kRefPoint2D);


    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2003: getLevelPlaneAtPoint(GeoPoint2DReadOnlyInterface)");

    return result;
  }

  @Override
  public KLevelPlaneAtPointDataReadOnlyInterface getLevelPlaneAtPoint(KGeoPoint2DReadOnlyInterface refPoint2D)
  throws InternalConstructionException {

    KLevelPlaneAtPointDataReadOnlyInterface result = null;
    

    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2003: getLevelPlaneAtPoint(KGeoPoint2DReadOnlyInterface)");
    TraceAccess.getInstance().debugIn("Reference Point: ", refPoint2D);


    // The cast means any other implementation of KGeoPoint2DReadOnlyInterface throws
    // ClassCastException. Only a point outside the base (OUTSIDE_POLYG) is rejected, with
    // OutOfRangeException.
    result = this.getLevelPlaneAtPointCore((KGeoPoint2D)refPoint2D);

    TraceAccess.getInstance().debugOut("LevelPlaneAtPoint: ", result);
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2003: getLevelPlaneAtPoint(KGeoPoint2DReadOnlyInterface)");

    return result;
  }

  // FUNC_SRS_0014
  @Override
  public KPolygonalReadOnlyInterface getPolygonal() {

    KPolygonalReadOnlyInterface result = null;
    
    result = this.polygonal;

    return result;
  }

  // FUNC_SRS_0009
  @Override
  public ArrayList<KBoundingBoxReadOnlyInterface> getWallsBoundingBoxes() 
  throws InternalConstructionException {
    // A new list is built on every call, so callers can add or remove entries without touching
    // wallsBoundingBoxes. The boxes themselves are the same objects.
    ArrayList<KBoundingBoxReadOnlyInterface> boundingBoxList = new ArrayList<KBoundingBoxReadOnlyInterface>();
    
    // Transform an ArrayLIst<KboundingBox> in ArrayList<KBoundingBoxReadOnlyInterface>
    for(KBoundingBox bb : wallsBoundingBoxes) {
      boundingBoxList.add(bb);
    }
    
    return boundingBoxList;
  }

  // FUNC_SRS_0010
  @Override
  public KBoundingBoxReadOnlyInterface getWholeBoundingBox() {
    
    KBoundingBoxReadOnlyInterface result = null;
    
    result = this.wholeBoundingBox;
    
    return result;
  }

  // FUNC_SRS_0244
  @Override
  public ArrayList<KBoundingBoxReadOnlyInterface> getVolumeBoundingBoxes(KBoundingTypology tipology,
                                                                         int offsetAngle,
                                                                         float offsetLevel)
  throws InvalidParameterException, InternalConstructionException {
    
    double offsetAngleRad = 0.0; // initialization: offset angle in radians of the bounding box to build.
    double offsetLevelMt = 0.0; // initialization: offset level in meters of the bounding box to build.
    ArrayList<KBoundingBoxReadOnlyInterface> boundingBoxList = new ArrayList<KBoundingBoxReadOnlyInterface>();
    
    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0244: getVolumeBoundingBoxes(KBoundingTypology, int, float)");
    
    //Trace: input values
    TraceAccess.getInstance().debugIn("Elementary volume: ", this);
    TraceAccess.getInstance().debugIn("Bounding typology: ", tipology);
    TraceAccess.getInstance().debugIn("Offset angle: ", offsetAngle);
    TraceAccess.getInstance().debugIn("Offset level: ", offsetLevel);
    
    // Pre-condition
    // Step 0: The offsetAngle is checked.
    if(!DataVerifier.isValidAzimuth(offsetAngle))
    {
      // The angle is checked before converting it from milliseconds to radians. The core method
      // always expects radians.
      TraceAccess.getInstance().warning("Bearing out of range.");
      throw new InvalidParameterException("Bearing out of range.");
    }
    
    // The offsetAngle is converted to radians.
    offsetAngleRad = DataConverter.convMillisecToRad(offsetAngle);

    // Step 0: The offsetLevel is checked.
    if(!DataVerifier.isValidLevelFeet(offsetLevel) ||
       DataManager.isLessThan(offsetLevel, 0.0, 0.0)) 
    {
      // Negative offsets are rejected even if isValidLevelFeet accepts them, with zero tolerance,
      // so any value below 0 fails. The offset widens the boxes on both sides, so a negative value
      // would shrink them.
      TraceAccess.getInstance().warning("Level out of range.");
      throw new InvalidParameterException("Level out of range.");
    }
    
    // The offsetLevel is converted to meters.
    offsetLevelMt = DataConverter.convFeetToMeter(offsetLevel);
    
    // Execute of the core operation
    boundingBoxList = this.getVolumeBoundingBoxesCore(tipology, offsetAngleRad, offsetLevelMt);
 
    TraceAccess.getInstance().debugOut("ArrayList<KBoundingBox>: ", boundingBoxList);
    
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0244: getVolumeBoundingBoxes(KBoundingTypology, int, float)");

    return boundingBoxList;
  }
  
  // Check if a reference point is inside the volume.
  // Pre-condition: the reference point must be comprised between the minimum and maximum levels of this volume.
  // A tolerance of 0.3048 m is used to control the level of the ref point.
  // Post-conditions:
  // - the side type is NO_ASSOCIATED in all cases, except when the point is ALONG_ELEM_VOLUME,
  // in which case the side type is ON_CEIL, ON_FLOOR, ON_CEIL_EDGE, ON_FLOOR_EDGE, ON_WALL,
  // ON_CEIL_EDGE_ON_VERTEX, ON_FLOOR_EDGE_ON_VERTEX or ON_WALL_EDGE.
  @Override
  public KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface checkPointInsideVolume(GeoPoint3DReadOnlyInterface refPoint)
  throws InvalidParameterException, InternalConstructionException {
    // Definition and initialization:
    //
    KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface result = null;
    KGeoPoint3D krefPoint = new KGeoPoint3D(refPoint);

    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0391: checkPointInsideVolume(GeoPoint3DReadOnlyInterface)");
    
    // Both overloads end in the KGeoPoint3D version, which casts its argument. Passing a
    // KGeoPoint3D keeps that cast valid.
    result = this.checkPointInsideVolume(krefPoint);
    
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0391: checkPointInsideVolume(GeoPoint3DReadOnlyInterface)");

    return result;
  }

  @Override
  public KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface checkPointInsideVolume(KGeoPoint3DReadOnlyInterface refPoint)
  throws InternalConstructionException {

    // Definition and initialization:
    //
    KGeoPoint3D krefPoint = (KGeoPoint3D)refPoint;
    KPointPositionOnPlane ceilingRefPointPosition = null;
    KPointPositionOnPlane floorRefPointPosition = null;
    // Throws ClassCastException if refPoint is not a KGeoPoint3D.
    double refLevelMeter = ((KGeoPoint3D)refPoint).getLevelMeter();
    double minLevelMeter = this.wholeBoundingBox.getMinLevelMeter();
    double maxLevelMeter = this.wholeBoundingBox.getMaxLevelMeter();
    // The side type report is a KVolumeSideType value and starts as NO_ASSOCIATED.
    KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface result =
      new KCheckOnPointInsideElementaryVolumeData(NotAvailableValues.NO_ASSOCIATED_SIDE_ID,
                                                  KPointBelongingToElementaryVolumeReport.OUTSIDE_ELEM_VOLUME,
                                                  KVolumeSideType.NO_ASSOCIATED);

    // If the level window or the plane test fails, the default result built above is returned
    // unchanged: side identifier -2000000000, OUTSIDE_ELEM_VOLUME, NO_ASSOCIATED.
    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0391: checkPointInsideVolume(KGeoPoint3DReadOnlyInterface)");
    TraceAccess.getInstance().debugIn("Elementary volume: ", this);
    TraceAccess.getInstance().debugIn("Reference point: ", krefPoint);

    // Pre-condition
    // The level of the refPoint must be between the maximum and minimum level of this whole bounding box.
    // A tolerance of 0.3048 m is used to control the level of the ref point.
    if( DataManager.isGreaterEqualTo(refLevelMeter, minLevelMeter, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) &&
        DataManager.isLessEqualTo(refLevelMeter, maxLevelMeter, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) ) {
      // Step 0: The position of the reference point respect to the ceiling and floor are computed. 
      ceilingRefPointPosition = this.ceilData.computePointPositionOnPlane(krefPoint);
      // Both positions are computed before the test because the core method needs both to tell
      // ceiling, floor and wall apart. The level window above is only a coarse filter. For a box
      // of 100 m to 200 m, it accepts 99.6952 m to 200.3048 m, and these plane tests then decide.
      floorRefPointPosition = this.floorData.computePointPositionOnPlane(krefPoint);
      // ALONG on either plane passes, so points lying exactly on the ceiling or floor reach the
      // core method and are reported as ALONG_ELEM_VOLUME.
      if( ceilingRefPointPosition != KPointPositionOnPlane.ABOVE &&
      	  floorRefPointPosition != KPointPositionOnPlane.BELOW ) {
    	// Execute of the core operation.  
      result = this.checkPointInsideVolumeCore(krefPoint, ceilingRefPointPosition, floorRefPointPosition);
      } 
    }
    
    TraceAccess.getInstance().debugOut("KCheckOnPointInsideElementaryVolumeData: ", result);
    
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0391: checkPointInsideVolume(KGeoPoint3DReadOnlyInterface)");

    return result;
  }

  @Override
  public double computePolygonalPerimeter() {

    double result = 0.0;
    
    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0390: computePolygonalPerimeter()");
    TraceAccess.getInstance().debugIn("Elementary volume: ", this);

    result = this.polygonal.computePolygonalPerimeter();
    
    TraceAccess.getInstance().debugOut("double: ", result);
    
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0390: computePolygonalPerimeter()");

    return result;
  }

  @Override
  public KQuadrangleSurfaceDataReadOnlyInterface getQuadrangleSurface()
  throws InternalConstructionException {

    KQuadrangleSurfaceDataReadOnlyInterface result = null;
    
    
    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0392: getQuadrangleSurface()");
    TraceAccess.getInstance().debugIn("Elementary volume: ", this);

    result = this.polygonal.getQuadrangleSurface();
    
    TraceAccess.getInstance().debugOut("KQuadrangleSurfaceData: ", result);
    
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0392: getQuadrangleSurface()");

    return result;
  }

  @Override
  public String toString() {

    StringBuilder result = new StringBuilder();
    String NEW_LINE = "\n";

    result.append("KElementaryVolume {");
    result.append(NEW_LINE);
    result.append(" volume identifier: ");
    result.append(this.volumeIdentifier);
    result.append(NEW_LINE);
    result.append(" kind: ");
    result.append(this.volumeKind);
    result.append(NEW_LINE);
    result.append(" ceil data: ");
    result.append(ceilData);
    result.append(NEW_LINE);
    result.append(" floor data: ");
    result.append(floorData);
    result.append(NEW_LINE);
    result.append(" whole Bounding Box: ");
    result.append(wholeBoundingBox);
    result.append(NEW_LINE);
    result.append(" walls Bounding Box: ");
    result.append(wallsBoundingBoxes);
    result.append(NEW_LINE);
    result.append(" polygonal: ");
    result.append(polygonal);
    result.append(NEW_LINE);
    result.append("}");

    return result.toString();
  }

/* ---- CORE METHODS ---- */

  // FUNC_SRS_0244
  // It retrieves the bounding box (BB) for each elementary volumes with Step 4 or Step 5 algorithm defined
  // for COMW_FUNC_SRS_0219 Function description.
  ArrayList<KBoundingBoxReadOnlyInterface> getVolumeBoundingBoxesCore(KBoundingTypology tipology,
                                                                             double offsetAngle,
                                                                             double offsetLevel)
  throws InternalConstructionException {
	  
  // Definition and initialization
  double minLevelVolume = this.wholeBoundingBox.getMinLevelMeter();
  // The offsets arrive already in radians and meters, converted by getVolumeBoundingBoxes.
  double maxLevelVolume = this.wholeBoundingBox.getMaxLevelMeter();
  double minLevelWall = 0.0;
  double maxLevelWall = 0.0;
  ArrayList<KBoundingArea> boundingAreaList = new ArrayList<KBoundingArea>();
  ArrayList<KBoundingBoxReadOnlyInterface> boundingBoxList = new ArrayList<KBoundingBoxReadOnlyInterface>();
  KBoundingBox wholeBBox = null;
  KBoundingBox bb = null;

  TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0219: Step 3.");

  // Step 1: Define the level of the bounding box referring to the minimum and maximum level
  // of the whole BB.

  // Step 2: Define the level of the bounding box referring to the offset level if the typology is NO_REFINED_AREA.
  // Step 3: Define the level of the bounding box
  switch(tipology)
  {
    // With REFINED_AREA the stored boxes are returned as they are, and both offsets are ignored.
    case REFINED_AREA:
      // BA is extracted from the polygonal.
      boundingAreaList.add((KBoundingArea)this.polygonal.getWholeBoundingArea());
      boundingAreaList.addAll(this.polygonal.getBoundingAreas());

      TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0219: Step 4.");
      // Step 4: The BBs of this volume are retrieved.
      boundingBoxList.add(this.wholeBoundingBox);
      boundingBoxList.addAll(this.wallsBoundingBoxes);
      break;
      
    case NO_REFINED_AREA:
      // The level of the whole bounding box is extended of offset level upward and lower.
      minLevelVolume = minLevelVolume + (-offsetLevel);
      // For example, a volume from 1000 m to 3000 m with an offset of 150 m gives a box from 850 m
      // to 3150 m.
      maxLevelVolume = maxLevelVolume + offsetLevel;
      // Step 4: A list of Bounding Areas is computed using the offsetAngle.
      boundingAreaList = KPolygonal.computeBoundingAreas(tipology, offsetAngle, this.polygonal.getVertexPoints());

      TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0219: Step 4.");
      // Step 5: The BB for the basis of this volume is built using the first BA;
      // it will be the first in the boundingBoxList.
      wholeBBox = new KBoundingBox(minLevelVolume,
                                           maxLevelVolume,
                                           boundingAreaList.get(0));
      // The whole box must be first. Callers and the loop below rely on element 0 being the whole
      // box and elements 1 onward being the walls.
      boundingBoxList.add(wholeBBox);

      // The level of each walls' BB is extended of offset level upward and lower.
      for(int index = 1; index < boundingAreaList.size(); index++) {
        // Computation of the new min and max levels for the walls.
        minLevelWall = this.wallsBoundingBoxes.get(index-1).getMinLevelMeter() - offsetLevel;
        // Bounding area i pairs with wall box i-1, because area 0 is the whole base. If there are
        // more areas than wall boxes plus one, get throws IndexOutOfBoundsException. An empty area
        // list already fails at get(0) above.
        maxLevelWall = this.wallsBoundingBoxes.get(index-1).getMaxLevelMeter() + offsetLevel;

        bb = new KBoundingBox(minLevelWall, maxLevelWall, boundingAreaList.get(index));
        boundingBoxList.add(bb);
      }
      break;
      
    // Any other typology returns an empty list.
    default:
      break;
  }

  // Step 6: The list of BB is returned.
  return boundingBoxList;
}

/*
 * Computes a point moved orthogonally from the reference point with respect to the given side of the volume:
 * 1 distance unit for a straight side, 3 distance units towards the arc centre for an arc side.
 */
KGeoPoint2D computeTrasversalPoint (KGeoPoint3D refPoint,int sideIdentifier) throws OutOfRangeException
{
    
    KGeoPoint2D result = null;
    KGeoPoint2D centerPoint = null;
    // sideIdentifier indexes both the vertex list and the bounding-area list. Side i starts at
    // vertex i.
    KVertex initialVertex = (KVertex)this.polygonal.getVertex(sideIdentifier);
   
    double orthogonalAngle = 0.0;
  
   //side is a straight segment
    if (DataManager.isEqualTo(initialVertex.getArcAngleRad(), 0.0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)){
      
      //bearing from the vertex to the point in order to calculate the angle
    	if (initialVertex.getPoint().equals((KGeoPoint2D)refPoint.getPoint2D()))
    	
    		orthogonalAngle = this.polygonal.getBoundingAreas().get(sideIdentifier).getGeoSegment().getInitialBearingAngle().getAngleRad();
    	
    	else 
    		orthogonalAngle = KSegment2D.computeBasicDataCore(initialVertex.getPoint(), (KGeoPoint2D)refPoint.getPoint2D()).getFinalBearingAngle().getAngleRad();
    	
   
      // Adds π/2, a quarter turn, so the move is perpendicular to the side rather than along it.
      orthogonalAngle= orthogonalAngle + ConstantValues.CIRCLE_QUARTER_RAD;
      orthogonalAngle= KBearing.roundNormalization(orthogonalAngle);
      
      //computing of the destination point along the orthogonalAngle.
      result = ((KGeoPoint2D)refPoint.getPoint2D()).getPointAtDistanceAlongDirectionCore(orthogonalAngle, 1).getCalculatedPoint();
    }  
       
      //side is KArc
    else {
           //center point of the circle/arc
           centerPoint=((KBoundingArea)this.polygonal.getBoundingAreaList().get(sideIdentifier)).getGeoArc().getCircle().getCentre();
           
           //computing of the bearing angle between the reference point and the center of the circle.
           orthogonalAngle = KSegment2D.computeBasicDataCore((KGeoPoint2D)refPoint.getPoint2D(), centerPoint).getInitialBearingAngle().getAngleRad();
           

           // Compute the destination point with a distance of 3 meters towards the arc centre
            result = ((KGeoPoint2D)refPoint.getPoint2D()).getPointAtDistanceAlongDirectionCore(orthogonalAngle, 3).getCalculatedPoint();
     
    }
    return result;
  }

  // The method takes as input the 3D reference point and the identifier of the side
  // (Bounding Area) in which the point is.
  // The method returns the point at a distance of 2 meters from the reference point along the side,
  // towards its final vertex.
KGeoPoint2D computeLengthwisePoint (KGeoPoint3D refPoint,int sideIdentifier)
throws InternalConstructionException
{
    
  // Definition and initialization
  KGeoPoint2D result = null;
  // An empty vertex list makes the modulo below throw ArithmeticException.
  int sizeList = this.polygonal.getVertexPoints().size();
  // Wraps around so the last side ends at vertex 0. With 4 vertices, side 3 uses vertices 3 and 0.
  int nextIndex = (sideIdentifier+1)%sizeList;
   
  KVertex initialVertex = (KVertex)this.polygonal.getVertex(sideIdentifier);
  KVertex finalVertex = (KVertex)this.polygonal.getVertex(nextIndex);
  KGeodeticSegmentData segmentData = null;
  // Fetched for every side, but it is only used in the arc branch.
  KGeodeticArcData arcData = this.polygonal.getBoundingAreas().get(sideIdentifier).getGeoArc();
  double DIST_FROM_REF_POINT = 2.0;
  
  
  // initial vertex is vertexSide
  if (DataManager.isEqualTo(initialVertex.getArcAngleRad(), 0.0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)){
  
    // The segment runs from the reference point, not the initial vertex, to the final vertex. So
    // the 2.0 distance is measured from the point towards the end of the side.
    segmentData = KSegment2D.computeBasicDataCore((KGeoPoint2D)refPoint.getPoint2D(), finalVertex.getPoint());
    result = KSegment2D.getPointAtDistanceOnSegmentCore((KGeoPoint2D)refPoint.getPoint2D(), finalVertex.getPoint(), segmentData, DIST_FROM_REF_POINT).getCalculatedPoint();
  }
     
  else {
          result = KArcOfCircle.getPointAtDistanceOnArc(initialVertex, finalVertex, (KGeoPoint2D)refPoint.getPoint2D(),arcData, DIST_FROM_REF_POINT).getCalculatedPoint();
                
    }
    return result;
  }
  
  // Pre-condition
  // The level of the refPoint must be between the maximum and minimum level of the wholeBoudingBox.
  // The ceilingRefPointPosition and floorRefPointPosition cannot be equal to ABOVE or
  // equal to BELOW, respectively.
  private KCheckOnPointInsideElementaryVolumeData checkPointInsideVolumeCore(KGeoPoint3D refPoint,
                                                                             KPointPositionOnPlane ceilingRefPointPosition,
                                                                             KPointPositionOnPlane floorRefPointPosition)
  throws OutOfRangeException {
	  
    // Definition and initialization.
    //
    KCheckOnPointInsideElementaryVolumeData result = null;
    KPointBelongingToElementaryVolumeReport pointVolumeReport = KPointBelongingToElementaryVolumeReport.OUTSIDE_ELEM_VOLUME;
    // The side type report is a KVolumeSideType value and starts as NO_ASSOCIATED.
    KVolumeSideType volumeSideTypeReport = KVolumeSideType.NO_ASSOCIATED;
    KCheckOnPointData polResult = null;
    // ON_WALL is the default and means the point lies strictly between the floor and ceiling
    // planes.
    KVolumeSideType levelReport =  KVolumeSideType.ON_WALL;
    // initialization of the side identifier.
    int sideIdentifier = NotAvailableValues.NO_ASSOCIATED_SIDE_ID;
    
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0371: Check algorithm is called.");
    
    // Step 1: The report on check of the point position in the level is returned: the point
    // can be on the ceil, floor or along the wall's space.
    if(ceilingRefPointPosition == KPointPositionOnPlane.ALONG) {
      // The ceiling is tested first. If a point is ALONG both planes, it is reported as ON_CEIL.
      levelReport = KVolumeSideType.ON_CEIL;
    }
    else if(floorRefPointPosition == KPointPositionOnPlane.ALONG) {
        levelReport = KVolumeSideType.ON_FLOOR;
    }
    // The check report position relative to the polygonal is retrieved
    polResult = this.polygonal.checkPointInsidePolygonalCore((KGeoPoint2D)refPoint.getPoint2D());
    // The side identifier from the polygonal check is copied into the result whatever the report
    // is, including for inside and outside points.
    sideIdentifier = polResult.getSideIdentifier();
    
    // Step 2: The conditional algorithm for the check is executed based on previous results.
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0371: Step 2.");
    // Combines the horizontal report (inside, outside, on a side, on a vertex) with the vertical
    // one (ceiling, floor, wall) into one report and side type.
    switch(polResult.getPointReport())
    {
      case INSIDE_POLYG:
        switch(levelReport) {
          case ON_CEIL:
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0371: Step 2C.");
            pointVolumeReport = KPointBelongingToElementaryVolumeReport.ALONG_ELEM_VOLUME;
            volumeSideTypeReport = KVolumeSideType.ON_CEIL;
            break;
          case ON_FLOOR:
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0371: Step 2C.");
            pointVolumeReport = KPointBelongingToElementaryVolumeReport.ALONG_ELEM_VOLUME;
            volumeSideTypeReport = KVolumeSideType.ON_FLOOR;
            break;
          case ON_WALL:
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0371: Step 2B.");
            // Strictly inside in both directions, so the side type stays NO_ASSOCIATED.
            pointVolumeReport = KPointBelongingToElementaryVolumeReport.INSIDE_ELEM_VOLUME;
            break;
          default:
            // do nothing
            break;
        }
        break;
        
      case OUTSIDE_POLYG:
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0371: Step 2A.");
        // pointVolumeReport is OUTSIDE_ELEM_VOLUME; volumeSideTypeReport is NO_ASSOCIATED
        break;
        
      // ALONG_POLYG and ON_VERTEX share this branch and are told apart inside each level case.
      case ALONG_POLYG:
      case ON_VERTEX:
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0371: Step 2C.");
        pointVolumeReport = KPointBelongingToElementaryVolumeReport.ALONG_ELEM_VOLUME;
        switch(levelReport) {
          case ON_CEIL:
            if(polResult.getPointReport() == KCheckOnPointReport.ALONG_POLYG) {
              volumeSideTypeReport = KVolumeSideType.ON_CEIL_EDGE;
            }
            else {
              volumeSideTypeReport = KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX;              
            }
            break;
          case ON_FLOOR:
            if(polResult.getPointReport() == KCheckOnPointReport.ALONG_POLYG) {
              volumeSideTypeReport = KVolumeSideType.ON_FLOOR_EDGE;
            }
            else {
              volumeSideTypeReport = KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX;              
            }
            break;
          case ON_WALL:
            if(polResult.getPointReport() == KCheckOnPointReport.ALONG_POLYG) {
              // On a side of the base between the two planes, the point lies on a wall face. On a
              // vertex, it lies on the vertical edge where two walls meet, which is ON_WALL_EDGE.
              volumeSideTypeReport = KVolumeSideType.ON_WALL;
            }
            else {
              volumeSideTypeReport = KVolumeSideType.ON_WALL_EDGE;
            }
            break;
            
          default:
            // do nothing
            break;
        }
        break;
        
      default:
        break;
    }

    // Step 4: An instance of KCheckOnPointInsideElementaryVolumeData is instantiate and returned.
    // The enumerative KVolumeSideType is introduced for sideTypeReport.
    result = new KCheckOnPointInsideElementaryVolumeData(sideIdentifier,
                                                         pointVolumeReport,
                                                         volumeSideTypeReport);
    return result;
  }

  // FUNC_SRS_2003
  // The ref point must be projectable on the polygonal of this volume,
  // otherwise an OutOfRangeException is thrown.
  private KLevelPlaneAtPointData getLevelPlaneAtPointCore(KGeoPoint2D refPoint2D)
  throws OutOfRangeException {

    // Definition and initialization.
    double ceilLevelAtPoint = 0.0;
    double floorLevelAtPoint = 0.0;
    KCheckOnPointReport checkPolPointReport = KCheckOnPointReport.OUTSIDE_POLYG;
    KLevelPlaneAtPointData result = null;

    // Step 1: The point is checked against the polygonal defining the basis of this volume.
    checkPolPointReport = this.polygonal.checkPointInsidePolygonalCore(refPoint2D).getPointReport();
    // Points on a side or a vertex of the base are accepted. Only OUTSIDE_POLYG is rejected.
    if(checkPolPointReport.equals(KCheckOnPointReport.OUTSIDE_POLYG)) {

      TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2301: The reference point is outside the basis of the volume.");

      TraceAccess.getInstance().warning("The reference point is outside the basis of the volume.");
      throw new OutOfRangeException("The ref point is outside the basis of the volume.");

    }

    // Step 2: Compute the max and min levels for this volume at the reference point.
    ceilLevelAtPoint = this.ceilData.computeLevelFromPlane(refPoint2D);
    // Both planes are evaluated at the same 2D point, so the two levels bound the volume
    // vertically at that spot.
    floorLevelAtPoint = this.floorData.computeLevelFromPlane(refPoint2D);

    // Step 3: Instantiate a KLevelPlaneAtPointData structure
    result = new KLevelPlaneAtPointData(floorLevelAtPoint, ceilLevelAtPoint);

    return result;
  }
}
