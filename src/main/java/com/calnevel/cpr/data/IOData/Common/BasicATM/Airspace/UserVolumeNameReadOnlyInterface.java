/*
 * Read-only access to a user volume designator, declared to be at most 20 characters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface UserVolumeNameReadOnlyInterface {

   public static final short MAX_LENGTH = 20;

   public String getDesignator();
}
