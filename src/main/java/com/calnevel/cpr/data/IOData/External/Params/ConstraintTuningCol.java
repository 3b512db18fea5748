/*
 * Holds exactly one constraint tuning object rather than a list, and reports a key with the same
 * value for every instance.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class ConstraintTuningCol implements ConstraintTuningColReadOnlyInterface {

   private final ConstraintTuningReadOnlyInterface constraintParams;

   public ConstraintTuningCol(
            final ConstraintTuningReadOnlyInterface constraintParams) {

      this.constraintParams = constraintParams;

   }//end

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningColReadOnlyInterface#getConstraintParams()
    */
   @Override
   public ConstraintTuningReadOnlyInterface getConstraintParams() {

      return constraintParams;
   }//end

   /* (non-Javadoc)
    * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
    */
   @Override
   public Integer getKey() {
      // Creates a new Integer on each call, so keys from two calls are equal by equals and
      // hashCode but are not the same object under ==.
      return new Integer(1);
   }//end

}
