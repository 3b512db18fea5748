package com.calnevel.cpr.comw.kinematics.direction;

import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;

/**
 * <p>
 * Represents a bearing value expressed in sexagesimals to be used in the multiple kinematics calculation for vectors and trajectories.<br>
 * </p>
 *
 */
public interface KBearingReadOnlyInterface {
  /**
   * @return angle of the bearing (only positive values allowed, 0 to 360 degrees).
   */
  public int getAngle();
  
  /**
   * @return reference of the bearing (MAGNETIC or GEOGRAPHIC).
   */
  public AngleReference getReference();
  
  /**
   * This operation computes the minimum angle existing between the current bearing and the input bearing.<br>
   * 
   * @param inputBearing is needed to specify the new bearing (the smallest displacement). 
   * 
   * @return the minimum angle between the current bearing and the bearing indicated in input.
   *         Angle is taken from the current bearing and has a positiv direction. 
   * 
   * @exception InvalidParameterException if a parameter has a wrong value.
   * 
   * @remark @see {@link BearingReadOnlyInterface}<br> 
   * 
   */
  public int computeMinAngleBetweenDirections(BearingReadOnlyInterface inputBearing) throws InvalidParameterException;

  /**
   * This operation computes the minimum angle existing between the current bearing and the input bearing.<br>
   * 
   * @param direction is needed to specify the new bearing (the smallest displacement). 
   * 
   * @return the minimum angle between the current bearing and the bearing indicated in input.
   *         Angle is taken from the current bearing and has a positiv direction. 
   * 
   * @remark @see {@link BearingReadOnlyInterface}<br> 
   * 
   */
  public int computeMinAngleBetweenDirections(KBearingReadOnlyInterface direction);

  /**
   * This operation converts a geographical bearing value to a bearing value expressed in the magnetic reference.<br>
   * <br>
   * The current bearing has to have as a reference the geographical north.
   * 
   * @param inputMagneticInclination is the value of the magnetic inclination (for North it is positive in both the emisphers) with a maximum value of 180 
   *      degrees.
   * 
   * @return the bearing as magnetic bearing.
   * 
   * @exception InvalidParameterException if a parameter has a wrong value.
   * 
   * @remark @see {@link BearingReadOnlyInterface}<br> 
   * 
   */
  
  public KBearingReadOnlyInterface convertToMagBearing(int inputMagneticInclination) throws InvalidParameterException, OutOfRangeException;
  
  /**
   * This operation converts a magnetic bearing value to a bearing value expressed in the geographical reference.<br>
   * <br>
   * The current bearing has to have as a reference the north defined with the input magnetic inclination.
   * 
   * @param inputMagneticInclination is the value of the magnetic inclination (for North it is positive in both the emisphers) with a maximum value 
   *      of 180 degrees.
   * 
   * @return the bearing as geographical bearing.
   * 
   * @exception InvalidParameterException if a parameter has a wrong value.
   * 
   * @remark @see {@link BearingReadOnlyInterface}<br> 
   * 
   */
  public KBearingReadOnlyInterface convertToGeoBearing(int inputMagneticInclination) throws InvalidParameterException, OutOfRangeException;
  
  /**
   * Redeclared from Object so it is listed in the contract. All angles in this interface are int,
   * so bearings, minimum angles and magnetic conversions work in whole degrees. getAngle stays
   * within 0 to 360. convertToMagBearing expects a geographic bearing and convertToGeoBearing a
   * magnetic one. The same inclination value, at most 180 degrees, serves both directions.
   */
  @Override
  public String toString();
}
