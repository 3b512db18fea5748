/*
 * Stores a user volume designator string unchanged; equals is not overridden, so equality means
 * being the same object.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class UserVolumeName implements UserVolumeNameReadOnlyInterface {

   private final String designator;

   public UserVolumeName(final String designator) {
      this.designator = designator;
   }

   public String getDesignator() {
      return this.designator;
   }
}
