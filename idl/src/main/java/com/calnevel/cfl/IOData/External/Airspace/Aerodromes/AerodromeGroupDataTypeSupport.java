/*
 * Registers AerodromeGroupData with the DDS type-support base and creates its typed reader and
 * writer.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: DCPS typeSupport of AerodromeGroupData.
public final class AerodromeGroupDataTypeSupport extends DDS.TypeSupportImpl<AerodromeGroupData> {
    public AerodromeGroupDataTypeSupport() {
        // The second argument, "name", matches the group's name field.
        super(AerodromeGroupData.class, "name");
    }

    @Override
    protected DDS.DataReaderImpl<AerodromeGroupData> createDataReader() {
        // Producing the typed reader lets the cast in AerodromeGroupDataDataReaderHelper.narrow
        // succeed.
        return new AerodromeGroupDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AerodromeGroupData> createDataWriter() {
        return new AerodromeGroupDataDataWriter();
    }
}
