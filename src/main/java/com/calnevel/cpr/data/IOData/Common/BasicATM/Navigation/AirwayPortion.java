/*
 * A stretch of an airway bounded by a first and a last significant point, all held as full
 * objects. compareTo orders by airway, then first point, then last point. equals and hashCode use
 * the same three fields through their own equals and hashCode, and they accept nulls where
 * compareTo would throw.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public class AirwayPortion implements AirwayPortionReadOnlyInterface{
    private final AirwayReadOnlyInterface airway;
    private final SignificantPointReadOnlyInterface firstPoint;
    private final SignificantPointReadOnlyInterface lastPoint;
    public AirwayPortion(AirwayReadOnlyInterface airway,SignificantPointReadOnlyInterface firstPoint,SignificantPointReadOnlyInterface lastPoint){
        this.airway=airway;
        this.firstPoint=firstPoint;
        this.lastPoint=lastPoint;
    }
    public AirwayReadOnlyInterface getAirway() {
        return airway;
    }
    public SignificantPointReadOnlyInterface getFirstPoint() {
        return firstPoint;
    }
    public SignificantPointReadOnlyInterface getLastPoint() {
        return lastPoint;
    }
    public int compareTo(AirwayPortionReadOnlyInterface o) {
        int result=0;
        // Each step runs only while the earlier fields tie. For example, with the same airway but
        // different first points, the first-point result is returned and the last points are never
        // compared.
        if (result==0){
            result=airway.compareTo(o.getAirway());
        }
        if (result==0){
            result=firstPoint.compareTo(o.getFirstPoint());
        }
        if (result==0){
            result=lastPoint.compareTo(o.getLastPoint());
        }        
        return result;
    }
    public boolean equals(Object obj){
        boolean ret=true;
        if ( this==obj ){
            ret=true;
        }else if ( obj==null || this.getClass()!=obj.getClass() ){
            ret=false;
        }else{
            final AirwayPortion other=(AirwayPortion)obj;
            // A failed check sets ret to false, and no later check sets it back, so any differing
            // field makes the portions unequal.
            if ( (airway==null) ? other.airway!=null : !this.airway.equals(other.airway) ){
                ret=false;
            }
            if ( (firstPoint==null) ? other.firstPoint!=null : !this.firstPoint.equals(other.firstPoint) ){
                ret=false;
            }        
            if ( (lastPoint==null) ? other.lastPoint!=null : !this.lastPoint.equals(other.lastPoint) ){
                ret=false;
            }
        }
        return ret;
    }
    public int hashCode(){
        final int PRIME = 31;
                int result = 1;
                // Folds the three field hashes with a multiplier of 31. With all three fields null
                // the result is ((31*1+0)*31+0)*31+0 = 29791.
                result = PRIME * result + ((airway == null) ? 0 : airway.hashCode());
                result = PRIME * result + ((firstPoint == null) ? 0 : firstPoint.hashCode());
                result = PRIME * result + ((lastPoint == null) ? 0 : lastPoint.hashCode());
                return result;
    }
}
