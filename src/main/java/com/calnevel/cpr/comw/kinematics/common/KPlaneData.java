package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointPositionOnPlane;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KPlaneDataReadOnlyInterface;

import java.util.ArrayList;

/**
 * The purpose of this class is to model a plane and support common plane computations.
 *
 */
class KPlaneData implements KPlaneDataReadOnlyInterface
{
   // plane coefficients
   private double [] systemCoeffList = new double[4];

   // vertex list level (m)
   private ArrayList < Double > systemVertexLevelListMeter = new ArrayList < Double >( );

   /**
    * The constructor from given coefficients and vertex levels in feet.
    * 
    * @param historicSysCoeffList
    * @param historicSysVertexLevelList
    */
   KPlaneData( double [] historicSysCoeffList, ArrayList < Float > historicSysVertexLevelList )
   {
      // vertex levels in meters
      ArrayList < Double > vertexLevelListMeter = new ArrayList < Double >( );

      // Exactly four coefficients (A, B, C, D) are copied. The given array must hold at least four
      // entries, and any extra entries are ignored.
      final int COEFFICIENT_COUNT = 4;

      // convert levels from feet to meters
      for ( int i = 0; i < historicSysVertexLevelList.size( ); i++ )
      {
         // Levels arrive as Float feet and are stored as Double meters. The list is built locally
         // and then replaces the field's initial empty list.
         vertexLevelListMeter.add( DataConverter.convFeetToMeter( historicSysVertexLevelList.get( i ) ) );
      }

      // coefficients of the plane
      System.arraycopy( historicSysCoeffList, 0, this.systemCoeffList, 0, COEFFICIENT_COUNT );

      // vertex level list in m
      this.systemVertexLevelListMeter = vertexLevelListMeter;
   }

   /**
    * The constructor from a vertex list and a slope.
    * 
    * @param vertexList
    *           normal parameter (input)
    * @param geoSlope
    *           normal parameter (input)
    */
   KPlaneData( ArrayList < KVertex > vertexList, KSlope geoSlope )
   {
      // compute coefficients of the plane.
      this.systemCoeffList = this.computeCoefficients( geoSlope );

      // compute vertex level list in m
      this.systemVertexLevelListMeter = this.computeVertexLevelFromPlane( vertexList );
   }

   /**
    * The constructor from vertex levels only; all coefficients are zero.
    * 
    * @param vertexLevelList
    *           normal parameter (input)
    */
   KPlaneData( ArrayList < Double > vertexLevelList )
   {
      final int COEFFICIENT_COUNT = 4;

      // All-zero coefficients mark a plane known only by its vertex levels. For such a plane,
      // areZeroCoefficients makes computeLevelFromPlane return the first vertex level.
      this.systemCoeffList = new double[COEFFICIENT_COUNT];
      for ( int i = 0; i < vertexLevelList.size( ); i++ )
      {
         // Levels are copied without conversion, so they must already be in meters. Copying keeps
         // later changes to the caller's list out of this object.
         this.systemVertexLevelListMeter.add( vertexLevelList.get( i ) );
      }
   }

   /*
    * (non-Javadoc)
    * @see com.calnevel.cpr.comw.kinematics.volume.KPlaneDataReadOnlyInterface#getVertexLevels()
    */
   @Override
   public ArrayList < Float > getVertexLevels( )
   {
      // A new list is built on each call and converted back to feet, so callers cannot alter the
      // stored meter levels.
      ArrayList < Float > result = new ArrayList < Float >( );
      for ( int i = 0; i < this.systemVertexLevelListMeter.size( ) ; i++ )
      {
         result.add( DataConverter.convMeterToFeet( this.systemVertexLevelListMeter.get(i).doubleValue( ) ) );
      }
      return result;
   }

   /*
    * (non-Javadoc)
    * @see com.calnevel.cpr.comw.kinematics.volume.KPlaneDataReadOnlyInterface#getCoefficients()
    */
   @Override
   public double[] getCoefficients( )
   {
      final int COEFFICIENT_COUNT = 4;
      double[] result = new double[COEFFICIENT_COUNT];
      // Return a copy so callers cannot change the plane through the returned array.
      System.arraycopy( this.systemCoeffList, 0, result, 0, COEFFICIENT_COUNT );
      return result;
   }

