package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketFamilyType;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reader of "SurvTcpIpComm" instances for XML format
 * @see SurvTcpIpCommReadOnlyInterface
 */
public class SurvTcpIpCommXMLReader implements ConstValuesReader<SurvTcpIpCommReadOnlyInterface> {
	
	/** 
	 * Map storing instances read with this reader
	 */  
	private static Map<TechObjectNameReadOnlyInterface, SurvTcpIpCommReadOnlyInterface> map = new HashMap<TechObjectNameReadOnlyInterface, SurvTcpIpCommReadOnlyInterface>();
    
	/**
	 * return an instance from its primary key 
	 * @param key The object's primary key
	 * @return The instance
	 */
	public static final SurvTcpIpCommReadOnlyInterface getAO(TechObjectNameReadOnlyInterface key){
      // Returns null when no instance with this key has been built yet. The map is static, so
      // every instance of this reader shares it.
      return map.get(key);
    }
  
	/**
	 * Returns all instances read with this reader
	 * @return A Map containing all instances read
	 */
	public static final Map<TechObjectNameReadOnlyInterface, SurvTcpIpCommReadOnlyInterface> getAllInstances(){
	  // This is the live map, not a copy, so a change made by the caller is also seen by getAO and
	  // readAllItems.
	  return map;	
	}

