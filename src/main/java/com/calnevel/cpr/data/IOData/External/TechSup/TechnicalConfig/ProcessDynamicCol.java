/*
 * Holds a read-only list of dynamic process settings as one keyed record, stored at construction
 * and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * @stereotype SystemData
 *
 */
public class ProcessDynamicCol implements ProcessDynamicColReadOnlyInterface {
	private ReadOnlyList<ProcessDynamicReadOnlyInterface> processesDynamic = null;

	public ProcessDynamicCol(final ReadOnlyList<ProcessDynamicReadOnlyInterface> processesDynamic){
		this.processesDynamic= processesDynamic;
	}

	public ReadOnlyList<ProcessDynamicReadOnlyInterface> getProcessesDynamic() {
		return processesDynamic;
	}

	/**
	 * Constant key 1 for every instance, independent of the list's contents.
	 */
	public Integer getKey() {
		return  new Integer (1);
	}
}
