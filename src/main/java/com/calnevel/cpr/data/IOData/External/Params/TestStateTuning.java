/*
 * Holds one immutable set of test-state settings for a single context. These are message-type and
 * message-origin filters, each given separately for the init phase and the steady phase, plus
 * boolean switches. The switches cover SSR assignment, CSN and FDO queue synchronisation,
 * alignment of assumed responsibility, coordination data and SSR codes, and synchronisation by
 * effect. The constructor only stores its arguments, and each getter returns one field. The key is
 * the context id, returned by both getTheContextId and getKey, so each instance is identified by
 * its context.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesOriginReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesReadOnlyInterface;

public class TestStateTuning implements TestStateTuningReadOnlyInterface{

	/**
	 * The four filters form a two-by-two grid: message types or message origins, for the init
	 * phase or the steady phase. Each getter returns exactly one of the four.
	 */
	private final TSTNotReplicatedMessagesReadOnlyInterface messageTypesFilterInitPhase;
	private final TSTNotReplicatedMessagesReadOnlyInterface messageTypesFilterSteadyPhase;
	private final TSTNotReplicatedMessagesOriginReadOnlyInterface messageOriginFilterInitPhase;
	private final TSTNotReplicatedMessagesOriginReadOnlyInterface messageOriginFilterSteadyPhase;

	private final boolean disableSSRAssignForTest;
	private final boolean synchroniseCSN;
	private final boolean synchroniseFDOQueues;
	private final boolean alignAssumedResponsibility;
	private final boolean alignCoordinationData;
	private final boolean alignSSRCodes;
	/**
	 * Doubles as the key; see getKey.
	 */
	private final ContextIdReadOnlyInterface theContextId;
	private final boolean synchronizationByEffect;
	
	
	
	/**
	 * Six booleans come in a row after the four filters, and synchronizationByEffect comes after
	 * the context id. Passing any two booleans in the wrong order still compiles and swaps the
	 * settings without warning.
	 */
	public TestStateTuning(TSTNotReplicatedMessagesReadOnlyInterface messageTypesFilterInitPhase,
			TSTNotReplicatedMessagesReadOnlyInterface messageTypesFilterSteadyPhase,
			TSTNotReplicatedMessagesOriginReadOnlyInterface messageOriginFilterInitPhase,
			TSTNotReplicatedMessagesOriginReadOnlyInterface messageOriginFilterSteadyPhase,
			boolean disableSSRAssignForTest, boolean synchroniseCSN, boolean synchroniseFDOQueues,
			boolean alignAssumedResponsibility, boolean alignCoordinationData, boolean alignSSRCodes,
			ContextIdReadOnlyInterface theContextId, boolean synchronizationByEffect) {
		super();
		// Fields are assigned in a different order from the argument list. Because each line only
		// stores one final field, the order has no effect.
		this.alignAssumedResponsibility = alignAssumedResponsibility;
		this.alignCoordinationData = alignCoordinationData;
		this.alignSSRCodes = alignSSRCodes;
		this.disableSSRAssignForTest = disableSSRAssignForTest;
		// Stored unchecked, so a null context id also makes getKey return null.
		this.theContextId = theContextId;
		this.messageOriginFilterInitPhase = messageOriginFilterInitPhase;
		this.messageOriginFilterSteadyPhase = messageOriginFilterSteadyPhase;
		this.messageTypesFilterInitPhase = messageTypesFilterInitPhase;
		this.messageTypesFilterSteadyPhase = messageTypesFilterSteadyPhase;
		this.synchroniseCSN = synchroniseCSN;
		this.synchroniseFDOQueues = synchroniseFDOQueues;
		this.synchronizationByEffect = synchronizationByEffect;
	}




	@Override
	public TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterInitPhase() {
		return messageTypesFilterInitPhase;
	}

	@Override
	public TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterSteadyPhase() {
		return messageTypesFilterSteadyPhase;
	}

	@Override
	public TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterInitPhase() {
		return messageOriginFilterInitPhase;
	}




	@Override
	public TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterSteadyPhase() {
		return messageOriginFilterSteadyPhase;
	}




	@Override
	public boolean isDisableSSRAssignForTest() {
		return disableSSRAssignForTest;
	}




	@Override
	public boolean isSynchroniseCSN() {
		return synchroniseCSN;
	}




	@Override
	public boolean isSynchroniseFDOQueues() {
		return synchroniseFDOQueues;
	}




	@Override
	public boolean isAlignAssumedResponsibility() {
		return alignAssumedResponsibility;
	}




	@Override
	public boolean isAlignCoordinationData() {
		return alignCoordinationData;
	}




	@Override
	public boolean isAlignSSRCodes() {
		return alignSSRCodes;
	}

	@Override
	public ContextIdReadOnlyInterface getTheContextId() {
		return theContextId;
	} 
	
	@Override
	public boolean isSynchronizationByEffect() {
		return synchronizationByEffect;
	}


	/**
	 * Delegates to getTheContextId, so the key and the context id are always the same value for
	 * one object.
	 */
	@Override
	public ContextIdReadOnlyInterface getKey() {
		return getTheContextId();
	}
	

}
