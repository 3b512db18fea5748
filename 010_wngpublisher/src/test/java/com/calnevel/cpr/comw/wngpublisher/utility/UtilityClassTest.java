package com.calnevel.cpr.comw.wngpublisher.utility;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * UtilityClass.checkArray, by which deleteWarnings finds the warnings of a flight.
 */
class UtilityClassTest {

    @Test
    void checkArrayComparesEveryCharacterAndTheLength() {
        assertTrue(UtilityClass.checkArray("AB1".toCharArray(), "AB1".toCharArray()));
        assertFalse(UtilityClass.checkArray("AB1".toCharArray(), "XB1".toCharArray()));
        assertFalse(UtilityClass.checkArray("AB1".toCharArray(), "AB".toCharArray()));
    }
}
