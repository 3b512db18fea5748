package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** interface specific for Latitude millisecond coding*/
public interface LatMillisecondsReadOnlyInterface 
extends AzimuthsMillisecondsReadOnlyInterface
{
	


}
