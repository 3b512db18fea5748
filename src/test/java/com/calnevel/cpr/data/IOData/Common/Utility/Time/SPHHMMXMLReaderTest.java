/*
 * Reads the first eAMIRequestTime element of a test resource through SPHHMMXMLReader and checks
 * the hour and minute of min, max and value separately; the six numbers all differ, so a field
 * read into the wrong slot fails a check.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnevel.cpr.comw.commontech.xml.Parser;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * An SPHHMM (bounded time of day) read from its XML element.
 */
class SPHHMMXMLReaderTest {

    @Test
    void readsMinMaxAndValueIntoTheirOwnFields() throws Exception {
        String file = Paths.get(getClass().getResource("/IOData/sphhmm.xml").toURI()).toString();
        Element element = new Parser(file).getElements("//eAMIRequestTime").get(0);

        SPHHMMReadOnlyInterface time = SPHHMMXMLReader.buildAO(element);

        assertEquals(1, time.getMin().getHour().getValue());
        assertEquals(5, time.getMin().getMinute().getValue());
        assertEquals(22, time.getMax().getHour().getValue());
        assertEquals(45, time.getMax().getMinute().getValue());
        assertEquals(6, time.getValue().getHour().getValue());
        assertEquals(30, time.getValue().getMinute().getValue());
        // The unit comes back as the plain string HHMM.
        assertEquals("HHMM", time.getUnit());
    }
}
