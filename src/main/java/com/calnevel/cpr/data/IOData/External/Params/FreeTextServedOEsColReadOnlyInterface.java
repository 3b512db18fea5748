/*
 * Read-only access to the single free-text served-OEs parameter set.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public interface FreeTextServedOEsColReadOnlyInterface {

	public FreeTextServedOEsReadOnlyInterface getFTServedOE();

}
