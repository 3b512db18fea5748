/*
 * Read-only significant point that is keyed data, with its significant point key as the key, and
 * is comparable to other points, so implementations also supply getKey and compareTo.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public interface SignificantPointReadOnlyInterface extends DataWithKey<SignificantPointKeyReadOnlyInterface>, Comparable<SignificantPointReadOnlyInterface> {
	  public abstract SignificantPointType getType();

	  public abstract SignificantPointKeyReadOnlyInterface getSignificantPointUID();

	  public abstract PointCategoryRestriction getCatRestriction();

	  public abstract PointLayerRestriction getLayerRestriction();
	}