   /**
    * get a string description of this object.
    */
   @Override
   public String toString( )
   {
      // Every constructor leaves a four-entry array, so index 3 is the last coefficient. The loop
      // writes the first three with separators.
      final int lastIndex = 3;
      StringBuilder result = new StringBuilder( );
      final String NEW_LINE = "\n";

      result.append( "KPlaneData {" );
      result.append( NEW_LINE );

      result.append( " coefficients: " );
      result.append( " [" );
      for ( int i = 0; i < this.systemCoeffList.length - 1; i++ )
      {
         result.append( this.systemCoeffList[i] );
         result.append( ", " );
      }
      result.append( this.systemCoeffList[lastIndex] );
      result.append( " ]" );
      result.append( NEW_LINE );

      result.append( " vertexes: " );
      result.append( this.systemVertexLevelListMeter );
      result.append( NEW_LINE );

      result.append( "}" );
      return result.toString( );
   }

   /**
    * This method computes the intersection point between the given segment and the plane.
    * 
    * @param trjSegment
    *           the trajectory segment.
    * @param firstTrjPointPosition
    *           the position of the segment's initial point relative to the plane.
    * @return the intersection point data: point, time and distance from the segment's initial point (m).
    * @throws OutOfRangeException
     *           exception thrown when the input has a value out of range.
    */
   KSegmentPlaneIntersectionItem computeSegmentPlaneIntersection( KTrajectorySegment trjSegment,
      KPointPositionOnPlane firstTrjPointPosition ) 
         throws OutOfRangeException
   {
      // result variable
      KSegmentPlaneIntersectionItem result = null;
      // intersection data with an oblique plane
      KSegmentPlaneIntersectionItem intersObl = null;
      // ratio of the distance to the intersection over the segment length
      double linearCoefficient = 0.0;
      // initial point of the trajectory
      KGeoPoint2D initialPoint2D = ( KGeoPoint2D )trjSegment.getInitialTrjPoint( ).getPoint2D( );
      // final point on the trajectory
      KGeoPoint2D finalPoint2D = ( KGeoPoint2D )trjSegment.getFinalTrjPoint( ).getPoint2D( );
      // initial level of the segment
      double INITIAL_LEVEL = (( KGeoPoint3D )trjSegment.getInitialTrjPoint( ).getPoint3D( ))
         .getLevelMeter( );
      // final level of the segment
      double FINAL_LEVEL = (( KGeoPoint3D )trjSegment.getFinalTrjPoint( ).getPoint3D( ))
         .getLevelMeter( );
      // initial time of the segment
      long INITIAL_TIME = trjSegment.getInitialTime( );
      // final time of the segment
      long FINAL_TIME = trjSegment.getFinalTime( );

      KPointAtDistanceData pointData = null;
      KGeoPoint3D pointIntersection3D = null;
      // the segment's initial bearing angle
      double trjSegmInitialBearing = trjSegment.getTrajectoryAreaData( ).getGeoSegment( ).
         getInitialBearingAngle( ).getAngleRad( );
      // the distance of the trajectory segment
      double trjSegmLength = trjSegment.getTrajectoryAreaData( ).getGeoSegment( ).
         getLengthMeter( );
      // surrogate variable for the level calculated at the point.
      double calculatedPointLevel = 0.0;
      // surrogate variable for the time calculated at the point.
      long calculatedPointTime = 0;
      // distance from the initial point to the intersection point
      double distanceFromFirstPoint = 0.0;

      // The same horizontal position at both ends means a vertical segment. The crossing is
      // directly above or below the start, and both distances become vertical so the time ratio
      // below uses matching units.
      if ( initialPoint2D.equals( finalPoint2D ) )
      {
         calculatedPointLevel = this.computeLevelFromPlane( initialPoint2D );
         distanceFromFirstPoint = 
            Math.abs( calculatedPointLevel - INITIAL_LEVEL );
         pointIntersection3D = new KGeoPoint3D( initialPoint2D, calculatedPointLevel );
         // the vertical length of the segment
         trjSegmLength = Math.abs( INITIAL_LEVEL - FINAL_LEVEL );
      }
      else if ( this.isHorizontal( ) )
      {
         // A horizontal plane has one level everywhere, so the crossing lies at the fraction of
         // the climb needed to reach it. Example: a segment 10000 m long from 1000 m to 2000 m,
         // with the plane at 1500 m, gives 5000 m. The end levels must differ.
         calculatedPointLevel = this.computeLevelFromPlane( initialPoint2D );
         distanceFromFirstPoint = trjSegmLength * 
            ( Math.abs( calculatedPointLevel - INITIAL_LEVEL ) / 
            Math.abs( FINAL_LEVEL - INITIAL_LEVEL ) );
         // The crossing is placed along the segment's initial bearing at that distance.
         pointData = initialPoint2D.getPointAtDistanceAlongDirectionCore( 
            trjSegmInitialBearing, distanceFromFirstPoint );
         pointIntersection3D = 
            new KGeoPoint3D( pointData.getCalculatedPoint( ), calculatedPointLevel );
      }
      else
      {
          /*
        * The plane is not horizontal, so the intersection point is searched using the iterative
        * bisection method.
        */
          intersObl = this.computeCrossPointWithPlane( trjSegment, firstTrjPointPosition );
          // The bisection stores the segment's initial time. Only the point and distance are used
          // here; the time is recomputed below.
          pointIntersection3D = intersObl.getIntersectionPoint3D( );
          distanceFromFirstPoint = intersObl.getDistanceToIntersPoint( );
      }
      
      // computing the time associated with the point
      linearCoefficient = distanceFromFirstPoint / trjSegmLength;
      // Time is interpolated linearly on distance. Example: times 0 and 60000 with a ratio of 0.25
      // give 15000.
      calculatedPointTime = 
         Math.round( INITIAL_TIME + linearCoefficient * ( FINAL_TIME - INITIAL_TIME ) );
      result = new KSegmentPlaneIntersectionItem( pointIntersection3D, calculatedPointTime, 
         distanceFromFirstPoint );

      return result;
   }

