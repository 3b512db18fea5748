package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.vector.KGroundSpeedVectorReadOnlyInterface;

/**
 * This class is responsible for the creation of generic void vector.<br>
 */
public final class VectorFactory
{
  
  /**
   * The constructor.
   */
  private VectorFactory()
  {
     // hidden
  }

  /**
   * This operation creates a void ground speed vector that is created with input Vx and Vy speed.<br>
   * <br>
   * 
   * @param vx the starting Vx (East on meters per second) speed. 
   * @param vy the starting Vy (North on meters per second) speed. 
   * 
   * @return the new KGroundSpeedVector with speed values defined by input values.
   * 
   * @exception InvalidParameterException if a parameter has a wrong value.
   * 
   * @remark @see {@link KGroundSpeedVectorReadOnlyInterface}<br>
   * 
   * @js no_param_check
   */
  
  public static KGroundSpeedVectorReadOnlyInterface createGroundSpeedVector(double vx, double vy) throws InvalidParameterException {
    
    // Vx is the East component and Vy the North component, both in metres per second. They reach
    // KGroundSpeedVector unchanged, and this method makes no check of its own.
    KGroundSpeedVectorReadOnlyInterface result = null;
    
    //  creates the kinematics ground speed vector object
    
    result = new KGroundSpeedVector(vx, vy);
    
    return result;
  }
  
}
