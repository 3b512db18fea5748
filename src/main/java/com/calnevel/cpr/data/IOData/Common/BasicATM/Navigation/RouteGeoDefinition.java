/*
 * Describes a route's geometry in one of three ways: ordered points, a whole airway, or a portion
 * of an airway. The kind fixed at construction decides which getter works. Each content getter
 * returns its field only for its own kind and throws UnsupportedOperationException otherwise, so
 * callers must check getKind first.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class RouteGeoDefinition implements RouteGeoDefinitionReadOnlyInterface {
 
 private final RouteGeoDefinitionKind kind;
	
 @Override
 public RouteGeoDefinitionKind getKind() {
   return kind;
 }

 private final AirwayPortionReadOnlyInterface portionOfAirway;
	
 @Override
 public AirwayPortionReadOnlyInterface getPortionOfAirway() {
   switch(kind){
     case PORTION_OF_AIRWAY:
       return portionOfAirway;
     default:
       throw new UnsupportedOperationException();
   }
 }

 private ReadOnlyList<OrderedSignificantPointReadOnlyInterface> significantPoints=null;
	
 @Override
 public ReadOnlyList<OrderedSignificantPointReadOnlyInterface> getSignificantPoints() {
   switch(kind){
     case POINTS:
       return significantPoints;
     default:
       throw new UnsupportedOperationException();
   }
 }

 private final AirwayReadOnlyInterface airway;
	
 @Override
 public AirwayReadOnlyInterface getAirway() {
   switch(kind){
     case AIRWAY:
       return airway;
     default:
       throw new UnsupportedOperationException();
   }
 }
	
	
 /**
  * All three content fields are stored whatever the kind, but only the one matching the kind can
  * be reached through a getter. A null kind makes every content getter's switch throw
  * NullPointerException.
  */
 public RouteGeoDefinition(RouteGeoDefinitionKind kind, ReadOnlyList<OrderedSignificantPointReadOnlyInterface> significantPoints, AirwayReadOnlyInterface airway, AirwayPortionReadOnlyInterface portionOfAirway) {
   this.kind=kind;
   this.portionOfAirway=portionOfAirway;
   this.significantPoints=significantPoints;
   this.airway=airway;
 } // end constructor	
}
