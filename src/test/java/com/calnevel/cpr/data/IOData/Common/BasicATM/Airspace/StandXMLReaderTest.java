/*
 * Parses a stand test resource, builds a stand from its first stands element through
 * StandXMLReader, and checks its designator, its push-back flag and that its airport UID is null.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cpr.comw.commontech.xml.Parser;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * A stand read from its XML element.
 */
class StandXMLReaderTest {

    @Test
    void standWithoutAerodromeIdIsBuilt() throws Exception {
        // A missing resource makes getResource return null, and toURI then throws
        // NullPointerException before any parsing.
        String file = Paths.get(getClass().getResource("/IOData/stand.xml").toURI()).toString();
        Element element = new Parser(file).getElements("//stands").get(0);

        StandReadOnlyInterface stand = StandXMLReader.buildAO(element);

        assertEquals("12", stand.getName().getDesignator());
        assertTrue(stand.isRequiresPushBack());
        assertNull(((Stand) stand).getAirportUID());
    }
}
