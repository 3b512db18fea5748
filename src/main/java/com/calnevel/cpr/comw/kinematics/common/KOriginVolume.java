package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KElemVolumeKind;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeWithSlopePos;
import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KOriginVolumeReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collections;

/**
 * In Kinematics module an Origin volume has the attributes included in
 * this data structure.
 * <p>
 * It is used to create the KElementaryVolume and assign a volume identifier and a volume kind.
 */
class KOriginVolume implements KOriginVolumeReadOnlyInterface {

  /**
   * Volume Origin identifier.
   */
  private int volumeID;
  private KElemVolumeKind volumeKind;
  /**
   * Floor and ceiling levels.
   * If ceilSlope and floorSlope are null the volume is a cylinder.
   */
  private double minLevel; // in meter
  private double maxLevel; // in meter
  /**
   * List of absolute 2D points.
   */
  private ArrayList<KVertex> vertexes = new ArrayList<KVertex>();
  /**
   * Bounding Areas for all the elements of the KPolygonal.
   */
  private KBoundingArea wholeBoundingArea;
  /**
   * Read only by the slope path; the cylinder path recomputes its areas from the vertexes.
   */
  private ArrayList<KBoundingArea> wallsBoundingAreas = new ArrayList<KBoundingArea>();
  /**
   * When one of the slopes is missing, an auxiliary one is derived
   * from the other slope and the volume level.
   */
  private KSlope ceilSlope;
  private KSlope floorSlope;


  /**
   * Package class constructor
   *
   * @param volumeID                 volume identifier
   * @param kind                     volume kind
   * @param minLevel                 floor level in feet
   * @param maxLevel                 ceiling level in feet
   * @param vertexList               list of the point that defines the KPolygonal
   * @param wallBoundingAreaList     list of the walls bounding areas
   * @param wholeBoundingArea        whole bounding area data
   * @param deriveCeilSlopePlanePars KSlope describing the ceiling plane
   * @param deriveFloorSlopePlanePar KSlope describing the floor plane
   */
  KOriginVolume(final int volumeID, final KElemVolumeKind kind, final float minLevel, final float maxLevel,
                final ArrayList<KVertex> vertexList, final ArrayList<KBoundingArea> wallBoundingAreaList,
                final KBoundingArea wholeBoundingArea, final KSlope deriveCeilSlopePlanePars,
                final KSlope deriveFloorSlopePlanePar) {
    this.volumeID = volumeID;
    // Levels arrive in feet as float and are kept in meters as double. Every later comparison and
    // every box level uses meters.
    this.minLevel = DataConverter.convFeetToMeter(minLevel);
    this.maxLevel = DataConverter.convFeetToMeter(maxLevel);
    this.volumeKind = kind;
    // The lists are copied, so later changes to the caller's lists do not reach this volume. The
    // vertex and area objects themselves are shared.
    this.vertexes = new ArrayList<KVertex>(vertexList);
    // Either slope may be null. manageCeilFloorPlane later uses a horizontal auxiliary slope in
    // place of a null slope, without storing it in this field.
    this.ceilSlope = deriveCeilSlopePlanePars;
    this.floorSlope = deriveFloorSlopePlanePar;
    this.wholeBoundingArea = wholeBoundingArea;
    this.wallsBoundingAreas = new ArrayList<KBoundingArea>(wallBoundingAreaList);
  }

  /**
   * @return Volume kind enum.
   * @see KElemVolumeKind
   */
  @Override
  public KElemVolumeKind getKind() {
    return this.volumeKind;
  }

  /**
   * @see KOriginVolumeReadOnlyInterface#getIdentifier()
   */
  @Override
  public int getIdentifier() {
    int result = 0;

    result = this.volumeID;

    return result;
  }

