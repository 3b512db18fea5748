package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Builds {@link SystemInstancesColReadOnlyInterface}
 * 
 */
public class SystemInstancesColXMLReader extends XmlReader <SystemInstancesColReadOnlyInterface>{

	/**
	 * Static, so the items read through the first instance are shared by every instance, whatever
	 * file path each one was given.
	 */
	private static boolean isInitialized = false;
	private static List<SystemInstancesColReadOnlyInterface> items = null;

	
	public SystemInstancesColXMLReader(String XMLFilePath) throws BadParameterException {
		// The path expression selects a SystemInstancesCol element that is either the document
		// root or a child of it.
		super("SystemInstancesCol",XMLFilePath,"/SystemInstancesCol|/*/SystemInstancesCol");
	}
	
	/**
	* Build instance of SystemInstancesColReadOnlyInterface
	* from provided DOM element.
	* @param element of a DOM Document that holds the definition
	* of the instance to be created
	* @return the instance of SystemInstancesColReadOnlyInterface
	* @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
	* throws  AoCreationException
	* @category static method
	*/
	public final static SystemInstancesColReadOnlyInterface buildAO(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
		if (element == null) {
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstancesColXMLReader : element parameter is null ");
		}
		SystemInstancesColReadOnlyInterface ao = null;
	Element elem = element;
	NodeList elements = null;
	////* objects given by their associated XMLReaders
	
		//&systemInstances
	ArrayList<SystemInstanceReadOnlyInterface> listsystemInstances = new ArrayList<SystemInstanceReadOnlyInterface>();
			SystemInstanceReadOnlyInterface systemInstance = null;
	try {
			
				// systemInstances, direct children only
		elements=element.getElementsByTagName("systemInstances");
		
		for(int i=0;i<elements.getLength();i++) {
					
			elem = (Element) elements.item(i);
			// Direct children only, since getElementsByTagName also returns deeper matches. Each
			// build also registers the instance in the SystemInstanceXMLReader map, which regions
			// resolve against later.
			if (element.equals(elem.getParentNode())) {
				//* build attribute list 
				systemInstance = SystemInstanceXMLReader.buildAO(elem);
				listsystemInstances.add(systemInstance);
			}
		}	

		// The collection itself is not registered; it is only returned.
		return new SystemInstancesCol(listsystemInstances);
		
		} catch(org.w3c.dom.DOMException ex) {
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstancesColXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(java.lang.NumberFormatException ex) {
			throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(" SystemInstancesColXMLReader : NumberFormatException ", ex);
		}
	}
	
	/**
	* Build instance of SystemInstancesColReadOnlyInterface
	* from provided DOM element.
	* May be overridden in subclasses for XML Parser especial behaviors.
	* @param element of a DOM Document that holds the definition
	* of the instance to be created
	* @return the instance of SystemInstancesColReadOnlyInterface
	* @exception com.calnevel.cpr.comw.proxy.common.AoCreationException, 
	* throws  AoCreationException
	*/
	@Override
	public SystemInstancesColReadOnlyInterface buildAOFromDomElement(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
		return buildAO(element);
	}
	
	// items are read only once and then shared
	@Override
	public synchronized List<SystemInstancesColReadOnlyInterface> readAllItems() 
	throws ReadException, AoCreationException {

		
		// The flag is set only after a successful read, so a failed read is retried on the next
		// call. From then on every caller gets the same list object.
		synchronized (SystemInstancesColXMLReader.class) {
			if(!isInitialized){
				items = super.readAllItems();
				isInitialized = true;
			}
			
			return items;
		}
	}

}
