package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Keyed and compared by node only, so two threshold sets for the same node compare as 0.
 */
public interface NodeDynamicReadOnlyInterface
		extends DataWithKey<NodeStaticFuncReadOnlyInterface>, Comparable<NodeDynamicReadOnlyInterface> {

	/**
     * Start Min # of free Gbytes in the disk
     * @return startDiskOverload
     */
    int getStartDiskOverload();

	/**
     * End Min # of free Gbytes in the disk
     * @return endDiskOverload
     */
    int getEndDiskOverload();

	/**
     * % of total Free CPU time
     * @return cpuOverload
     */
    int getCpuOverload();

	/**
     * time in s
     * @return timeForCpuOverload
     */
    int getTimeForCpuOverload();

	/**
     * % of total Swap usage
     * @return swapUsageOverload
     */
    short getSwapUsageOverload();

	/**
     * time in s
     * @return toleranceForSwapOverload
     */
    short getToleranceForSwapOverload();

	/**
     * # of “pageins” per second
     * @return pageFaultsOverload
     */
    short getPageFaultsOverload();

	/**
     * time in s
     * @return toleranceForPageFaults
     */
    short getToleranceForPageFaults();

	/**
     * Node
     * @return theNode
     */
    NodeStaticFuncReadOnlyInterface getTheNode();
}
