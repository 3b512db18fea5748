/*
 * Holds a read-only list of static process descriptions as one keyed record, set at construction
 * and returned as is.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * @stereotype SystemData
 *
 */
public class ProcessStaticCol implements ProcessStaticColReadOnlyInterface{
	private ReadOnlyList<ProcessStaticReadOnlyInterface> processesStatic = null;

	

	public ProcessStaticCol(final ReadOnlyList<ProcessStaticReadOnlyInterface> processesStatic){
		this.processesStatic= processesStatic;
	}

	public ReadOnlyList<ProcessStaticReadOnlyInterface> getProcessesStatic() {
		return processesStatic;
	}

	/**
	 * Returns the constant 1 for every instance, so the key never tells two lists apart.
	 */
	public Integer getKey() {
		return  new Integer (1);
	}
}