   /**
    * this method computes the level value of a given point from the plane. The algorithm basically solves the equation
    * of plane: Ax + By + Cz + D = 0, where x = refPoint.getLongitude ( ), y = refPoint.getLatitude ( ) and z is the
    * level value.
    * 
    * @param refPoint
    *           the reference point.
    * @return the value of the vertical level.
    */
   double computeLevelFromPlane( KGeoPoint2D refPoint )
   {
      final int INDEX_0 = 0;
      final int INDEX_1 = 1;
      final int INDEX_2 = 2;
      final int INDEX_3 = 3;
      
      // X coordinate
      double x = 0.0;
      // Y coordinate
      double y = 0.0;
      // reference level for computation
      double referenceLevel = NotAvailableValues.LEVEL_NOT_AVAILABLE;
      // result coordinate
      double result = 0.0;
      // coefficients of the plane
      double coefficientA = this.systemCoeffList[INDEX_0];
      double coefficientB = this.systemCoeffList[INDEX_1];
      double coefficientC = this.systemCoeffList[INDEX_2];
      double coefficientD = this.systemCoeffList[INDEX_3];

      // In exact arithmetic the reference level cancels, and the result equals -(Ax + By + D) / C.
      // So C must be non-zero whenever any coefficient is non-zero.
      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2061: Compute the vertical distance from plane." );

      // An all-zero plane has no equation to solve. The vertex list must then be non-empty, since
      // get(0) throws otherwise.
      if ( this.areZeroCoefficients( ) )
      {
         // we need to return at least one of the vertex's level.
         result = this.systemVertexLevelListMeter.get( 0 );
      }
      else
      {
         // Longitude and latitude are taken in decimal degrees, the same units computeCoefficients
         // uses for x and y. Other units would evaluate the plane at the wrong place.
         x = refPoint.getLongitudeDecDegree( );
         y = refPoint.getLatitudeDecDegree( );
         // solve the plane equation for z, offset by the reference level
         result =
            referenceLevel +
            ( ( coefficientA * x + coefficientB * y + coefficientC * referenceLevel + coefficientD ) /
            ( -coefficientC ) );
      }
      return result;
   }

