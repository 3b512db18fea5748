package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RegionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RegionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Builds {@link RegionOfSystemInstancesReadOnlyInterface}
 * 
 * <br>PrimaryKey: name
 * 
 */
public class RegionOfSystemInstancesXMLReader implements ConstValuesReader<RegionOfSystemInstancesReadOnlyInterface>{

	/**
	 * Registry shared by every reader of this class for the life of the class, keyed by region
	 * name. A region built later under an equal key replaces the earlier entry.
	 */
	private static Map<RegionNameReadOnlyInterface, RegionOfSystemInstancesReadOnlyInterface> map=new HashMap<RegionNameReadOnlyInterface, RegionOfSystemInstancesReadOnlyInterface>();
	/**
	* Retrieves instance of RegionOfSystemInstancesReadOnlyInterface
	* corresponding to supplied primary key 
	* @param key the object primary key to retrieve the instance
	* @return the instance of RegionOfSystemInstancesReadOnlyInterface corresponding to supplied
	* primary key
	*/
	public final static RegionOfSystemInstancesReadOnlyInterface getAO(RegionNameReadOnlyInterface key) {
		// Returns null when no region has been built under this key.
		return map.get(key);
	}
	
	
	/**
	* provide a Map of all created RegionOfSystemInstancesReadOnlyInterface 
	* @return a Map of all created RegionOfSystemInstancesReadOnlyInterface 
	* @category accessor
	*/
	public final static Map<RegionNameReadOnlyInterface, RegionOfSystemInstancesReadOnlyInterface> getAllInstances() {
		// Hands out the registry itself, not a copy, so callers see later registrations, and any
		// change they make affects every lookup.
		return map;
	}	
	/**
	* Build instance of RegionOfSystemInstancesReadOnlyInterface
	* from provided DOM element and register it by its primary key.
	* @param element of a DOM Document that holds the definition
	* of the instance to be created
	* @return the instance of RegionOfSystemInstancesReadOnlyInterface
	* @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
	* throws  AoCreationException
	* @category static method
	*/
	public final static RegionOfSystemInstancesReadOnlyInterface buildAO(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {

		if (element == null) {
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" RegionOfSystemInstancesXMLReader : element parameter is null ");
		}
		RegionOfSystemInstancesReadOnlyInterface ao = null;
		//* object primary key attribute definition
		RegionNameReadOnlyInterface regionNameKey=null;
		//* object attribute list definition
		// list of the attribut objects
		ArrayList<SystemInstanceReadOnlyInterface> listsystemInstances = new ArrayList<SystemInstanceReadOnlyInterface>();
		//system instances object
		SystemInstanceReadOnlyInterface systemInstance = null;
		try {
			//* attribut atomic value definition
			//& name
			String nameValue = null ;
			// An absent name attribute gives an empty string, which is passed to RegionName as is.
			nameValue= element.getAttribute("name");
            final RegionName name = new RegionName(nameValue);
            //&systemInstances, resolved by name through SystemInstanceXMLReader
            NodeList systemInstancesNodeList=element.getElementsByTagName("ref-systemInstances");
            // getElementsByTagName matches at any depth, so ref-systemInstances nested deeper
            // inside this element are taken too.
            if(systemInstancesNodeList.getLength()>0){
	            for (int i=0;i<systemInstancesNodeList.getLength();i++){
	            	// ref-systemInstances
	                NodeList keyList=((Element)systemInstancesNodeList.item(i)).getElementsByTagName("name");
	                // Only the first name element of each reference is used; a reference without
	                // one is skipped without error.
	                if(keyList.getLength()>0){
	                	SystemInstanceNameReadOnlyInterface systemInstanceKey=null;
	                	String keyValue = keyList.item(0).getTextContent();
	                	systemInstanceKey= new SystemInstanceName(keyValue);
	                	// SystemInstanceXMLReader.buildAO must already have registered the
	                	// referenced instance, so system instances are read before regions. One
	                	// unresolved reference aborts the whole region.
	                	systemInstance = SystemInstanceXMLReader.getAO(systemInstanceKey);
	                	    if(systemInstance == null) 
	                	    	throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" RegionOfSystemInstancesXMLReader : systemInstances [key= " +  keyValue +"] can not be resolved by SystemInstanceXMLReader ");
                	    // References keep document order, and a repeated reference is added again.
                	    listsystemInstances.add(systemInstance);
	                }
	            }
            }

			// Registration happens only after every reference has resolved, so a failed region
			// leaves no entry in the map.
			ao = new RegionOfSystemInstances(name, listsystemInstances);
			map.put(ao.getKey(),ao);
			return ao;
		} catch(org.w3c.dom.DOMException ex) {
			// Only DOM and number format failures are wrapped; other runtime exceptions reach the
			// caller unchanged.
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" RegionOfSystemInstancesXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(java.lang.NumberFormatException ex) {
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" RegionOfSystemInstancesXMLReader : NumberFormatException ", ex);
		}
 
	}
	
	/**
	* Build instance of RegionOfSystemInstancesReadOnlyInterface
	* from provided DOM element.
	* May be overridden in subclasses for XML Parser especial behaviors.
	* @param element of a DOM Document that holds the definition
	* of the instance to be created
	* @return the instance of RegionOfSystemInstancesReadOnlyInterface
	* @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
	* throws  AoCreationException
	*/
	public RegionOfSystemInstancesReadOnlyInterface buildAOFromDomElement(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
		// Building also registers the region in the static map.
		return buildAO(element);
	}
	
	/**
	* return the instance identifier attribute value of this ConstValues
	* @return the tag name of the instance
	* @category accessor
	*/	
	public String getInstanceIdentifier () {
		return "RegionOfSystemInstances";
	}

	public void setParser() throws com.calnevel.cpr.comw.commontech.BadParameterException {
		// nothing for this implementation
	}

	public List<RegionOfSystemInstancesReadOnlyInterface> readAllItems() 
		throws ReadException, AoCreationException {
		
		// Reads no file: it lists only the regions already built through buildAO, in HashMap
		// order, which is unspecified. The result is a new list, empty if nothing has been built
		// yet.
		Collection<RegionOfSystemInstancesReadOnlyInterface> collection = RegionOfSystemInstancesXMLReader.getAllInstances().values();
		   // On d√©clare l'ArrayList
		return new java.util.ArrayList<RegionOfSystemInstancesReadOnlyInterface>(collection);
	}
}
