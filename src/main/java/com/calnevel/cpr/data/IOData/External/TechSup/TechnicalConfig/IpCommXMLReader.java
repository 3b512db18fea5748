package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FTGroupName;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FTGroupNameReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads IpComm entries from DOM elements and keeps every built one in a static map keyed by its
 * TechObjectName, shared by all instances of this reader.
 */
public class IpCommXMLReader implements ConstValuesReader <IpCommReadOnlyInterface> {
	

	private static String	FT_GROUP_NAME_ATTR	= "ftGroupName";
	/**
	 * Filled only by buildAO. A later entry with an equal key replaces the earlier one.
	 */
	private static Map<TechObjectNameReadOnlyInterface,IpCommReadOnlyInterface> map
												= new HashMap<TechObjectNameReadOnlyInterface,IpCommReadOnlyInterface>();
		
		
		
/**
 *  access method
 */
 		

	/**
	 * IpCommBuilder :: get IpComm Instance from TechObjectName key
 	 * @param key : TechObjectName
 	 * @return IpCommReadOnlyInterface (null if nothing)
 	 */
    public final static IpCommReadOnlyInterface getAO (TechObjectNameReadOnlyInterface key) {
		return map.get(key);
	}


	/**
	 * IpCommBuilder :: get All Instances from 
 	 * @return Map<TechObjectNameReadOnlyInterface, IpCommReadOnlyInterface> map
 	 */
    public final static Map<TechObjectNameReadOnlyInterface,IpCommReadOnlyInterface> getAllInstances () {
		// Returns the live map itself, so changes a caller makes are seen by every later getAO and
		// readAllItems.
		return map;
	}


/**
 * 	Static AO builders
 */
	
	   /**
     * IpCommReader :: IpComm building operation
      * @param element : the DOM element to read
      * @return IpCommReadOnlyInterface
      */
     public final static IpCommReadOnlyInterface buildAO (Element element) throws AoCreationException {
 		// A missing element is reported as AoCreationException, never as NullPointerException.
 		if (element == null) {
 		 	throw new AoCreationException (" IpCommXMLReader : element parameter is null ");
 		}
 		IpCommReadOnlyInterface		ao = null;
 		Element elem = element;
 		NodeList			elements = null;
	
		//elements
 		TechObjectNameReadOnlyInterface	objName = null;
		CommReestablishmentReadOnlyInterface reestablishmentInfo = null;
		SystemInstanceNameReadOnlyInterface connectedSystemName = null;
		byte[]	ipAddressBytes = new byte[4];
		int				localPort = -1;
		FTGroupName					ftGroupName = null;

         try {
 			  	
 		  	// string
 			String nameValue = null;
			// DOM getAttribute returns "" for an absent attribute, so a missing name reaches
			// TechObjectName as "".
			nameValue = element.getAttribute("name");
 			objName = new TechObjectName(nameValue);
	  	
 			// a reestablishmentInfo
 			elem = (Element) element.getElementsByTagName("reestablishmentInfo").item(0);
			// builds a single reestablishmentInfo
 			reestablishmentInfo = CommReestablishmentXMLReader.buildAO(elem);	  
	  	
 			// A string? with bound.
			String connectedSystemNameValue = null;
			// connectedSystemName is optional: an absent or empty attribute leaves it null.
			if(!(element.getAttribute("connectedSystemName").equals(""))) {
			// attr-connectedSystemName
			connectedSystemNameValue = element.getAttribute("connectedSystemName");
			connectedSystemName = new SystemInstanceName(connectedSystemNameValue);
				}
	  	
	  	
 			// An array of ipAddress
 			elements = element.getElementsByTagName("ipAddress");
 			// The index counts every ipAddress descendant, not only direct children. Only direct
 			// children take a slot, counted by slot. At most four may appear.
 			int slot = 0;
 			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
 				if (element.equals(elem.getParentNode())) {
 					
 					// The cast keeps the low 8 bits, so octets above 127 are stored signed: 192
 					// becomes -64.
 					byte ipAddress = (byte) Integer.parseInt((elem.getTextContent()));
 					ipAddressBytes[slot++] = ipAddress;	
 					
 				}
 			}
			
			//int string option value
			localPort = Integer.parseInt(element.getAttribute("localPort"));
			
			// A string? with bound.
						String ftGroupNameValue = null;
						// ftGroupName is optional and stays null when the attribute is absent or
						// empty.
						if(!(element.getAttribute(FT_GROUP_NAME_ATTR).equals(""))) {
						// attr-ftGroupName
							ftGroupNameValue = element.getAttribute(FT_GROUP_NAME_ATTR);
							ftGroupName = new FTGroupName(ftGroupNameValue);
						}

		
 			// builds the IpCommReadOnlyInterface instance
 			ao = new IpComm(objName, reestablishmentInfo, connectedSystemName, ipAddressBytes, localPort, ftGroupName);
	 
 			// adds it to the IpCommReadOnlyInterface Map instances set
 			map.put(ao.getKey(), ao);
         }
 		catch (DOMException ex) {
 			throw new AoCreationException (" IpCommXMLReader : DOMException : DOMString overloaded ",ex);
         }
 		catch (NumberFormatException ex) {
 			throw new AoCreationException (" IpCommXMLReader : NumberFormatException ",ex);
 		}
 		catch (ArrayIndexOutOfBoundsException ex) {
 			throw new AoCreationException (" IpCommXMLReader : more than four ipAddress elements ",ex);
 		}
 		return ao;
}
	
	/**
	 * IpCommReader : instance building
     * @param element
     * @return IpCommReadOnlyInterface
     * @throws AoCreationException
     */
    public IpCommReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}



	   public String getInstanceIdentifier() {
		return "IpComm";
	}

	
	
	
 	 @Override
	 public void setParser() throws BadParameterException {
	
	}
 
  
 /**
  * IpCommReader :: read all items
  * @return List<IpCommReadOnlyInterface>
  */
 @Override
 public List<IpCommReadOnlyInterface> readAllItems()
 		throws ReadException, AoCreationException {
 		
 			Collection<IpCommReadOnlyInterface> collection=  getAllInstances().values();
 			// Copies the values, so the list does not follow later additions to the map.
 			return new ArrayList<IpCommReadOnlyInterface>(collection);
	
 }
	
	
	
}
