package com.calnevel.cpr.env.param.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.omg.Components.SessionContext;

/**
 * PARAM proxy as a component uses it; needs DATASET_HOME at the project's dataset folder.
 * The proxy is a singleton: the tests before init run first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PARAMProxyImplTest {

    private static final SessionContext CONTEXT = new SessionContext() { };

    @Test
    @Order(1)
    void getterBeforeInitIsRefused() {
        ENVProxyException e = assertThrows(ENVProxyException.class,
                () -> PARAMProxyImpl.getInstance().getFDOParamAccess());
        assertEquals(ENVExceptionType.PROXY_NOT_INITIALIZED, e.getExceptionKind());
    }

    @Test
    @Order(2)
    void missingCollectionFileFailsInit() {
        Properties props = new Properties();
        props.setProperty("param.StatsTuningCol.XMLFilePath", System.getenv("DATASET_HOME") + "/missing.xml");
        ENVProxyException e = assertThrows(ENVProxyException.class,
                () -> PARAMStatsTuningReloadableProxyFactory.getInstance().init(props, new CollectionStamp(3)));
        assertEquals(ENVExceptionType.PROXY_INIT_FAILED, e.getExceptionKind());
    }

    @Test
    @Order(3)
    void fixedValuesAndStampReloadableTunings() {
        PARAMProxy proxy = PARAMProxyImpl.getInstance();
        proxy.init(CONTEXT, new CollectionStamp(5));
        assertEquals(30, proxy.getCorrelationParamAccess().getCorrelationTimeOut().getSeconds());
        assertEquals(5, proxy.getStamp().getTheStamp());
        assertEquals(7, proxy.getDistribParamAccess().getPointPriority(new CollectionStamp(5)));

        proxy.reloadData(new CollectionStamp(6));
        assertEquals(6, proxy.getStamp().getTheStamp());
        assertEquals(7, proxy.getDistribParamAccess().getPointPriority(new CollectionStamp(6)));
    }
}
