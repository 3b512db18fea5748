/*
 * Declaration order sets compareTo results, so IN_ADVANCE sorts before NEXT, which sorts before
 * PRE_DEF.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

public enum MappingOrigin {
	IN_ADVANCE,
    NEXT,
    PRE_DEF
}
