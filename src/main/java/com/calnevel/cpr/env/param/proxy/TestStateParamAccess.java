package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesOriginReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TestStateTuningReadOnlyInterface;

/**
 * Test state tuning, selected by a context id rather than a collection stamp. The filters come in
 * Init and Steady pairs, for message types and for message origins; read the one matching the
 * phase in progress. The boolean getters switch individual synchronisation and alignment steps for
 * the given context. No method declares ENVProxyException.
 */
public interface TestStateParamAccess 
{

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = The test state tuning corresponding to the given context id.
	TestStateTuningReadOnlyInterface getTestStateTuningParams(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = The collection of AML message types filter during the Init Phase.
	TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterInitPhase(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = The collection of AML message types filter during the Steady Phase.
	TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterSteadyPhase(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = The collection of systems filter during the Init Phase.
	TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterInitPhase(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = The collection of systems filter during the Steady Phase.
	TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterSteadyPhase(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = defines if the SSR computed assignment local code must be activated for test states
	boolean getDsableSSRAssignForTest(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = true to allow TST subscriber to adjust his internal
	//     CSN with present plain CSN between init and steady state
	boolean getSynchroniseCSN(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = true to allow TST subscriber to resynchronize FDO 
	//     queues during init state transitions
	boolean getSynchroniseFDOQueues(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = true to allow TST subscriber to align assumed responsibility
	boolean getAlignAssumedResponsibility(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = true to allow TST subscriber to align coordination data
	boolean getAlignCoordinationData(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = true to allow TST subscriber to assign same SSR codes as CPR
	boolean getAlignSSRCodes(ContextIdReadOnlyInterface context);

	// Pre-conditions: A context id denoting the test state tuning.
	// Post-conditions: Result = true if the synchronization is done by effect
	boolean getSynchronizationByEffect(ContextIdReadOnlyInterface context);
}
