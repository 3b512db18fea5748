/*
 * Read-only view of one static process. It exposes the process name, which is also its key type,
 * three boolean role flags and the node types it can be deployed on, and it is comparable with
 * others of its kind.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface ProcessStaticReadOnlyInterface extends DataWithKey<TechObjectNameReadOnlyInterface>,
                                                         Comparable<ProcessStaticReadOnlyInterface> {
   TechObjectNameReadOnlyInterface getName();
   boolean isIsDataWriter();
   boolean isIsLineManager();
   boolean isIsTranslator();
   ReadOnlyList<NodeTypeReadOnlyInterface> getCanBeDeployedOn();
}
