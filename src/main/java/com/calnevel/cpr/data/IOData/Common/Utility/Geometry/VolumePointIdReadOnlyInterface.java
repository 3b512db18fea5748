/*
 * Read-only, comparable view of a volume point id, with shared limits on id length (6) and on
 * point count.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

public interface VolumePointIdReadOnlyInterface extends Comparable<VolumePointIdReadOnlyInterface> {
	public String getIdentifier();
	int MAX_NB_POINTS = 100000;
	int MAX_LENGTH_VOL_PT_ID = 6;
	
}
