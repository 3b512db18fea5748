/*
 * Builds a DefaultCoupleOfRespForAPL from an inline element whose identifier attribute is 7, and
 * checks that getAO(7L) returns the same object, so buildAO registers what it builds under its
 * identifier as a long.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * A default couple of responsibilities for APL read from its XML element, then found by its key.
 */
class DefaultCoupleOfRespForAPLXMLReaderTest {

    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
    }

    @Test
    void builtInstanceIsFoundByItsIdentifier() throws Exception {
        // Besides the identifier, the element holds a flight-level range with upper 450 and lower
        // 100, an empty couple of responsibilities and a COP with a PUBLISHED child.
        Element element = parse("<DefaultCoupleOfRespForAPL identifier=\"7\">"
                + "<theFLRange upper=\"450\" lower=\"100\"/><theCoupleOfResponsibilities/>"
                + "<theCOP><PUBLISHED/></theCOP></DefaultCoupleOfRespForAPL>");

        DefaultCoupleOfRespForAPLReadOnlyInterface ao = DefaultCoupleOfRespForAPLXMLReader.buildAO(element);

        assertSame(ao, DefaultCoupleOfRespForAPLXMLReader.getAO(7L));
    }
}
