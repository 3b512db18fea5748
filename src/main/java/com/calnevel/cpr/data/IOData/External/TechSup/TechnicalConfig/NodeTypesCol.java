/*
 * Wraps a read-only list of node types as one keyed record; the list is stored and returned
 * unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * @stereotype SystemData
 *
 */
public class NodeTypesCol implements NodeTypesColReadOnlyInterface
{
	private ReadOnlyList<NodeTypeReadOnlyInterface> nodesTypes = null;

	public NodeTypesCol (final ReadOnlyList<NodeTypeReadOnlyInterface> nodesTypes)
	{
		this.nodesTypes = nodesTypes;
	}

	public ReadOnlyList<NodeTypeReadOnlyInterface> getNodesTypes()
	{
		return nodesTypes;
	}

	/**
	 * Every instance returns key 1, so two such collections always share the same key.
	 */
	public Integer getKey() {
		return  new Integer (1);
	}

}
