/*
 * Base of the course-leg classes here, adding a course angle to the turn direction kept by Leg.
 * compareTo orders by Leg's comparison and then by course, and subclasses extend it by calling
 * super first. equals needs another CLeg with a zero comparison.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class CLeg extends Leg implements CLegReadOnlyInterface {

	private final AngleDegreesReadOnlyInterface course;

	/**
	 * Takes the turn direction before the course, the reverse of the subclass constructors;
	 * because the two types differ, a mix-up fails to compile.
	 */
	public CLeg(TurnDirection directionOfTurn, AngleDegreesReadOnlyInterface course) {
		super(directionOfTurn);
		// The course is stored as given; a null course makes compareTo throw once the Leg fields
		// tie.
		this.course = course;
	}

	@Override
	public AngleDegreesReadOnlyInterface getCourse() {
		return course;
	}

	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		// A leg that is not a CLegReadOnlyInterface is ordered by the parent comparison alone.
		CLegReadOnlyInterface comparable = (o instanceof CLegReadOnlyInterface) ? (CLegReadOnlyInterface) o : null;
		result = super.compareTo(o);
		if (result == 0 && comparable != null) {
			result = course.compareTo(comparable.getCourse());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		return (this == obj) ? true : (obj instanceof CLeg)
				? ((compareTo((CLeg) obj) == 0)
						? true
						: false)
				: false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
