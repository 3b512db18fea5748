package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

/**
 * Read only interface providing constants relating to atc unit.
 **/
public interface SSRCodeExtraParamConstantsReadOnlyInterface {
    /**
     * Maximum number of the pre-activated aerodromes.
     */
    public static final short MAX_PRE_ACT_AERODROMES = 10;	

	 /**
	 * Maximum number of Inter-ATSU windows.
	 */
	public static final short MAX_NUM_ITERATSU = 100;
}
