package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.SegmentPositionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.VerticalPositionSegmentEnum;

/**
 * Define data used to report aircraft position with respect to a segment 
 * 
 *
 */
class KSegmentPositionData {

  // verticalReport represent vertical position report
  private VerticalPositionSegmentEnum verticalReport;
  /**
   * Retrieve segment vertical report
   */
  public VerticalPositionSegmentEnum getVerticalReport() {
    return verticalReport;
  }
  
  // horizontalReport represent horizontal position report
  private HorizontalPositionSegmentEnum horizontalReport;
  /**
   * Retrieve segment horizontal report
   */
  public HorizontalPositionSegmentEnum getHorizontalReport() {
    return horizontalReport;
  }
  
  /**
   * Constructor
   * 
   * @param verticalEnum <code>verticalEnum</code> is a VerticalPositionSegmentEnum representing position with respect to a set of values: BEFORE, ON_FIRST_VERTEX, BELONGING, ON_LAST_VERTEX, AFTER, UNDEFINED
   * @param horizontalEnum <code>horizontalEnum</code> is a HorizontalPositionSegmentEnum representing aircraft horizontal position, such as ALONG
   */
  KSegmentPositionData(VerticalPositionSegmentEnum verticalEnum, HorizontalPositionSegmentEnum horizontalEnum) {
    
    // Neither report is checked for null. If horizontalReport is ALONG and verticalReport is null,
    // getAlongCases and isBelonging both throw NullPointerException, because they switch on it.
    this.verticalReport = verticalEnum;
    this.horizontalReport = horizontalEnum;
  }
  
  /**
   * Transforms combinations of vertical and horizontal report to a set of along/ extension positions. If horizontal position is NOT along,
   * UNDEFINED is returned.
   * 
   * @return <code>SegmentPositionEnum</code> as result of computation
   */
  public SegmentPositionEnum getAlongCases() {
    // Result
    SegmentPositionEnum result = SegmentPositionEnum.UNDEFINED;
    
    // Verify if horizontal position is over the segment.
    if(this.horizontalReport == HorizontalPositionSegmentEnum.ALONG) {
      // Check vertical position
      switch (this.verticalReport) {
      // Outside the segment, BEFORE and AFTER become the backward and forward extensions. Any
      // horizontal report other than ALONG gives UNDEFINED whatever the vertical report is.
      case BEFORE:
        result = SegmentPositionEnum.ON_BACKWARD_EXTENSION;
        break;
      case ON_FIRST_VERTEX:
        result = SegmentPositionEnum.ON_FIRST_VERTEX;
        break;
      case BELONGING:
        result = SegmentPositionEnum.BELONGING;
        break;
      case ON_LAST_VERTEX:
        result = SegmentPositionEnum.ON_LAST_VERTEX;
        break;
      case AFTER:
        result = SegmentPositionEnum.ON_FORWARD_EXTENSION;
        break;
      case UNDEFINED:
        result = SegmentPositionEnum.UNDEFINED;        
        break;
      // Any other constant leaves the result as UNDEFINED.
      default:
        break;
      }      
    }
    
    return result;
  }
  
  /**
   * Check belonging point condition.
   * 
   *
   * @return <code>boolean</code> as result of computation, true if horizontalReport is ALONG and verticalReport is ON_FIRST_VERTEX, BELONGING or ON_LAST_VERTEX. False on other case.
   */
  public boolean isBelonging() {
    // Return value
    boolean result = false;
    // Check if abeam point has a belonging case
    if(this.horizontalReport == HorizontalPositionSegmentEnum.ALONG) {
      // True exactly where getAlongCases returns ON_FIRST_VERTEX, BELONGING or ON_LAST_VERTEX, so
      // either endpoint counts as belonging.
      switch (this.verticalReport) {
      case BEFORE:
      case AFTER:
      case UNDEFINED:
        result = false;
        break;
      case ON_FIRST_VERTEX:
      case BELONGING:
      case ON_LAST_VERTEX:
        result = true;
        break;
      // Any other constant leaves the result false.
      default:
        break;
      }
    }    
    return result;
  }

  /**
   * Get string representation of the object, used for logging
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();

    // Line feed
    final String NEW_LINE = "\n";

    result.append("KSegmentPositionData {");
    result.append(NEW_LINE);
    result.append(" verticalReport: ");
    result.append(this.verticalReport);
    result.append(NEW_LINE);
    result.append(" horizontalReport: ");
    result.append(this.horizontalReport);
    result.append(NEW_LINE);
    result.append("}");

    return result.toString();
  }
}
