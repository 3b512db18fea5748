package com.calnevel.cpr.env.common.converter.Common.BasicATM.Airspace;

import com.calnevel.cpr.env.common.converter.Common.Utility.Geometry.GeoPoint2DConverter;

/**
 * SignificantPointKeyConverter
 *
 *
 */
public  class SignificantPointKeyConverter
{

    /**
     * buildAOFromDataType
     *
     * @param idlParameter is the IDL data
     * @return the layer SignificantPointKey object
     */
    public static com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface buildAOFromDataType( com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey idlParameter)
    {
        /* Id the Output */
        com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface result = null;

        /* Create the result structure and set the values */
        result = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey(
                new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName(idlParameter.name),
                GeoPoint2DConverter.buildAOFromDataType(idlParameter.position)
                );

        /* return the data */
        return result;
    }

}
