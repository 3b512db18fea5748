/*
 * Wraps a region designator string; instances sort by that string and are equal when the
 * designators match or are both null.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/**Implements RegionNameReadOnlyInterface */
public class RegionName implements RegionNameReadOnlyInterface {

// Basic RegionName fields

private final String designator;
/**
 * RegionName Constructor
 * @param designator designator of RegionName
 */
public RegionName(final String designator) {
    super();
    this.designator = designator;
}

@Override
public String getDesignator() {
    return designator;
}

@Override
public int compareTo(final RegionNameReadOnlyInterface o) {
    int result = 0;
    if (result == 0) {
        // Case-sensitive lexicographic order of the designators, so "EAST" sorts before "WEST".
        result = this.designator.compareTo(o.getDesignator());
    }
    return result;
}

@Override
public boolean equals(final Object obj) {
 boolean ret = true;
 if (this == obj) {
     ret = true;
 } else if (obj == null || getClass() != obj.getClass()) {
     // The getClass test rejects null and any subclass.
     ret = false;
 } else {
     final RegionName other = (RegionName) obj;
     if (designator == null ? other.designator != null : !designator.equals(other.designator)) {
         ret = false;
     }
 }
 return ret;
}

@Override
public int hashCode() {
    final int PRIME = 31;
    int result = 1;
    // With a single field this is 31 + hash(designator), so a null designator hashes to 31 rather
    // than 0.
    result = PRIME * result + (designator == null ? 0 : designator.hashCode());
    return result;
}

} // end of class