  /**
   * @return obtained KElementaryVolumeReadOnlyInterface object
   * @throws InternalConstructionException thrown to indicate that an internal error occurs
   */
  @Override
  public KElementaryVolumeReadOnlyInterface fillElementaryVolume() throws InternalConstructionException {
    KElementaryVolumeReadOnlyInterface result = null;

    TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2005: fillElementaryVolume()");
    TraceAccess.getInstance().debugIn("KOriginVolume: ", this);

    // Only CYLINDRIC_VOLUME takes the cylinder path; every other kind is built as a volume with
    // slope. A null kind throws NullPointerException here.
    if (this.volumeKind.equals(KElemVolumeKind.CYLINDRIC_VOLUME)) {
      result = this.fillCylindricElementaryVolumeCore();

    } else {
      result = this.fillElementaryVolumeWithSlopeCore();
    }

    TraceAccess.getInstance().debugOut("KElementaryVolumeReadOnlyInterface: ", result);
    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2005: fillElementaryVolume()");

    return result;
  }

  /**
   * Override the toString() method to provide formatted data in a String.
   *
   * @return the formatted String
   */
  @Override
  public String toString() {
    final StringBuilder result = new StringBuilder();

    final String NEW_LINE = "\n";

    result.append("KElementaryVolume {");
    result.append(NEW_LINE);
    result.append(" volume identifier: ");
    result.append(this.volumeID);
    result.append(NEW_LINE);

    result.append(" kind: ");
    result.append(this.volumeKind);
    result.append(NEW_LINE);

    result.append(" min level: ");
    result.append(this.minLevel);
    result.append(" meter");
    result.append(NEW_LINE);
    result.append("            ");
    result.append(DataConverter.convMeterToFeet(this.minLevel));
    result.append(" feet");
    result.append(NEW_LINE);

    result.append(" max level: ");
    result.append(this.maxLevel);
    result.append(" meter");
    result.append(NEW_LINE);
    result.append("            ");
    result.append(DataConverter.convMeterToFeet(this.maxLevel));
    result.append(" feet");
    result.append(NEW_LINE);

    result.append(" vertexes: ");
    result.append(this.vertexes);
    result.append(NEW_LINE);

    result.append(" wholeBoundingArea: ");
    result.append(this.wholeBoundingArea);
    result.append(NEW_LINE);

    result.append(" wallsBoundingAres: ");
    result.append(this.wallsBoundingAreas);
    result.append(NEW_LINE);

    result.append(" ceil slope: ");
    result.append(this.ceilSlope);
    result.append(NEW_LINE);

    result.append(" floor slope: ");
    result.append(this.floorSlope);
    result.append(NEW_LINE);

    result.append("}");

    return result.toString();
  }

