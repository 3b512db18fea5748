/*
 * Read-only, Boolean-keyed collection of significant points, with a constant naming the maximum
 * point count.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/** A pre-defined collection of significant points. */
public interface SignificantPointsColReadOnlyInterface extends
		DataWithKey<Boolean> {

	public final static int MAX_NB_SIGNIFICANT_POINTS = 50000;

	public abstract ReadOnlyList<SignificantPointReadOnlyInterface> getSignificantPoints();
}
