/*
 * Holds a read-only list of static node descriptions as one keyed record, stored at construction
 * and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * @stereotype SystemData
 *
 */
public class NodesStaticTechCol implements NodesStaticTechColReadOnlyInterface {
	private ReadOnlyList<NodeStaticTechReadOnlyInterface> nodesStatic = null;

	public NodesStaticTechCol(final ReadOnlyList<NodeStaticTechReadOnlyInterface> nodesStatic){
		this.nodesStatic = nodesStatic;
	}

	public ReadOnlyList<NodeStaticTechReadOnlyInterface> getNodesStatic() {
		return nodesStatic;
	}

	/**
	 * Always key 1, independent of the list, so instances are not told apart by key.
	 */
	public Integer getKey() {
		return  new Integer (1);
	}
}
