package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.VerticalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KIopTrajectoryReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Package-private trajectory whose points are unique by position, kept in the position
 * comparator's order and strictly increasing in time, with one bounding area per consecutive pair
 * of points.
 */
class KIopTrajectory implements KIopTrajectoryReadOnlyInterface
{
  // Data members
  private ArrayList<KGeoPoint4D> trajectoryPoints;
  /**
   * Invariant: area i is built from points i and i+1, so this list holds one entry fewer than
   * trajectoryPoints. The alignment code reads the geometry of segment i from here by that index.
   */
  private ArrayList<KBoundingArea> trajectoryAreaData;

  // Constructors

  /**
   * Constructor of class KIopTrajectory. It is package-level scoped.
   *
   * @param trjPoints The list of points where the trajectory is composed by.
   * @throws InternalConstructionException Fault of internal logic in construction of any element of this class.
   */
  KIopTrajectory(final ArrayList<KGeoPoint4DReadOnlyInterface> trjPoints)
    throws InternalConstructionException
  {
    this.trajectoryPoints = new ArrayList<KGeoPoint4D>();  // list of points of the trajectory
    this.trajectoryAreaData = new ArrayList<KBoundingArea>();  // list of bounding area

    final KGeoPoint4DComparatorByPosition point4dComparatorByPosition = new KGeoPoint4DComparatorByPosition(); // comparator used in construction of TreeSet instance 'point4DWithoutDuplicatedSet'

    final TreeSet<KGeoPoint4D> point4DWithoutDuplicatedSet = new TreeSet<KGeoPoint4D>(point4dComparatorByPosition); // elements of KIopTrajectory are sorted by position
    ArrayList<KGeoPoint4D> trjPointsWithoutDuplicated = null;
    KGeoPoint2D initialPoint = null;
    KGeoPoint2D finalPoint = null;
    KBoundingArea boundingArea = null;
    KGeodeticSegmentData segmentData = null;

    long estimatedTime = 0;
    long nextEstimatedTime = 0;

    final int TRJ_LENGTH = trjPoints.size(); // Trajectory length
    int trjWithoutDuplicatedLenght = 0;
    int indexDuplicatedPoints = 1;  // cycle index

    boolean result = false;

    // An empty input list throws here, and a single point yields a one-point trajectory with no
    // areas. Every element must be a KGeoPoint4D or the cast fails.
    point4DWithoutDuplicatedSet.add((KGeoPoint4D)trjPoints.get(0)); // add the first point to sorted set ignoring duplicate elements

    // Building a set without duplicated points having the same position
    for (; indexDuplicatedPoints < TRJ_LENGTH && !result; ++indexDuplicatedPoints)
    {
      // Points at the same position as the first kept point are folded into it until a point at a
      // new position is accepted. The for-increment still runs after that successful add, so the
      // index then points just past the accepted point.
      result = point4DWithoutDuplicatedSet.add((KGeoPoint4D)trjPoints.get(indexDuplicatedPoints)); // add the elements to sorted set by position ignoring duplicate elements

      if (!result) // one point of trajectory was added as new in the set but the next points have the same position of it
      {
        // Only one point is in the set while this loop runs, so this removes the earlier point at
        // the shared position and the later one takes its place. A leading run of duplicates keeps
        // its last point, while duplicates met in the next loop keep their first.
        point4DWithoutDuplicatedSet.pollFirst(); // remove the first element of the set that is the lower one
        point4DWithoutDuplicatedSet.add((KGeoPoint4D)trjPoints.get(indexDuplicatedPoints)); // add the new point as highest element of the set
      } // end if
    } // end for

    // From here the TreeSet drops any point whose position equals one it already holds, keeping
    // the earlier one. Example: positions A, A, B, A keep the second A and B.
    for (int index = indexDuplicatedPoints; index < TRJ_LENGTH; ++index)  // method add has returned true, the remaining points are added directly
    {
      point4DWithoutDuplicatedSet.add((KGeoPoint4D)trjPoints.get(index)); // add the other elements of the vector to sorted set
    } // end for

    // The list follows the comparator's position order, not the input order, so the time check
    // below applies to that order.
    trjPointsWithoutDuplicated = new ArrayList<KGeoPoint4D>(point4DWithoutDuplicatedSet);  // the elements of vector are in growing order by position
    trjWithoutDuplicatedLenght = trjPointsWithoutDuplicated.size();

    for (int index = 0; index < (trjWithoutDuplicatedLenght - 1); ++index)  // -1 because the segment data is computed on each pair of consecutive points
    {
      estimatedTime = trjPointsWithoutDuplicated.get(index).getTime();  // estimated time of the point analyzed in current iteration
      nextEstimatedTime = trjPointsWithoutDuplicated.get(index + 1).getTime();  // estimated time of the next point

      // Times must strictly increase along the position order; an equal time is rejected too, and
      // the exception leaves the object unbuilt.
      if (estimatedTime >= nextEstimatedTime)  // check the temporal order of the point in the trajectory
      {
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3114: Step 2.");
        TraceAccess.getInstance().warning("Estimated time is equal or greater than estimated time of next point.");
        throw new SemanticException("Estimated time is equal or greater than estimated time of next point."); // a warning has been raised during the temporal checking
      } // end if

      trajectoryPoints.add(trjPointsWithoutDuplicated.get(index)); // new point of trajectory
      initialPoint = (KGeoPoint2D)trjPointsWithoutDuplicated.get(index).getPoint2D();
      finalPoint = (KGeoPoint2D)trjPointsWithoutDuplicated.get(index + 1).getPoint2D();

      segmentData = KSegment2D.computeBasicDataCore(initialPoint, finalPoint);  // basic data of segment determined by trajectory's points of current iteration and next one

      boundingArea = KBoundingArea.computeSegmentBoundingArea(
        initialPoint,
        finalPoint,
        KBoundingTypology.REFINED_AREA,
        0.0,
        segmentData);

      trajectoryAreaData.add(boundingArea); // new bounding area
    } // end for

    // The loop appends only the first point of each pair, so the last point is added here. With
    // one point the loop is skipped and this adds it.
    trajectoryPoints.add(trjPointsWithoutDuplicated.get(trjWithoutDuplicatedLenght - 1)); // new point of trajectory, the final one of trajectory
  } // end constructor

