package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** interface specific for Longitude millisecond coding*/
public interface LongMillisecondsReadOnlyInterface 
extends AzimuthsMillisecondsReadOnlyInterface
{
	


}
