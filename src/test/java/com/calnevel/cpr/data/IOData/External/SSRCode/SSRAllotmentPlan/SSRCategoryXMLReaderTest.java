/*
 * Checks that SSRCategoryXMLReader answers an element whose type attribute names no known category
 * by throwing AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * An SSRCategory read from its XML element.
 */
class SSRCategoryXMLReaderTest {

    @Test
    void unknownTypeGivesAoCreationException() throws Exception {
        String xml = "<SSRCategory type=\"NO_SUCH_CATEGORY\"/>";
        Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();

        // The lambda defers the call until assertThrows runs it; no exception, or an exception of
        // another type, fails the test.
        assertThrows(AoCreationException.class, () -> SSRCategoryXMLReader.buildAO(element));
    }
}
