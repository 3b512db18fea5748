/*
 * Registers GenericNotification with the DDS type-support base by handing the superclass its class
 * object. The two overrides make the base create GenericNotificationDataReader and
 * GenericNotificationDataWriter objects, which the typed helper casts require.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS typeSupport of GenericNotification.
public final class GenericNotificationTypeSupport extends DDS.TypeSupportImpl<GenericNotification> {
    public GenericNotificationTypeSupport() {
        super(GenericNotification.class);
    }

    @Override
    protected DDS.DataReaderImpl<GenericNotification> createDataReader() {
        return new GenericNotificationDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<GenericNotification> createDataWriter() {
        return new GenericNotificationDataWriter();
    }
}
