package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * @stereotype SystemData
 *
 */
public interface OpeSystemCommsReadOnlyInterface
    extends SystemCommsReadOnlyInterface, DataWithKey<Boolean>
{
	/**
	 * @aggregation shared
	 */
	public Boolean isDummyKey();

}
