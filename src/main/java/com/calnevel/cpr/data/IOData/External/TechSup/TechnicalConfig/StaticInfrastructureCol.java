/*
 * Wraps a single static infrastructure in a collection-level object. The reference is fixed at
 * construction and returned unchanged by getTheStaticInfrastrure.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class StaticInfrastructureCol implements StaticInfrastructureColReadOnlyInterface {
   private final StaticInfrastructureReadOnlyInterface theStaticInfrastrure;

   public StaticInfrastructureCol(final StaticInfrastructureReadOnlyInterface theStaticInfrastrure) {
      this.theStaticInfrastrure = theStaticInfrastrure;
   }

   @Override
   public StaticInfrastructureReadOnlyInterface getTheStaticInfrastrure() {
      return theStaticInfrastrure;
   }
}
