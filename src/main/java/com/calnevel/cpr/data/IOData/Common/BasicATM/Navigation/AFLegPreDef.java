/*
 * A leg that holds its DME fix and end fix as full significant-point objects rather than keys. Its
 * ordering extends the AFLegAbstract ordering with these two fixes. equals is true only when that
 * extended ordering returns 0, while hashCode is taken from the parent.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class AFLegPreDef extends AFLegAbstract implements AFLegPreDefReadOnlyInterface{
	private final SignificantPointReadOnlyInterface dMEFix; 
	private final SignificantPointReadOnlyInterface endFix; 
	
	/**
	 * Takes distance, radial and turn type before the turn direction, so the super call below
	 * moves the direction to the front.
	 */
	public AFLegPreDef ( DistanceNmReadOnlyInterface DMEDistance,
			AngleDegreesReadOnlyInterface startRadial,
			TurnTypes typeOfTurn,
			TurnDirection directionOfTurn,
			SignificantPointReadOnlyInterface DMEFix,
			SignificantPointReadOnlyInterface endFix){
		super( directionOfTurn,DMEDistance,startRadial,typeOfTurn);
		this.dMEFix = DMEFix;
		this.endFix = endFix;
	}
    public SignificantPointReadOnlyInterface getDMEFix(){
    	return dMEFix;
    }
    public SignificantPointReadOnlyInterface getEndFix(){
    	return endFix;
    }
    
    /**
     * The parent ordering decides first, and alone for a leg that is not an
     * AFLegPreDefReadOnlyInterface; then DME fix, then end fix. Both fixes must be non-null.
     */
    public int compareTo(LegReadOnlyInterface o) {
        // The cast is done once, so the fix comparisons below run only when the other leg is also
        // an AFLegPreDefReadOnlyInterface; for any other leg the parent result stands.
        AFLegPreDefReadOnlyInterface comparable=(o instanceof AFLegPreDefReadOnlyInterface) ? (AFLegPreDefReadOnlyInterface) o : null;
        int result=0;
        result=super.compareTo(o);
        if (result==0 && comparable!=null){
            // Runs only on a parent tie. A null dMEFix throws NullPointerException here.
            result=dMEFix.compareTo(comparable.getDMEFix());
        }
        if (result==0 && comparable!=null){
            result=endFix.compareTo(comparable.getEndFix());
        }
        return result;
    }
    public boolean equals(Object obj){
        // Only AFLegPreDef instances can be equal, and only when the full ordering returns 0. A
        // null obj fails instanceof, so the result is false.
        return (this==obj)?true:(obj instanceof AFLegPreDef)?(this.compareTo((AFLegPreDef)obj)==0):false;
    }
    public int hashCode(){
        return super.hashCode();
    }
}
