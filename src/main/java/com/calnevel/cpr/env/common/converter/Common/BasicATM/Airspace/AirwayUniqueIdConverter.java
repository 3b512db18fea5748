package com.calnevel.cpr.env.common.converter.Common.BasicATM.Airspace;

/**
 * AirwayUniqueIdConverter
 *
 *
 */
public  class AirwayUniqueIdConverter
{

    /**
     * buildAOFromDataType
     *
     * @param idlParameter is the IDL data
     * @return the layer AirwayUniqueId object
     */
    public static com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface buildAOFromDataType( com.calnevel.cfl.IOData.Common.BasicATM.Airspace.AirwayUniqueId idlParameter)
    {
        /* Id the Output */
        com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface result = null;

        /* Create the result structure and set the values */
        result = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueId(
                AirwayNameConverter.buildAOFromDataType(idlParameter.theName),
                new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayAreaDesignator(idlParameter.area)
                );

        /* return the data */
        return result;
    }

}
