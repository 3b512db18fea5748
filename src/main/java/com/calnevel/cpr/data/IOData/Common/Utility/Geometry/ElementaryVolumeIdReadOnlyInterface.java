package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * internal technical identifier associated to an elementary volume in order to organize them within a geographical AO (ReadOnly).
 */
public interface ElementaryVolumeIdReadOnlyInterface
extends Comparable<ElementaryVolumeIdReadOnlyInterface> {

	/**
	 * getter of property identifier
	 * @return the identifier
	 */
	public int getIdentifier();
}
