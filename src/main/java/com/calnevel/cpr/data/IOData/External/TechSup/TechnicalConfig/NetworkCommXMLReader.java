package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds a NetworkComm whose protocol is chosen by the tag of the first element below the given
 * one.
 */
public class NetworkCommXMLReader {

	//Construction static
	
	/**
     * NetworkCommReader :: NetworkComm building operation
     * @param element
     * @return NetworkCommReadOnlyInterface
     * @throws AoCreationException
     */
    public final static NetworkCommReadOnlyInterface buildAO (Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException (" NetworkCommXMLReader : element parameter is null ");
		}
		NetworkCommReadOnlyInterface		ao = null;
		Element elem = element;
		CommunicationProtocol				discriminant;
		NetworkTcpIpCommReadOnlyInterface	commTcpIp = null;
		AMHSCommReadOnlyInterface			commAMHS = null;
		
	    try {  	  
	    	
	    	// the first child element's tag name selects the protocol
	    	elem = (Element) element.getElementsByTagName("*").item(0);
	    	if (elem == null) {
	    		throw new AoCreationException(" NetworkCommXMLReader : discriminant can not be resolved (no element) ");
	    	}
	    	// The tag must spell an enum constant exactly, such as TCP_IP or AMHS. Any other name
	    	// makes valueOf throw IllegalArgumentException, rethrown as AoCreationException.
	    	try {
	    		discriminant = CommunicationProtocol.valueOf(elem.getTagName());
	    	} catch (IllegalArgumentException ex) {
	    		throw new AoCreationException(" NetworkCommXMLReader : discriminant has an unknown value ", ex);
	    	}
	    	switch (discriminant) {
	    	
	    	case TCP_IP:
	    		// The payload is then looked up by its own tag name, independently of the tag that
	    		// chose the protocol.
	    		elem = (Element) element.getElementsByTagName("commTcpIp").item(0);
	    		commTcpIp = NetworkTcpIpCommXMLReader.buildAO(elem);
	    	break;
	    	
	    	case AMHS:
	    		elem = (Element) element.getElementsByTagName("commAMHS").item(0);
	    		commAMHS = AMHSCommXMLReader.buildAO(elem);
	    	
	    	break;
	    	
	    	default:
	    		// Reached only by enum constants that have no case here.
	    		throw new AoCreationException (" NetworkCommXMLReader : discriminant has an unknown value ");
	    	
	    	}
	    	// Exactly one of commTcpIp and commAMHS is non-null, matching the discriminant.
	    	ao = new NetworkComm(discriminant, commTcpIp, commAMHS);
	    }
		catch (DOMException ex) {
			throw new AoCreationException (" NetworkCommXMLReader : DOMException : DOMString overloaded ",ex);
	    }
		  catch (NumberFormatException ex) {
	    		throw new AoCreationException (" NetworkCommXMLReader : NumberFormatException ",ex);
	    }

	   
		return ao;
}
	
	/**
	 * NetworkCommReader : instance building
     * @param element
     * @return NetworkCommReadOnlyInterface
     * @throws AoCreationException
     */
    public NetworkCommReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	
	
	
	

}
