package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Predefined procedure leg identifier UID
 * 
 * 
 * Functional Identifier : procedure leg name
 * 
 */
public interface ProcLegPreDefUIDReadOnlyInterface extends
		Comparable<ProcLegPreDefUIDReadOnlyInterface> {

	/**
	 * ProcLegPreDefUID orders by this name alone.
	 */
	ProcLegNameReadOnlyInterface getProcLegName();

}
