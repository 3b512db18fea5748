package com.calnevel.cpr.env.common.converter.Common.BasicATM.Navigation;

import com.calnevel.cpr.env.common.converter.Common.BasicATM.Airspace.AirwayUniqueIdConverter;

/**
 * AirwayPortionPartialConverter
 *
 *
 */
public  class AirwayPortionPartialConverter
{

    /**
     * buildAOFromDataType
     *
     * @param idlParameter is the IDL data
     * @return the layer AirwayPortionPartial object
     */
    public static com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface buildAOFromDataType( com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionPartial idlParameter)
    {
        /* Id the Output */
        com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface result = null;

        /* Create the result structure and set the values */
        result = new com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartial(
                AirwayUniqueIdConverter.buildAOFromDataType(idlParameter.airway),
                new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName(idlParameter.firstPoint),
                new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName(idlParameter.lastPoint)
                );

        /* return the data */
        return result;
    }

}
