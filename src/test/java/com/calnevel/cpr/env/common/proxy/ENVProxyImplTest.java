/*
 * Runs a one-entry Properties object through replacePropertiesTags and reads the same key back, so
 * the test relies on the object passed in being changed in place.
 */
package com.calnevel.cpr.env.common.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The current-SPV tag swapped in a property value.
 */
class ENVProxyImplTest {

    @Test
    void keepsTheTextBeforeAndAfterTheTag() {
        Properties props = new Properties();
        props.setProperty("a.XMLFilePath", "base/%SPV_CURRENT%/conf.xml");

        ENVProxyImpl.replacePropertiesTags(props, ENVProxyImpl.SPV_CURRENT, "dataset");

        assertEquals("base/dataset/conf.xml", props.getProperty("a.XMLFilePath"));
    }
}
