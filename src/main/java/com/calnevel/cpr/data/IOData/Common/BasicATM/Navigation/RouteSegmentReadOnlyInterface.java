package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/** Read-only view of a route segment. */
public interface RouteSegmentReadOnlyInterface  {
	
	public abstract TurnTypes getTurn();
	
	public abstract AirwayDirection getDirection();
	
	/**
	 * Third sort key in RouteSegment.compareTo, consulted only when turn and direction tie.
	 */
	public abstract int getOrder();
	
	public abstract SignificantPointReadOnlyInterface getStartingPt();
	
	public abstract SignificantPointReadOnlyInterface getEndingPt();
	
} // end interface RouteSegmentReadOnlyInterface
