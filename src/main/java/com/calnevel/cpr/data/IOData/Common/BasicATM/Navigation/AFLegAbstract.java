package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * Base for AF legs. Ordering and equality add DME distance, start radial and turn type to the Leg
 * comparison.
 */
public abstract class AFLegAbstract extends Leg implements AFLegAbstractReadOnlyInterface {
	private final DistanceNmReadOnlyInterface dMEDistance; // DME Distance
	private final AngleDegreesReadOnlyInterface startRadial; // Start Radial
	private final TurnTypes typeOfTurn; // Turn Type
	public AFLegAbstract ( TurnDirection directionOfTurn,
						   DistanceNmReadOnlyInterface DMEDistance,
						   AngleDegreesReadOnlyInterface startRadial,
						   TurnTypes typeOfTurn ){
		super(directionOfTurn);
		dMEDistance = DMEDistance;
		this.startRadial = startRadial;
		this.typeOfTurn = typeOfTurn;
	}
	public DistanceNmReadOnlyInterface getDMEDistance() {
		return dMEDistance;
	}
	public AngleDegreesReadOnlyInterface getStartRadial() {
		return startRadial;
	}
	public TurnTypes getTypeOfTurn() {
		return typeOfTurn;
	}
    /**
     * The Leg comparison decides first; a leg that is not an AFLegAbstractReadOnlyInterface is
     * ordered by it alone. Ties fall to DME distance, then start radial, then turn type, and none
     * of these may be null.
     */
    public int compareTo(LegReadOnlyInterface o) {
        int result=0;
        AFLegAbstractReadOnlyInterface comparable=(o instanceof AFLegAbstractReadOnlyInterface) ? (AFLegAbstractReadOnlyInterface) o : null;
        result=super.compareTo(o);
        if (result==0 && comparable!=null){
            result = dMEDistance.compareTo(comparable.getDMEDistance());
        }
        if (result==0 && comparable!=null){
            result = startRadial.compareTo(comparable.getStartRadial());
        }
        if (result==0 && comparable!=null){
            result = typeOfTurn.compareTo(comparable.getTypeOfTurn());
        }
        return result;
    }
    /**
     * Equality means compareTo returns 0, so it covers exactly the fields compareTo reads.
     */
    public boolean equals(Object obj){
        return (this==obj)?true:(obj instanceof AFLegAbstract)?(this.compareTo((AFLegAbstract)obj)==0):false;
    }
    /**
     * The hash comes only from the Leg part, so legs that differ only in AF fields share a hash.
     */
    public int hashCode(){
        return super.hashCode();
    }
}
