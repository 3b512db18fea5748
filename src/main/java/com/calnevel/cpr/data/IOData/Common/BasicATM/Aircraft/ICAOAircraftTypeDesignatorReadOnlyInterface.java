/*
 * Read-only, comparable view of an aircraft type designator, with a length constant of 4.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public interface ICAOAircraftTypeDesignatorReadOnlyInterface extends Comparable<ICAOAircraftTypeDesignatorReadOnlyInterface> {
  public static final short MAX_LENGTH = 4;
  public String getValue();
}
