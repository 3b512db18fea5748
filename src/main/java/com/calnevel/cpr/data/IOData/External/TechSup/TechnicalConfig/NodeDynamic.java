/*
 * Holds the overload thresholds for one node: free-disk start and end levels, CPU, swap and
 * page-fault limits, each paired with a tolerance time, plus the node they apply to. Every value
 * is set once in the constructor and returned unchanged by its getter. The node serves as both the
 * key and the only ordering criterion.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class NodeDynamic implements NodeDynamicReadOnlyInterface {

	/**
     * Min # of free Gbytes in the disk for warning
     */
    private final int startDiskOverload;

	/**
     * Min # of free Gbytes in the disk for trouble.
     */
    private final int endDiskOverload;

	/**
     * % of total Free CPU time
     */
    private final int cpuOverload;

	/**
     * time in s
     */
    private final int timeForCpuOverload;

	/**
     * % of total Swap usage
     */
    private final short swapUsageOverload;

	/**
     * time in s
     */
    private final short toleranceForSwapOverload;

	/**
     * # of “pageins” per second
     */
    private final short pageFaultsOverload;

	/**
     * time in s
     */
    private final short toleranceForPageFaults;

	/**
	 * Must be non-null for compareTo, which calls this node's own compareTo.
	 */
	private final NodeStaticFuncReadOnlyInterface theNode;

	public NodeDynamic(int startDiskOverload,
					int endDiskOverload,
					int cpuOverload,
					int timeForCpuOverload,
					short swapUsageOverload,
					short toleranceForSwapOverload,
					short pageFaultsOverload,
					short toleranceForPageFaults,
					NodeStaticFuncReadOnlyInterface theNode) {
		// Values are stored without range or consistency checks, including between the start and
		// end disk levels.
		this.startDiskOverload = startDiskOverload;
		this.endDiskOverload = endDiskOverload;
		this.cpuOverload = cpuOverload;
		this.timeForCpuOverload = timeForCpuOverload;
		this.swapUsageOverload = swapUsageOverload;
		this.toleranceForSwapOverload = toleranceForSwapOverload;
		this.pageFaultsOverload = pageFaultsOverload;
		this.toleranceForPageFaults = toleranceForPageFaults;
		this.theNode = theNode;
	}

	@Override
	public int getStartDiskOverload() {
		return startDiskOverload;
	}

	@Override
	public int getEndDiskOverload() {
		return endDiskOverload;
	}

	@Override
	public int getCpuOverload() {
		return cpuOverload;
	}

	@Override
	public int getTimeForCpuOverload() {
		return timeForCpuOverload;
	}

	@Override
	public short getSwapUsageOverload() {
		return swapUsageOverload;
	}

	@Override
	public short getToleranceForSwapOverload() {
		return toleranceForSwapOverload;
	}

	@Override
	public short getPageFaultsOverload() {
		return pageFaultsOverload;
	}

	@Override
	public short getToleranceForPageFaults() {
		return toleranceForPageFaults;
	}

	@Override
	public NodeStaticFuncReadOnlyInterface getTheNode() {
		return theNode;
	}

	@Override
	public NodeStaticFuncReadOnlyInterface getKey() {
		// Using the node as the key keeps getKey consistent with compareTo.
		return this.getTheNode();
	}

	@Override
	public int compareTo(NodeDynamicReadOnlyInterface o) {
		// Because result starts at 0, the branch below always runs.
		int result = 0;

	    NodeDynamicReadOnlyInterface comparable = o;

        if(result == 0){
			// Ordering depends only on the node; every threshold is ignored, so two objects for
			// the same node compare as 0 even when their limits differ.
			result = theNode.compareTo(comparable.getTheNode());
		}

		return result;
	}
}