   /**
    * This method computes the level value of a given point from the plane. The algorithm basically solves the equation
    * of plane: Ax + By + Cz + D = 0, where x = refPoint.getLongitude ( ), y = refPoint.getLatitude ( ) and z is the
    * level value. The given parameters are in radian.
    * 
    * @param refPointLat
    *           the reference point latitude.
    * @param refPointLong
    *           the reference point longitude.
    * @return the value of the vertical level.
    */
   double computeLevelFromPlane( double refPointLat, double refPointLong )
   {
      final int INDEX_0 = 0;
      final int INDEX_1 = 1;
      final int INDEX_2 = 2;
      final int INDEX_3 = 3;
      
      // X coordinate
      double x = 0.0;
      // Y coordinate
      double y = 0.0;
      // reference level for computation
      double referenceLevel = NotAvailableValues.LEVEL_NOT_AVAILABLE;
      // result coordinate
      double result = 0.0;
      // coefficients of the plane
      double coefficientA = this.systemCoeffList[INDEX_0];
      double coefficientB = this.systemCoeffList[INDEX_1];
      double coefficientC = this.systemCoeffList[INDEX_2];
      double coefficientD = this.systemCoeffList[INDEX_3];

      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2061: Compute the vertical distance from plane." );

      if ( this.areZeroCoefficients( ) )
      {
         // we need to return at least one of the vertex's level.
         result = this.systemVertexLevelListMeter.get( 0 );
      }
      else
      {
         // The inputs are radians and are converted to decimal degrees to match the coefficients.
         // The first parameter is latitude, which becomes y.
         x = DataConverter.convRadToDecDegree( refPointLong );
         y = DataConverter.convRadToDecDegree( refPointLat );
         // solve the plane equation for z, offset by the reference level
         result =
            referenceLevel +
            ( ( coefficientA * x + coefficientB * y + coefficientC * referenceLevel + coefficientD ) /
            ( -coefficientC ) );
      }
      return result;
   }
   
   /**
    * this method computes the position of point related to the plane, comparing the point level with the plane
    * level at the point's longitude and latitude. There exist three possibilities:
    * point is above the plane, point is along the plane and the point is below the plane.
    * 
    * @param refPoint
    *           the reference point.
    * @return the point position related to the plane.
    */
   KPointPositionOnPlane computePointPositionOnPlane( KGeoPoint3D refPoint )
   {
      // result variable
      KPointPositionOnPlane result = KPointPositionOnPlane.UNDEFINED;
      // level of the reference point
      double LEVEL_REF = refPoint.getLevelMeter( );
      // level of the plane at the reference point
      double verticalDistance = 0.0;

      // This is the plane level at the point's longitude and latitude, in meters like the point's
      // own level.
      verticalDistance = this.computeLevelFromPlane( ( KGeoPoint2D )refPoint.getPoint2D( ) );

      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2062: Compute point position relative to the plane." );

      // The point is above (below) the plane if the point level is 0.3048 m greater (less) than the
      // plane level.
      if ( DataManager.isEqualTo( LEVEL_REF - verticalDistance, 0.0, ThresholdParameters.ERROR_HEIGHT_THRESHOLD ) )
      {
         // A difference within 0.3048 m (one foot) either way counts as on the plane. This test
         // comes first, so it takes precedence over ABOVE and BELOW. If no test matches, UNDEFINED
         // is returned.
         result = KPointPositionOnPlane.ALONG;
      }
      else if ( DataManager.isGreaterThan( LEVEL_REF, verticalDistance, ThresholdParameters.ERROR_HEIGHT_THRESHOLD ) )
      {
         result = KPointPositionOnPlane.ABOVE;
      }
      else if ( DataManager.isLessThan( LEVEL_REF, verticalDistance, ThresholdParameters.ERROR_HEIGHT_THRESHOLD ) )
      {
         result = KPointPositionOnPlane.BELOW;
      }
      return result;
   }

   /**
    * this method verifies if vector that defines the planar direction is parallel to Z axis.
    * 
    * @return true if vector that defines the planar direction is parallel to Z axis. Return false if vector planar
    *         direction is not parallel to Z axis.
    */
   boolean isHorizontal( )
   {
      boolean result = false;

      // A and B near zero mean the level does not depend on longitude or latitude. The tolerance 1
      // * 10e-13 equals 1e-12. An all-zero plane also counts as horizontal.
      if ( DataManager.isEqualTo( this.systemCoeffList[0], 0.0, 1 * 10e-13 ) &&
         DataManager.isEqualTo( this.systemCoeffList[1], 0.0, 1 * 10e-13 ) )
      {

         result = true;
      }
      return result;
   }

