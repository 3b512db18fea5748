/*
 * Stores a sub-flow name string unchanged; equals is not overridden, so two instances are equal
 * only if they are the same object.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class SubFlowName implements SubFlowNameReadOnlyInterface {

   private final String value;

   public SubFlowName(final String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }
}
