package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * @stereotype SystemData
 *
 */
public interface NodesDynamicColReadOnlyInterface extends DataWithKey<Integer> {
	/**
	 * @aggregation shared
	 */
	public ReadOnlyList<NodeDynamicReadOnlyInterface> getNodesDynamic();
}