   /**
    * gets the vertex level list (m).
    * 
    * @return the vertex level list (m)
    */
   ArrayList < Double > getVertexLevelsMeter( )
   {
      ArrayList < Double > result = null;
      // Copy so callers cannot change the stored levels.
      result = new ArrayList < Double >( this.systemVertexLevelListMeter );
      return result;
   }

   /**
    * checks whether all plane coefficients are zero.
    * 
    * @return true if A, B, C and D are zero.
    */
   private boolean areZeroCoefficients( )
   {
      boolean result = true;

      // Each coefficient is compared with zero within 1e-12 (1 * 10e-13). The scan stops at the
      // first coefficient outside that range.
      for ( int index = 0; index < this.systemCoeffList.length; index++ )
      {
         if ( !DataManager.isEqualTo( this.systemCoeffList[index],
            0.0, 1 * 10e-13 ) )
         {

            result = false;
            break;
         }
      }

      return result;
   }
   
   /**
    * The plane coefficients. {ax+by+cz+d =0} Plane coefficient.
    * Note: a, b, c depend on the mathematical formula that defines the plane direction. Ax, By and Cz are mathematical
    * formulas that are calculated according to geometric properties that define the points, lines and planes. For
    * instance, if A=0, B=0, the plane direction is parallel to Z axis. If B=0 and C=0 the plane is parallel to Y axis.
    * 
    * @param geoSlope
    *           is the points placed on the plan
    * @return plane coefficients
    */
   private double [] computeCoefficients( KSlope geoSlope )
   {
      // Only the first three slope points are used, so the list needs at least three entries. x is
      // longitude and y latitude in decimal degrees; z is the level in meters.
      final int INDEX_0 = 0;
      final int INDEX_1 = 1;
      final int INDEX_2 = 2;
      final int INDEX_3 = 3;
      // A, B and C form the normal of the plane through the three points, and D makes each point
      // satisfy Ax + By + Cz + D = 0. C is twice the signed area of the points' horizontal
      // projection, so it is zero when those projections are collinear. The result is also written
      // into systemCoeffList before being returned.
      final int COEFFICIENT_COUNT = 4;
      // A,B,C,D coefficient
      double [] result = new double[COEFFICIENT_COUNT];
      // first point (longitude) placed on the plan
      double x1 = 0.0;
      // first point (latutude) placed on the plan
      double y1 = 0.0;
      // first point (levels) placed on the plan
      double z1 = 0.0;
      // second point (longitude) placed on the plan
      double x2 = 0.0;
      // second point (latutude) placed on the plan
      double y2 = 0.0;
      // second point (levels) placed on the plan
      double z2 = 0.0;
      // third point (longitude) placed on the plan
      double x3 = 0.0;
      // third point (latutude) placed on the plan
      double y3 = 0.0;
      // third point (levels) placed on the plan
      double z3 = 0.0;

      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2060: compute the coefficients of the slope plane" );

      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2100: compute the coefficients of the ceil plane" );
      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2101: compute the coefficients of the floor plane" );
      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2096: For each KSlope compute the coefficients of the plan" );

      // longitude
      x1 = (( KGeoPoint2D )geoSlope.getSlopePointsList( ).get( 0 ).getPoint2D( )).getLongitudeDecDegree( );
      // latitude
      y1 = (( KGeoPoint2D )geoSlope.getSlopePointsList( ).get( 0 ).getPoint2D( )).getLatitudeDecDegree( );
      // altitude
      z1 = geoSlope.getSlopePointsList( ).get( 0 ).getLevelMeter( );

      // longitude
      x2 = (( KGeoPoint2D )geoSlope.getSlopePointsList( ).get( 1 ).getPoint2D( )).getLongitudeDecDegree( );
      // latitude
      y2 = (( KGeoPoint2D )geoSlope.getSlopePointsList( ).get( 1 ).getPoint2D( )).getLatitudeDecDegree( );
      // altitude
      z2 = geoSlope.getSlopePointsList( ).get( 1 ).getLevelMeter( );

      // longitude
      x3 = (( KGeoPoint2D )geoSlope.getSlopePointsList( ).get( 2 ).getPoint2D( )).getLongitudeDecDegree( );
      // latitude
      y3 = (( KGeoPoint2D )geoSlope.getSlopePointsList( ).get( 2 ).getPoint2D( )).getLatitudeDecDegree( );
      // altitude
      z3 = geoSlope.getSlopePointsList( ).get( 2 ).getLevelMeter( );

      // A parameter of the plane coefficients
      result[INDEX_0] = y1 * ( z2 - z3 ) + y2 * ( z3 - z1 ) + y3 * ( z1 - z2 );

      // B parameter of the plane coefficients
      result[INDEX_1] = z1 * ( x2 - x3 ) + z2 * ( x3 - x1 ) + z3 * ( x1 - x2 );

      // C parameter of the plane coefficients
      result[INDEX_2] = x1 * ( y2 - y3 ) + x2 * ( y3 - y1 ) + x3 * ( y1 - y2 );

      // D parameter of the plane coefficients
      result[INDEX_3] = -x1 * ( y2 * z3 - y3 * z2 ) - x2 * ( y3 * z1 - y1 * z3 ) - x3 * ( y1 * z2 - y2 * z1 );

      // update coefficients the plane kinematics results
      System.arraycopy( result, 0, this.systemCoeffList, 0, COEFFICIENT_COUNT );

      // return coefficients the plane
      return result;
   }

