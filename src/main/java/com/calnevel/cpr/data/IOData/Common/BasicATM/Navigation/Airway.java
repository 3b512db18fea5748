/*
 * Holds an airway's unique id, an order number, a restriction and its list of route segments. The
 * unique id is the key, and it alone drives compareTo, equals and hashCode. Two airways with the
 * same id are therefore equal and sort together, even if their order, restriction or segments
 * differ.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;

public class Airway implements AirwayReadOnlyInterface{
    private final AirwayUniqueIdReadOnlyInterface theAirwayUid; // Id. 
    private final int order; // Order
    private final AirwayRestrictionReadOnlyInterface airwayRestriction; // Airway Restriction
    private ReadOnlyList<RouteSegmentReadOnlyInterface> segments=null;

    public Airway(AirwayUniqueIdReadOnlyInterface theAirwayUid ,
                  int order ,
                  AirwayRestrictionReadOnlyInterface airwayRestriction,
                   ReadOnlyList<RouteSegmentReadOnlyInterface>  segments){
        this.theAirwayUid = theAirwayUid;
        this.order = order;
        this.airwayRestriction = airwayRestriction;        
        this.segments = segments;        
    }
    public AirwayUniqueIdReadOnlyInterface getTheAirwayUid() {return theAirwayUid;}
    public int getOrder() {return order;}
    public AirwayRestrictionReadOnlyInterface getAirwayRestriction(){return airwayRestriction;}
    public ReadOnlyList<RouteSegmentReadOnlyInterface> getSegments(){return segments;}
    public AirwayUniqueIdReadOnlyInterface getKey(){
        return this.getTheAirwayUid();
    }
    /**
     * Compares keys only. If this airway's key is null, it throws NullPointerException, although
     * equals accepts a null id.
     */
    public int compareTo(AirwayReadOnlyInterface o) {
        return this.getKey().compareTo(o.getKey());
    }
    public boolean equals(Object obj){
        boolean ret=true;
        if ( this==obj ){
            ret=true;
        }else if ( obj==null || this.getClass()!=obj.getClass() ){
            ret=false;
        }else{
            Airway other=(Airway)obj;
            if ( (theAirwayUid==null) ? other.theAirwayUid!=null : !theAirwayUid.equals(other.theAirwayUid) ){
                ret=false;
            }
        }
        return ret;
    }
    public int hashCode(){
        final int PRIME = 31;
        int result = 1;
        // With a null id the result is 31*1+0 = 31, and otherwise 31 plus the id's hash. This
        // matches equals, which also looks only at the id.
        result = PRIME * result + ((theAirwayUid == null) ? 0 : theAirwayUid.hashCode());
        return result;
    }
}
