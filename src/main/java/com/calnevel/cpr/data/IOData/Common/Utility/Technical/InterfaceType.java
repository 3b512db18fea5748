package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * Type of interfaces CPR is connected to
 */
public enum InterfaceType {

	/**
	 * FDPS interface
	 */
	FDPS,

	/**
	 * CORLM and FPM interfaces
	 */
	CORLMAndFPM, 
	
	/**
	 * FDO interface
	 */
	FDO, 

	/**
	 * ENV interface
	 */
	ENV, 

	/**
	 * GGDC interface
	 */
	GGDC
}