  /**
   * This method checks both the vertex levels on the ceiling and on the floor
   * plane compared with the highest level on ceiling and lowest level on
   * floor.
   * Regarding the VolumeWithSlope the algorithm in Kinematics shall check for each Vertex in the Polygonal
   * whether the following condition is verified:
   * -- the level on the ceiling plane is not greater than the volume ceiling level
   * -- the level on the floor plane is not less than the volume floor level
   * -- the level on the ceiling plane is greater than the level on the floor plane
   *
   * @param levelFromCeil  ceil level
   * @param levelFromFloor floor level
   * @throws OutOfRangeException the vertex level is out of the defined limit
   */
  private void checkOnVertexLevel(final double levelFromCeil, final double levelFromFloor)
      throws InternalConstructionException {

    // Level in meter
    if (DataManager.isGreaterThan(levelFromCeil, this.maxLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
        || DataManager.isLessThan(levelFromFloor, this.minLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD)) {

      // Levels are in meters, and the tolerance 0.3048 m is one foot. The bounds test runs first,
      // so a vertex that breaks both rules reports the bounds message.
      TraceAccess.getInstance().warning(
          "COMW_FUNC_SRS_2093, COMW_FUNC_SRS_2098: volume with slope undefinable: " +
              "the vertex level on ceiling slope plane is greater than ceiling level " +
              "or the vertex level on floor slope plane is lesser than floor level");

      throw new OutOfRangeException(
          "volume with slope undefinable: " + "the vertex level on ceiling slope plane is greater than ceiling level "
              + "or the vertex level on floor slope plane is lesser than floor level");

    } else if (DataManager.isLessEqualTo(levelFromCeil, levelFromFloor, ThresholdParameters.ERROR_HEIGHT_THRESHOLD)) {
      // Reached only when the vertex lies within the volume levels. A ceiling level equal to the
      // floor level, within the tolerance, also fails, so the two planes must keep a gap at every
      // vertex.
      TraceAccess.getInstance().warning("COMW_FUNC_SRS_2099: volume with slope undefinable: " +
          "vertex level on ceiling slope plane is lesser or equal than vertex level on floor slope plane");

      throw new OutOfRangeException("volume with slope undefinable: "
          + "vertex level on ceiling slope plane is lesser or equal than vertex level on floor slope plane");
    }
  }

  /**
   * This method derives the points from slope points of the ceiling-floor plane received from input,
   * assigning a horizontal plane at the other level compared with the input slope level
   *
   * @param slope slope whose points are used
   * @param level level given to every derived point
   * @return the auxiliary KSlope, with the input slope points set at the given level
   * @throws InternalConstructionException thrown to indicate that an internal error occurs
   */
  // COMW_FUNC_SRS_2100 - COMW_FUNC_SRS_2101 Kinematics shall derive three additional Vertices for slope ceil and floor
  private KSlope createAuxiliaryKSlope(final KSlope slope, final double level) throws InternalConstructionException {
    // Each slope point keeps its 2D position and takes the given level, so the result is a
    // horizontal plane with as many points as the input slope. Example: two points at 1200 m and
    // 1500 m with level 900 m both come out at 900 m.
    KSlope result = null;

    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2100 - COMW_FUNC_SRS_2101: "
        + "derive three points from slope points of the ceiling-floor plane received from input");

    ArrayList<KGeoPoint3D> kGeoPoint3DList = new ArrayList<KGeoPoint3D>();
    ArrayList<KGeoPoint3D> kSlopList = new ArrayList<KGeoPoint3D>();
    kGeoPoint3DList = slope.getSlopePointsList();

    // The cast assumes every slope point returns a KGeoPoint2D from getPoint2D(); any other
    // implementation throws ClassCastException.
    for (int i = 0; i < (kGeoPoint3DList.size()); i++) {
      // change type of object to access to the method of KGeoPoint3D
      final KGeoPoint3D kAuxiliaryGeoPoint3D =
          new KGeoPoint3D((KGeoPoint2D) kGeoPoint3DList.get(i).getPoint2D(), level);
      kSlopList.add(kAuxiliaryGeoPoint3D);
    }

    result = new KSlope(kSlopList);

    return result;
  }

