package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Predefined procedure leg description
 * 
 * Functional Identifier : identifies the predefined procedure leg
 * 
 */
public interface ProcLegPreDefReadOnlyInterface extends
		Comparable<ProcLegPreDefReadOnlyInterface>,
		DataWithKey<ProcLegPreDefUIDReadOnlyInterface> {

	/**
	 * The identifier is both the sort key and the DataWithKey key.
	 */
	ProcLegPreDefUIDReadOnlyInterface getIdentifier();

	ProcLegPreDefTypeReadOnlyInterface getPreDefType();

}
