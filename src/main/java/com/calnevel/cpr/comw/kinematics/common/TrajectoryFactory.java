package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KIopTrajectoryReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KRouteReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KTrajectoryReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KTrajectorySegmentReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.exception.UndefinedSolutionException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

import java.util.ArrayList;

/**
 * This class is responsible for the creation of a trajectory.<br>
 */
public final class TrajectoryFactory
{

  /**
   * The constructor.
   */
  private TrajectoryFactory()
  {
     // hidden
  }

  /**
   * This operation creates a 4D trajectory that is composed of two or more 4D points that consist of WGS84 geometry.<br>
   * <br>
   * 
   * @param trjPoints the input trajectory composed of a list of 4D points. 
   * 
   * @return the new 4D trajectory referred to the trajectory points.
   * 
   * @exception InternalConstructionException the kinematics construction is not correct.
   * 
   * @remark @see {@link KIopTrajectoryReadOnlyInterface}<br>
   * 
   * @js no_param_check
   */
  public static KIopTrajectoryReadOnlyInterface createKIopTrajectory(ArrayList<KGeoPoint4DReadOnlyInterface> trjPoints)
      throws InternalConstructionException
  {
    // A trajectory needs at least two points. Empty and single-point lists are rejected below, and
    // a null list fails at size() with NullPointerException.
    final int MIN_LENGTH_TRJ = 2;
    
    KIopTrajectoryReadOnlyInterface iopTrajectory = null;
    
    //  Check if trajectory length is greater than one
    if (trjPoints.size() < MIN_LENGTH_TRJ)
    {
      TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3114: Step 1.");

      String excText = "Minimum length is two.";
      
      TraceAccess.getInstance().warning(excText);
      
      throw new SemanticException(excText);
    }
    
    // creates the new input iop trajectory
    
    iopTrajectory = new KIopTrajectory(trjPoints);
    
    return iopTrajectory;
  }
 
  /**
   * This operation creates a new trajectory that is composed of two or more trajectory points that consist of WGS84 geometry.<br>
   * <br>
   * Input trajectory is composed by a set of trajectory points compounded by latitude, longitude, altitude, track angle and ground speed.
   * Output trajectory is returned as a list of temporized trajectory segments that are characterized by a constant 2D direction 
   * (i.e. track angle and ground speed are the same into a single segment).<br>
   * It can be composed of more trajectories and among two consecutive trajectories there can be a transition dimension.
   * 
   * @param trjPoints the input trajectory composed of a list of trajectory points. 
   * 
   * @return the new KTrajectory referred to the trajectory points.
   * 
   * @exception InternalConstructionException the kinematics construction is not correct.
   * @exception UndefinedSolutionException there is no solution for the input trajectory. This exception is launched when the input trajectory
   * has a wrong trajectory point list (in case trajectory also is composed by transition dimension point) or several mandatory speeds are not
   * defined.
   *    
   * @remark @see {@link KTrajectoryReadOnlyInterface}<br>
   * 
   * @js no_param_check
   */
  public static KTrajectoryReadOnlyInterface createKTrajectory(ArrayList<KTrajectoryPointReadOnlyInterface> trjPoints)
      throws InternalConstructionException, UndefinedSolutionException
  {
    // The minimum is checked after transition points are removed. For example, [P, T, Q] passes
    // with two points, but [P, T, T] fails with one.
    final int MIN_LENGTH_TRJ = 2;
    
    KTrajectoryReadOnlyInterface ktrj = null;
    
    // Trajectory cleaning from transition dimensions
    
    ArrayList<KTrajectoryPoint> trjPointsWithoutTransition = new ArrayList<KTrajectoryPoint>();
    
    // Transition points are dropped. The remaining points keep their input order and alone build
    // the trajectory.
    for (KTrajectoryPointReadOnlyInterface trajectoryPoint : trjPoints) 
    {
      if (! trajectoryPoint.isTransition())
      {
        // Every kept point must be a KTrajectoryPoint instance. Any other implementation of the
        // interface makes this cast throw ClassCastException.
        trjPointsWithoutTransition.add((KTrajectoryPoint)trajectoryPoint);
      }
    }

    //  Check if trajectory length is greater than one
    if (trjPointsWithoutTransition.size() < MIN_LENGTH_TRJ)
    {
      TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0312, COMW_FUNC_SRS_3000: Check applicable trajectory.");

      String excText = "Minimum length is two.";

      TraceAccess.getInstance().warning(excText);
      
      throw new SemanticException(excText); 
    }

    // creates the new input kinematics trajectory
    
    ktrj = new KTrajectory(trjPointsWithoutTransition);
    
    return ktrj;
  }

