/*
 * Checks CommonDefs. An unknown environment variable reads as an empty string, and the locales
 * come from the share properties file found through COMW_TECH_HOME. Collection versions are
 * ordered with wrap-around, and nextCollectionVersion goes from Integer.MAX_VALUE - 1 back to 0. A
 * state and a context are packed into a "STATE-n" string and parsed back out of it.
 */
package com.calnevel.cpr.comw.commontech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Needs COMW_TECH_HOME set to src/main/config (share/common.properties).
 */
class CommonDefsTest {

	@Test
	void environmentLookups() {
		// Not found gives an empty string, not null.
		assertEquals("", CommonDefs.getEnv("NO_SUCH_VARIABLE_XYZ"));
		// ihmlang=french, srvlang=english in share/common.properties
		assertEquals(Locale.FRANCE, CommonDefs.getIhmLocale());
		assertEquals(Locale.UK, CommonDefs.getSrvLocale());
	}

	@Test
	void collectionVersions() {
		assertTrue(CommonDefs.isMoreRecent(41, 42));
		assertFalse(CommonDefs.isMoreRecent(42, 41));
		// Equal versions are not more recent, so the ordering is strict.
		assertFalse(CommonDefs.isMoreRecent(42, 42));
		// across the wrap-around 0 follows Integer.MAX_VALUE - 1
		assertTrue(CommonDefs.isMoreRecent(Integer.MAX_VALUE - 1, 0));
		assertFalse(CommonDefs.isMoreRecent(0, Integer.MAX_VALUE - 1));
		// any version is more recent than none
		assertTrue(CommonDefs.isMoreRecent(CommonDefs.INIT_VERSION, 2000000000));

		assertEquals(42, CommonDefs.nextCollectionVersion(41));
		// The sequence wraps to 0 after Integer.MAX_VALUE - 1, so Integer.MAX_VALUE is never
		// produced from it.
		assertEquals(0, CommonDefs.nextCollectionVersion(Integer.MAX_VALUE - 1));
	}

	@Test
	void stateAndContextPacking() throws BadParameterException {
		assertEquals("TEST-2", CommonDefs.buildCurStateAndContext("TEST", 2));
		// For OPERATIONAL the given context is not kept: 5 is packed as 0.
		assertEquals("OPERATIONAL-0", CommonDefs.buildCurStateAndContext("OPERATIONAL", 5));
		// A packed value must read back as the same state and context.
		String packed = CommonDefs.buildCurStateAndContext("TRAINING", 3);
		assertEquals("TRAINING", CommonDefs.extractStateFromCurStateAndContext(packed));
		assertEquals(3, CommonDefs.extractContextFromCurStateAndContext(packed));
	}

	@Test
	void badStateOrContextIsRefused() {
		// Negative contexts are refused.
		assertThrows(BadParameterException.class, () -> CommonDefs.buildCurStateAndContext("TRAINING", -1));
		// IDLE is refused as a state, both when packing and when extracting.
		assertThrows(BadParameterException.class, () -> CommonDefs.buildCurStateAndContext("IDLE", 1));
		assertThrows(BadParameterException.class, () -> CommonDefs.extractStateFromCurStateAndContext("IDLE-1"));
		// A packed value with no "-" separator, or with a non-numeric context, cannot be parsed.
		assertThrows(BadParameterException.class, () -> CommonDefs.extractContextFromCurStateAndContext("TEST"));
		assertThrows(BadParameterException.class, () -> CommonDefs.extractContextFromCurStateAndContext("TEST-x"));
	}
}
