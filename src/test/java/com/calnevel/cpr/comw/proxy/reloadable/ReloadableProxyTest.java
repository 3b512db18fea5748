/*
 * Tests ReloadableProxy over MessageHandlingTuning files copied to one temporary path, so each
 * reload reads whichever version was copied there last. The proxy is built with a stamp, and
 * reloadXmlData replaces its items under a new stamp. Checked reads compare the caller's stamp
 * with the proxy's. The tests cover accepted and refused stamps, failed reloads that must keep the
 * previous stamp and items, and a proxy built with -4 that refuses reads until initStamp sets its
 * stamp once.
 */
package com.calnevel.cpr.comw.proxy.reloadable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningXMLReader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A tuning file served by a ReloadableProxy, reloaded from the same path under a new stamp, as
 * the PARAM reloadable proxy factories do.
 */
class ReloadableProxyTest {

    /** Items are keyed by their dummyKey, which the tuning files set to true. */
    private static final Boolean KEY = Boolean.TRUE;

    @TempDir
    Path dir;

    /** Puts the given version of the tuning file at the path the reader reads. */
    private Path tuningFile(String version) throws Exception {
        // Each version is a classpath resource named messageHandlingTuning-<version>.xml under
        // /proxy/.
        Path source = Paths.get(getClass().getResource("/proxy/messageHandlingTuning-" + version + ".xml").toURI());
        // The target is always tuning.xml, overwritten on each call, so the reader built in
        // proxy() reads the newest copy when reloaded.
        return Files.copy(source, dir.resolve("tuning.xml"), StandardCopyOption.REPLACE_EXISTING);
    }

    private ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy(int stamp) throws Exception {
        // Every proxy starts from v1, where isCreateAPLInsteadofReferral reads false.
        return new ReloadableProxy<>(new MessageHandlingTuningXMLReader(tuningFile("v1").toString()), stamp);
    }

    @Test
    void reloadsTuningFileUnderNewStamp_andChecksStamps() throws Exception {
        ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy = proxy(1);
        // Stamp 1 equals the proxy's own stamp, so the check passes.
        assertFalse(proxy.getItemWithStampCheck(KEY, 1).isCreateAPLInsteadofReferral());

        // Only the file changes here; the proxy keeps serving v1 until reloadXmlData is called.
        tuningFile("v2");
        proxy.reloadXmlData(2);

        // After a successful reload, the proxy stamp is the one passed in and the v2 value is
        // served.
        assertEquals(2, proxy.getProxyStamp());
        assertTrue(proxy.getItemWithStampCheck(KEY, 2).isCreateAPLInsteadofReferral());
        assertEquals(1, proxy.getAllItems().size());
        // the old stamp is refused
        assertThrows(BadStampException.class, () -> proxy.getItemWithStampCheck(KEY, 1));
        // Even the NoThrow variant throws on a wrong stamp; only a missing key gives null there.
        assertThrows(BadStampException.class, () -> proxy.getItemWithStampCheckNoThrow(KEY, 1));
    }

    @Test
    void stampCheck_specialStampsAndMissingKey() throws Exception {
        ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy = proxy(5);
        // -3 asks without a stamp check, -4 (OBSOLETE_VERSION) is always refused
        assertFalse(proxy.getItemWithStampCheck(KEY, -3).isCreateAPLInsteadofReferral());
        assertThrows(BadStampException.class, () -> proxy.getItemWithStampCheck(KEY, -4));
        // With the right stamp but the unknown key false, the checked read throws
        // DataNotFoundException and the NoThrow read returns null.
        assertThrows(DataNotFoundException.class, () -> proxy.getItemWithStampCheck(Boolean.FALSE, 5));
        assertEquals(null, proxy.getItemWithStampCheckNoThrow(Boolean.FALSE, 5));
    }

    @Test
    void reloadUnderCurrentStamp_isRefused() throws Exception {
        ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy = proxy(1);
        tuningFile("v2");
        // Reloading under the stamp already in use fails, and the proxy goes on serving v1's value
        // rather than the v2 file's.
        assertThrows(ReloadFailedException.class, () -> proxy.reloadXmlData(1));
        assertFalse(proxy.getItem(KEY).isCreateAPLInsteadofReferral());
    }

    @Test
    void failedReload_keepsTheOldStamp() throws Exception {
        ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy = proxy(1);
        // no-collection.xml cannot be read as a collection, so the reload fails, stamp 1 stays,
        // and a read asking for stamp 2 is refused.
        Files.copy(Paths.get(getClass().getResource("/proxy/no-collection.xml").toURI()),
                dir.resolve("tuning.xml"), StandardCopyOption.REPLACE_EXISTING);
        assertThrows(ReloadFailedException.class, () -> proxy.reloadXmlData(2));
        assertEquals(1, proxy.getProxyStamp());
        assertThrows(BadStampException.class, () -> proxy.getItemWithStampCheck(KEY, 2));
    }

    @Test
    void failedReload_keepsThePreviousItems() throws Exception {
        ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy = proxy(1);
        Files.copy(Paths.get(getClass().getResource("/proxy/no-collection.xml").toURI()),
                dir.resolve("tuning.xml"), StandardCopyOption.REPLACE_EXISTING);
        // After the failed reload, the v1 item is still served under stamp 1, and it is still the
        // only item.
        assertThrows(ReloadFailedException.class, () -> proxy.reloadXmlData(2));
        assertFalse(proxy.getItemWithStampCheck(KEY, 1).isCreateAPLInsteadofReferral());
        assertEquals(1, proxy.getAllItems().size());
    }

    @Test
    void reloadWithTwiceTheSameKey_keepsTheStampAndItems() throws Exception {
        ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy = proxy(1);
        // A file with two items under one key also fails the reload, and the stamp and items stay
        // as they were.
        tuningFile("duplicate");
        assertThrows(ReloadFailedException.class, () -> proxy.reloadXmlData(2));
        assertEquals(1, proxy.getProxyStamp());
        assertFalse(proxy.getItemWithStampCheck(KEY, 1).isCreateAPLInsteadofReferral());
    }

    @Test
    void uninitialisedStamp_refusesReadsUntilInitStamp() throws Exception {
        // Built with -4, the proxy reports its stamp as not initialised, and even reads without a
        // stamp throw BadStampException.
        ReloadableProxy<Boolean, MessageHandlingTuningReadOnlyInterface> proxy = proxy(-4);
        assertFalse(proxy.getProxyStampInitialized());
        assertThrows(BadStampException.class, () -> proxy.getItem(KEY));
        assertThrows(BadStampException.class, () -> proxy.getAllItems());

        // initStamp sets the stamp, after which checked reads with 7 succeed.
        proxy.initStamp(7);
        assertFalse(proxy.getItemWithStampCheck(KEY, 7).isCreateAPLInsteadofReferral());
        // the stamp is initialised once only
        assertThrows(BadStampException.class, () -> proxy.initStamp(8));
    }
}