	/** 
	 * Build an instance of "SurvTcpIpComm" from a XML source represented by a DOM Element
	 * and store it in the map of instances read
	 * @param element DOM Element
	 * @return a new instance of "SurvTcpIpComm" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	public static final SurvTcpIpCommReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException (" SurvTcpIpCommXMLReader : element parameter is null ");
  	    }
		
		SurvTcpIpCommReadOnlyInterface ao = null;
		
		// Temporary DOM element to be used while parsing
		Element elem = element;
		NodeList elements = null;
		
		// attributes of the object to be built and then returned when calling to new() creation operator 
		TechObjectNameReadOnlyInterface name = null; 
		CommReestablishmentReadOnlyInterface reestablishmentInfo = null; 
		SystemInstanceNameReadOnlyInterface connectedSystemName = null; 
		// The array always has sixteen slots. A slot with no matching element stays null.
		Byte[] ipAddress1List = new Byte[SurvTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH]; 
		Byte[] ipAddress2List = new Byte[SurvTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH]; 
		// -1 is only a starting value. Every port is parsed below, and a missing attribute fails
		// the build rather than leaving -1.
		int port1 = -1; 
		int port2 = -1; 
		SocketFamilyType socketFamily = null; 
		SocketType socketType = null; 
		int port3= -1; 
		int port4 = -1; 

		try {
			// -- properties section --
			// name property
			String nameValue = null;
			
			// getAttribute returns an empty string, not null, when the attribute is absent, so a
			// name object is always built.
			nameValue = element.getAttribute("name");
			name = new TechObjectName(nameValue);

			// reestablishmentInfo property
			elem = (Element)element.getElementsByTagName("reestablishmentInfo").item(0);
			// item(0) is the first matching descendant in document order, at any depth. It is null
			// when there is none, and that null is passed on.
			reestablishmentInfo = CommReestablishmentXMLReader.buildAO(elem);

			// connectedSystemName property
			String connectedSystemNameValue = null;
			
			// An absent or empty attribute leaves connectedSystemName null.
			if (!element.getAttribute("connectedSystemName").equals("")){
				connectedSystemNameValue = element.getAttribute("connectedSystemName");
				connectedSystemName = new SystemInstanceName(connectedSystemNameValue);
			}

			// ipAddress1List property

			elements = element.getElementsByTagName("ipAddress1");

			// index1 counts every ipAddress1 descendant, nested ones included. Only first-level
			// nodes take a slot, counted by slot1.
			int slot1 = 0;
			for (int index1= 0; index1 < elements.getLength(); index1++) 
			{
				elem = (Element)elements.item(index1);
				// to discriminate between first-level nodes and sub-nodes
				if (element.equals(elem.getParentNode())) 
				{
					// The cast keeps only the low 8 bits, so "200" is stored as -56 and "255" as
					// -1. Text that is not a number fails the build through NumberFormatException.
					byte ipAddress1Byte = (byte) Integer.parseInt (elem.getTextContent());
					
					ipAddress1List[slot1++] = ipAddress1Byte;

				}
			}
	

			// ipAddress2List property

			elements = element.getElementsByTagName("ipAddress2");

			int slot2 = 0;
			for (int index2= 0; index2 < elements.getLength(); index2++) 
			{
				elem = (Element)elements.item(index2);
				// to discriminate between first-level nodes and sub-nodes
				if (element.equals(elem.getParentNode())) 
				{
					// Same indexing and byte rules as for ipAddress1.
					byte ipAddress2Byte = (byte) Integer.parseInt (elem.getTextContent());
					
					ipAddress2List[slot2++] = ipAddress2Byte;

				}
			}
	

			// port1 property
			port1 = Integer.parseInt(element.getAttribute("port1"));

			// port2 property
			port2 = Integer.parseInt(element.getAttribute("port2"));

			// port3 property
			port3 = Integer.parseInt(element.getAttribute("port3"));

			// port4 property
			port4 = Integer.parseInt(element.getAttribute("port4"));

			// socketFamily property
			if (!element.getAttribute("socketFamily").equals("")){
				// valueOf accepts only the exact constant name. Any other text throws
				// IllegalArgumentException, which fails the build.
				socketFamily = SocketFamilyType.valueOf(element.getAttribute("socketFamily"));
			}			

			// socketType property
			if (!element.getAttribute("socketType").equals("")){
				socketType = SocketType.valueOf(element.getAttribute("socketType"));
			}			

			ao = new SurvTcpIpComm(name, reestablishmentInfo, connectedSystemName, ipAddress1List, ipAddress2List, port1, port2, port3, port4, socketFamily, socketType);
			
			// A later element with an equal key replaces the earlier entry.
			map.put(ao.getKey(), ao);	
			
			return ao;
		  }
		  catch (DOMException ex) {
		    throw new AoCreationException (" SurvTcpIpCommXMLReader : DOMException : DOMString overloaded ", ex);
		  }
		  catch (NumberFormatException ex) {
		    throw new AoCreationException (" SurvTcpIpCommXMLReader : NumberFormatException ", ex);
		  }
		  catch (IllegalArgumentException ex) {
		    throw new AoCreationException (" SurvTcpIpCommXMLReader : IllegalArgumentException ", ex);
		  }
		  catch (ArrayIndexOutOfBoundsException ex) {
		    throw new AoCreationException (" SurvTcpIpCommXMLReader : more than sixteen ipAddress elements ", ex);
		  }
	}
  	
 	 /** 
	 * Build an instance of "SurvTcpIpComm" from a XML source represented by a DOM Element 
	 * @param element DOM Element
	 * @return a new instance of "SurvTcpIpComm" with values read from the XML
	 * @throws AoCreationException if there are any parsing problems
	 */
	public SurvTcpIpCommReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
	
	/**
	 * Returns the type of this reader
	 * @return The type identifier
	 */
	public String getInstanceIdentifier() {
		return "SurvTcpIpComm";
	}	 
    
	/**
	 * Returns a List containing all instances read with this reader
	 * @return The instances read
	 * @throws ReadException declared by the reader interface
	 * @throws AoCreationException declared by the reader interface
	 */
	public List<SurvTcpIpCommReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
	  Collection<SurvTcpIpCommReadOnlyInterface> collection = getAllInstances().values();
	  // The values are copied so the caller can change the list without touching the map. The
	  // order follows the HashMap, not the document.
	  return new ArrayList<SurvTcpIpCommReadOnlyInterface>(collection);
	}
  
	/**
	 * Does nothing: no parser is needed by this reader
	 * @throws BadParameterException declared by the reader interface
	 */
  public void setParser() throws BadParameterException {
    
  }
}
