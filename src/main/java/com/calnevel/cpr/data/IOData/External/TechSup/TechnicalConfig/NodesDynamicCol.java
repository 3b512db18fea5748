/*
 * Holds a read-only list of dynamic node entries as one keyed record, stored at construction and
 * handed back as is.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * @stereotype SystemData
 *
 */
public class NodesDynamicCol implements NodesDynamicColReadOnlyInterface {
	private ReadOnlyList<NodeDynamicReadOnlyInterface> nodesDynamic = null;

	public NodesDynamicCol(final ReadOnlyList<NodeDynamicReadOnlyInterface> nodesDynamic){
		this.nodesDynamic = nodesDynamic;
	}

	public ReadOnlyList<NodeDynamicReadOnlyInterface> getNodesDynamic() {
		return nodesDynamic;
	}

	/**
	 * The key is the constant 1 for every instance, whatever the list holds.
	 */
	public Integer getKey() {
		return  new Integer (1);
	}
}
