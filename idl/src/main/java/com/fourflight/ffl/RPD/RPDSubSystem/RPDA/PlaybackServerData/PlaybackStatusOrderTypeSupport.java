/*
 * Describes PlaybackStatusOrder to the DDS type-support base, which gets its reader and writer
 * from the two overrides here.
 */
package com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData;

// The project's IDL-generated layer: DCPS typeSupport of PlaybackStatusOrder.
public final class PlaybackStatusOrderTypeSupport extends DDS.TypeSupportImpl<PlaybackStatusOrder> {
    public PlaybackStatusOrderTypeSupport() {
        super(PlaybackStatusOrder.class);
    }

    @Override
    protected DDS.DataReaderImpl<PlaybackStatusOrder> createDataReader() {
        return new PlaybackStatusOrderDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<PlaybackStatusOrder> createDataWriter() {
        // The returned writer offers get_key_value, which fills a PlaybackStatusOrderHolder.
        return new PlaybackStatusOrderDataWriter();
    }
}
