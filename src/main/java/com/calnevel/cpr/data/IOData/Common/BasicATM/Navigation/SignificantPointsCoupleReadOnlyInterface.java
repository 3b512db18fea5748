/*
 * Read-only ordered pair of significant points; implementations must be comparable to other pairs.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Immutable couple of points.
 * 
 */

public interface SignificantPointsCoupleReadOnlyInterface extends Comparable<SignificantPointsCoupleReadOnlyInterface> {
	public abstract SignificantPointReadOnlyInterface getFirstPoint();

	public abstract SignificantPointReadOnlyInterface getSecondPoint();

}
