/*
 * Runs one shared contract on both cache classes through a parameterized source. Entries are
 * handed out as integer indices by addEntry, and values are stored and read by index. Once more
 * values are stored than the cache size, the least recently used value is dropped. A removed or
 * never-issued index raises BadIndexException, and freed indices are reused. AutoIndexedArrayList
 * is also checked, for its order of reusing freed indices.
 */
package com.calnevel.cpr.comw.commontech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * LRUDataCache and LRUDataCacheWithSoftRef keep the same contract.
 */
class DataCacheTest {

	/**
	 * The constructors throw the checked BadParameterException, which a plain Supplier could not
	 * declare.
	 */
	interface CacheMaker {
		AbstractDataCache<String> make(int size) throws BadParameterException;
	}

	/**
	 * The first argument is only the display name, used as {0} in the test names.
	 */
	static Stream<Arguments> caches() {
		return Stream.of(
				Arguments.of("LRUDataCache", (CacheMaker) size -> new LRUDataCache<String>("test", size)),
				Arguments.of("LRUDataCacheWithSoftRef", (CacheMaker) size -> new LRUDataCacheWithSoftRef<String>("test", size)));
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("caches")
	void leastRecentlyUsedIsEvicted(String name, CacheMaker maker) throws Exception {
		// Three entries fit in a cache of size 2, so the size limits stored values, not entries.
		AbstractDataCache<String> cache = maker.make(2);
		int a = cache.addEntry();
		int b = cache.addEntry();
		int c = cache.addEntry();
		// An entry that holds no stored value reads as null.
		assertNull(cache.getData(a));
		cache.storeInCache(a, "A");
		cache.storeInCache(b, "B");
		// Reading refreshes recency, so the next eviction removes b and not a.
		assertEquals("A", cache.getData(a)); // a is now the most recently used
		cache.storeInCache(c, "C");          // full: b goes
		// An evicted value reads as null, but its index stays valid and does not throw.
		assertNull(cache.getData(b));
		assertEquals("A", cache.getData(a));
		assertEquals("C", cache.getData(c));
		cache.storeInCache(a, "A2");         // replacing keeps the entry, evicts nothing
		assertEquals("A2", cache.getData(a));
		assertEquals("C", cache.getData(c));
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("caches")
	void removedOrUnknownEntryIsRefused(String name, CacheMaker maker) throws Exception {
		AbstractDataCache<String> cache = maker.make(1);
		int a = cache.addEntry();
		cache.storeInCache(a, "A");
		cache.removeEntry(a);
		assertThrows(BadIndexException.class, () -> cache.getData(a));
		assertThrows(BadIndexException.class, () -> cache.storeInCache(a, "A"));
		assertThrows(BadIndexException.class, () -> cache.removeEntry(a));
		// Index 5 was never handed out.
		assertThrows(BadIndexException.class, () -> cache.getData(5));
		// the freed slot is handed out again, empty
		assertEquals(a, cache.addEntry());
		assertNull(cache.getData(a));
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("caches")
	void sizeBelowOneIsRefused(String name, CacheMaker maker) {
		// The size must be at least 1.
		assertThrows(BadParameterException.class, () -> maker.make(0));
	}

	@Test
	void autoIndexedArrayListReusesFreedIndicesOldestFirst() throws BadIndexException {
		AutoIndexedArrayList<String> list = new AutoIndexedArrayList<String>("test");
		assertEquals(0, list.addEntry("a"));
		assertEquals(1, list.addEntry("b"));
		assertEquals(2, list.addEntry("c"));
		// Removal order is 2 then 0, and the freed indices come back in that same order.
		list.removeEntry(2);
		list.removeEntry(0);
		assertThrows(BadIndexException.class, () -> list.getVal(0));
		assertThrows(BadIndexException.class, () -> list.removeEntry(0));
		// Index 3 has not been handed out yet, so it cannot be set.
		assertThrows(BadIndexException.class, () -> list.setVal(3, "x"));
		assertEquals(2, list.addEntry("d"));
		// Adding without a value reserves index 0 with a null value. The next add then grows to a
		// new index, 3.
		assertEquals(0, list.addEntry());
		assertEquals(3, list.addEntry("e"));
		assertNull(list.getVal(0));
		list.setVal(1, "B");
		assertEquals("B", list.getVal(1));
		assertEquals("d", list.getVal(2));
	}
}
