/*
 * Read-only view of a collection of static process descriptions, carried as one object with an
 * Integer key and read through getProcessesStatic as a ReadOnlyList.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface ProcessStaticColReadOnlyInterface extends DataWithKey<Integer> {
   ReadOnlyList<ProcessStaticReadOnlyInterface> getProcessesStatic();
}
