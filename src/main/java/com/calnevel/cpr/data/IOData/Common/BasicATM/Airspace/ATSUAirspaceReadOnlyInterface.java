/*
 * Read access to an ATSU airspace that is keyed and ordered by ATSU name, with its control
 * volumes, interest volumes and area of interest. It also declares fixed limits and values as
 * short constants.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;

public interface ATSUAirspaceReadOnlyInterface extends DataWithKey<ATSUNameReadOnlyInterface>, Comparable<ATSUAirspaceReadOnlyInterface>{

	/**
	 * These are compile-time constants, which javac inlines into the classes that use them, so
	 * changing one requires recompiling those classes.
	 */
	public static final short MAX_NB_INT_VOL_PER_ATSU = 230;
	public static final short MAX_NB_CONTR_VOL_PER_ATSU = 230;

	public static final short SC_3027_VALUE = 2040;
	public static final short SC_3028_VALUE = 2612;
	public static final short SC_3029_VALUE = 2100;
	public static final short SC_3030_VALUE = 2700;
	public static final short SC_3031_VALUE = 660;
	
	public abstract ATSUNameReadOnlyInterface getName();

	public abstract ReadOnlyList<ControlVolumeReadOnlyInterface> getControlVolumes();

	public abstract ReadOnlyList<InterestVolumeReadOnlyInterface> getInterestVolumes();

	public abstract ATSUAOIReadOnlyInterface getAOI();

}
