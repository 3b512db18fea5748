package com.calnevel.cfl.IOData.External.FDO.FDOMessages;

// The project's IDL-generated layer: DCPS dataWriter of ReferredMsgHistoric.
public final class ReferredMsgHistoricDataWriter extends DDS.DataWriterImpl<ReferredMsgHistoric> {
    public int get_key_value(ReferredMsgHistoricHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