  /**
   * This operation creates a new trajectory segment that is composed of two trajectory points that consist of WGS84 geometry.<br>
   * <br>
   * 
   * @param firstPoint the input trajectory point that defined the beginning of the segment.
   * @param secondPoint the input trajectory point that defined the end of the segment. 
   * 
   * @return the new KTrajectory Segment referred to the trajectory points.
   * 
   * @exception InternalConstructionException the kinematics construction is not correct.
   * 
   * @remark @see {@link KTrajectorySegmentReadOnlyInterface}<br>
   * 
   * @js no_param_check
   */
  public static KTrajectorySegmentReadOnlyInterface createKTrajectorySegment(KTrajectoryPointReadOnlyInterface firstPoint, KTrajectoryPointReadOnlyInterface secondPoint)
      throws InternalConstructionException
  {
    // Neither point is checked here. Both go to KTrajectorySegment as given, the first as start
    // and the second as end.
    KTrajectorySegmentReadOnlyInterface ktrj = null;
    
    //  creates the  kinematics trajectory
    
    ktrj = new KTrajectorySegment(firstPoint, secondPoint);
    
    return ktrj;
  }
    
  /**
   * This operation creates a new route used in Comw kernel.<br>
   * <br>
   * 
   * @param routePoints the input list of points that compounded the new route. 
   * 
   * @return the new KRoute referred to the point list.
   * 
   * @exception InternalConstructionException the kinematics construction is not correct.
   * 
   * @remark @see {@link KRouteReadOnlyInterface}<br>
   * 
   */
  public static KRouteReadOnlyInterface createKRoute(ReadOnlyList<GeoPoint2DReadOnlyInterface> routePoints) throws InvalidParameterException, InternalConstructionException {
    
    KRouteReadOnlyInterface result = null;
    
    ArrayList<KGeoPoint2DReadOnlyInterface> routePointList = new ArrayList<KGeoPoint2DReadOnlyInterface>();
    // A route needs only one point, unlike a trajectory, which needs two. An empty list is
    // rejected.
    if (routePoints.size() < 1) {
      String excText = "Minimum length is one.";
      TraceAccess.getInstance().warning(excText);
      throw new SemanticException(excText);
    }
    
    KGeoPoint2DReadOnlyInterface kPoint2D = null;
    
    // Each input point is wrapped in a new KGeoPoint2D in iteration order, so the route keeps the
    // input sequence.
    ReadOnlyIterator<GeoPoint2DReadOnlyInterface> iterator = routePoints.readOnlyIterator();
    while (iterator.hasNext()) {
      GeoPoint2DReadOnlyInterface point2D = iterator.next();
      
      kPoint2D = new KGeoPoint2D(point2D);
      routePointList.add(kPoint2D);
    }
  
    result = new KRoute(routePointList);
    return result;
  }
  
  /**
   * This operation creates a new route used in Comw kernel.<br>
   * <br>
   * 
   * @param routePoints the input list of points that compounded the new route. 
   * 
   * @return the new KRoute referred to the point list.
   * 
   * @exception InternalConstructionException the kinematics construction is not correct.
   * 
   * @remark @see {@link KRouteReadOnlyInterface}<br>
   * 
   */
  
  public static KRouteReadOnlyInterface createKRoute(ArrayList<KGeoPoint2DReadOnlyInterface> routePoints) 
      throws InternalConstructionException {
    
    KRouteReadOnlyInterface result = null;
    
    // Same one-point minimum as the ReadOnlyList overload.
    if (routePoints.size() < 1) {
      String excText = "Minimum length is one.";
      TraceAccess.getInstance().warning(excText);
      throw new SemanticException(excText);
    }
  
    // The caller's list object is handed to KRoute as it is, with no per-point wrapping, unlike
    // the other overload.
    result = new KRoute(routePoints);
    return result;
  }

}
