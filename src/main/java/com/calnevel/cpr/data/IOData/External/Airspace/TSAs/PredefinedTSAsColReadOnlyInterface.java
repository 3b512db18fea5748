/*
 * Read-only view of the predefined TSA list, keyed by a Boolean that PredefinedTSAsCol fixes at
 * TRUE.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/** External Airspace TSAs Collection interface */
public interface PredefinedTSAsColReadOnlyInterface
		extends  DataWithKey<Boolean> {

	public ReadOnlyList<PredefinedTSAReadOnlyInterface> getTSAs();

}