  /**
   * This method manages the creation of the KElementaryVolume with a cylindric volume description.
   *
   * @return the obtained KElementaryVolume
   * @throws InternalConstructionException thrown to indicate that an internal error occurs
   */
  // COMW_FUNC_SRS_2102 Kinematics shall convert the bounding ares in Bounding Boxes
  // COMW_FUNC_SRS_0219 The kinematics shall implement the computation of the bounding box list
  // COMW_FUNC_SRS_2090: The kinematics shall implement the Volume composition at internal level
  private KElementaryVolume fillCylindricElementaryVolumeCore() throws InternalConstructionException {
    KElementaryVolume result = null;

    // Vars
    ArrayList<KBoundingBox> wallsBoundingBoxList = new ArrayList<KBoundingBox>();
    KBoundingBox kBoundingBox = null;
    KPolygonal polygonal = null;
    ArrayList<KVertexReadOnlyInterface> vertexForPolygonal = new ArrayList<KVertexReadOnlyInterface>();
    KElemVolumeKind kind = null;
    ArrayList<Double> levelCeil = new ArrayList<Double>();
    ArrayList<Double> levelFloor = new ArrayList<Double>();
    KPlaneData ceilData = null;
    KPlaneData floorData = null;
    double offSetAngle = 0.0;
    int idVolume = 0;

    // Begin
    idVolume = this.volumeID;
    kind = this.volumeKind;

    // Conversion Vertex to KVertexReadOnlyInterface object (Vertex implements KVertexReadOnlyInterface)
    for (int i = 0; i < vertexes.size(); i++) {
      // One ceiling and one floor level per vertex, all equal to the volume levels, so both planes
      // are flat at maxLevel and minLevel.
      vertexForPolygonal.add(vertexes.get(i));
      levelCeil.add(this.maxLevel);
      levelFloor.add(this.minLevel);
    }

    // KPolygonal creation
    polygonal = new KPolygonal(vertexForPolygonal);
    // This path ignores the stored whole and wall bounding areas. The areas are recomputed from
    // the vertexes with REFINED_AREA and a zero offset angle, and the polygonal is built from the
    // vertexes alone.
    ceilData = new KPlaneData(levelCeil);
    floorData = new KPlaneData(levelFloor);
    // Create the bounding areas data list and the whole bounding area data, from the input KVertex list
    final ArrayList<KBoundingArea> kBoundingAreaList =
        KPolygonal.computeBoundingAreas(KBoundingTypology.REFINED_AREA, offSetAngle, this.vertexes);

    // COMW_FUNC_SRS_2102: Compute the bounding box list
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2102: Compute the bounding box list.");
    // COMW_FUNC_SRS_0219  Compute the bounding box list
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0219: Compute the bounding box list.");

    // the first bounding area is the whole one, the others belong to the walls
    final KBoundingBox wholeBoundingBox = new KBoundingBox(this.minLevel, this.maxLevel, kBoundingAreaList.get(0));
    // Index 0 is the whole area, taken just above; get(0) throws if the computation returns no
    // area. Every box, whole and wall, spans minLevel to maxLevel because both planes are flat.
    for (int j = 1; j < kBoundingAreaList.size(); j++) {
      kBoundingBox = new KBoundingBox(this.minLevel, this.maxLevel, kBoundingAreaList.get(j));
      wallsBoundingBoxList.add(kBoundingBox);
    }

    // KElementaryVolume creation
    // COMW_FUNC_SRS_2090: create the KElementary volume type cylinder
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2090: Create the KElementary volume from origin volume data the" +
        " assigned identifier-kind and the input slope points data");
    result = new KElementaryVolume(idVolume, kind, ceilData, floorData, polygonal, wholeBoundingBox, wallsBoundingBoxList);

