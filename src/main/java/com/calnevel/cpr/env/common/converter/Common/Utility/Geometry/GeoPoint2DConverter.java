package com.calnevel.cpr.env.common.converter.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;

/**
 * GeoPoint2DConverter
 *
 * 	implements the Converter of GeoPoint2D acting as a mediation between the IDL and the associated aggregator
 * 
 *
 */ 
public  class GeoPoint2DConverter
{

	/**
	 * buildAOFromDataType 
	 * 
	 * @param idlParameter is the IDL data 
	 * @return the layer GeoPoint2D object
	 */
	public static com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface buildAOFromDataType( com.calnevel.cfl.IOData.Common.Utility.Geometry.GeoPoint2D idlParameter)
	{
		/* Id the Output */
		com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface result = null; 
		
		/* Create the result structure and set the values */
		result = new com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D(
				new LatMilliseconds(idlParameter.latitude),
				new LongMilliseconds(idlParameter.longitude)
				);
		
		/* return the data */
		return result;
	}
	
}
