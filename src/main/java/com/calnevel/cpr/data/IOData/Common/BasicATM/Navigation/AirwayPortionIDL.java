/*
 * The same airway stretch as AirwayPortion, but held as an airway unique id and two
 * significant-point keys. Ordering runs airway, then first point, then last point. equals treats
 * any implementation of the read-only interface as equal when the ordering returns 0.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public class AirwayPortionIDL implements AirwayPortionIDLReadOnlyInterface{
    private final AirwayUniqueIdReadOnlyInterface airway;
    private final SignificantPointKeyReadOnlyInterface firstPoint;
    private final SignificantPointKeyReadOnlyInterface lastPoint;
    public AirwayPortionIDL(AirwayUniqueIdReadOnlyInterface airway,SignificantPointKeyReadOnlyInterface firstPoint,SignificantPointKeyReadOnlyInterface lastPoint){
        this.airway=airway;
        this.firstPoint=firstPoint;
        this.lastPoint=lastPoint;
    }
    public AirwayUniqueIdReadOnlyInterface getAirway() {return airway;}
    public SignificantPointKeyReadOnlyInterface getFirstPoint() {
        return firstPoint;
    }
    public SignificantPointKeyReadOnlyInterface getLastPoint() {
        return lastPoint;
    }
    public int compareTo(AirwayPortionIDLReadOnlyInterface o) {
        AirwayPortionIDLReadOnlyInterface comparable=o;
        int result=0;
        if (result==0){
            result=airway.compareTo(comparable.getAirway());
        }
        if (result==0){
            // Reached only when the airways tie. A null key on this side throws
            // NullPointerException.
            result=firstPoint.compareTo((comparable.getFirstPoint()));
        }
        if (result==0){
            result=lastPoint.compareTo(comparable.getLastPoint());
        }
        return result;
    }
    public boolean equals(Object o) {
        // Calls the other object's compareTo with this as the argument, so equality follows the
        // other side's ordering. A null o yields false before any cast.
        return (o==this)?true:(o!=null && o instanceof AirwayPortionIDLReadOnlyInterface)?((AirwayPortionIDLReadOnlyInterface)o).compareTo(this)==0:false;
    }
    public int hashCode() {
        // Joins the three hashes as decimal text and hashes that string. For example, hashes 1, 23
        // and 4 give the text 1234, the same text as 12, 3 and 4. Any null field throws
        // NullPointerException here.
        return (String.valueOf(airway.hashCode())+
                String.valueOf(firstPoint.hashCode())+
                String.valueOf(lastPoint.hashCode())).hashCode();
    }
}
