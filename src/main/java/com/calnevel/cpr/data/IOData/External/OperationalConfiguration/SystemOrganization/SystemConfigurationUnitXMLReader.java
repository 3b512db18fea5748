package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemConfUnitName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemConfUnitNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Builds {@link SystemConfigurationUnitReadOnlyInterface}
 * 
 */


public class SystemConfigurationUnitXMLReader {

	/**
	* Build instance of SystemConfigurationUnitReadOnlyInterface
	* from provided DOM element.
	* @param element of a DOM Document that holds the definition
	* of the instance to be created
	* @return the instance of SystemConfigurationUnitReadOnlyInterface
	* @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
	* throws  AoCreationException
	* @category static method
	*/
	public final static SystemConfigurationUnitReadOnlyInterface buildAO(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
		if (element == null) {
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemConfigurationUnitXMLReader : element parameter is null ");
		}
		SystemConfigurationUnitReadOnlyInterface ao = null;
	Element elem = element;
	NodeList elements = null;
	////* objects given by their associated XMLReaders
	
		//&resps
	ArrayList<ResponsibilityReadOnlyInterface> listresps = new ArrayList<ResponsibilityReadOnlyInterface>();
			ResponsibilityReadOnlyInterface resp = null;
		//&OEs
	ArrayList<OEReadOnlyInterface> listOEs = new ArrayList<OEReadOnlyInterface>();
			OEReadOnlyInterface oe = null;
			SystemConfUnitNameReadOnlyInterface unitName = null;
		//&partitions
	ArrayList<SystemPartitionReadOnlyInterface> listpartitions = new ArrayList<SystemPartitionReadOnlyInterface>();
			SystemPartitionReadOnlyInterface partition = null;
	try {
				// resps, direct children only
		elements=element.getElementsByTagName("resps");
		
		// getElementsByTagName also returns nested elements, so the parent test keeps only direct
		// children and leaves same-named elements of inner objects to their own readers.
		for(int i=0;i<elements.getLength();i++) {
					
			elem = (Element) elements.item(i);
			if (element.equals(elem.getParentNode())) {
				//* build attribute list 
				resp = ResponsibilityXMLReader.buildAO(elem);
				listresps.add(resp);
			}
		}	
				// OEs, direct children only
		elements=element.getElementsByTagName("OEs");
		
		// Same direct-child filter as for resps; each list keeps document order.
		for(int i=0;i<elements.getLength();i++) {
					
			elem = (Element) elements.item(i);
			if (element.equals(elem.getParentNode())) {
				//* build attribute list 
				oe = OEXMLReader.buildAO(elem);
				listOEs.add(oe);
			}
		}	
				//* attribut atomic value definition
				//* name
				String nameValue = null ;
				// Read after resps and OEs, so errors in those children are reported before a bad
				// name. An absent attribute gives an empty string.
				nameValue= element.getAttribute("name");
                                SystemConfUnitName name = new SystemConfUnitName(nameValue);
				// partitions, direct children only
		elements=element.getElementsByTagName("partitions");
		
		for(int i=0;i<elements.getLength();i++) {
					
			elem = (Element) elements.item(i);
			if (element.equals(elem.getParentNode())) {
				//* build attribute list 
				partition = SystemPartitionXMLReader.buildAO(elem);
				listpartitions.add(partition);
			}
		}	

                // Not registered anywhere: each call builds a new unit, and nothing here can look
                // it up later by name.
                return new SystemConfigurationUnit(listresps,listOEs,name,listpartitions);
        } catch(org.w3c.dom.DOMException ex) {
			// Only these two exception types are wrapped; AoCreationException from the child
			// readers and other runtime exceptions pass through unchanged.
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemConfigurationUnitXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(java.lang.NumberFormatException ex) {
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemConfigurationUnitXMLReader : NumberFormatException ", ex);
		}
	}
	
	/**
	* Build instance of SystemConfigurationUnitReadOnlyInterface
	* from provided DOM element.
	* May be overridden in subclasses for XML Parser especial behaviors.
	* @param element of a DOM Document that holds the definition
	* of the instance to be created
	* @return the instance of SystemConfigurationUnitReadOnlyInterface
	* @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
	* throws  AoCreationException
	*/
	public SystemConfigurationUnitReadOnlyInterface buildAOFromDomElement(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
		// Delegates to the static builder; no state of this instance is used.
		return buildAO(element);
	}
	
}
