package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * class that contains complete description of a missed approach procedure (MAPP) 
 *
 */
public class MAPP extends ProcedureLegsList implements MAPPReadOnlyInterface
{
	//********  Attributes ********
	
	/*
	 * reference to the begin point
	 */
	private final SignificantPointReadOnlyInterface beginPoint;
	
	/*
	 *reference to the end point
	 */
	private final SignificantPointReadOnlyInterface endPoint;
	
	//******** Constructor ********
	
	
	public MAPP( ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs,
			SignificantPointReadOnlyInterface beginPoint,SignificantPointReadOnlyInterface endPoint) 
	{
		// The legs go to ProcedureLegsList, which holds them. Only the begin and end points are
		// kept here.
		super( legs);
		// Both points are final and set once here. Null is not rejected and is returned as given.
		this.beginPoint = beginPoint;
		this.endPoint = endPoint;
	}
	
	//******** Public Methods ********
	
	@Override
	public SignificantPointReadOnlyInterface getBeginPoint()
	{
		return this.beginPoint;
	}

	@Override
	public SignificantPointReadOnlyInterface getEndPoint()
	{
		return this.endPoint;
	}
}
