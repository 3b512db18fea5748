package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Unique name of a procedure leg (IE: ES2P6A)
 * 
 * 
 * Functional Identifier : name of the procedure leg
 * 
 */
public interface ProcLegNameReadOnlyInterface extends
		Comparable<ProcLegNameReadOnlyInterface> {

	/**
	 * Length bounds for a designator. The example ES2P6A in the type comment has six characters.
	 */
	short MIN_LENGTH = 1;
	short MAX_LENGTH = 7;	
	
	String getDesignator();

}
