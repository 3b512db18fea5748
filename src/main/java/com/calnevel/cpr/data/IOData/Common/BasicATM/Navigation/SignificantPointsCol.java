/*
 * Wraps a read-only list of significant points as one keyed data item. Its key is always
 * Boolean.TRUE, so every instance shares the same key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
* Immutable collection of significant points.
* 
*/

public class SignificantPointsCol implements SignificantPointsColReadOnlyInterface {
  private ReadOnlyList<SignificantPointReadOnlyInterface> significantPoints=null;
  
  
  @Override
  public ReadOnlyList<SignificantPointReadOnlyInterface> getSignificantPoints() {
    return significantPoints;
  }

  /**
   * Constructor.
   * 
   * @param significantPoints
   */ 
  public SignificantPointsCol(ReadOnlyList<SignificantPointReadOnlyInterface> significantPoints) {
    // The list reference is stored as given, with no null check and no size check against the
    // interface's limit.
    this.significantPoints=significantPoints;
  } // end constructor SignificantPointsCol
  
@Override
public Boolean getKey() {
	return Boolean.TRUE;
}
  
}
