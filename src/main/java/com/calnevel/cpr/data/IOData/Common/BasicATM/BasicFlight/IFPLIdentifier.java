/*
 * Stores an IFPL identifier string unchanged; equals is not overridden, so equality means being
 * the same object.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

public class IFPLIdentifier implements IFPLIdentifierReadOnlyInterface {

   private final String value;

   public IFPLIdentifier(final String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }
}
