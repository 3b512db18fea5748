/*
 * Declares access to message-handling tuning, either as the whole set or as one boolean flag, with
 * both read for a given collection stamp.
 */
package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface MessageHandlingParamAccess {
	
	// access to the entire set of parameters
	public MessageHandlingTuningReadOnlyInterface getMessageHandlingParams(
			CollectionStampInterface collectionStamp)
	throws ENVProxyException;

	/**
	 * Returns a primitive boolean, so no null check is needed.
	 */
	public boolean getCreateAPLInsteadofReferral(
			CollectionStampInterface collectionStamp)
	throws ENVProxyException;

}
