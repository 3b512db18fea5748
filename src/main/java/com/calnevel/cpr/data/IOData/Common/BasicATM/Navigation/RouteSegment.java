/*
 * Immutable route segment from a starting to an ending significant point, with a turn type, an
 * airway direction and an order number. compareTo gives a field-by-field ordering for sorting
 * segments.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/** Class representing a route segment. */
public class RouteSegment implements RouteSegmentReadOnlyInterface {
	
	private final TurnTypes turn;
	
	@Override
	public TurnTypes getTurn() {
		return turn;
	}
	
	private final AirwayDirection direction;
	
	@Override
	public AirwayDirection getDirection() {
		return direction;
	}
	
	private final int order;
	
	@Override
	public int getOrder() {
		return order;
	}
	
	private final SignificantPointReadOnlyInterface startingPt;
	
	@Override
	public SignificantPointReadOnlyInterface getStartingPt() {
		return startingPt;
	}
	
	private final SignificantPointReadOnlyInterface endingPt;
	
	@Override
	public SignificantPointReadOnlyInterface getEndingPt() {
		return endingPt;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param turn
	 * @param direction
	 * @param order
	 * @param startingPt
	 * @param endingPt
	 */
	public RouteSegment(TurnTypes turn, AirwayDirection direction,
			int order,
			SignificantPointReadOnlyInterface startingPt,
			SignificantPointReadOnlyInterface endingPt) {
		this.turn=turn;
		this.direction=direction;
		this.order=order;
		this.startingPt=startingPt;
		this.endingPt=endingPt;
		
	} // end constructor RouteSegment
	

	/**
	 * Keys in order are turn, direction, order, starting point and ending point, each consulted
	 * only when all earlier keys tie. Turn is an enum, so OVERFLY sorts before FLYBY. Example:
	 * segments with equal turn and direction and orders 3 and 5 give 3 - 5 = -2, so the first
	 * sorts earlier.
	 */
	public int compareTo(RouteSegmentReadOnlyInterface o)
	  {
	    int result=0;
	    if (result==0)
	      result=turn.compareTo(o.getTurn());	        
	    if (result==0)
	      result=direction.compareTo(o.getDirection());	        
	    if (result==0)
	      result=order - o.getOrder();
	    if (result==0)
	      result=startingPt.compareTo(o.getStartingPt());	        
        if (result==0)
    	      result=endingPt.compareTo(o.getEndingPt());          
	    return (result);
	  } // end method compareTo

 
} // end class RouteSegment
