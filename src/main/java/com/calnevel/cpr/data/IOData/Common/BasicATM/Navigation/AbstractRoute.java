/*
 * Holds a route's name, flight-level limits and ordered geographical definition, all set at
 * construction. The name is both the key and the only field compareTo reads. Two routes with the
 * same name therefore order as equal, whatever their limits or geometry.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

public class AbstractRoute implements AbstractRouteReadOnlyInterface {
    private final RouteNameReadOnlyInterface name; // Identificador 
    private final FlightLevelRangeReadOnlyInterface fllimits; // Level restrictions
    /**
     * Unlike the other fields this one is not final, but nothing in this class assigns it after
     * construction.
     */
    private ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> geographicalDefinition=null; // Geographical definition of the route
    
    public AbstractRoute( RouteNameReadOnlyInterface name,
                          FlightLevelRangeReadOnlyInterface FLLimits,
                          ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface>  geographicalDefinition ) {
        this.name = name;
        this.fllimits = FLLimits;
        this.geographicalDefinition = geographicalDefinition;
     }
    public RouteNameReadOnlyInterface getName() { return name; }
    public FlightLevelRangeReadOnlyInterface getFLLimits() { return fllimits; }
    public ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> getGeographicalDefinition() {
        return geographicalDefinition;
    }
    public RouteNameReadOnlyInterface getKey() {
        return this.getName();
    }
    /**
     * result starts at 0, so the guarded name comparison always runs. A null name or a null
     * argument throws NullPointerException.
     */
    public int compareTo(AbstractRouteReadOnlyInterface o){
        int result=0;
        AbstractRouteReadOnlyInterface comparable=o;
        if ( result==0 ){
            result = name.compareTo(comparable.getName());	
        }
        return result;
    }
}
