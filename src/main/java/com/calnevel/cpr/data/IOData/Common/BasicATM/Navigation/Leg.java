package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * It's the root abstract class for creation of diferents NetParts. For the
 * leg's reference AIXM4.5 Leg.xsd will be the most compatible one: LEG Parts
 * will behave as the AIXM leg description for easier XML Converting. Therefore,
 * the following relations can be readed:
 * <p>
 * ProcLeg is an AIXM's ProcedureLeg
 * <p>
 * ProcCLeg is an AIXM's ArrivalLeg or DepartureLeg
 * 
 * <p>
 * ProcFLeg is an AIXM's ComputerLeg or SegmentLeg
 * <p>
 * <p>
 * CLeg is an AIXM's Leg, {@link ProcLeg ProcLeg's} superclass
 * <p>
 * Second level leg parts are created to differentiate each leg regarding Dse
 * value
 * 
 *
 */
public abstract class Leg implements LegReadOnlyInterface {

	/**
	 * Direction of turn for the ICAO sequencing
	 */
	private final TurnDirection directionOfTurn;
	

	public Leg(TurnDirection directionOfTurn) {
		this.directionOfTurn = directionOfTurn;
	}

	@Override
	public TurnDirection getDirectionOfTurn() {
		return directionOfTurn;
	}
	
	/**
	 * Only the direction of turn is compared; a null direction sorts after any non-null one, and
	 * two nulls tie. Subclasses extend this ordering, and equals follows it.
	 */
	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		LegReadOnlyInterface comparable = o;
		if (result == 0) {
			if (this.directionOfTurn == null) {
				if (comparable.getDirectionOfTurn() == null) {
					result = 0;
				} else {
					result = 1;
				}
			} else {
				if (comparable.getDirectionOfTurn() == null) {
					result = -1;
				} else {
					result = this.directionOfTurn
							.compareTo(comparable.getDirectionOfTurn());
				}
			}
		}
		
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality is compareTo returning zero, so the most derived compareTo decides, including
		// its cast of the argument.
		return this == obj ? true : obj instanceof Leg ? this
				.compareTo((Leg) obj) == 0 : false;
	}
	@Override
	public int hashCode() {
		// a null direction of turn is valid (see compareTo)
		return this.getDirectionOfTurn() == null ? 0 : this.getDirectionOfTurn().hashCode();
	}

}
