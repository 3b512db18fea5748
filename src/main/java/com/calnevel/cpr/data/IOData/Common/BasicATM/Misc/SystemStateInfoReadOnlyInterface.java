/*
 * Read-only view of system state info; isDummy returns a boxed Boolean, which may be null.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	interface						SystemStateInfoReadOnlyInterface {

	
	public SystemState getKind ();
	public ContextIdReadOnlyInterface getTheContext ();
	public Boolean isDummy ();
}
