/*
 * Keys a significant point by name and geographic position. Ordering is lenient: a missing name is
 * skipped and positions only break ties when both are complete, while equality and hashing demand
 * that both fields match exactly, nulls included.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public class SignificantPointKey implements SignificantPointKeyReadOnlyInterface {
	
	private final SignificantPointNameReadOnlyInterface name;
	private final GeoPoint2DReadOnlyInterface position;
	
	////////////////////////////////////////////////////////////////
	// Construction
	////////////////////////////////////////////////////////////////
	public SignificantPointKey(final SignificantPointNameReadOnlyInterface name,
			final GeoPoint2DReadOnlyInterface pos){
		this.name = name;
		this.position = pos;
	}
	
	////////////////////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////////////////////
	
	@Override
	public SignificantPointNameReadOnlyInterface getName() {
		return name;
	}

	@Override
	public GeoPoint2DReadOnlyInterface getPosition() {
		return position;
	}
	
	////////////////////////////////////////////////////////////////
	// Comparison
	////////////////////////////////////////////////////////////////
	@Override
	public int compareTo(SignificantPointKeyReadOnlyInterface o) {
		// Both positions must be GeoPoint2D instances, since completeness is read through a cast;
		// other implementations throw ClassCastException.
		int result = 0;
		
		// With either name null the result stays 0, so any ordering then comes from the positions.
		if ( name != null && o.getName() != null )
			result = name.compareTo(o.getName());
		
		// positions are only compared when both are complete
		final boolean posAreComplete = position != null && ((GeoPoint2D)position).isComplete() && 
				o.getPosition() != null && ((GeoPoint2D)o.getPosition()).isComplete();
		// So two keys with the same name where either position is incomplete compare as 0, even
		// though equals would still tell them apart.
		if (result == 0 && posAreComplete)
			result = position.compareTo(o.getPosition());
		
		return result;
	}
	
	////////////////////////////////////////////////////////////////
	// Equality
	////////////////////////////////////////////////////////////////
	@Override
	public boolean equals(Object obj) {
		boolean ret = true;
		if (this == obj)
			return true;
		// Exact class match, so subclasses and other interface implementations are never equal.
		if (obj == null || getClass() != obj.getClass() ) {
			return false;
		}
		SignificantPointKey other = (SignificantPointKey) obj;
		// Each field must match, null matching only null.
		if (name == null ? other.name != null : !name.equals(other.name))
			ret = false;
		if (position == null ? other.position != null : !position.equals(other.position))
			ret = false;
		return ret;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((name == null) ? 0 : name.hashCode());
		// Nulls hash as 0: a key with both fields null gives 31 * (31 * 1 + 0) + 0 = 961.
		result = PRIME * result + ((position == null) ? 0 : position.hashCode());
		return result;
	}

}