  // Methods
  @Override
  public boolean isAlignedWith(
    final KIopTrajectoryReadOnlyInterface referenceTrajectory,
    final double distanceThreshold,
    final int altitudeThreshold,
    final int timeThreshold)
    throws InvalidParameterException, InternalConstructionException
  {
      // Each threshold is checked in its input unit (NM, feet, seconds) before conversion, so an
      // out-of-range value throws before any alignment work starts.
      boolean result = false;
      double distanceThresMeter = 0;
      double altitudeThresMeter = 0;
      long timeThresEvot = 0;

      TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_3113: isAlignedWith(KIopTrajectoryReadOnlyInterface, double, int, int)");
      TraceAccess.getInstance().debugIn("Obj IOP trajectory: ", this);
      TraceAccess.getInstance().debugIn("Reference trajectory: ", referenceTrajectory);
      TraceAccess.getInstance().debugIn("Distance threshold: ", distanceThreshold);
      TraceAccess.getInstance().debugIn("Altitude threshold: ", altitudeThreshold);
      TraceAccess.getInstance().debugIn("Time threshold: ", timeThreshold);

      // Verify data preconditions
      if(!DataVerifier.isValidDistanceNotNegativeNM(distanceThreshold))
      {
        TraceAccess.getInstance().warning("Distance threshold out of range.");
        throw new InvalidParameterException("Distance threshold out of range.");
      } // end if

      distanceThresMeter = DataConverter.convNMToMeter(distanceThreshold);

      if (!DataVerifier.isValidLevelFeet(altitudeThreshold))
      {
        TraceAccess.getInstance().warning("Level threshold out of range.");
        throw new InvalidParameterException("Level threshold out of range.");
      } // end if

      altitudeThresMeter = DataConverter.convFeetToMeter(altitudeThreshold);

      if (!DataVerifier.isValidTimeSecond(timeThreshold))
      {
        TraceAccess.getInstance().warning("Time threshold out of range.");
        throw new InvalidParameterException("Time threshold out of range.");
      } // end if

      timeThresEvot = DataConverter.convSecondsToEvot(timeThreshold);

      // The reference must be a KIopTrajectory; any other implementation of the interface fails
      // this cast.
      result = this.isAlignedWithCore(
        (KIopTrajectory)referenceTrajectory,
        distanceThresMeter,
        altitudeThresMeter,
        timeThresEvot);

      TraceAccess.getInstance().debugOut("boolean: ", result);
      TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_3113: isAlignedWith(KIopTrajectoryReadOnlyInterface, double, int, int)");

      return result;
  } // end method

