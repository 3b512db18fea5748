package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * @stereotype SystemData
 *
 */
public interface NodeStaticFuncReadOnlyInterface extends DataWithKey<TechObjectNameReadOnlyInterface>,
		Comparable<NodeStaticFuncReadOnlyInterface>{
	/**
	 * @aggregation shared
	 */
	public TechObjectNameReadOnlyInterface getName();
	
}
