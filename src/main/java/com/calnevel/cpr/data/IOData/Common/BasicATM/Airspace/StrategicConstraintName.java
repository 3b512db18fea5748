/*
 * Wraps a designator string and gives it ordering, equality and hashing based on that string
 * alone, so instances can be sorted or used as hash keys. Equality and hashing accept a null
 * designator, but ordering needs a non-null one on both sides.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class StrategicConstraintName implements StrategicConstraintNameReadOnlyInterface {

   private final String designator;

   public StrategicConstraintName(final String designator) {
      this.designator = designator;
   }

   public String getDesignator() {
      return this.designator;
   }

   /**
    * Lexicographic order by String.compareTo, e.g. "ABC" sorts before "ABD"; a null designator on
    * either side throws NullPointerException.
    */
   public int compareTo(final StrategicConstraintNameReadOnlyInterface o) {
      return this.designator.compareTo(o.getDesignator());
   }

   public boolean equals(final Object obj) {
      boolean ret = true;
      if (this == obj)
         ret = true;
      else {
         if (obj != null) {
            // Requires the exact same class, so a subclass instance is never equal to a
            // StrategicConstraintName.
            if (getClass() == obj.getClass()) {
               final StrategicConstraintName other = (StrategicConstraintName) obj;

               // designator
               if ((this.designator == null) != (other.designator == null)) {
                  // Exactly one side null means unequal; when both are null, neither branch runs
                  // and ret stays true.
                  ret = false;
               }
               else if (this.designator != null && !this.designator.equals(other.designator)) {
                  ret = false;
               }
            }
            else
               ret = false;
         }
         else
            ret = false;
      }
      return ret;
   }

   public int hashCode() {
      final int PRIME = 31;
      int result = 1;
      // With one field this gives 31 * 1 + hash; a null designator hashes to 31, consistent with
      // equals treating two nulls as equal.
      result = PRIME * result + (this.designator == null ? 0 : this.designator.hashCode());
      return result;
   }
}
