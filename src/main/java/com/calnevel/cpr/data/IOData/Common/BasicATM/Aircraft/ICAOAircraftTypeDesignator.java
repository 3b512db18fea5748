/*
 * Immutable aircraft type designator string with equality, hashing and natural ordering all based
 * on that one value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public class ICAOAircraftTypeDesignator implements
    ICAOAircraftTypeDesignatorReadOnlyInterface {
  private final String value;
  
  public ICAOAircraftTypeDesignator(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public int compareTo(ICAOAircraftTypeDesignatorReadOnlyInterface o) {
    int result = 0;
    
    // result starts at 0, so the string comparison always runs; a null value here throws
    // NullPointerException, unlike in equals.
    if (result == 0) {
      result = value.compareTo(o.getValue());
    }
    
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    boolean ret = true;
    
    if (this == obj) {
      ret = true;
    } else if (obj == null || getClass() != obj.getClass()) {
      ret = false;
    } else {
      ICAOAircraftTypeDesignator other = (ICAOAircraftTypeDesignator) obj;
      // Nulls match each other, while null against non-null does not.
      if ((value == null && other.value != null) || (value != null && !value.equals(other.value))) {
        ret = false;
      } else {
        ret = true;
      }
    }
    
    return ret;
  }

  @Override
  public int hashCode() {
    final int PRIME = 31;
    int result = 1;
    
    // Only value feeds the hash, so equal designators share a hash, and a null value hashes to 31.
    result = PRIME * result + ((value == null) ? 0 : value.hashCode());
    
    return result;
  }

}
