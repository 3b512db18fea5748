/*
 * Immutable elementary volume with a sloped ceiling and floor. On top of the identifier and
 * bounding boxes passed to AbstractElementaryVolume, it stores the ceiling and floor slopes, their
 * coefficients and an enclosing cylindric volume. It has two constructors, and only the one taking
 * an ElementaryVolumeKind rejects kinds other than VOLUME_WITH_SLOPE. getEvKind returns
 * VOLUME_WITH_SLOPE in every case rather than a stored value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

public class VolumeWithSlope extends AbstractElementaryVolume implements VolumeWithSlopeReadOnlyInterface {

	private final SlopeReadOnlyInterface ceilingSlope;
	private final SlopeReadOnlyInterface floorSlope;
	private final CylindricVolumeReadOnlyInterface containerVolume;
	private final SlopeCoefficientsReadOnlyInterface ceilingCoeffs;
	private final SlopeCoefficientsReadOnlyInterface floorCoeffs;
	/**
	 * @throws AoCreationException if evKind is not VOLUME_WITH_SLOPE
	 */
	public VolumeWithSlope(	ElementaryVolumeIdentifierAndKindReadOnlyInterface identifier,
			BoundingBoxReadOnlyInterface wholeVolumeBoundingBox,
			ReadOnlyList<BoundingBoxReadOnlyInterface> wallsBoundingBoxes,
			SlopeReadOnlyInterface ceilingSlope,
			SlopeReadOnlyInterface floorSlope,
			CylindricVolumeReadOnlyInterface containerVolume,
			SlopeCoefficientsReadOnlyInterface ceilingCoeffs, 
			SlopeCoefficientsReadOnlyInterface floorCoeffs, 
			ElementaryVolumeKind evKind) throws AoCreationException {
		// The superclass constructor and the field assignments run before the kind check, so a
		// wrong kind is caught only afterwards; the exception still keeps the object from reaching
		// the caller.
		super(identifier, wholeVolumeBoundingBox, wallsBoundingBoxes);
		this.ceilingSlope = ceilingSlope;
		this.floorSlope = floorSlope;
		this.containerVolume = containerVolume;
		this.ceilingCoeffs = ceilingCoeffs;
		this.floorCoeffs = floorCoeffs;
		if ( evKind!= ElementaryVolumeKind.VOLUME_WITH_SLOPE)
			throw new AoCreationException("ElementaryVolumeKind should be VOLUME_WITH_SLOPE");
	
	}
	
	
	/**
	 * Same as the checked constructor but takes no kind, so no AoCreationException can arise and
	 * no argument is validated.
	 */
	public VolumeWithSlope(	ElementaryVolumeIdentifierAndKindReadOnlyInterface identifier,
			BoundingBoxReadOnlyInterface wholeVolumeBoundingBox,
			ReadOnlyList<BoundingBoxReadOnlyInterface> wallsBoundingBoxes,
			SlopeReadOnlyInterface ceilingSlope,
			SlopeReadOnlyInterface floorSlope,
			CylindricVolumeReadOnlyInterface containerVolume,
			SlopeCoefficientsReadOnlyInterface ceilingCoeffs, 
			SlopeCoefficientsReadOnlyInterface floorCoeffs) {
		super(identifier, wholeVolumeBoundingBox, wallsBoundingBoxes);
		this.ceilingSlope = ceilingSlope;
		this.floorSlope = floorSlope;
		this.containerVolume = containerVolume;
		this.ceilingCoeffs = ceilingCoeffs;
		this.floorCoeffs = floorCoeffs;
	
	}

	@Override
	
	public SlopeReadOnlyInterface getCeilingSlope() {
		return ceilingSlope;
	}

	@Override
	
	public SlopeReadOnlyInterface getFloorSlope() {
		return floorSlope;
	}

	/**
	 * Delegates to AbstractElementaryVolume.getKey while declaring the identifier-and-kind type as
	 * the result.
	 */
	@Override
	
	public ElementaryVolumeIdentifierAndKindReadOnlyInterface getKey() {
		return super.getKey();
	}



	@Override
	
	public CylindricVolumeReadOnlyInterface getContainerVolume() {
		return containerVolume;
	}


    /**
     * Returns a constant because the evKind argument of the checked constructor is not kept;
     * objects from either constructor report the same kind.
     */
    public ElementaryVolumeKind getEvKind()
    {
        return ElementaryVolumeKind.VOLUME_WITH_SLOPE;
    }


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface#getCeilingCoeffs()
	 */
	@Override
	public SlopeCoefficientsReadOnlyInterface getCeilingCoeffs() {
		return ceilingCoeffs;
	}


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface#getFloorCoeffs()
	 */
	@Override
	public SlopeCoefficientsReadOnlyInterface getFloorCoeffs() {
		return floorCoeffs;
	}
	
	 
	

}
