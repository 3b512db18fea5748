package com.calnevel.cpr.comw.wngpublisher.warningmanager;

import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;

/**
 *    Error handler for warning reads; read errors are ignored.
 */
public class WarningReaderErrorHandler implements  ErrorHandler{

	/**
	 * Empty body: read errors are discarded, neither logged nor rethrown.
	 */
	public void onReadError(final String topicName, final String errMessage) {
	}
}
