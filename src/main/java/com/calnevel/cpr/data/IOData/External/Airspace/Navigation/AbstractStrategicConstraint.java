/*
 * Holds one strategic constraint name and orders this constraint against a bare name rather than
 * against another constraint.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;

public class AbstractStrategicConstraint implements
		AbstractStrategicConstraintReadOnlyInterface {
	/**
	 * Strategic Constraint Name.
	 */
	private final StrategicConstraintNameReadOnlyInterface name;

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            the strategic constraint name
	 */
	public AbstractStrategicConstraint(
			StrategicConstraintNameReadOnlyInterface name) {
		this.name = name;
	}

	@Override
	public StrategicConstraintNameReadOnlyInterface getName() {
		return name;
	}

    /**
     * Unlike most compareTo methods here, this one takes a name, not a constraint, and the
     * interface does not declare it.
     */
    public int compareTo(StrategicConstraintNameReadOnlyInterface o) {
        // A null own name compares equal to a name whose designator is null and sorts after one
        // with a designator, e.g. null vs designator "X" gives 1; o must be non-null here, since
        // getDesignator is called on it.
        return name==null?(o.getDesignator()==null?0:1):name.compareTo(o);
    }


}
