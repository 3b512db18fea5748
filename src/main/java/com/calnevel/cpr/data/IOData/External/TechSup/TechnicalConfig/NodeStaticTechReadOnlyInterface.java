package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
* @stereotype SystemData
*
*/
public interface NodeStaticTechReadOnlyInterface extends Comparable <NodeStaticTechReadOnlyInterface>,
DataWithKey<TechObjectNameReadOnlyInterface>
{

/**
 * @aggregation shared
 */
public TechObjectNameReadOnlyInterface getName();

/**
 * @aggregation shared
 */

public NodeTypeReadOnlyInterface getType();
}
