/*
 * Read-only view of the parameters wrapper, keyed by a Boolean through DataWithKey and giving
 * access to the wrapped external dialog parameters.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface ExternalDialogParamsColReadOnlyInterface extends
		DataWithKey<Boolean> {

	/**
	 * Get theExternalDialogParams
	 *
	 * @return the theExternalDialogParams
	 */
	public ExternalDialogParamsReadOnlyInterface getTheExternalDialogParams();

}
