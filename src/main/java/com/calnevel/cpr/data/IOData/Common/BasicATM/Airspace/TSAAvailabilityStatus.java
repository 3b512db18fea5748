package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * ACTIVE is declared first, so it sorts before INACTIVE.
 */
public enum TSAAvailabilityStatus {
   /**
    * 
    * Values are:
    * <ul>
    * <li>{@link #ACTIVE}
    * <li>{@link #INACTIVE}
    * </ul>
    * 
    */
   ACTIVE,
   INACTIVE,
}
