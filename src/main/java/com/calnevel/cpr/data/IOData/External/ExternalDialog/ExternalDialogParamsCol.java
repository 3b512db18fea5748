/*
 * Wraps a single read-only external dialog parameters object as a keyed item. Every instance
 * reports the same key, TRUE, whatever parameters it holds.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

public class ExternalDialogParamsCol implements ExternalDialogParamsColReadOnlyInterface {

	public ExternalDialogParamsCol(final ExternalDialogParamsReadOnlyInterface aTheEDP) {
		// Stored as given, so a null argument makes getTheExternalDialogParams return null.
		theExternalDialogParams = aTheEDP;
	}

	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

	/// Private

	private final ExternalDialogParamsReadOnlyInterface theExternalDialogParams;

	/**
	 * Get theExternalDialogParams
	 *
	 * @return the theExternalDialogParams
	 */
	@Override
	public ExternalDialogParamsReadOnlyInterface getTheExternalDialogParams() {
		return theExternalDialogParams;
	}

}
