package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader class for the IOPDDSIPMAddressDataInterface information object
 *
 * @see IOPDDSIPMAddressDataInterface
 */
public class IOPDDSIPMAddressXMLReader {


	/**
	 * Data reader for the AO.
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public static final IOPDDSIPMAddressReadOnlyInterface buildAO(Element in_oElement) throws AoCreationException {
		if( in_oElement == null ) {
			throw new AoCreationException(" IOPDDSIPMAddressXMLReader : element parameter is null ");
		}	

		IOPDDSIPMAddressReadOnlyInterface ao = null;
		Element elem = in_oElement;
		NodeList lElem = null;

		// Room for four octets. Entries not filled below keep Java's default of 0.
		byte[] ipAddressBytes = new byte[4];


		try {
			lElem = in_oElement.getElementsByTagName("ipAddress");
			int nbOctets = 0;
			for( int i = 0 ; i < lElem.getLength() ; i++ ) {
				elem =  (Element) lElem.item(i);
				// Only ipAddress elements that are direct children are used, not deeper ones with
				// the same tag.
				if( in_oElement.equals( elem.getParentNode() ) ) {
					// The narrowing cast keeps the low 8 bits: 192 becomes -64, which has the same
					// bit pattern as the octet. 256 becomes 0. Text that is not a decimal int
					// throws NumberFormatException.
					byte ipAddressByte=(byte) Integer.parseInt(elem.getTextContent());
					if( nbOctets >= ipAddressBytes.length ) {
						throw new AoCreationException(" IOPDDSIPMAddressXMLReader : more than four ipAddress elements ");
					}
					ipAddressBytes[nbOctets++]=ipAddressByte;
				}
			}		

			ao = new IOPDDSIPMAddress(ipAddressBytes);

		} catch (DOMException ex) {
			throw new AoCreationException( " IOPDDSIPMAddressXMLReader : DOMException : DOMString overloaded ", ex);

		}catch (NumberFormatException ex) {
			throw new AoCreationException( " IOPDDSIPMAddressXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

	/**
	 * Data reader for the AO.
	 *
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public IOPDDSIPMAddressReadOnlyInterface buildAOFromDomElement( Element in_oElement) throws AoCreationException {
		return IOPDDSIPMAddressXMLReader.buildAO(in_oElement);
	}



}
