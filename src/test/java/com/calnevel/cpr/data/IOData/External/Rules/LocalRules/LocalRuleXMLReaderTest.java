/*
 * Builds the aerodromes of a test resource, then the first local rule of the same file, and checks
 * the rule's two runway references: the first resolves to runway 09L, and the second, which has no
 * name, is not that same runway object.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LocalRules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.commontech.xml.Parser;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * A local rule read from its XML element, with its runway references.
 */
class LocalRuleXMLReaderTest {

    @Test
    void runwayReferenceWithoutNameDoesNotRepeatThePreviousRunway() throws Exception {
        String file = Paths.get(getClass().getResource("/IOData/localrule.xml").toURI()).toString();
        Parser parser = new Parser(file);
        AerodromeXMLReader.buildAO(parser.getElements("//aerodromes").get(0));

        LocalRuleReadOnlyInterface rule = LocalRuleXMLReader.buildAO(parser.getElements("//localRule").get(0));

        ReadOnlyList<RunwayReadOnlyInterface> runways = rule.getRunway();
        assertEquals(2, runways.size());
        assertEquals("09L", runways.get(0).getName().getDesignator());
        // assertNotSame compares references, so the second entry passes as null or as another
        // runway, as long as it is not the 09L object again.
        assertNotSame(runways.get(0), runways.get(1));
    }
}
