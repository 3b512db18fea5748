/*
 * Read-only access to a callsign, with a declared maximum length of 7 characters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public interface CallsignReadOnlyInterface {

   public static final short MAX_LENGTH = 7;

   public String getValue();
}
