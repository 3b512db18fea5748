/*
 * Connects AutomaticLOGONRequestRejection to the DDS type-support base. It gives the superclass
 * the class object and overrides both factories, so every reader or writer the base creates here
 * is of the typed subclass that the matching helper's cast requires.
 */
package com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData;

// The project's IDL-generated layer: DCPS typeSupport of AutomaticLOGONRequestRejection.
public final class AutomaticLOGONRequestRejectionTypeSupport extends DDS.TypeSupportImpl<AutomaticLOGONRequestRejection> {
    public AutomaticLOGONRequestRejectionTypeSupport() {
        super(AutomaticLOGONRequestRejection.class);
    }

    @Override
    protected DDS.DataReaderImpl<AutomaticLOGONRequestRejection> createDataReader() {
        return new AutomaticLOGONRequestRejectionDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<AutomaticLOGONRequestRejection> createDataWriter() {
        return new AutomaticLOGONRequestRejectionDataWriter();
    }
}
