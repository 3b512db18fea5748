/*
 * Builds an IFPPPerTrafficCategory from an inline element and checks that getAO(true), matching
 * the element's dummyKey, returns the very object buildAO made, so building registers the object
 * under that key.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * IFPP addresses per traffic category read from their XML element, then found by their key.
 */
class IFPPPerTrafficCategoryXMLReaderTest {

    /**
     * Encodes the string as UTF-8, parses it with the JDK's default DocumentBuilderFactory and
     * returns the root element.
     */
    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
    }

    @Test
    void builtInstanceIsFoundByItsDummyKey() throws Exception {
        Element element = parse("<IFPPPerTrafficCategory dummyKey=\"true\" theIFPPOAT=\"LFPYZQZX\"/>");

        IFPPPerTrafficCategoryReadOnlyInterface ao = IFPPPerTrafficCategoryXMLReader.buildAO(element);

        assertSame(ao, IFPPPerTrafficCategoryXMLReader.getAO(true));
    }
}
