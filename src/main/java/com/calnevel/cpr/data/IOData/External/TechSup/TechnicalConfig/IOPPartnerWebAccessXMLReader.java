package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader class for the IOPPartnerWebAccessDataInterface information object
 *
 * @see IOPPartnerWebAccessDataInterface
 */
public class IOPPartnerWebAccessXMLReader {


	/**
	 * Data reader for the AO.
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public static final IOPPartnerWebAccessReadOnlyInterface buildAO(Element in_oElement) throws AoCreationException {
		if( in_oElement == null ) {
			throw new AoCreationException(" IOPPartnerWebAccessXMLReader : element parameter is null ");
		}	

		IOPPartnerWebAccessReadOnlyInterface ao = null;

		try {

			String httpAddress=null; {
				httpAddress= in_oElement.getAttribute("httpAddress");			
			}

			SystemInstanceReadOnlyInterface iopPartner = null;
			{
				// The partner reference is optional. If there is no ref-iopPartner, or it has no
				// name child, iopPartner stays null and the AO is built with it.
				NodeList iopPartnerNodeList = in_oElement.getElementsByTagName("ref-iopPartner");
				if( iopPartnerNodeList.getLength() > 0 ) {
					NodeList keyList = ((Element)iopPartnerNodeList.item(0)).getElementsByTagName("name");

					if( keyList.getLength() > 0 ) {

						SystemInstanceNameReadOnlyInterface key = null;				
						// Only the first ref-iopPartner and its first name are read. Any further
						// ones are ignored.
						String keyValue = keyList.item(0).getTextContent();
						key = new SystemInstanceName(keyValue);

						// The name is resolved through SystemInstanceXMLReader.getAO. A name given
						// but not resolved is an error, not a null partner.
						iopPartner = SystemInstanceXMLReader.getAO(key);

						if (iopPartner == null) {
							throw new AoCreationException(" IOPPartnerWebAccessXMLReader : iopPartner [key= " + keyValue + "] can not be resolved by SystemInstanceXMLReader ");
						}
					}
				}
			}

			ao = new IOPPartnerWebAccess(httpAddress, iopPartner);

		} catch (DOMException ex) {
			throw new AoCreationException( " IOPPartnerWebAccessXMLReader : DOMException : DOMString overloaded ", ex);

		}catch (NumberFormatException ex) {
			throw new AoCreationException( " IOPPartnerWebAccessXMLReader : NumberFormatException ", ex);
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
	public IOPPartnerWebAccessReadOnlyInterface buildAOFromDomElement( Element in_oElement) throws AoCreationException {
		return IOPPartnerWebAccessXMLReader.buildAO(in_oElement);
	}



}
