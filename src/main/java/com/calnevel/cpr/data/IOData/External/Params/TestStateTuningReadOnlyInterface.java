/*
 * Read-only contract for the test-state settings of one context, keyed by its context id through
 * DataWithKey. The message filters come in init-phase and steady-phase forms, split between
 * message types and message origins. The remaining getters are boolean switches.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesOriginReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesReadOnlyInterface;

public interface TestStateTuningReadOnlyInterface extends DataWithKey<ContextIdReadOnlyInterface> {

	TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterInitPhase();

	TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterSteadyPhase();

	TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterInitPhase();

	TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterSteadyPhase();

	boolean isDisableSSRAssignForTest();

	boolean isSynchroniseCSN();

	boolean isSynchroniseFDOQueues();

	boolean isAlignAssumedResponsibility();

	boolean isAlignCoordinationData();

	boolean isAlignSSRCodes();

	/**
	 * In the implementation shown, getKey returns this same value.
	 */
	ContextIdReadOnlyInterface getTheContextId();

	boolean isSynchronizationByEffect();

}
