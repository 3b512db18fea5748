/*
 * Seven domain values that a warning may belong to.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	enum						WarningDomain {


	SFPL,

	ENV,

	TECH_SUP,

	FPM,

	FREETEXT,

	FDO,

	GGDC
}
