/*
 * Describes a cylindric elementary volume by adding an altitude range and a base outer limit to
 * the shared data of AbstractElementaryVolume. The first constructor stores its arguments as
 * given. The checking constructor also takes a kind and throws AoCreationException unless that
 * kind is CYLINDRIC_VOLUME. getEvKind always reports CYLINDRIC_VOLUME, whatever kind the stored
 * key holds.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeRangeReadOnlyInterface;

/**
 * Cylindric elementary volume.
 */
public class CylindricVolume
extends AbstractElementaryVolume
implements CylindricVolumeReadOnlyInterface {

	private final AltitudeRangeReadOnlyInterface altRange;
	private final OuterLimitReadOnlyInterface base;

	
	/**
	 * Default constructor
	 * @param abstractElementaryVolumeUID
	 * @param wholeVolumeBoundingBox
	 * @param wallsBoundingBoxes
	 * @param altRange
	 * @param base
	 */
	public CylindricVolume(
			ElementaryVolumeIdentifierAndKindReadOnlyInterface abstractElementaryVolumeUID,
			BoundingBoxReadOnlyInterface wholeVolumeBoundingBox,
			ReadOnlyList<BoundingBoxReadOnlyInterface> wallsBoundingBoxes,
			AltitudeRangeReadOnlyInterface altRange,
			OuterLimitReadOnlyInterface base) {
			
		super(abstractElementaryVolumeUID, wholeVolumeBoundingBox, wallsBoundingBoxes);
		
		this.altRange = altRange;
		this.base = base;
	}
	
	/**
	 * Checking constructor  
	 * @param abstractElementaryVolumeUID
	 * @param evKind
	 * @param wholeVolumeBoundingBox
	 * @param wallsBoundingBoxes
	 * @param altRange
	 * @param base
	 * @throws AoCreationException
	 */
	public CylindricVolume(
			ElementaryVolumeIdentifierAndKindReadOnlyInterface abstractElementaryVolumeUID,
			ElementaryVolumeKind evKind,
			BoundingBoxReadOnlyInterface wholeVolumeBoundingBox,
			ReadOnlyList<BoundingBoxReadOnlyInterface> wallsBoundingBoxes,
			AltitudeRangeReadOnlyInterface altRange,
			OuterLimitReadOnlyInterface base) throws AoCreationException {
		
		// Java requires the super call first, so the fields are set before the kind check. If the
		// check fails, the caller never receives the object.
		super(abstractElementaryVolumeUID, wholeVolumeBoundingBox, wallsBoundingBoxes);
		
		this.altRange = altRange;
		this.base = base;
		
		// Only the separate evKind argument is checked, not the kind inside
		// abstractElementaryVolumeUID; passing VOLUME_WITH_SLOPE throws.
		if (evKind != ElementaryVolumeKind.CYLINDRIC_VOLUME){
			throw new AoCreationException("ElementaryVolumeKind should be CYLINDRIC_VOLUME");
		}
	}
	
	/**
	 * getter of property altRange
	 * @return the altRange
	 */
	@Override
	public AltitudeRangeReadOnlyInterface getAltRange() {
		return altRange;
	}

	/**
	 * getter of property base
	 * @return the base
	 */
	@Override
	public OuterLimitReadOnlyInterface getBase() {
		return base;
	}

	/**
	 * Returns the same key as the inherited getKey.
	 */
	@Override
	public ElementaryVolumeIdentifierAndKindReadOnlyInterface getKey() {
		return super.getKey();
	}

	/**
	 * The kind is a constant rather than read from the key, so it can differ from
	 * getKey().getEvKind() when a constructor got a key of another kind.
	 */
	public ElementaryVolumeKind getEvKind() {
		return ElementaryVolumeKind.CYLINDRIC_VOLUME;
	}

}
