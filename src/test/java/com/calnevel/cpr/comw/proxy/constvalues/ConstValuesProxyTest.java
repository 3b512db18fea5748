/*
 * Tests the const-value proxies over warning and tuning data read from XML test resources. Reading
 * a collection file fills the static registries of the item readers. A primary-key proxy built
 * over an item reader then serves those items, and secondary-key proxies are built over that
 * primary proxy with a key function. Because both the collection readers' caches and the item
 * registries are static, each test resets the caches by reflection beforehand. Afterwards it
 * restores the caches and removes every registry entry named with the PXT_ prefix. The failure
 * cases check which exception each kind of bad file or shared key raises.
 */
package com.calnevel.cpr.comw.proxy.constvalues;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamiliesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamiliesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningPriority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.CoordTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.MessageHandlingTuningXMLReader;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Const values read from an XML file by the *ColXMLReaders (which fill the item readers'
 * registries) and served by the const-value proxies, as the env proxy factories join them.
 */
class ConstValuesProxyTest {

    /**
     * The *ColXMLReaders keep what they read in private static fields for the life of the class,
     * so a collection read earlier in the same JVM (another test, another file) would be served
     * instead of this test's file. Their state is cleared before each test and put back after.
     */
    private static final Class<?>[] CACHED_READERS = {WarningFamiliesColXMLReader.class, WarningTypesColXMLReader.class};

    /**
     * Holds one {isInitialized, items} pair per CACHED_READERS entry, in the same order; JUnit's
     * default per-method test instance makes it start empty for each test, so index i always
     * matches CACHED_READERS[i].
     */
    private final List<Object[]> savedCaches = new ArrayList<>();

    private static String resource(String name) throws Exception {
        // Turns a classpath resource under /proxy/ into a file-system path string for the readers;
        // a missing resource makes getResource return null, and toURI then throws
        // NullPointerException.
        return Paths.get(ConstValuesProxyTest.class.getResource("/proxy/" + name).toURI()).toString();
    }

    /**
     * Swaps the reader class's static isInitialized and items fields for the given values and
     * returns the previous pair, so the same method both clears and restores; if either field is
     * missing, NoSuchFieldException fails the test.
     */
    private static Object[] swapCache(Class<?> reader, Object initialized, Object items) throws Exception {
        Field init = reader.getDeclaredField("isInitialized");
        Field list = reader.getDeclaredField("items");
        init.setAccessible(true);
        list.setAccessible(true);
        Object[] old = {init.get(null), list.get(null)};
        init.set(null, initialized);
        list.set(null, items);
        return old;
    }

    @BeforeEach
    void clearCaches() throws Exception {
        for (Class<?> reader : CACHED_READERS) {
            savedCaches.add(swapCache(reader, Boolean.FALSE, null));
        }
    }

    @AfterEach
    void restoreCachesAndRegistries() throws Exception {
        for (int i = 0; i < CACHED_READERS.length; i++) {
            // Puts back the pair saved at the same index, restoring whatever an earlier test or
            // class had cached.
            swapCache(CACHED_READERS[i], savedCaches.get(i)[0], savedCaches.get(i)[1]);
        }
        // the item readers' registries are static too: take this test's items out again
        WarningTypeXMLReader.getAllInstances().keySet().removeIf(k -> k.getDesignator().startsWith("PXT_"));
        // Removing through the keySet view also drops the map entries; only PXT_ names go, with
        // types matched by designator and families by name, so entries from other tests stay.
        WarningFamilyXMLReader.getAllInstances().keySet().removeIf(k -> k.getName().startsWith("PXT_"));
    }

    /** Reads the test file: families first, since the warning types refer to them. */
    private static void readWarningsFile() throws Exception {
        // The file is expected to hold one families collection with two families and one types
        // collection; these asserts stop the test early if the read gives another shape.
        List<WarningFamiliesColReadOnlyInterface> families = new WarningFamiliesColXMLReader(resource("warnings.xml")).readAllItems();
        assertEquals(2, families.get(0).getWarningFamilies().size());
        assertEquals(1, new WarningTypesColXMLReader(resource("warnings.xml")).readAllItems().size());
    }

    /**
     * Gathers each item's warning-name designator through the read-only iterator, in iteration
     * order, so the results can be checked with plain List assertions.
     */
    private static List<String> names(ReadOnlyList<WarningTypeReadOnlyInterface> types) {
        List<String> names = new ArrayList<>();
        ReadOnlyIterator<WarningTypeReadOnlyInterface> it = types.readOnlyIterator();
        while (it.hasNext()) {
            names.add(it.next().getTheWarningName().getDesignator());
        }
        return names;
    }

    private static ConstValuesProxyIndexedByPrimaryKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> warningTypesProxy()
            throws Exception {
        // Each call builds a new proxy over a fresh item reader; every test builds it only after
        // readWarningsFile, which fills the registry it serves from.
        return new ConstValuesProxyIndexedByPrimaryKey<>(new WarningTypeXMLReader());
    }

