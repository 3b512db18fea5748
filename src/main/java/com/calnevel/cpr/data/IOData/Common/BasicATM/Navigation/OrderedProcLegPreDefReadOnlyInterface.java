package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Class that associates an order to a ProcLegPreDef. This association is used in: - SID/STAR/APW/APD
 * definitions
 */
public interface OrderedProcLegPreDefReadOnlyInterface extends Comparable<OrderedProcLegPreDefReadOnlyInterface>{

	/**
	 * Sequence position; OrderedProcLegPreDef.compareTo uses it only to break ties between equal
	 * legs.
	 */
	public int getOrder();

	public ProcLegPreDefReadOnlyInterface getProcLegPreDef();
	
}