  @Override
  public ArrayList<KGeoPoint4DReadOnlyInterface> getTrajectoryPointList()
  {
    final ArrayList<KGeoPoint4DReadOnlyInterface> result;

    // A new list is returned, so callers cannot change the trajectory's own list, but the point
    // objects are shared.
    result = new ArrayList<KGeoPoint4DReadOnlyInterface>(trajectoryPoints);  // clone of point of trajectory

    return result;
  } // end method

  @Override
  public int getTrajectorySize()
  {
    int size = 0;

    size = trajectoryPoints.size();

    return size;
  } // end method

  @Override
  public String toString()
  {
    int i = 0;
    final StringBuilder result;
    final String NEW_LINE;

    result = new StringBuilder();
    NEW_LINE = "\n";
    result.append("KIopTrajectory {");
    result.append(NEW_LINE);

    for (KGeoPoint4D point : trajectoryPoints)
    {
      // Identifiers here count from 0, unlike the 1-based numbers in the alignment traces.
      result.append(" IOP Trajectory point identifier: " + i++);
      result.append(NEW_LINE);
      result.append(point);
      result.append(NEW_LINE);
    } // end for

    result.append("}");

    return result.toString();
  } // end method

  /**
   * Provides to the caller a clone of the list of points that form the trajectory.
   *
   * @return The clone of the list of the trajectory.
   */
  ArrayList<KGeoPoint4D> getTrajectoryPoints()
  {
    final ArrayList<KGeoPoint4D> result;

    // A new list over the same point objects. Each call copies, so loops calling it pay for a copy
    // every time.
    result = new ArrayList<KGeoPoint4D>(trajectoryPoints);  // points of trajectory

    return result;
  } // end method

  /**
   * Provides to the caller a clone of the list of areas related to the trajectory.
   *
   * @return The clone of the list of areas
   */
  ArrayList<KBoundingArea> getTrajectoryAreaData()
  {
    final ArrayList<KBoundingArea> result;

    // A new list over the same area objects, in the same index order as the segments.
    result = new ArrayList<KBoundingArea>(trajectoryAreaData);  // bounding areas

    return result;
  } // end method

  // Helper methods

  /**
   * Determines whether the aligned condition between the this trajectory and the trajectory passed as argument is verified or not.
   *
   * @param referenceTrajectory The reference trajectory.
   * @param distanceThreshold The distance threshold expressed in METERS.
   * @param altitudeThreshold The altitude threshold expressed in METERS.
   * @param timeThreshold The temporal threshold expressed in EVOT.
   */
  private boolean isAlignedWithCore(
    final KIopTrajectory referenceTrajectory,
    final double distanceThreshold,
    final double altitudeThreshold,
    final long timeThreshold) throws OutOfRangeException
  {
    // Alignment is symmetric: every point of each trajectory must match some segment of the other.
    // The index values only label traces.
    boolean result = true; // temporarily assert to true, then verify if any entity of this trajectory hasn't similar entities in referenceTrajectory
    int indexFirstTrajectory = 0; // index of first trajectory to operate in 'verifyAlignmentBetweenTrajectories'

    // Verify that for each entity of this trajectory exists one in referenceTrajectory that verifies pair conditions
    result = this.verifyAlignmentBetweenTrajectories(
      this,
      referenceTrajectory,
      distanceThreshold,
      altitudeThreshold,
      timeThreshold,
      indexFirstTrajectory,
      result);

    // The second pass receives the first pass's result. When that result is false, its loop never
    // runs, so false carries through and both directions must hold.
    indexFirstTrajectory = 1; // index of second trajectory to operate in 'verifyAlignmentBetweenTrajectories'

    // Verify that for each entity of referenceTrajectory exists one in this trajectory that verifies pair conditions
    result = this.verifyAlignmentBetweenTrajectories(
      referenceTrajectory,
      this,
      distanceThreshold,
      altitudeThreshold,
      timeThreshold,
      indexFirstTrajectory,
      result);

    return result;
  } // end method