   /**
    * this method computes the intersection point between the given segment and a non-horizontal plane.
    * The algorithm is an iterative numerical method known as <b>bisection</b>. The allowed level error is
    * 1e-5 m, with at most 100 iterations.
    * 
    * @param trjSegment
    *           the trajectory segment.
    * @param firstTrjPointPosition
    *           the position of the segment's initial point relative to the plane.
    * @return the intersection point.
    * @throws OutOfRangeException
     *           exception thrown when the input has a value out of range.
    */
   private KSegmentPlaneIntersectionItem computeCrossPointWithPlane( KTrajectorySegment trjSegment,
      KPointPositionOnPlane firstTrjPointPosition ) 
         throws OutOfRangeException
   {
      // result variable
      KSegmentPlaneIntersectionItem result = null;
      // point data of the midpoint from the initial point of the given segment
      KPointAtDistanceData pointDataT0TX = null;
      // midpoint
      KGeoPoint2D pointTX = null;
      // initial point of the given segment
      KGeoPoint2D pointT0 = ( KGeoPoint2D )trjSegment.getInitialTrjPoint( ).getPoint2D( );
      // final point of the given segment
      KGeoPoint2D pointT1 = ( KGeoPoint2D )trjSegment.getFinalTrjPoint( ).getPoint2D( );
      // the first trajectory point
      KGeoPoint2D firstTrjPoint2D = ( KGeoPoint2D )trjSegment.getInitialTrjPoint( ).getPoint2D( );
      // the intersection point
      KGeoPoint3D resultPoint = null;
      // initial direction of given segment
      double initialBearingT0T1 = 
         trjSegment.getTrajectoryAreaData( ).getGeoSegment( ).getInitialBearingAngle( ).getAngleRad( );
      // distance from T0 to the midpoint, halved at each iteration
      double distanceTX =
         trjSegment.getTrajectoryAreaData( ).getGeoSegment( ).getLengthMeter( );
      // initial midpoint direction from T0
      double initialBearingT0TX = 0.0;
      // final midpoint direction from T0
      double finalBearingT0TX = 0.0;
      // distance from T0
      double distanceFromT0 = 0.0;
      // initial level of the given segment
      double INITIAL_LEVEL = (( KGeoPoint3D )trjSegment.getInitialTrjPoint( ).getPoint3D( ))
         .getLevelMeter( );
      // final level of the segment
      double FINAL_LEVEL = (( KGeoPoint3D )trjSegment.getFinalTrjPoint( ).getPoint3D( ))
         .getLevelMeter( );
      // real altitude at position X
      double realLevel = 0.0;
      // linear level at position X
      double linearLevel = 0.0;
      // allowed error between the true plane and the approximated line
      final double ERROR_LEVEL = 1 * 10E-6;
      // surrogate variable
      double trjSegmLength =
         trjSegment.getTrajectoryAreaData( ).getGeoSegment( ).getLengthMeter( );
      // surrogate variable
      long TEMPORARY_TIME = trjSegment.getInitialTime( );
      // index for loop control
      int index = 0;

      // Bisection along the segment: each pass halves distanceTX and probes that far from the
      // current pointT0. Example: for 8000 m, the first probe is at 4000 m and the next at 2000 m
      // or 6000 m.
      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2063: Compute the intersection point between the segment" +
            "and the plane." );

