/*
 * Read-only view of a collection of sloped volumes, keyed through DataWithKey by a Boolean and
 * giving access to the volumes as one read-only list.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface VolumesWithSlopesColReadOnlyInterface extends DataWithKey<Boolean>  {

	ReadOnlyList<VolumeWithSlopeReadOnlyInterface> getVolumesWithSlopes();

	

}
