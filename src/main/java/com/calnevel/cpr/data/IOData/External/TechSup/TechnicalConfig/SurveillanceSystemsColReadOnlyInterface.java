/*
 * Read-only contract for a surveillance system list carried as a single object with an Integer
 * key.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface SurveillanceSystemsColReadOnlyInterface extends DataWithKey<Integer> {
   ReadOnlyList<SurveillanceSystemReadOnlyInterface> getSurveillanceSystems();
}
