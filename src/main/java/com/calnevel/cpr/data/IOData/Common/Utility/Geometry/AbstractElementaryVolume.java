/*
 * Holds the data every elementary volume carries: an identifier-and-kind key, a bounding box
 * around the whole volume and a list of wall bounding boxes. Each is set once by the constructor
 * and returned as given by the getters. getKey exposes the identifier as the DataWithKey key, and
 * compareTo orders volumes by that key.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AbstractElementaryVolume
implements AbstractElementaryVolumeReadOnlyInterface 
{
	private final ElementaryVolumeIdentifierAndKindReadOnlyInterface abstractElementaryVolumeUID;
	private final BoundingBoxReadOnlyInterface wholeVolumeBoundingBox;
	private ReadOnlyList<BoundingBoxReadOnlyInterface> wallsBoundingBoxes = null;
	
	public AbstractElementaryVolume (
			ElementaryVolumeIdentifierAndKindReadOnlyInterface abstractElementaryVolumeUID,
			BoundingBoxReadOnlyInterface wholeVolumeBoundingBox,
			ReadOnlyList<BoundingBoxReadOnlyInterface> wallsBoundingBoxes
	) {
		this.abstractElementaryVolumeUID = abstractElementaryVolumeUID;
		this.wholeVolumeBoundingBox = wholeVolumeBoundingBox;
		this.wallsBoundingBoxes = wallsBoundingBoxes;
	}

	/**
	 * getter of property abstractElementaryVolumeUID
	 * @return the abstractElementaryVolumeUID
	 */
	@Override
	public ElementaryVolumeIdentifierAndKindReadOnlyInterface getAbstractElementaryVolumeUID() {
		return abstractElementaryVolumeUID;
	}

	/**
	 * getter of property wholeVolumeBoundingBox
	 * @return the wholeVolumeBoundingBox
	 */
	@Override
	public BoundingBoxReadOnlyInterface getWholeVolumeBoundingBox() {
		return wholeVolumeBoundingBox;
	}
	
	/**
	 * getter of property wallsBoundingBoxes
	 * @return the wallsBoundingBoxes
	 */
	@Override
	public ReadOnlyList<BoundingBoxReadOnlyInterface> getWallsBoundingBoxes() {
		return wallsBoundingBoxes;
	}

	/**
	 * Two volumes built with equal identifier-and-kind values therefore share a key.
	 */
	@Override
	public ElementaryVolumeIdentifierAndKindReadOnlyInterface getKey() {
		return getAbstractElementaryVolumeUID();
	}
	
	/**
	 * Compares elementary volumes by their keys.
	 */
	public int compareTo(AbstractElementaryVolumeReadOnlyInterface o) {
		// Delegates to the key's compareTo. With ElementaryVolumeIdentifierAndKind keys,
		// identifiers 3 and 5 give a negative result, and equal identifiers fall back to comparing
		// kinds. A null argument or key throws NullPointerException.
		return getKey().compareTo(o.getKey());
	}
	
}
