package com.calnevel.cfl.CPR.IOData.IOPData;

// The project's IDL-generated layer: DCPS holder of FOTopic.
public final class FOTopicHolder {
    public FOTopic value;

    public FOTopicHolder() {
    }
}
