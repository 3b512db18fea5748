/*
 * Pairs a system state with a context identifier and a dummy flag, each kept final as passed in.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	class		SystemStateInfo
implements	SystemStateInfoReadOnlyInterface {

	

	private final SystemState kind;

	private final ContextIdReadOnlyInterface contextId;

	/**
	 * Boxed, so isDummy returns null when null was passed in, and unboxing that result in a
	 * condition throws NullPointerException.
	 */
	private final Boolean dummy;

	public SystemStateInfo (final SystemState kind,
			final ContextIdReadOnlyInterface contextId, final Boolean dummy) {

		this.kind = kind;
		this.contextId = contextId;
		this.dummy = dummy;
	}

	public SystemState getKind () {
		return this.kind;
	}

	public ContextIdReadOnlyInterface getTheContext () {
		return this.contextId;
	}

	public Boolean isDummy () {
		return this.dummy;
	}
}
