package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reader of "SurveillanceComm" instances for XML format
 * @see SurveillanceCommReadOnlyInterface
 */
public class SurveillanceCommXMLReader  {

	/** 
	 * Build an instance of "SurveillanceComm" from a XML source represented by a DOM Element 
	 * @param element DOM Element
	 * @return a new instance of "SurveillanceComm" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	public static final SurveillanceCommReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException (" SurveillanceCommXMLReader : element parameter is null ");
  	    }
		
		SurveillanceCommReadOnlyInterface ao = null;
		
		// Temporary DOM element to be used while parsing
		Element elem = element;
		
		// attributes of the object to be built and then returned when calling to new() creation operator 
		CommReestablishmentReadOnlyInterface udpReestablish = null;
		CommReestablishmentReadOnlyInterface tcpSurvSysReestablish = null;
		// -1 is only a starting value. sicId, sacId and theVersion must each parse as a short
		// (-32768 to 32767), otherwise the build fails.
		short sicId = -1; 
		short sacId = -1; 
		// This value is overwritten below. parseBoolean gives true only for "true" in any letter
		// case, so a missing attribute yields false.
		boolean isPDCConnected = true; 
		short theVersion = -1; 
		// A missing attribute gives an empty string here, not null.
		String theAccessKey = null; 
		ServiceIdentificationPDCReadOnlyInterface theServiceIdentCat252 = null; 
		SurveillanceSystemReadOnlyInterface theSurvSys = null; 
		IpCommReadOnlyInterface udpComm = null; 
		SurvTcpIpCommReadOnlyInterface tcpSurvSysComm = null; 

		try {
			// -- properties section --
			// udpReestablish property
			elem = (Element)element.getElementsByTagName("udpReestablish").item(0);
			udpReestablish = CommReestablishmentXMLReader.buildAO(elem);

			// tcpSurvSysReestablish property
			elem = (Element)element.getElementsByTagName("tcpSurvSysReestablish").item(0);
			tcpSurvSysReestablish = CommReestablishmentXMLReader.buildAO(elem);

			// sicId property
			sicId = Short.parseShort(element.getAttribute("sicId"));

			// sacId property
			sacId = Short.parseShort(element.getAttribute("sacId"));

			// isPDCConnected property
			isPDCConnected = Boolean.parseBoolean(element.getAttribute("isPDCConnected"));

			// theVersion property
			theVersion = Short.parseShort(element.getAttribute("theVersion"));

			// theAccessKey property
			theAccessKey = element.getAttribute("theAccessKey");

			// theServiceIdentCat252 property
			elem = (Element)element.getElementsByTagName("theServiceIdentCat252").item(0);
			theServiceIdentCat252 = ServiceIdentificationPDCXMLReader.buildAO(elem);

			// If ref-theSurvSys or its name child is missing, theSurvSys stays null and no error
			// is raised.
			NodeList theSurvSysNodeList = element.getElementsByTagName("ref-theSurvSys");
			if (theSurvSysNodeList.getLength() > 0) {
				NodeList keyList = ((Element)theSurvSysNodeList.item(0)).getElementsByTagName("name");
				if (keyList.getLength() > 0) {
					// -- key section --  		
					SurvSystNameReadOnlyInterface key = null; 

					// name property
					elem = (Element)keyList.item(0);
					String keyValue = keyList.item(0).getTextContent();
					key = new SurvSystName(keyValue);
  
					// The system must already have been built by SurveillanceSystemXMLReader, so
					// surveillance systems have to be read before this element.
					theSurvSys = SurveillanceSystemXMLReader.getAO(key);
					if (theSurvSys == null ) {
						// The referenced object is mandatory
						throw new AoCreationException (" SurveillanceCommXMLReader : theSurvSys [key= " + keyValue + "] can not be resolved by SurveillanceSystemXMLReader ");
					}
				}
			}

			// udpComm property
			elem = (Element)element.getElementsByTagName("udpComm").item(0);
			udpComm = IpCommXMLReader.buildAO(elem);

			// tcpSurvSysComm property
			elem = (Element)element.getElementsByTagName("tcpSurvSysComm").item(0);
			// Besides returning the object, this call also registers it in the shared map of
			// SurvTcpIpCommXMLReader.
			tcpSurvSysComm = SurvTcpIpCommXMLReader.buildAO(elem);

			// Unlike SurvTcpIpComm and SurveillanceSystem, the result is not stored in any map.
			return new SurveillanceComm(udpReestablish, tcpSurvSysReestablish, sicId, sacId, isPDCConnected, theVersion, theAccessKey, theServiceIdentCat252, theSurvSys, udpComm, tcpSurvSysComm);
		  }
		  catch (DOMException ex) {
		    throw new AoCreationException (" SurveillanceCommXMLReader : DOMException : DOMString overloaded ", ex);
		  }
		  catch (NumberFormatException ex) {
		    throw new AoCreationException (" SurveillanceCommXMLReader : NumberFormatException ", ex);
		  }
	}
  	
 	 /** 
	 * Build an instance of "SurveillanceComm" from a XML source represented by a DOM Element 
	 * @param element DOM Element
	 * @return a new instance of "SurveillanceComm" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	public SurveillanceCommReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
	
}
