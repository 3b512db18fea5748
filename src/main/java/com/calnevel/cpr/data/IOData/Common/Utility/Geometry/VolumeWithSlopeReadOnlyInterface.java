/*
 * Read-only view of a sloped elementary volume, adding ceiling and floor slopes, their
 * coefficients and the enclosing cylindric volume to the elementary volume view.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

public interface VolumeWithSlopeReadOnlyInterface extends AbstractElementaryVolumeReadOnlyInterface {

	/**
	 * @return the ceilingSlope
	 */
	SlopeReadOnlyInterface getCeilingSlope();

	/**
	 * @return the floorSlope
	 */
	SlopeReadOnlyInterface getFloorSlope();

	/**
	 * @return the containerVolume
	 */
	CylindricVolumeReadOnlyInterface getContainerVolume();

	SlopeCoefficientsReadOnlyInterface getCeilingCoeffs();

	SlopeCoefficientsReadOnlyInterface getFloorCoeffs();

}
