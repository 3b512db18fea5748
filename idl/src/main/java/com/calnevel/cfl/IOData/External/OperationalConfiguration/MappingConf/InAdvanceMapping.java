/*
 * Describes how OEs map onto LP entries, with an optional activation date, reason, stamp and
 * request id held in Opt wrapper types, plus default and updated flags.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: struct InAdvanceMapping.
public final class InAdvanceMapping {
    public LPData[] LPs = new LPData[0];
    /**
     * Uid is a NamedMappingUID object here, not a String as in Mapping;
     * InAdvanceMappingTypeSupport names this field.
     */
    public com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.NamedMappingUID Uid = new com.calnevel.cfl.IOData.Common.BasicATM.OperationalConfiguration.NamedMappingUID();
    /**
     * Reuses the OptDateTime of the Meteo package, absent until its value setter is called.
     */
    public com.calnevel.cfl.IOData.External.Meteo.OptDateTime activationDate = new com.calnevel.cfl.IOData.External.Meteo.OptDateTime();
    public boolean isDefault;
    public boolean isUpdated;
    public MappingItem[] mappedOEs = new MappingItem[0];
    /**
     * Defaults to ordinal 0, MappingOrigin_IN_ADVANCE.
     */
    public MappingOrigin origin = MappingOrigin.from_int(0);
    public com.calnevel.cfl.IOData.External.Airspace.TSAs.OptString reason = new com.calnevel.cfl.IOData.External.Airspace.TSAs.OptString();
    public com.calnevel.cfl.IOData.Common.Utility.Technical.OptStamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.OptStamp();
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();

    public InAdvanceMapping() {
    }
}
