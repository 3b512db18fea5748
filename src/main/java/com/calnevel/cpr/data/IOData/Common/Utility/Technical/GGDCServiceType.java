/*
 * Single-constant enum; its only service sends an AFTN message.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public enum GGDCServiceType {
	SEND_AFTN_MESSAGE;
}
