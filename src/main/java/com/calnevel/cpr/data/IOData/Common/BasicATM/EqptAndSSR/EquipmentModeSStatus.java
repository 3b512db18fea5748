/*
 * Two-valued Mode S equipage flag: not equipped or equipped.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR;

public enum EquipmentModeSStatus {
	
    NOT_EQUIPPED,
    EQUIPPED;

}
