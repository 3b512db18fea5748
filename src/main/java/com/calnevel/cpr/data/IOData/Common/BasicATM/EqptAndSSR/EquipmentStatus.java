/*
 * Equipment state; besides equipped and not equipped, it allows unknown or exempted.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR;

public enum EquipmentStatus {
	
    EQUIPPED,
    NOT_EQUIPPED,
    UNKNOWN,
    EXEMPTED;

}
