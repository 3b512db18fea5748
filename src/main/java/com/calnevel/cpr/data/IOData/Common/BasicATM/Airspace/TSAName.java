/*
 * Key for a TSA name, based on AbstractKey typed to its read-only interface. Ordering, equality
 * and hashing all depend only on the designator string.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.AbstractKey;

public class TSAName extends AbstractKey<TSANameReadOnlyInterface> implements TSANameReadOnlyInterface {

   private final String designator;

   public TSAName(final String designator) {
      this.designator = designator;
   }

   public String getDesignator() {
      return this.designator;
   }

   public int compareTo(final TSANameReadOnlyInterface o) {
      int result = 0;
      final TSANameReadOnlyInterface comparable = o;

      if (result == 0) {
         // Lexicographic order on the designator; a null designator on either side throws
         // NullPointerException.
         result = this.designator.compareTo(comparable.getDesignator());
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Throws on a null designator; equal designators give equal hashes, as equals requires.
      return this.designator.hashCode();
   }

   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj instanceof TSAName) {
         // Equality goes through compareTo, so two TSAName objects are equal exactly when their
         // designators match; instanceof also admits subclasses.
         return this.compareTo((TSAName) obj) == 0;
      }
      return false;
   }
}
