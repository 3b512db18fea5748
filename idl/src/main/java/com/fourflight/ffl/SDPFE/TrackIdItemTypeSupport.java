/*
 * Ties TrackIdItem to the typed reader and writer that its two hooks create for the superclass.
 */
package com.fourflight.ffl.SDPFE;

// The project's IDL-generated layer: DCPS typeSupport of TrackIdItem.
public final class TrackIdItemTypeSupport extends DDS.TypeSupportImpl<TrackIdItem> {
    public TrackIdItemTypeSupport() {
        super(TrackIdItem.class);
    }

    @Override
    protected DDS.DataReaderImpl<TrackIdItem> createDataReader() {
        // TrackIdItemDataReaderHelper.narrow casts to exactly this class, so returning another
        // reader type would make that cast fail.
        return new TrackIdItemDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<TrackIdItem> createDataWriter() {
        return new TrackIdItemDataWriter();
    }
}
