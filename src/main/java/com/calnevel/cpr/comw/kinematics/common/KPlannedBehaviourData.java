package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPlannedBehaviourDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

/**
 * The purpose of this class is to model planned behaviour data: position, ground track, speed and vertical rate.
 * 
 *
 */
class KPlannedBehaviourData implements KPlannedBehaviourDataReadOnlyInterface
{
   private KGeoPoint4D estimatedPoint = null;
   private KBearing groundTrack = null;
   private double speed = 0.0;
  private double verticalRate = 0.0;

   /**
    * Speed is taken in meters per evot and validated. An out-of-range value is logged as a warning
    * and then thrown, so no object is built. The vertical rate is stored without any range check,
    * and the point is kept by reference.
    */
   KPlannedBehaviourData( KGeoPoint4D point, double groundTrackRad, double speed, double verticalRate ) 
      throws OutOfRangeException
   {
      super();
      this.estimatedPoint = point;
      this.groundTrack = new KBearing( groundTrackRad, AngleReference.TRUE_NORTH );

      if ( DataVerifier.isValidSpeedMeterEvot( speed) )
      {
         this.speed = speed;
      }
      else
      {
         TraceAccess.getInstance( ).warning(  "Speed out of range." );
         throw new OutOfRangeException( "Speed out of range." );
      }

      this.verticalRate = verticalRate;
   }

   /**
    * gets the estimated point.
    * 
    * @return the estimated point immutable reference.
    */
   @Override
   public KGeoPoint4DReadOnlyInterface getPosition( )
   {
      return this.estimatedPoint;
   }

   /**
    * gets the speed in tenths of a knot.
    * 
    * @return the speed in tenths of a knot.
    */
   @Override
   public int getSpeed( )
   {
      int result = 0;
      // The speed is stored in meters per evot and converted to tenths of a knot on every read.
      result = DataConverter.convMeterEvotToTenthsKnot( this.speed );
      return result;
   }

   /**
    * gets the ground track.
    * 
    * @return the ground track immutable reference.
    */
   @Override
   public KBearingReadOnlyInterface getGroundTrack( )
   {
      return this.groundTrack;
   }

   /**
    * gets the vertical rate in feet per minute.
    * 
    * @return the vertical rate in feet per minute.
    */
   @Override
   public float getVerticalRate( )
   {
      float result = 0.0f;
      // The vertical rate is stored in meters per evot and converted to feet per minute on every
      // read.
      result = DataConverter.convMeterEvotToFeetMinute( this.verticalRate );
      return result;
   }

   @Override
   public String toString( )
   {
      StringBuilder result = new StringBuilder( );
      final String NEW_LINE = "\n";
      result.append( "KPlannedBehaviourData {" );
      result.append( NEW_LINE );
      result.append( " estimated point: " );
      result.append( this.estimatedPoint );
      result.append( NEW_LINE );
      result.append( " ground track: " );
      result.append( this.groundTrack );
      result.append( NEW_LINE );
      result.append( " speed: " );
      // Both the converted value and the stored meters-per-evot value are written.
      result.append( DataConverter.convMeterEvotToTenthsKnot( this.speed ) );
      result.append( " tenths of knot" );
      result.append( NEW_LINE );
      result.append( "         " );
      result.append( this.speed );
      result.append( " meter per evot" );
      result.append( NEW_LINE );
      result.append( " vertical rate: " );
      result.append( DataConverter.convMeterEvotToFeetMinute( this.verticalRate ) );
      result.append( " feet per minutes" );
      result.append( NEW_LINE );
      result.append( "         " );
      result.append( this.verticalRate );
      result.append( " meter per evot" );
      result.append( NEW_LINE );
      result.append( "}" );
      return result.toString( );
   }
}
