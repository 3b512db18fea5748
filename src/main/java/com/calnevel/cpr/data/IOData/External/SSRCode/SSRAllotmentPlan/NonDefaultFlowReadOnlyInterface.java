package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * A non default flow description.
 * 
 */
public interface NonDefaultFlowReadOnlyInterface {

	/**
	 * Maximum number of ADEP or ADES items.
	 */
	public static final short MAX_AERODROMES = 99;
	/**
	 * Maximum number of crossed ATSUs.
	 */
	public static final short MAX_ATSUS = 16;

	/**
	 * Access method.
	 */
	public int getOrder();

	/**
	 * Access method.
	 */
	public ReadOnlyList<AirportFilterNameReadOnlyInterface> getADEPs();

	/**
	 * Access method.
	 */
	public ReadOnlyList<AirportFilterNameReadOnlyInterface> getADESs();

	/**
	 * Access method.
	 */
	public ReadOnlyList<CrossedATSUReadOnlyInterface> getCrossedATSUs();

	/**
	 * Access method.
	 */
	public FlowDataReadOnlyInterface getAFlowData();

}
