/*
 * Immutable airline name string that serves as its own key: getKey returns the raw value and
 * ordering compares keys. Equality and hashing use the same value, so equal names hash alike.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public class AirlineName implements AirlineNameReadOnlyInterface {
private final String value;
  
  public AirlineName(String value) {
    this.value = value;
  }
  
  public String getValue() {
    return value;
  }

  @Override
  public String getKey() {
    return this.getValue();
  }

  /**
   * Compares key strings of any implementation of the interface; a null value on this side throws
   * NullPointerException.
   */
  public int compareTo(AirlineNameReadOnlyInterface o) {
    return this.getKey().compareTo(o.getKey());
  }

  @Override
  public boolean equals(Object obj) {
    boolean ret = true;
    
    if (this == obj) {
      ret = true;
    } else if (obj == null || getClass() != obj.getClass()) {
      ret = false;
    } else {
      AirlineName other = (AirlineName) obj;
      // Two null values count as equal, but null on one side only does not.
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
    
    // A null value hashes to 31 * 1 + 0 = 31, which stays consistent with equals treating two
    // nulls as equal.
    result = PRIME * result + ((value == null) ? 0 : value.hashCode());
    
    return result;
  }
}
