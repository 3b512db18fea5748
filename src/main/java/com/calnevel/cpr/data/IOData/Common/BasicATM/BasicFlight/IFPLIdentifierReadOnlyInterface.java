/*
 * Read-only access to an IFPL identifier, declared to be at most 10 characters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public interface IFPLIdentifierReadOnlyInterface {

   public static final short MAX_LENGTH = 10;

   public String getValue();
}
