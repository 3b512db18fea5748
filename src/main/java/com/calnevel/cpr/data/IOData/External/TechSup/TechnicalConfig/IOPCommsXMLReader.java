package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader class for the IOPCommsDataInterface information object
 *
 * @see IOPCommsDataInterface
 */
public class IOPCommsXMLReader {


	/**
	 * Data reader for the AO.
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public static final IOPCommsReadOnlyInterface buildAO(Element in_oElement) throws AoCreationException {
		if( in_oElement == null ) {
			throw new AoCreationException(" IOPCommsXMLReader : element parameter is null ");
		}	

		IOPCommsReadOnlyInterface ao = null;
		Element elem = in_oElement;
		NodeList lElem = null;

		try {	

			short swimDomain=-1; {
				// swimDomain must fit in a short (-32768..32767). For example "40000" throws
				// NumberFormatException, which is rethrown as AoCreationException.
				swimDomain=   Short.parseShort(in_oElement.getAttribute("swimDomain"));
			}

			String localKeystore=null; {
				localKeystore= in_oElement.getAttribute("localKeystore");			
			}

			String localPassword=null; {
				localPassword= in_oElement.getAttribute("localPassword");			
			}

			IOPDDSIPMAddressReadOnlyInterface theIOPDDSIPMAddress=null;{
				// getElementsByTagName searches all descendants in document order, so this takes
				// the first match at any depth. With no match, item(0) is null and is passed on as
				// is.
				elem = (Element) in_oElement.getElementsByTagName("theIOPDDSIPMAddress").item(0);
				theIOPDDSIPMAddress = IOPDDSIPMAddressXMLReader.buildAO( elem );			
			}

			IpCommReadOnlyInterface localVirtualIPComm=null;{
				elem = (Element) in_oElement.getElementsByTagName("localVirtualIPComm").item(0);
				localVirtualIPComm = IpCommXMLReader.buildAO( elem );			
			}

			ArrayList<IOPPartnerWebAccessReadOnlyInterface> listdistantIOPPartners = new ArrayList<IOPPartnerWebAccessReadOnlyInterface>();
			IOPPartnerWebAccessReadOnlyInterface distantIOPPartners = null;			
			{ 
				// Each qualifying partner element adds one entry, in document order. With none,
				// the AO gets an empty list.
				lElem = in_oElement.getElementsByTagName("distantIOPPartners");
				for( int i = 0; i < lElem.getLength(); i++ ) {
					elem =  (Element) lElem.item(i);
					// Only direct children are kept, because getElementsByTagName also returns
					// same-named elements nested deeper.
					if( in_oElement.equals( elem.getParentNode() ) ) {
						distantIOPPartners =  IOPPartnerWebAccessXMLReader.buildAO( elem );
						listdistantIOPPartners.add(distantIOPPartners);
					}
				}
			}


			ao = new IOPComms(swimDomain, localKeystore, localPassword, theIOPDDSIPMAddress, localVirtualIPComm, listdistantIOPPartners);

		} catch (DOMException ex) {
			throw new AoCreationException( " IOPCommsXMLReader : DOMException : DOMString overloaded ", ex);

		}catch (NumberFormatException ex) {
			throw new AoCreationException( " IOPCommsXMLReader : NumberFormatException ", ex);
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
	public IOPCommsReadOnlyInterface buildAOFromDomElement( Element in_oElement) throws AoCreationException {
		return IOPCommsXMLReader.buildAO(in_oElement);
	}



}
