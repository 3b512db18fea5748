package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

/**
 * Pairs a MAPP with its name. Both fields are final and set once, by the constructor.
 */
public class AlternativeMAPP implements AlternativeMAPPReadOnlyInterface {

	/** The Missed Approach Procedure Point. */
	private final MAPPReadOnlyInterface theAlternativeMAPP;
	/**
	 * The Missed Approach Procedure Point Name, it contains the Missed
	 * Approach Procedure Point name/designator
	 */
	private final AlternativeMAPPNameReadOnlyInterface theAlternativeMAPPName;

	/**
	 * Constructor.
	 * 
	 * @param theAlternativeMAPP
	 * @param theAlternativeMAPPName
	 */
	public AlternativeMAPP(MAPPReadOnlyInterface theAlternativeMAPP,
			AlternativeMAPPNameReadOnlyInterface theAlternativeMAPPName) {
		this.theAlternativeMAPP = theAlternativeMAPP;
		this.theAlternativeMAPPName = theAlternativeMAPPName;
	}

	/** Returns the Missed Approach Procedure Point. 
	 * @return MAPPReadOnlyInterface */
	@Override
	public MAPPReadOnlyInterface getTheAlternativeMAPP() {
		return theAlternativeMAPP;
	}

	/**
	 * Returns the Missed Approach Procedure Point Name, it contains the Missed
	 * Approach Procedure Point name/designator
	 * 
	 * @return AlternativeMAPPNameReadOnlyInterface
	 */
	@Override
	public AlternativeMAPPNameReadOnlyInterface getTheAlternativeMAPPName() {
		return theAlternativeMAPPName;
	}

	/**
	 * Orders by MAPP first and uses the name only to break ties, so two entries with the same MAPP
	 * sort by name. Both fields must be non-null on both sides.
	 */
	@Override
	public int compareTo(AlternativeMAPPReadOnlyInterface o) {
		int result = 0;
		AlternativeMAPPReadOnlyInterface comparable = o;

		result = theAlternativeMAPP.compareTo(comparable
				.getTheAlternativeMAPP());

		if (result == 0) {
			result = theAlternativeMAPPName.compareTo(comparable.getTheAlternativeMAPPName());
		}
		
		return result;
	}
	
}
