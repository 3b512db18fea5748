/*
 * Reads IP addresses from inline XML with IOPDDSIPMAddressXMLReader and SurvTcpIpCommXMLReader,
 * and checks that each reader keeps only its direct address children, in document order, skipping
 * one nested deeper that comes first.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * IP addresses read from their direct ipAddress children, with a nested ipAddress before them.
 */
class IpAddressXMLReadersTest {

    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
    }

    @Test
    void iopDdsIpmAddressFillsItsFourOctetsInOrder() throws Exception {
        // The nested 9 precedes the four direct octets in document order, so a reader searching
        // all descendants would start with it.
        Element element = parse("<theIOPDDSIPMAddress><other><ipAddress>9</ipAddress></other>"
                + "<ipAddress>239</ipAddress><ipAddress>1</ipAddress><ipAddress>2</ipAddress>"
                + "<ipAddress>3</ipAddress></theIOPDDSIPMAddress>");

        IOPDDSIPMAddressReadOnlyInterface address = IOPDDSIPMAddressXMLReader.buildAO(element);

        // (byte) 239 is -17, because 239 exceeds the signed byte range; the reader must store that
        // same byte.
        assertArrayEquals(new byte[] {(byte) 239, 1, 2, 3}, address.getIpAddress());
    }

    @Test
    void survTcpIpCommFillsTheFirstSlotsInOrder() throws Exception {
        Element element = parse("<SurvTcpIpComm name=\"radar1\" port1=\"1\" port2=\"2\" port3=\"3\""
                + " port4=\"4\"><reestablishmentInfo autoReestablishAllowed=\"true\">"
                + "<ipAddress1>9</ipAddress1></reestablishmentInfo>"
                + "<ipAddress1>10</ipAddress1><ipAddress1>0</ipAddress1><ipAddress1>0</ipAddress1>"
                + "<ipAddress1>1</ipAddress1></SurvTcpIpComm>");

        SurvTcpIpCommReadOnlyInterface comm = SurvTcpIpCommXMLReader.buildAO(element);

        // Byte[] slots start as null, so the twelve slots past the four octets must stay unset in
        // the result, not be filled with zero.
        Byte[] expected = new Byte[16];
        expected[0] = 10;
        expected[1] = 0;
        expected[2] = 0;
        expected[3] = 1;
        assertArrayEquals(expected, comm.getIpAddress1());
    }
}