      do
      {
         // pointTX is the midpoint of the current interval
         distanceTX /= 2;
         pointDataT0TX =
            pointT0.getPointAtDistanceAlongDirectionCore( initialBearingT0T1, distanceTX );
         pointTX = pointDataT0TX.getCalculatedPoint( );
         initialBearingT0TX = pointDataT0TX.getInitialDirection( ).getAngleRad( );
         finalBearingT0TX = pointDataT0TX.getFinalDirection( ).getAngleRad( );
         // Distance is measured from the segment's original start, not from the moving pointT0.
         // This way the linear level and the distance returned to the caller both refer to the
         // whole segment.
         distanceFromT0 = KSegment2D.computeBasicDataCore( firstTrjPoint2D, pointTX ).getLengthMeter( );
         realLevel = this.computeLevelFromPlane( pointTX );
         // This is the trajectory level at the probe, interpolated on distance between the
         // segment's end levels.
         linearLevel =
            INITIAL_LEVEL + ( distanceFromT0 / trjSegmLength ) * ( FINAL_LEVEL - INITIAL_LEVEL );

         /*
          * The given segment has intersection with the plane. Verify if the pointT0 altitude is
          * ABOVE the plane and the pointTX altitud is BELOW the plane. Then the intersection point
          * is between the pointT0 and pointTX. Other else then the intersection is between the
          * pointTX and pointT1.
          */
         if ( ( DataManager.isLessThan( realLevel, linearLevel, 0 ) && 
                    (firstTrjPointPosition == KPointPositionOnPlane.ABOVE )) ||
            ( DataManager.isGreaterThan( realLevel, linearLevel, 0 ) && 
                    (firstTrjPointPosition == KPointPositionOnPlane.BELOW )))
         {
            // set pointT0 to pointTX
            pointT0 = pointTX;
            // The trajectory is still on its starting side at the probe, so the crossing lies
            // further on. The new start continues in the direction the path had on arrival at the
            // probe.
            initialBearingT0T1 = finalBearingT0TX;
         }
         else
         {
            // set pointT1 to pointTX
            pointT1 = pointTX;
            // Otherwise the crossing lies between pointT0 and the probe, and the bearing from
            // pointT0 toward the probe is kept. When the start position is neither ABOVE nor
            // BELOW, this branch is always taken, so the probes move toward the start.
            initialBearingT0T1 = initialBearingT0TX;
         }
      }
      // The loop stops after 100 passes, when both ends coincide, or when the trajectory and plane
      // levels no longer differ by more than 1 * 10E-6, which equals 1e-5 m.
      while ( ( ++index < ConstantValues.MAX_NUM_ITERATION ) && !pointT0.equals( pointT1 ) &&
         DataManager.isGreaterThan( Math.abs( realLevel - linearLevel ), ERROR_LEVEL, 0 ) );

      TraceAccess.getInstance( ).debugInternal(
         "computeCrossPointWithPlane(): " + index + " number of iteration." );

      // The point takes the trajectory level at the last probe. The time stored is the segment's
      // initial time, which the caller replaces.
      resultPoint = new KGeoPoint3D( pointTX, linearLevel );
      result = 
         new KSegmentPlaneIntersectionItem( resultPoint, TEMPORARY_TIME, distanceFromT0 );

      return result;
   }

   /**
    * compute the vertex level from the plane.
    * 
    * @param vertexList
    *           the parameter normal list of vertex.
    * @return the list of vertex lever ( m ).
    */
   private ArrayList < Double > computeVertexLevelFromPlane( ArrayList < KVertex > vertexList )
   {

      // the list of vertex levels
      ArrayList < Double > result = new ArrayList < Double >( );
      // the surrogate variable.
      double levelFromPlane = 0.0;

      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2064: Kinematics shall compute the level of Q " +
            "from the plane p." );

      TraceAccess.getInstance( ).debugInternal(
         "COMW_FUNC_SRS_2097: Kinematics shall compute the levels from the " +
            "ceiling and floor slope plane." );

      for ( int i = 0; i < vertexList.size( ); i++ )
      {

         // This reads systemCoeffList, so the coefficients must be computed first, as the
         // constructor does. The levels keep the order of vertexList.
         levelFromPlane = this.computeLevelFromPlane( vertexList.get( i ).getPoint( ) );
         result.add( levelFromPlane );
      }
      return result;
   }
}
