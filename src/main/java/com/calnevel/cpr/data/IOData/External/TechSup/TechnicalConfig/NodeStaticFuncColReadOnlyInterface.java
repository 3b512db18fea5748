package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * TechnicalConfig read only interface of the class.
 *
 */
public interface NodeStaticFuncColReadOnlyInterface	extends DataWithKey<Integer> {

	/**
     * All hosts of the DCB
     */
    ReadOnlyList<NodeStaticFuncReadOnlyInterface> getNodesStatic();
}
