/*
 * Turns a TCP/IP communication element of the technical configuration XML into a NetworkTcpIpComm
 * object and records it in a static map shared by every instance of this reader. buildAO reads
 * four address lists from direct child elements. It reads the ports, socket settings, connection
 * mode, name and connected system name from attributes, and the reestablishment info from a nested
 * element. It wraps DOM, number and enum-name failures in AoCreationException. getAO,
 * getAllInstances and readAllItems only read that map, so buildAO must run first for them to
 * return anything.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketFamilyType;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NetworkTcpIpCommXMLReader implements ConstValuesReader <NetworkTcpIpCommReadOnlyInterface> {

	/**
	 * Fixed messages for wrapped failures, followed by the attribute and child-element names that
	 * buildAO looks up on its element.
	 */
	private final static String	NULL_ELEMENT_EXCEPTION_MESSAGE			= " NetworkTcpIpCommXMLReader : element parameter is null ";
	private final static String	DOM_EXCEPTION_MESSAGE					= " NetworkTcpIpCommXMLReader : DOMException : DOMString overloaded ";
	private final static String	NUMBER_FORMAT_EXCEPTION_MESSAGE			= " NetworkTcpIpCommXMLReader : NumberFormatException ";
	private final static String	THE_CONNECTION_MODE_XML_READER_CONST	= "theConnectionMode";
	private final static String	IP_ADDRESS2_XML_READER_CONST			= "ipAddress2";
	private final static String	IP_ADDRESS1_XML_READER_CONST			= "ipAddress1";
	private final static String	IP_ADDRESS4_XML_READER_CONST			= "ipAddress4";
	private final static String	IP_ADDRESS3_XML_READER_CONST			= "ipAddress3";
	private final static String	PORT4_XML_READER_CONST					= "port4";
	private final static String	PORT3_XML_READER_CONST					= "port3";
	private final static String	PORT2_XML_READER_CONST					= "port2";
	private final static String	SOCKET_TYPE_XML_READER_CONST			= "socketType";
	private final static String	PORT1_XML_READER_CONST					= "port1";
	private final static String	NAME_XML_READER_CONST					= "name";
	private final static String	REESTABLISHMENT_INFO_XML_READER_CONST	= "reestablishmentInfo";
	private final static String	SOCKET_FAMILY_XML_READER_CONST			= "socketFamily";
	private final static String	CONNECTED_SYSTEM_NAME_XML_READER_CONST	= "connectedSystemName";
	
	/**
	 * Filled only by buildAO and keyed by each built object's getKey(). A later object with an
	 * equal key replaces the earlier entry. Being static, it is seen alike by every reader
	 * instance and by the static getters.
	 */
	private static Map<TechObjectNameReadOnlyInterface,NetworkTcpIpCommReadOnlyInterface> map
												= new HashMap<TechObjectNameReadOnlyInterface,NetworkTcpIpCommReadOnlyInterface>();
		
		
/**
 *  access method
 */
 		

	/**
	 * NetworkTcpIpCommReader :: get NetworkTcpIpComm Instance from TechObjectName key
 	 * @param key : TechObjectName
 	 * @return NetworkTcpIpCommReadOnlyInterface (null if nothing)
 	 */
    public final static NetworkTcpIpCommReadOnlyInterface getAO (TechObjectNameReadOnlyInterface key) {
		// Returns null when no built object has an equal key, which includes any call made before
		// buildAO has run.
		return map.get(key);
	}


	/**
	 * NetworkTcpIpCommReader :: get All Instances from 
 	 * @return Map<TechObjectNameReadOnlyInterface, NetworkTcpIpCommReadOnlyInterface> map
 	 */
    public final static Map<TechObjectNameReadOnlyInterface,NetworkTcpIpCommReadOnlyInterface> getAllInstances () {
		// Hands out the live map itself, so changes made through it alter what getAO and
		// readAllItems see.
		return map;
	}


