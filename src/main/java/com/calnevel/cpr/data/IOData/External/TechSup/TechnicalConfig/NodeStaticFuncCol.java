/*
 * Wraps a read-only list of node descriptions as one keyed item; the list is stored and returned
 * exactly as given, with no copy.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of NodeStaticFunc objects.
 *
 */
public class NodeStaticFuncCol implements NodeStaticFuncColReadOnlyInterface {

	private ReadOnlyList<NodeStaticFuncReadOnlyInterface> nodesStatic = null;

	public NodeStaticFuncCol(ReadOnlyList<NodeStaticFuncReadOnlyInterface> nodesStatic) {
        this.nodesStatic = nodesStatic;
    }

	@Override
	public ReadOnlyList<NodeStaticFuncReadOnlyInterface> getNodesStatic() {
		return this.nodesStatic;
	}

	@Override
	public Integer getKey() {
		// Every instance returns the key 1, so all such collections share one key.
		return new Integer(1);
	}
}
