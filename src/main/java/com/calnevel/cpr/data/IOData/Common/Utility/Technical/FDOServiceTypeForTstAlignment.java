/*
 * Five actions on a referred message: correct, delete, lock, unlock, readdress.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public enum FDOServiceTypeForTstAlignment {

	CORRECT_REFERRED_MESSAGE,

	DELETE_REFERRED_MESSAGE,

	LOCK_REFERRED_MESSAGE,

	UNLOCK_REFERRED_MESSAGE,

	READDRESS_REFERRED_MESSAGE;
}