  /**
   * Determines for each entity of firstTrajectory identifies whether exists at least one entity of secondTrajectory that is similar to it.
   *
   * @param firstTrajectory The first trajectory to operate on.
   * @param secondTrajectory The second trajectory to operate on.
   * @param distanceThreshold The distance threshold expressed in METERS.
   * @param altitudeThreshold The level threshold expressed in METERS.
   * @param timeThreshold The temporal threshold expressed in EVOT.
   * @param indexFirstTrajectory The current index of firstTrajectory to report.
   * @param result The current state of result to report.
   */
  private boolean verifyAlignmentBetweenTrajectories(
    final KIopTrajectory firstTrajectory,
    final KIopTrajectory secondTrajectory,
    final double distanceThreshold,
    final double altitudeThreshold,
    final long timeThreshold,
    int indexFirstTrajectory,
    boolean result) throws OutOfRangeException
  {
      // Conditions: Distance, Time and Level

      // Points and segments
      KGeoPoint4D initialPointSegmentSelected = null;
      KGeoPoint4D finalPointSegmentSelected = null;
      KGeodeticSegmentData segmentDataSegmentSelected = null;

      KGeoPoint4D initialPointPreviousSegmentSelected = null;
      KGeoPoint4D finalPointPreviousSegmentSelected = null;
      KGeodeticSegmentData segmentDataPreviousSegmentSelected = null;

      KGeoPoint4D initialPointNextSegmentSelected = null;
      KGeoPoint4D finalPointNextSegmentSelected = null;
      KGeoPoint4D selectedPoint = null;
      KGeodeticSegmentData segmentDataNextSegmentSelected = null;

      KGeodeticSegmentData segmentDataP0Q = null;  // segment determined by the initial point of trajectory and the point that is being analyzed
      KGeodeticSegmentData segmentDataP1Q = null;  // segment determined by the final point of trajectory and the point that is being analyzed

      VerticalPositionSegmentEnum pointSegmentPosition = null;
      VerticalPositionSegmentEnum pointSegmentPositionPreviousSegment = null;
      VerticalPositionSegmentEnum pointSegmentPositionNextSegment = null;

      ArrayList<Integer> segmentIdentifiers = new ArrayList<Integer>();
      String pointSegmentSelected = null;

      // Numeric data
      final double[] distRefPointToProjPoint = new double[1];  // containing the distance given by method KSegmentCommon.getPointPositionAndDistance between point that is being analyzed and its projected point on selected segment
      // These one-element arrays receive values from getPointPositionAndDistance. Every call
      // overwrites them, including the checks on the previous and next segments, so they are read
      // only right after the call that filled them.
      final double[] distInitPointToProjPoint = new double[1]; // containing the distance given by method KSegmentCommon.getPointPositionAndDistance between initial point of selected segment and the projected point on it
      double levelProjectedPoint = 0;
      double factorTimeProjectedPoint = 0;
      long timeProjectedPoint = 0; // the instant of projection
      // End numeric data

      // Communication flags
      boolean skip = false; // flag to skip the remaining selected segments when the selected point verifies conditions of time, level and distance
      boolean projectionFound = false; // flag set when the selected point has a projection on at least one selected segment

      // Controls
      final int TRJ_LENGTH = firstTrajectory.getTrajectorySize();  // length of the first trajectory
      // Both indices serve only the trace labels, which also number points and segments from 1.
      final int INDEX_SECOND_TRAJECTORY = (indexFirstTrajectory == 0) ? 1 : 0;  // index of the second trajectory
      final int TWO = 2;
      int indexSegmIdentifier = 0; // index of segment identifiers
      int indexSegmentSelected = 0;
      // End controls

      // Continue operation while each point has a projection on a selected segment that matches with it on distance, time and altitude
      for (int index = 0; (index < TRJ_LENGTH) && result; ++index)
      {
        // A point passes as soon as one selected segment matches it on distance, level and time.
        // The first point that matches none makes the result false and ends the scan.
        selectedPoint = firstTrajectory.getTrajectoryPoints().get(index);  // select the point of input trajectory to operate

        segmentIdentifiers = this.selectTrajectorySegments(timeThreshold, altitudeThreshold, selectedPoint, secondTrajectory); // identifiers of the segments of second trajectory that match with current selected point

        // With no segment selected, the inner loop does not run and the outer loop ends on its
        // result condition, so the skip test below is also passed by.
        if (segmentIdentifiers.size() == 0)
        {
          result = false;
          TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3106: TRJ " + indexFirstTrajectory + " -> Point " + (index + 1) + ": No segment of TRJ " + INDEX_SECOND_TRAJECTORY + " has been selected by time and level criteria of the point.");
        } // end if

        // Continue the operation while the manipulated point does not match on time, level and distance with one of the selected segments
        for (indexSegmIdentifier = 0; (indexSegmIdentifier < segmentIdentifiers.size()) && result && !skip; ++indexSegmIdentifier)
        {
          indexSegmentSelected = segmentIdentifiers.get(indexSegmIdentifier);
          pointSegmentSelected = "TRJ " + indexFirstTrajectory + " -> Point " + (index + 1) + " and TRJ "
            + INDEX_SECOND_TRAJECTORY + " -> Segment " + (indexSegmentSelected + 1) + ": ";

          // Initial and final points of segment of the other trajectory having identifier indexSegmentSelected
          initialPointSegmentSelected = secondTrajectory.getTrajectoryPoints().get(indexSegmentSelected); // initial point of the segment of the second trajectory that is being analyzed
          // Selected ids are at most size-2, so both the point at id+1 and the area at id exist.
          finalPointSegmentSelected = secondTrajectory.getTrajectoryPoints().get(indexSegmentSelected + 1); // final point of the segment of the second trajectory that is being analyzed
          segmentDataSegmentSelected = secondTrajectory.getTrajectoryAreaData().get(indexSegmentSelected).getGeoSegment(); // segment data of the other trajectory having SI indexSegmentSelected on which operation of alignment check is performed

          // Check which position (where the point has projection) has the point with respect to the segment identified by SI indexSegmentSelected
          segmentDataP0Q = KSegment2D.computeBasicDataCore(
            (KGeoPoint2D)initialPointSegmentSelected.getPoint2D(),
            (KGeoPoint2D)selectedPoint.getPoint2D()); // current point is treated as final point of processed basic data

          segmentDataP1Q = KSegment2D.computeBasicDataCore(
            (KGeoPoint2D)finalPointSegmentSelected.getPoint2D(),
            (KGeoPoint2D)selectedPoint.getPoint2D()); // current point is treated as final point of processed basic data

          // P0Q and P1Q run from each end of the segment to the point. Their lengths give the
          // vertex distances used in the BEFORE and AFTER cases.
          pointSegmentPosition = KSegmentCommon.getPointPositionAndDistance(
            segmentDataSegmentSelected,
            segmentDataP0Q,
            segmentDataP1Q,
            distRefPointToProjPoint,
            distInitPointToProjPoint);

          switch (pointSegmentPosition)
          {
            case BEFORE:
              // On the first segment nothing precedes the point, so the second trajectory's
              // initial point is its nearest candidate. P0Q's length is the distance to that
              // point.
              if (indexSegmentSelected == 0)  // point is localized before the first segment of second trajectory, it is compared with the initial point of second trajectory
              {
                projectionFound = true;
                pointSegmentSelected = "COMW_FUNC_SRS_3109: TRJ " + indexFirstTrajectory + " -> Point " + (index + 1) + " and TRJ "
                  + INDEX_SECOND_TRAJECTORY + " -> Point 1: ";

                if (DataManager.areItemsEqual(segmentDataP0Q.getLengthMeter(), 0, distanceThreshold, // the distance here is equal to length of segment determined by trajectory's initial point and analyzed point
                  ((KGeoPoint3D)selectedPoint.getPoint3D()).getLevelMeter(),
                  ((KGeoPoint3D)initialPointSegmentSelected.getPoint3D()).getLevelMeter(), altitudeThreshold,
                  selectedPoint.getTime(),
                  initialPointSegmentSelected.getTime(),
                  timeThreshold,
                  pointSegmentSelected))
                {
                  skip = true;  // condition of distance is satisfied between this point and the initial point of segment selected of another trajectory, the orthogonal projection of this point on the segment of another trajectory has not to be processed anyway
                } // end if
              }
              else  // check the position of the point with respect to the segment preceding the selected one
              {
                // The selected segment is not the first one here, so index-1 is a valid segment.
                // The calls below overwrite P0Q, P1Q and both distance arrays.
                initialPointPreviousSegmentSelected  = secondTrajectory.getTrajectoryPoints().get(indexSegmentSelected - 1); // initial point of the segment preceding the selected one of the second trajectory
                finalPointPreviousSegmentSelected = initialPointSegmentSelected;  // final point of the segment preceding the segment of the second trajectory that is being analyzed
                segmentDataPreviousSegmentSelected = secondTrajectory.getTrajectoryAreaData().get(indexSegmentSelected - 1).getGeoSegment(); // segment data of selected segment's predecessor in the other trajectory

                // Verify where the projection of current point on the previous segment lies
                segmentDataP0Q = KSegment2D.computeBasicDataCore(
                  (KGeoPoint2D)initialPointPreviousSegmentSelected.getPoint2D(),
                  (KGeoPoint2D)selectedPoint.getPoint2D()); // current point is treated as final point of processed basic data

                segmentDataP1Q = KSegment2D.computeBasicDataCore(
                  (KGeoPoint2D)finalPointPreviousSegmentSelected.getPoint2D(),
                  (KGeoPoint2D)selectedPoint.getPoint2D()); // current point is treated as final point of processed basic data

                pointSegmentPositionPreviousSegment = KSegmentCommon.getPointPositionAndDistance(
                  segmentDataPreviousSegmentSelected,
                  segmentDataP0Q,
                  segmentDataP1Q,
                  distRefPointToProjPoint,
                  distInitPointToProjPoint);

                // The point lies past the end of the previous segment and before the start of the
                // selected one, in the gap at their shared vertex. It is therefore compared with
                // that vertex. Any other position leaves this segment unmatched here.
                if ((pointSegmentPositionPreviousSegment == VerticalPositionSegmentEnum.AFTER)
                  || (pointSegmentPositionPreviousSegment == VerticalPositionSegmentEnum.ON_LAST_VERTEX)) // the projection of current point on the previous segment of selected one is after it or on the second point
                {
                  projectionFound = true;

                  // P1Q was recomputed above from the shared vertex, so its length is the point's
                  // distance to that vertex. Level and time come from the same vertex.
                  if (DataManager.areItemsEqual(segmentDataP1Q.getLengthMeter(), 0, distanceThreshold, // the distance here is equal to length of segment determined by current point and the final point of analyzed segment
                    ((KGeoPoint3D)selectedPoint.getPoint3D()).getLevelMeter(),
                    ((KGeoPoint3D)initialPointSegmentSelected.getPoint3D()).getLevelMeter(),
                    altitudeThreshold,
                    selectedPoint.getTime(),
                    initialPointSegmentSelected.getTime(),
                    timeThreshold,
                    pointSegmentSelected))
                  {
                    skip = true;  // condition of distance is satisfied between this point and the initial point of segment selected of another trajectory, the orthogonal projection of this point on the segment of another trajectory has not to be processed anyway
                  } // end if
                } // end if
              } // end if

              break;
            // size-2 is the index of the last segment. Past it, the point is compared with the
            // final point of the second trajectory, using P1Q's length.
            case AFTER:
              // If selected segment is the last one, the point is compared with the final point of second trajectory
              if (indexSegmentSelected == (secondTrajectory.getTrajectorySize() - TWO))
              {
                projectionFound = true;
                pointSegmentSelected = "COMW_FUNC_SRS_3110: TRJ " + indexFirstTrajectory + " -> Point " + (index + 1) + " and TRJ "
                  + INDEX_SECOND_TRAJECTORY + " -> Point " + (secondTrajectory.getTrajectorySize())
                  + ": ";

                if (DataManager.areItemsEqual(segmentDataP1Q.getLengthMeter(), 0, distanceThreshold, // the distance here is equal to length of segment determined by trajectory's final point and analyzed point
                  ((KGeoPoint3D)selectedPoint.getPoint3D()).getLevelMeter(),
                  ((KGeoPoint3D)finalPointSegmentSelected.getPoint3D()).getLevelMeter(), altitudeThreshold,
                  selectedPoint.getTime(),
                  finalPointSegmentSelected.getTime(),
                  timeThreshold,
                  pointSegmentSelected))
                {
                  skip = true;  // condition of distance is satisfied between this point and the final point of segment selected of another trajectory, the orthogonal projection of this point on the segment of another trajectory has not to be processed anyway
                } // end if
              }
              else
              {
                initialPointNextSegmentSelected = finalPointSegmentSelected;
                // The selected segment is not the last one here, so index+2 and the area at
                // index+1 both exist.
                finalPointNextSegmentSelected = secondTrajectory.getTrajectoryPoints().get(indexSegmentSelected + TWO); // final point of the next segment after the segment of the second trajectory that is being analyzed
                segmentDataNextSegmentSelected = secondTrajectory.getTrajectoryAreaData().get(indexSegmentSelected + 1).getGeoSegment(); // segment data of selected segment's successor in the other trajectory

                // Verify where the projection of current point on the next segment lies
                segmentDataP0Q = KSegment2D.computeBasicDataCore(
                  (KGeoPoint2D)initialPointNextSegmentSelected.getPoint2D(),
                  (KGeoPoint2D)firstTrajectory.getTrajectoryPoints().get(index).getPoint2D()); // current point is treated as final point of processed basic data

                segmentDataP1Q = KSegment2D.computeBasicDataCore(
                  (KGeoPoint2D)finalPointNextSegmentSelected.getPoint2D(),
                  (KGeoPoint2D)firstTrajectory.getTrajectoryPoints().get(index).getPoint2D()); // current point is treated as final point of processed basic data

                pointSegmentPositionNextSegment = KSegmentCommon.getPointPositionAndDistance(
                  segmentDataNextSegmentSelected,
                  segmentDataP0Q,
                  segmentDataP1Q,
                  distRefPointToProjPoint,
                  distInitPointToProjPoint);

                // This mirrors the BEFORE case. The point lies past the end of the selected
                // segment and before the next one, so it is compared with their shared vertex.
                if ((pointSegmentPositionNextSegment == VerticalPositionSegmentEnum.BEFORE)
                  || (pointSegmentPositionNextSegment == VerticalPositionSegmentEnum.ON_FIRST_VERTEX)) // the projection of current point on next segment of selected one is before it or on the first point
                {
                  projectionFound = true;

                  // P0Q was recomputed above from the next segment's initial point, which is the
                  // shared vertex, so its length is the distance to that vertex.
                  if (DataManager.areItemsEqual(segmentDataP0Q.getLengthMeter(), 0, distanceThreshold, // the distance here is equal to length of segment determined by next segment's initial point and analyzed point
                    ((KGeoPoint3D)selectedPoint.getPoint3D()).getLevelMeter(),
                    ((KGeoPoint3D)finalPointSegmentSelected.getPoint3D()).getLevelMeter(), altitudeThreshold,
                    selectedPoint.getTime(),
                    finalPointSegmentSelected.getTime(),
                    timeThreshold,
                    pointSegmentSelected))
                  {
                    skip = true;  // condition of distance is satisfied between this point and the final point of segment selected of another trajectory, the orthogonal projection of this point on the segment of another trajectory has not to be processed anyway
                  } // end if
                } // end if
              } // end if

              break;
            case ON_FIRST_VERTEX:
              projectionFound = true;

              // A projection on a vertex is judged by its distance to the projection, with level
              // and time taken from the vertex itself rather than interpolated.
              if (DataManager.areItemsEqual(distRefPointToProjPoint[0], 0, distanceThreshold, // distance between point and its projection
                ((KGeoPoint3D)selectedPoint.getPoint3D()).getLevelMeter(),
                ((KGeoPoint3D)initialPointSegmentSelected.getPoint3D()).getLevelMeter(), altitudeThreshold,
                selectedPoint.getTime(),
                initialPointSegmentSelected.getTime(),
                timeThreshold,
                pointSegmentSelected))
              {
                skip = true;  // condition of distance is satisfied between this point and the initial point of segment selected of another trajectory, the orthogonal projection of this point on the segment of another trajectory has not to be processed anyway
              } // end if

              break;
            case ON_LAST_VERTEX:
              projectionFound = true;

              if (DataManager.areItemsEqual(distRefPointToProjPoint[0], 0, distanceThreshold, // distance between point and its projection
                ((KGeoPoint3D)selectedPoint.getPoint3D()).getLevelMeter(),
                ((KGeoPoint3D)finalPointSegmentSelected.getPoint3D()).getLevelMeter(), altitudeThreshold,
                selectedPoint.getTime(),
                finalPointSegmentSelected.getTime(),
                timeThreshold,
                pointSegmentSelected))
              {
                skip = true;  // condition of distance is satisfied between this point and the final point of segment selected of another trajectory, the orthogonal projection of this point on the segment of another trajectory has not to be processed anyway
              } // end if
              break;
            case UNDEFINED:
            case BELONGING:
              projectionFound = true;

              // Level and time are interpolated linearly along the segment by the fraction
              // distInit/length. Example: levels 1000 to 2000 m on a 10000 m segment with distInit
              // 2500 m give 0.25 and 1250 m; times 100 to 500 EVOT give 200.
              levelProjectedPoint = (((KGeoPoint3D)finalPointSegmentSelected.getPoint3D()).getLevelMeter()
                - ((KGeoPoint3D)initialPointSegmentSelected.getPoint3D()).getLevelMeter())
                * (distInitPointToProjPoint[0] / segmentDataSegmentSelected.getLengthMeter()) // per unit of length
                + ((KGeoPoint3D)initialPointSegmentSelected.getPoint3D()).getLevelMeter();

              factorTimeProjectedPoint = (finalPointSegmentSelected.getTime()
                - initialPointSegmentSelected.getTime())
                * (distInitPointToProjPoint[0] / segmentDataSegmentSelected.getLengthMeter()) // per unit of length
                + initialPointSegmentSelected.getTime(); // time related to projected point

              // Time is compared in whole EVOT units, so the interpolated value is rounded to the
              // nearest one.
              timeProjectedPoint = Math.round(factorTimeProjectedPoint);

              if (DataManager.areItemsEqual(distRefPointToProjPoint[0], 0, distanceThreshold, // distance between point and its projection
                ((KGeoPoint3D)selectedPoint.getPoint3D()).getLevelMeter(),
                levelProjectedPoint, altitudeThreshold,
                selectedPoint.getTime(),
                timeProjectedPoint,
                timeThreshold,
                pointSegmentSelected))
              {
                skip = true;  // condition of distance is satisfied between this point and the orthogonal projection on the segment of another trajectory, it has not to be processed anyway
              } // end if

              break;
            // Any other position leaves projectionFound and skip untouched, so this segment counts
            // as no match.
            default: ;
          } // end switch
        } // end for

        // No selected segment matched the point, so the whole check fails. The trace is emitted
        // only when no segment gave the point any projection.
        if (!skip && result)  // if the current iteration has been not skipped
        {
          result = false; // the current point hasn't any correspondent point on any selected segment of another trajectory satisfying conditions of level, time and distance

          if (!projectionFound)
          {
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3107: There is not any orthogonal projection of point " + (index + 1) + " of TRJ " + indexFirstTrajectory + " on selected segments by time"
              + " and level criteria of it on TRJ "+ INDEX_SECOND_TRAJECTORY + ".");
          } // end if

          break;
        } // end if

        // Both flags must be cleared for each point. A skip left at true would stop the next
        // point's segment loop before it starts and let that point pass unchecked.
        skip = false; // re-initialize skip to false at the beginning of next iteration
        projectionFound = false; // re-initialize projectionFound to false at the beginning of next iteration
      } // end for

