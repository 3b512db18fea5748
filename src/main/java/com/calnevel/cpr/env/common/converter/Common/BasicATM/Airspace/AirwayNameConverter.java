package com.calnevel.cpr.env.common.converter.Common.BasicATM.Airspace;

/**
 * AirwayNameConverter
 *
 *
 */
public  class AirwayNameConverter
{

    /**
     * buildAOFromDataType
     *
     * @param idlParameter is the IDL data
     * @return the layer AirwayName object
     */
    public static com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface buildAOFromDataType( String idlParameter)
    {
        /* Id the Output */
        com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface result = null;

        /* Create the result structure and set the values */
        result = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName(
                idlParameter
                );

        /* return the data */
        return result;
    }

}
