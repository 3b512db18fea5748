/*
 * Builds the aerodromes of a test resource, then the first STAR of the same file, and checks the
 * STAR's two runway references: the first gives runway 09L and the second, which has no name,
 * gives null.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.calnevel.cpr.comw.commontech.xml.Parser;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * A STAR read from its XML element, after the aerodrome it refers to.
 */
class STARXMLReaderTest {

    @Test
    void runwayReferenceWithoutNameGivesNullNotThePreviousRunway() throws Exception {
        String file = Paths.get(getClass().getResource("/IOData/star_runways.xml").toURI()).toString();
        Parser parser = new Parser(file);
        // Built first and its result discarded; the STAR read after it is expected to find runway
        // 09L.
        AerodromeXMLReader.buildAO(parser.getElements("//aerodromes").get(0));

        STARReadOnlyInterface star = STARXMLReader.buildAO(parser.getElements("//STARs").get(0));

        assertEquals(2, star.getTheRunways().size());
        assertEquals("09L", star.getTheRunways().get(0).getName().getDesignator());
        assertNull(star.getTheRunways().get(1));
    }
}