    @Test
    void readsCollectionFileAndServesItemsByPrimaryKey() throws Exception {
        readWarningsFile();
        ConstValuesProxyIndexedByPrimaryKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> proxy = warningTypesProxy();

        WarningTypeReadOnlyInterface stca = proxy.getItem(new WarningName("PXT_STCA"));
        assertEquals(WarningPriority.CRITICAL, stca.getThePriority());
        assertEquals("short term conflict", stca.getText());
        // the family reference is resolved to the family read from the same file
        assertEquals(new WarningFamilyName("PXT_SAFETY"), stca.getFamily().getFamilyId());
        // getItemNoThrow returns the very same object as getItem, not just an equal one.
        assertSame(stca, proxy.getItemNoThrow(new WarningName("PXT_STCA")));

        List<String> names = names(proxy.getAllItems());
        // containsAll is used rather than equality, so items that other tests left in the registry
        // do not fail the check.
        assertTrue(names.containsAll(List.of("PXT_STCA", "PXT_MSAW", "PXT_LINK", "PXT_FREE")), names.toString());

        // For a missing key, getItem throws DataNotFoundException while getItemNoThrow returns
        // null.
        assertThrows(DataNotFoundException.class, () -> proxy.getItem(new WarningName("PXT_NONE")));
        assertNull(proxy.getItemNoThrow(new WarningName("PXT_NONE")));
    }

    @Test
    void servesItemsBySecondaryUniqueAndNotUniqueKeys() throws Exception {
        readWarningsFile();
        ConstValuesProxyIndexedByPrimaryKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> proxy = warningTypesProxy();

        ConstValuesProxyIndexedBySecondaryUniqueKey<String, WarningTypeReadOnlyInterface> byText =
                new ConstValuesProxyIndexedBySecondaryUniqueKey<>(proxy, type -> type.getText());
        assertEquals("PXT_LINK", byText.getItem("link lost").getTheWarningName().getDesignator());
        assertThrows(DataNotFoundException.class, () -> byText.getItem("no such text"));

        // the free-text type has no family: its null key leaves it out of the family index
        ConstValuesProxyIndexedBySecondaryNotUniqueKey<WarningFamilyNameReadOnlyInterface, WarningTypeReadOnlyInterface> byFamily =
                new ConstValuesProxyIndexedBySecondaryNotUniqueKey<>(proxy,
                        type -> type.getFamily() == null ? null : type.getFamily().getFamilyId());
        // getItemsList returns every item that shares the key: two for PXT_SAFETY and one for
        // PXT_TECH.
        ReadOnlyList<WarningTypeReadOnlyInterface> safety = byFamily.getItemsList(new WarningFamilyName("PXT_SAFETY"));
        List<String> names = names(safety);
        assertEquals(2, names.size());
        assertTrue(names.containsAll(List.of("PXT_STCA", "PXT_MSAW")), names.toString());
        assertEquals(1, byFamily.getItemsList(new WarningFamilyName("PXT_TECH")).size());
        assertFalse(names(byFamily.getAllItems()).contains("PXT_FREE"));
        // The non-unique index splits a missing key the same way: the plain call throws and the
        // NoThrow call returns null.
        assertThrows(DataNotFoundException.class, () -> byFamily.getItemsList(new WarningFamilyName("PXT_NONE")));
        assertNull(byFamily.getItemsListNoThrow(new WarningFamilyName("PXT_NONE")));
    }

    @Test
    void secondaryUniqueKeyShared_isRefused() throws Exception {
        readWarningsFile();
        // A key shared by two items makes the unique-key proxy fail in its constructor with
        // ProxyInitException, not at a later lookup.
        ConstValuesProxyIndexedByPrimaryKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> proxy = warningTypesProxy();
        // two of the file's types share the FDO domain
        assertThrows(ProxyInitException.class,
                () -> new ConstValuesProxyIndexedBySecondaryUniqueKey<>(proxy, type -> type.getTheDomain()));
    }

    @Test
    void fileWithoutCollectionElement_givesReadException() throws Exception {
        // no-collection.xml has no collection element, so the collection reader throws
        // ReadException directly.
        CoordTuningColXMLReader reader = new CoordTuningColXMLReader(resource("no-collection.xml"));
        assertThrows(ReadException.class, () -> reader.readAllItems());
        // a proxy built over such a reader fails its initialisation
        assertThrows(ProxyInitException.class, () -> new ConstValuesProxyIndexedByPrimaryKey<>(
                new MessageHandlingTuningXMLReader(resource("no-collection.xml"))));
    }

    @Test
    void twoItemsWithOneKey_areRefused() throws Exception {
        // Two items under one primary key are refused when the proxy is built, not when it is
        // queried.
        assertThrows(ProxyInitException.class, () -> new ConstValuesProxyIndexedByPrimaryKey<>(
                new MessageHandlingTuningXMLReader(resource("messageHandlingTuning-duplicate.xml"))));
    }

    @Test
    void unresolvedReference_abortsTheCollectionRead() throws Exception {
        // A type whose family reference cannot be resolved makes readAllItems throw
        // AoCreationException, and the failing type PXT_ORPHAN is not left in the registry.
        WarningTypesColXMLReader reader = new WarningTypesColXMLReader(resource("warnings-unknown-family.xml"));
        assertThrows(AoCreationException.class, () -> reader.readAllItems());
        assertNull(WarningTypeXMLReader.getAO(new WarningName("PXT_ORPHAN")));
    }
}
