/*
 * Read-only source that yields an elementary volume through fillElementaryVolume. Its kind and int
 * identifier have the same types that KElementaryVolumeReadOnlyInterface exposes.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import com.calnevel.cpr.comw.kinematics.enumeration.KElemVolumeKind;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;

public interface KOriginVolumeReadOnlyInterface {

	public KElemVolumeKind getKind();
	
	public int getIdentifier();

	public KElementaryVolumeReadOnlyInterface fillElementaryVolume() throws InternalConstructionException, InvalidParameterException;

	public String toString();
	
}
