package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

/**
 * Definition of SSR retrieval data for a flow.
 * 
 */
public interface FlowDataReadOnlyInterface {

	/**
	 * The maximum number of intervals.
	 */
	public static final short MAX_INTERVALS = 60;

	/**
	 * The maximum size of the ssrGroupList.
	 */
	public static final short MAX_SSR_GROUPS = 20;

	/**
	 * Access method.
	 */
	public FlowNameReadOnlyInterface getName();

    /**
     * Access method.
     */
    public boolean getModeSAvailability();

	/**
	 * Access method.
	 */
	public SSRCodeReadOnlyInterface getSaturationCode();

	/**
	 * Access method.
	 */
	public ProtectionPlanReadOnlyInterface getProtection();

	/**
	 * Access method.
	 */
	public Boolean isAutomaticCodeRequest();

	/**
	 * Access method.
	 */
	public ReadOnlyList<SSRGroupReadOnlyInterface> getTheSSRGroupList();

}
