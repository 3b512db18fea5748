package com.calnevel.cpr.env.common.converter.Common.BasicATM.Navigation;

import com.calnevel.cpr.env.common.converter.Common.BasicATM.Airspace.AirwayUniqueIdConverter;
import com.calnevel.cpr.env.common.converter.Common.BasicATM.Airspace.SignificantPointKeyConverter;

/**
 * AirwayPortionIDLConverter
 *
 *
 */
public  class AirwayPortionIDLConverter
{

    /**
     * buildAOFromDataType
     *
     * @param idlParameter is the IDL data
     * @return the layer AirwayPortionIDL object
     */
    public static com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionIDLReadOnlyInterface buildAOFromDataType( com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionIDL idlParameter)
    {
        /* Id the Output */
        com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionIDLReadOnlyInterface result = null;

        /* Create the result structure and set the values */
        result = new com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionIDL(
                AirwayUniqueIdConverter.buildAOFromDataType(idlParameter.airway),
                SignificantPointKeyConverter.buildAOFromDataType(idlParameter.firstPoint),
                SignificantPointKeyConverter.buildAOFromDataType(idlParameter.lastPoint)
                );

        /* return the data */
        return result;
    }

}
