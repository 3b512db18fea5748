/*
 * Immutable significant point whose identity is its UID key. getKey returns that UID, and
 * compareTo, equals and hashCode look at it alone. Two points with the same UID but different type
 * or restrictions therefore count as the same point and sort together.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

/**
* Defined significant point
* 
*/

public class SignificantPoint implements SignificantPointReadOnlyInterface {

  private final SignificantPointType type;
  
  @Override
  public SignificantPointType getType() {
    return type;
  }

  private final SignificantPointKeyReadOnlyInterface significantPointUID;
  
  @Override
  public SignificantPointKeyReadOnlyInterface getSignificantPointUID() {
    return significantPointUID;
  }

  private final PointCategoryRestriction catRestriction;
  
  @Override
  public PointCategoryRestriction getCatRestriction() {
    return catRestriction;
  }
  
  private final PointLayerRestriction layerRestriction;
  
  @Override
  public PointLayerRestriction getLayerRestriction() {
    return layerRestriction;
  }

  /**
   * Constructor.
   * 
   * @param type
   * @param significantPointUID
   * @param catRestriction
   * @param layerRestriction
   */ 
  public SignificantPoint(SignificantPointType type, SignificantPointKeyReadOnlyInterface significantPointUID, PointCategoryRestriction catRestriction, PointLayerRestriction layerRestriction) {
    this.type=type;
    this.significantPointUID=significantPointUID;
    this.catRestriction=catRestriction;
    this.layerRestriction=layerRestriction;
  } // end constructor SignificantPoint

@Override
public SignificantPointKeyReadOnlyInterface getKey() {  // Key is the ID
	// Delegates to the UID getter, so the key and the UID are always the same object.
	return getSignificantPointUID();
}

public int compareTo(SignificantPointReadOnlyInterface o)
{
  int result=0;
  result=getKey().compareTo(o.getKey());
  return (result);
} // end method compareTo

/** Equal compares the keys only. */
public boolean equals(Object obj) {
  if (this == obj) return true;
  if (obj == null) return false;
  // The exact class must match, so an instance of a subclass is never equal to a plain
  // SignificantPoint.
  if (getClass() != obj.getClass()) return false;
  final SignificantPoint other = (SignificantPoint) obj;
  // Only the UID decides equality; type, category and layer restriction are ignored. A null UID
  // throws NullPointerException here, while hashCode maps it to 0.
  if (!significantPointUID.equals(other.significantPointUID)) return false;
  return true;
} // end method equals

public int hashCode() {
  final int PRIME = 31;
  int result = 1;
  // Hashes only the UID, matching equals: the result is 31 + the UID's hash, or 31 when the UID is
  // null.
  result = PRIME * result + ((significantPointUID == null) ? 0 : significantPointUID.hashCode());
  return result;
}

}
