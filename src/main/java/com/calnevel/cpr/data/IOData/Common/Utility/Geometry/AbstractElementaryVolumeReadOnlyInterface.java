package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Abstract elementary volume (ReadOnly).
 */
public interface AbstractElementaryVolumeReadOnlyInterface
extends DataWithKey<ElementaryVolumeIdentifierAndKindReadOnlyInterface> {

	/**
	 * Upper bound on the number of elementary volumes. It is typed short, so any new value must
	 * stay at or below 32767.
	 */
	public static final short MAX_NB_ELEMENTARY_VOLUMES = 3000;

	/**
	 * Returns abstractElementaryVolumeIdentifier
	 * @return the abstractElementaryVolumeIdentifier
	 */
	public ElementaryVolumeIdentifierAndKindReadOnlyInterface getAbstractElementaryVolumeUID();

	/**
	 * Returns wholeVolumeBoundingBox
	 * @return the wholeVolumeBoundingBox
	 */
	public BoundingBoxReadOnlyInterface getWholeVolumeBoundingBox();

	/**
	 * Returns wallsBoundingBoxes
	 * @return the wallsBoundingboxes
	 */
	public ReadOnlyList<BoundingBoxReadOnlyInterface> getWallsBoundingBoxes();
}