/**
 * 	Static AO builders
 */
	
	   /**
     * NetworkTcpIpCommReader :: NetworkTcpIpComm building operation
      * @param element : the DOM element to read
      * @return NetworkTcpIpCommReadOnlyInterface
      */
     public final static NetworkTcpIpCommReadOnlyInterface buildAO (Element element) throws AoCreationException {
 		// Rejects a null element up front, since the attribute reads below would otherwise fail
 		// with an exception none of the catch blocks map.
 		if (element == null) {
 		 	throw new AoCreationException (NULL_ELEMENT_EXCEPTION_MESSAGE);
 		}
 		NetworkTcpIpCommReadOnlyInterface		ao = null;
 		NodeList			elements = null;
 		Element elem = element;
		
		//elements
				int[] 								ipAddress1List = new int[NetworkTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH];
				// Each address array has IP_ADDRESS_LENGTH slots, and slots not filled from the
				// XML keep Java's default value 0.
				int[] 								ipAddress2List = new int[NetworkTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH];
				
				// The -1 starting values never survive, because every port attribute is parsed
				// unconditionally. A missing attribute makes getAttribute return "", and
				// parseInt("") throws NumberFormatException, so all four ports are required.
				int 								port1 = -1;
				int 								port2 = -1;
				
				
				// Optional settings that stay null when their attribute is empty or absent, as
				// does connectedSystemName.
				SocketFamilyType 					socketFamily = null;
				
				SocketType 							socketType = null;
				
				ConnectionMode 						theConnectionMode = null;
				
				TechObjectNameReadOnlyInterface 	techObjectName = null;
				
				CommReestablishmentReadOnlyInterface reestablishmentInfo = null;
				
				SystemInstanceNameReadOnlyInterface connectedSystemName = null;
				
				int[] 								ipAddress3List = new int[NetworkTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH];
				// Keeps only the last parsed ipAddress3 value; the result is carried by
				// ipAddress3List.
				int 								ipAddress3 = -1;
				
				int 								port3 = -1;
				
				int[] 								ipAddress4List = new int[NetworkTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH];
				int 								ipAddress4 = -1;
				
				int 								port4 = -1;

         try {
 			 
 			// An array of ipAddress1
 			elements = element.getElementsByTagName(IP_ADDRESS1_XML_READER_CONST);
 			// The index counts all ipAddress1 descendants, including nested ones that are skipped.
 			// Only direct children take a slot, counted by slot.
 			int slot = 0;
 			// getElementsByTagName returns every descendant in document order, so the parent test
 			// keeps only direct children. For example, four direct ipAddress1 children with text
 			// 10, 0, 0, 1 give [10, 0, 0, 1], with any further slots left at 0. A direct child
 			// beyond the array length throws ArrayIndexOutOfBoundsException, which is mapped
 			// below.
 			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
 				if (element.equals(elem.getParentNode())) {
 					
 					// The text must be a bare decimal integer. parseInt does not trim, so
 					// surrounding whitespace also throws NumberFormatException.
 					int ipAddress1 = Integer.parseInt((elem.getTextContent()));
 					ipAddress1List[slot++] = ipAddress1;
 					
 				}
 			}
	  	
 			// An array of ipAddress2
 			elements = element.getElementsByTagName(IP_ADDRESS2_XML_READER_CONST);
 			// slot is reset so that each list fills from index 0 independently of the previous
 			// one.
 			slot = 0;
 			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
 				if (element.equals(elem.getParentNode())) {
 					
 					int ipAddress2 = Integer.parseInt((elem.getTextContent()));
 					ipAddress2List[slot++] = ipAddress2;
 					
 				}
 			} 			
				
				//int string option value
			port1 = Integer.parseInt(element.getAttribute(PORT1_XML_READER_CONST));
			port2 = Integer.parseInt(element.getAttribute(PORT2_XML_READER_CONST));
			
			// A string? with bound.
			if(!(element.getAttribute(SOCKET_FAMILY_XML_READER_CONST).equals(""))) {
			// attr-socketFamily
				socketFamily = SocketFamilyType.valueOf(element.getAttribute(SOCKET_FAMILY_XML_READER_CONST));
				}
			
			// A string? with bound.
			if(!(element.getAttribute(SOCKET_TYPE_XML_READER_CONST).equals(""))) {
			// attr-socketType
				socketType = SocketType.valueOf(element.getAttribute(SOCKET_TYPE_XML_READER_CONST));
				}
			
			//Enum
			if(element.getAttribute(THE_CONNECTION_MODE_XML_READER_CONST).equals("")) {
				// Unlike socketFamily and socketType, the connection mode is required, and an
				// empty or absent attribute stops the build here with its own message.
				throw new AoCreationException(" NetworkTcpIpCommXMLReader : theConnectionMode can not be resolved (no specified value) ");
				}
			// valueOf needs the exact constant name. Any other text throws
			// IllegalArgumentException, which is mapped to the unknown-constant message below.
			theConnectionMode = ConnectionMode.valueOf(element.getAttribute(THE_CONNECTION_MODE_XML_READER_CONST));
			
				// string
	 	 		String nameValue = null;
				// The name attribute is not checked, so an absent name passes the empty string to
				// TechObjectName.
				nameValue = element.getAttribute(NAME_XML_READER_CONST);
	 			techObjectName = new TechObjectName(nameValue);
				
	 			// a reestablishmentInfo
	 			elem = (Element) element.getElementsByTagName(REESTABLISHMENT_INFO_XML_READER_CONST).item(0);
				// builds a single reestablishmentInfo
	 			reestablishmentInfo = CommReestablishmentXMLReader.buildAO(elem);	  
	  	
	 			// A string? with bound.
				String connectedSystemNameValue = null;
				// connectedSystemName is built only when the attribute is non-empty; otherwise it
				// stays null.
				if(!(element.getAttribute(CONNECTED_SYSTEM_NAME_XML_READER_CONST).equals(""))) {
				// attr-connectedSystemName
				connectedSystemNameValue = element.getAttribute(CONNECTED_SYSTEM_NAME_XML_READER_CONST);
				connectedSystemName = new SystemInstanceName(connectedSystemNameValue);
				}
				
				// An array of ipAddress3
	 			elements = element.getElementsByTagName(IP_ADDRESS3_XML_READER_CONST);
	 			// Uses the same direct-child filtering and slot counting as ipAddress1, as does
	 			// ipAddress4 below.
	 			slot = 0;
	 			for (int index = 0; index < elements.getLength(); index++) {
					elem = (Element) elements.item(index);
	 				if (element.equals(elem.getParentNode())) {
	 					
	 					ipAddress3 = Integer.parseInt((elem.getTextContent()));
	 					ipAddress3List[slot++] = ipAddress3;
	 					
	 				}
				
	 			}
		
				port3 = Integer.parseInt(element.getAttribute(PORT3_XML_READER_CONST));
				
				// An array of ipAddress4
	 			elements = element.getElementsByTagName(IP_ADDRESS4_XML_READER_CONST);
	 			slot = 0;
	 			for (int index = 0; index < elements.getLength(); index++) {
					elem = (Element) elements.item(index);
	 				if (element.equals(elem.getParentNode())) {
	 					
	 					ipAddress4 = Integer.parseInt((elem.getTextContent()));
	 					ipAddress4List[slot++] = ipAddress4;
	 					
	 				}
				
	 			}
	 			
	 			port4 = Integer.parseInt(element.getAttribute(PORT4_XML_READER_CONST));

 			// builds the NetworkTcpIpCommReadOnlyInterface instance
 			ao = new NetworkTcpIpComm(ipAddress1List, ipAddress2List, port1, port2, socketFamily,
										socketType, theConnectionMode, techObjectName, reestablishmentInfo,
										connectedSystemName, ipAddress3List, port3, ipAddress4List, port4);
	 
 			// adds it to the NetworkTcpIpCommReadOnlyInterface Map instances set
 			map.put(ao.getKey(), ao);
         }
 		catch (DOMException ex) {
 			throw new AoCreationException (DOM_EXCEPTION_MESSAGE,ex);
         }
 		catch (NumberFormatException ex) {
 			throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
 		}
 		catch (IllegalArgumentException ex) {
 			// NumberFormatException is a subclass of IllegalArgumentException, so it is caught
 			// first to keep its own message. This branch then handles the remaining cases, such as
 			// an unknown enum constant name.
 			throw new AoCreationException (" NetworkTcpIpCommXMLReader : IllegalArgumentException : unknown constant name ",ex);
 		}
 		catch (ArrayIndexOutOfBoundsException ex) {
 			// Reached when any address list has more direct children than IP_ADDRESS_LENGTH slots.
 			throw new AoCreationException (" NetworkTcpIpCommXMLReader : more than sixteen ipAddress elements ",ex);
 		}
 		return ao;
}
	
	/**
	 * NetworkTcpIpCommReader : instance building
     * @param element
     * @return NetworkTcpIpCommReadOnlyInterface
     * @throws AoCreationException
     */
    public NetworkTcpIpCommReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Delegates to the static builder so that callers holding a ConstValuesReader instance
		// reach the same parsing and registration.
		return buildAO(element);
	}



	   public String getInstanceIdentifier() {
		return "NetworkTcpIpComm";
	}

	
	
	
 	 @Override
	 public void setParser() throws BadParameterException {
	
	}
 
 
 

 
  
 /**
  * NetworkTcpIpCommReader :: read all items
  * @return List<NetworkTcpIpCommReadOnlyInterface>
  */
 @Override
 public List<NetworkTcpIpCommReadOnlyInterface> readAllItems()
 		throws ReadException, AoCreationException {
 		
 			Collection<NetworkTcpIpCommReadOnlyInterface> collection=  getAllInstances().values();
 			// Wraps the map's current values in the project's read-only ArrayList. It parses no
 			// XML itself, so it yields no items until buildAO has run.
 			return new ArrayList<NetworkTcpIpCommReadOnlyInterface>(collection);
	
 }
	
	

}// end of NetworkTcpIpCommXMLReader
