/*
 * Checks the PARAM proxy in a fixed order. First, getters refuse to work before init, and a
 * factory init on a missing XML file fails. Then the proxy is initialised on stamp 5 and, after
 * the distribution tuning file is edited, reloaded on stamp 6. The third test initialises the
 * distribution tuning factory itself on a temporary copy of param.xml, so the reload reads the
 * edited copy and the dataset stays unchanged.
 */
package com.calnevel.cpr.env.param.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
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
        // This must run before any init of this singleton in the JVM; @Order(1) only fixes the
        // order within this class.
        ENVProxyException e = assertThrows(ENVProxyException.class,
                () -> PARAMProxyImpl.getInstance().getFDOParamAccess());
        assertEquals(ENVExceptionType.PROXY_NOT_INITIALIZED, e.getExceptionKind());
    }

    @Test
    @Order(2)
    void missingCollectionFileFailsInit() {
        Properties props = new Properties();
        // Points the stats tuning factory at a file that does not exist; init reports
        // PROXY_INIT_FAILED as its exception kind.
        props.setProperty("param.StatsTuningCol.XMLFilePath", System.getenv("DATASET_HOME") + "/missing.xml");
        ENVProxyException e = assertThrows(ENVProxyException.class,
                () -> PARAMStatsTuningReloadableProxyFactory.getInstance().init(props, new CollectionStamp(3)));
        assertEquals(ENVExceptionType.PROXY_INIT_FAILED, e.getExceptionKind());
    }

    @Test
    @Order(3)
    void fixedValuesAndStampReloadableTunings(@TempDir Path dir) throws Exception {
        // the distribution tuning read from a copy of the dataset, changed between init and reload
        // (the proxy's init leaves a factory already initialised as it is)
        Path param = Files.copy(Path.of(System.getenv("DATASET_HOME"), "param.xml"), dir.resolve("param.xml"));
        // The copy lives in the @TempDir directory, which JUnit deletes after the test.
        Properties props = new Properties();
        props.setProperty("param.DistribTuningCol.XMLFilePath", param.toString());
        // Initialised before the proxy, so the proxy's init keeps this factory reading the copy.
        PARAMDistribTuningReloadableProxyFactory.getInstance().init(props, new CollectionStamp(5));

        PARAMProxy proxy = PARAMProxyImpl.getInstance();
        proxy.init(CONTEXT, new CollectionStamp(5));
        assertEquals(30, proxy.getCorrelationParamAccess().getCorrelationTimeOut().getSeconds());
        assertEquals(5, proxy.getStamp().getTheStamp());
        // 7 is the pointPriority value in the copied file.
        assertEquals(7, proxy.getDistribParamAccess().getPointPriority(new CollectionStamp(5)));

        // Replaces value 7 by 9 in the pointPriority element. The attribute text must match the
        // file exactly; otherwise the file is left unchanged and the check after the reload fails.
        Files.writeString(param, Files.readString(param).replace("<pointPriority min=\"0\" max=\"10\" value=\"7\"",
                "<pointPriority min=\"0\" max=\"10\" value=\"9\""));
        // The reload with stamp 6 re-reads the edited copy, so both the stamp and the point
        // priority change.
        proxy.reloadData(new CollectionStamp(6));
        assertEquals(6, proxy.getStamp().getTheStamp());
        assertEquals(9, proxy.getDistribParamAccess().getPointPriority(new CollectionStamp(6)));
    }
}