      return result;
  } // end method verifyAlignmentBetweenTrajectories

  /**
   * Selects segments of the reference trajectory whose temporal and level range contain the altitude and time of referencePoint.
   *
   * @param timeThreshold The temporal threshold expressed in EVOT.
   * @param levelThreshold The altitude threshold expressed in METERS.
   * @param referencePoint The reference point to use as filter in selection function.
   * @param referenceTrajectory The reference trajectory.
   * @return The list of identification numbers of selected segments.
   */
  private ArrayList<Integer> selectTrajectorySegments(
    final long timeThreshold,
    final double levelThreshold,
    final KGeoPoint4D referencePoint,
    final KIopTrajectory referenceTrajectory)
  {
    ArrayList<Integer> result = new ArrayList<Integer>();
    final double referenceLevel = ((KGeoPoint3D)referencePoint.getPoint3D()).getLevelMeter();  // reference level
    final long referenceTime = referencePoint.getTime();  // reference time
    // A one-point trajectory has no segments, so the loop never runs and the result is empty. The
    // caller then marks the point as unmatched.
    final int sizeSementIdList = referenceTrajectory.getTrajectorySize() - 1;  // size of segment identifier list
    int counter = 0;
    boolean entryFirstTime = false; // false before first time entry in for loop, true just after it
    boolean conditionTime = false;
    boolean conditionLevel = false;

    // The scan ends at the first segment that fails the time test after one has passed. A later
    // segment that would pass again is never examined, and segments before the first match are all
    // visited.
    for (int index = 0; (index < sizeSementIdList) && (!entryFirstTime || conditionTime); ++index)  // stop at the first segment failing the time condition after one has satisfied it
    {
      conditionTime = KSegment4D.isInTimeRange(
        referenceTime,
        timeThreshold,
        referenceTrajectory.getTrajectoryPoints().get(index),
        referenceTrajectory.getTrajectoryPoints().get(index + 1));

      if (conditionTime)  // current segment meets the time condition
      {
        entryFirstTime = true;

        conditionLevel = KSegment4D.isInLevelRange(
          referenceLevel,
          levelThreshold,
          referenceTrajectory.getTrajectoryPoints().get(index),
          referenceTrajectory.getTrajectoryPoints().get(index + 1));

        // A failed level test drops only this segment and does not end the scan. Example: if
        // segments 1 and 2 pass time, 2 fails level and 3 fails time, the result is [1].
        if (conditionLevel)  // current segment meets the level condition
        {
          // Indices are added in ascending order, and each is at most size-2, so index+1 is always
          // a valid point index for the caller.
          result.add(index);  // identification number of the segment determined by the couple of points current cycle is operating on
          ++counter;
        } // end if
      } // end if
    } // end for

    TraceAccess.getInstance().debugInternal("Computed segments selection.");
    TraceAccess.getInstance().debugInternal("The number of selected segment is " + counter);

    return result;
  } // end method selectTrajectorySegments
} // end class
