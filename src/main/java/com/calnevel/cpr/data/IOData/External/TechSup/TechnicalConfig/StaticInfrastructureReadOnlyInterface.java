/*
 * Read-only contract for a named static infrastructure, keyed by its technical object name and
 * comparable to others of its kind, exposing that name and its node list.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface StaticInfrastructureReadOnlyInterface extends DataWithKey<TechObjectNameReadOnlyInterface>,
                                                               Comparable<StaticInfrastructureReadOnlyInterface> {
   TechObjectNameReadOnlyInterface getName();
   ReadOnlyList<NodeStaticTechReadOnlyInterface> getNodeList();
}
