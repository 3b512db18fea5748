/*
 * Read-only view of a process's runtime restart settings, keyed by and comparable through its
 * static process.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * @stereotype SystemData
 *
 */
public interface ProcessDynamicReadOnlyInterface extends DataWithKey<ProcessStaticReadOnlyInterface>,
	Comparable<ProcessDynamicReadOnlyInterface> {
	public boolean isAutoRestartAllowed();
	public int getNbAutoRestart();
	/**
	 * @aggregation shared
	 */
    public ProcessStaticReadOnlyInterface getTheProcess();
}
