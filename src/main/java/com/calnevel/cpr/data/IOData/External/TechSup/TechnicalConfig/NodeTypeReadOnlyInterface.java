/*
 * Read-only view of a node type: a String name, keyed by String and comparable with other node
 * types.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * @stereotype SystemData
 *
 */
public interface NodeTypeReadOnlyInterface extends DataWithKey<String>, Comparable<NodeTypeReadOnlyInterface>
{
	/**
	 * Length bound of 32, held as a short.
	 */
	public static final short MAX_LENGTH = 32;
	/**
	 * @aggregation shared
	 */	
	public String getName();
	
}