    return result;
  }

  /**
   * This method manages the creation of the KElementaryVolume with a volume with Slope description.
   *
   * @return the obtained KElementaryVolume
   * @throws InternalConstructionException thrown to indicate that an internal error occurs
   */
  // COMW_FUNC_SRS_2102: convert the bounding ares in Bounding Boxes
  // COMW_FUNC_SRS_2069: Derive whole bounding area
  private KElementaryVolume fillElementaryVolumeWithSlopeCore() throws InternalConstructionException {
    KElementaryVolume result = null;
    // Vars
    ArrayList<KBoundingBox> wallsBoundingBoxList = new ArrayList<KBoundingBox>();
    ArrayList<KPlaneData> kPlaneDataList = new ArrayList<KPlaneData>();
    ArrayList<Double> levelsExtremeBAFromFloor = new ArrayList<Double>();
    ArrayList<Double> levelsExtremeBAFromCeil = new ArrayList<Double>();
    KBoundingBox kBoundingBox = null;
    KElemVolumeKind kind = null;
    KPlaneData ceilData = null;
    KPlaneData floorData = null;
    KPolygonal polygonal = null;
    KGeoPoint2D firstExtremeBA = null;
    KGeoPoint2D secondExtremeBA = null;
    KGeoPoint2D thirdExtremeBA = null;
    KGeoPoint2D fourthExtremeBA = null;
    // Single-element array used as an out-parameter. manageCeilFloorPlane sets BOTTOM when only
    // the ceiling slope was given and TOP when only the floor slope was given. It leaves MIDDLE
    // when both were given.
    KVolumeWithSlopePos[] volumePos = {KVolumeWithSlopePos.MIDDLE};
    int idVolume = 0;
    int index = 0;
    double upperMaxLevelWall = 0.0;
    double lowerMinLevelWall = 0.0;
    // Sentinels for the running ceiling maximum and floor minimum over all walls. With no wall
    // bounding areas they are never replaced, so the whole box gets floor 2E09 and ceiling -2E09,
    // and for ordinary volume levels neither range check below rejects that pair.
    double maxLevelCeiling = -2E09;
    double minLevelFloor = 2E09;
    double minLatBA = 0.0;
    double minLongBA = 0.0;
    double maxLatBA = 0.0;
    double maxLongBA = 0.0;
    double levelFirstExtremeBAFromFloor = 0.0;
    double levelSecondExtremeBAFromFloor = 0.0;
    double levelThirdExtremeBAFromFloor = 0.0;
    double levelFourthExtremeBAFromFloor = 0.0;
    double levelFirstExtremeBAFromCeil = 0.0;
    double levelSecondExtremeBAFromCeil = 0.0;
    double levelThirdExtremeBAFromCeil = 0.0;
    double levelFourthExtremeBAFromCeil = 0.0;

    // Begins
    idVolume = this.volumeID;
    kind = this.volumeKind;

    // COMW_FUNC_SRS_2091: compute the ceiling-floor slope plane according to the input KSlopes
    kPlaneDataList = this.manageCeilFloorPlane(this.vertexes, volumePos);
    // manageCeilFloorPlane must run before anything else here. It completes a missing slope,
    // validates every vertex and sets volumePos. Index 0 is the ceiling plane and index 1 the
    // floor plane.
    ceilData = kPlaneDataList.get(0);
    floorData = kPlaneDataList.get(1);
    // KPolygonal creation
    final ArrayList<KVertexReadOnlyInterface> kVertexROIList = new ArrayList<KVertexReadOnlyInterface>(this.vertexes);
    // Unlike the cylinder path, the slope path reuses the stored whole and wall bounding areas as
    // given.
    final ArrayList<KBoundingAreaReadOnlyInterface> kWallsBoundingAreaROIList =
        new ArrayList<KBoundingAreaReadOnlyInterface>(this.wallsBoundingAreas);
    polygonal = new KPolygonal(kVertexROIList, kWallsBoundingAreaROIList, this.wholeBoundingArea);
    // COMW_FUNC_SRS_2068: Kinematics shall derive the walls bounding area data
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2068: Kinematics shall derive the walls bounding areas");
    // COMW_FUNC_SRS_2104: Kinematics shall derive the geodetic area data
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2104: Kinematics shall derive the geodetic area data");
    // Each wall area is a latitude/longitude box, and its four corners are evaluated on both
    // planes. On a sloped plane these corners can lie beyond the vertexes checked in
    // manageCeilFloorPlane. The wall box therefore takes the lowest floor level and the highest
    // ceiling level found at its own corners.
    for (int j = 0; j < this.wallsBoundingAreas.size(); j++) {
      index = j % (this.wallsBoundingAreas.size());

      minLatBA = this.wallsBoundingAreas.get(index).getMinLatitudeRad();
      maxLatBA = this.wallsBoundingAreas.get(index).getMaxLatitudeRad();
      minLongBA = this.wallsBoundingAreas.get(index).getMinLongitudeRad();
      maxLongBA = this.wallsBoundingAreas.get(index).getMaxLongitudeRad();

      // point of each bounding area
      firstExtremeBA = new KGeoPoint2D(maxLatBA, minLongBA);// altLat= maxLatBA
      secondExtremeBA = new KGeoPoint2D(maxLatBA, maxLongBA);// altLat= maxLatBA
      thirdExtremeBA = new KGeoPoint2D(minLatBA, maxLongBA);// altLat= minLatBA
      fourthExtremeBA = new KGeoPoint2D(minLatBA, minLongBA);// altLat= minLatBA

      // compute every level per floor
      levelFirstExtremeBAFromFloor = floorData.computeLevelFromPlane(firstExtremeBA);
      levelSecondExtremeBAFromFloor = floorData.computeLevelFromPlane(secondExtremeBA);
      levelThirdExtremeBAFromFloor = floorData.computeLevelFromPlane(thirdExtremeBA);
      levelFourthExtremeBAFromFloor = floorData.computeLevelFromPlane(fourthExtremeBA);
      // vector of level per floor
      levelsExtremeBAFromFloor.add(levelFirstExtremeBAFromFloor);
      levelsExtremeBAFromFloor.add(levelSecondExtremeBAFromFloor);
      levelsExtremeBAFromFloor.add(levelThirdExtremeBAFromFloor);
      levelsExtremeBAFromFloor.add(levelFourthExtremeBAFromFloor);
      // compute every level per ceiling
      levelFirstExtremeBAFromCeil = ceilData.computeLevelFromPlane(firstExtremeBA);
      levelSecondExtremeBAFromCeil = ceilData.computeLevelFromPlane(secondExtremeBA);
      levelThirdExtremeBAFromCeil = ceilData.computeLevelFromPlane(thirdExtremeBA);
      levelFourthExtremeBAFromCeil = ceilData.computeLevelFromPlane(fourthExtremeBA);

      // vector of level per ceiling
      levelsExtremeBAFromCeil.add(levelFirstExtremeBAFromCeil);
      levelsExtremeBAFromCeil.add(levelSecondExtremeBAFromCeil);
      levelsExtremeBAFromCeil.add(levelThirdExtremeBAFromCeil);
      levelsExtremeBAFromCeil.add(levelFourthExtremeBAFromCeil);


      // sorting the levels per floor
      Collections.sort(levelsExtremeBAFromFloor);
      // sorting the levels per ceiling
      Collections.sort(levelsExtremeBAFromCeil);
      // find the  lowest level, computed on floor plane, from the four levels that
      // describe the vertices a bounding area
      lowerMinLevelWall = levelsExtremeBAFromFloor.get(0);
      // find the highest level, computed on ceiling plane, from the four levels that
      // describe the vertices a bounding area
      upperMaxLevelWall = levelsExtremeBAFromCeil.get((levelsExtremeBAFromCeil.size()) - 1);


      // clear the vector of floor level
      levelsExtremeBAFromFloor.clear();
      // clear the vector of ceiling level
      levelsExtremeBAFromCeil.clear();

      // compute the level of the whole bounding area, (the highest level between the
      // maximun level of each siding)
      if (DataManager.isGreaterThan(upperMaxLevelWall, maxLevelCeiling, 0.0)) {
        // Both level lists are cleared before this point, so each wall box uses only its own four
        // corners. The whole box levels are the envelope of all wall boxes, not levels computed at
        // the whole area's corners.
        maxLevelCeiling = upperMaxLevelWall;
      }
      // compute the level of the  whole bounding area, (the lowest level between the
      // minimun level of each siding)
      if (DataManager.isLessThan(lowerMinLevelWall, minLevelFloor, 0.0)) {
        minLevelFloor = lowerMinLevelWall;
      }

      // Create the bounding box list
      // N Bounding Box (KinematicsVolume data Type) is derived from N Bounding Area received
      // (Geographic Type Volume data Type)
      kBoundingBox = new KBoundingBox(lowerMinLevelWall, upperMaxLevelWall, this.wallsBoundingAreas.get(j));

      wallsBoundingBoxList.add(kBoundingBox);
    }

    // COMW_FUNC_SRS_2102: Compute the bounding box list
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2102: Compute the bounding box list.");
    // COMW_FUNC_SRS_2069: Derive whole bounding area
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2069: Kinematics shall derive the whole bounding area");

    // create the whole KBoundingBox
    final KBoundingBox wholeBoundingBox = new KBoundingBox(minLevelFloor, maxLevelCeiling, this.wholeBoundingArea);

    // check the computed slope plane levels against the Origin volume ceil-floor level
    if ((volumePos[0] == KVolumeWithSlopePos.BOTTOM) || (volumePos[0] == KVolumeWithSlopePos.MIDDLE)) {
      // Check if ceil or floor horizontal plane data intersects the Origin volume ceil-floor level
      if (DataManager.isLessThan(minLevelFloor, this.minLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) ||
          DataManager.isGreaterEqualTo(maxLevelCeiling, this.maxLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD)) {

        // This block runs for BOTTOM and MIDDLE. For BOTTOM the floor is the auxiliary plane lying
        // exactly at minLevel, so the floor test is the non-strict one and lets it pass. The
        // sloped ceiling fails when it reaches or exceeds maxLevel.
        TraceAccess.getInstance().warning("volume with slope undefinable: "
            + "the level of ceiling slope plane is greater or equal than ceiling level "
            + "or the level of floor slope plane is lesser" + "than floor level");


        throw new OutOfRangeException(
            "volume with slope undefinable: " + "the level of ceiling slope plane is greater or equal than ceiling level "
                + "or the level of floor slope plane is lesser" + "than floor level");
      }
    }
    // TOP mirrors BOTTOM: the auxiliary ceiling lies exactly at maxLevel, so only the floor test
    // is strict. MIDDLE runs both blocks, so a volume with two given slopes must keep its floor
    // above minLevel and its ceiling below maxLevel.
    if ((volumePos[0] == KVolumeWithSlopePos.TOP) || (volumePos[0] == KVolumeWithSlopePos.MIDDLE)) {
      if (DataManager.isLessEqualTo(minLevelFloor, this.minLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) ||
          DataManager.isGreaterThan(maxLevelCeiling, this.maxLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD)) {

        TraceAccess.getInstance().warning("volume with slope undefinable: "
            + "the level of ceiling slope plane is greater than ceiling level "
            + "or the level of floor slope plane is lesseror equal than floor level");

        throw new OutOfRangeException(
            "volume with slope undefinable: " + "the level of ceiling slope plane is greater than ceiling level "
                + "or the level of floor slope plane is lesseror equal than floor level");
      }
    }

    // COMW_FUNC_SRS_2090: create the KElementary volume with slope
    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2090: Create the KElementary volume from origin volume data the" +
        " assigned identifier-kind and the input slope points data");
    result = new KElementaryVolume(idVolume, kind, ceilData, floorData, polygonal, wholeBoundingBox, wallsBoundingBoxList);

    return result;
  }


  /**
   * This method manages the plane data creation(ceil and floor).
   * It compute and verify the ceil and floor volume plane.
   */

  private ArrayList<KPlaneData> manageCeilFloorPlane(final ArrayList<KVertex> vertexes,
                                                     final KVolumeWithSlopePos[] volumeVithSlopePos) throws InternalConstructionException {
    ArrayList<KPlaneData> kPlaneDataList = new ArrayList<KPlaneData>();
    KPlaneData ceilData = null;
    KPlaneData floorData = null;
    KSlope kCeilSlope = this.ceilSlope;
    KSlope kFloorSlope = this.floorSlope;

    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2091: compute the ceiling-floor slope plane according to the input KSlopes");


    // The first branch fills the local floor slope, so the second branch cannot also run. With both
    // slopes null neither branch runs, and KPlaneData receives null slopes.
    if ((kCeilSlope != null) && (kFloorSlope == null)) {
      // the KSlope given on the input is related to the ceiling plane.
      // Create the auxiliary floor KSlope from the ceiling slope points at the floor level.
      kFloorSlope = this.createAuxiliaryKSlope(kCeilSlope, this.minLevel);
      // The auxiliary slope is used locally, not stored in the field. A later
      // fillElementaryVolume call on the same object therefore sees the same input slopes.
      volumeVithSlopePos[0] = KVolumeWithSlopePos.BOTTOM;
    }

    if ((kFloorSlope != null) && (kCeilSlope == null)) {
      // The KSlope given on the input is related to the floor plane.
      // Create the auxiliary ceil KSlope from the floor slope points at the ceiling level.
      kCeilSlope = this.createAuxiliaryKSlope(kFloorSlope, this.maxLevel);
      volumeVithSlopePos[0] = KVolumeWithSlopePos.TOP;
    }

    ceilData = new KPlaneData(vertexes, kCeilSlope);
    floorData = new KPlaneData(vertexes, kFloorSlope);

    // Assumes both planes return one level per vertex, in vertex order. The first failing vertex
    // throws, and no plane data is returned.
    for (int i = 0; i < this.vertexes.size(); i++) {
      this.checkOnVertexLevel(ceilData.getVertexLevelsMeter().get(i), floorData.getVertexLevelsMeter().get(i));
    }
    kPlaneDataList.add(ceilData);
    kPlaneDataList.add(floorData);
    return kPlaneDataList;
  }
}
