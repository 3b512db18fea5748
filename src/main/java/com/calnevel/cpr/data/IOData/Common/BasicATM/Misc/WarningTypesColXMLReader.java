package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader for {@link WarningTypesCol}.
 * Read items are cached in a static pool.
 */
public class WarningTypesColXMLReader extends XmlReader<WarningTypesColReadOnlyInterface> {
	/** true if items have been read */
	private static boolean isInitialized = false;
	
	/** Internal pool of WarningTypesColReadOnlyInterface built upon readings performed by this class */
	private static List<WarningTypesColReadOnlyInterface> items = null;
	/**
	 * default constructor
	 * filters on : '/WarningTypesCol'
	 * or : '/*&#47;WarningTypesCol', i.e: a WarningTypesCol directly below the root element
	 * @param XMLFilePath
	 * @throws BadParameterException - XmlPathMgr can not be initialized
	 */
	public WarningTypesColXMLReader(String XMLFilePath) throws BadParameterException {
		
		// The filter accepts WarningTypesCol either as the root element or as a direct child of
		// the root; any deeper occurrence is not matched.
		super("WarningTypesCol",
				XMLFilePath,
				"/WarningTypesCol|/*/WarningTypesCol"
				);
	}
	
	/**
	 * Build {@link WarningTypesColReadOnlyInterface} AO from the given element.
	 * @param element - a DOM element corresponding to the XML entity to build
	 * @return a {@link WarningTypesColReadOnlyInterface} object, not null
	 * @throws AoCreationException <li> if the given element is null </li>
	 * 			<li> if DOMException occur </li>
	 * 			<li> if NumberFormatException occur </li>
	 */
	public static final WarningTypesColReadOnlyInterface buildAO(Element element) throws AoCreationException {
		
		// return object
	    WarningTypesColReadOnlyInterface ao = null;
		
		// check parameter
		if(element == null) {
			throw new AoCreationException(" WarningTypesColXMLReader : element parameter is null ");
		}

		// Local variables
		Element elem = element;
		NodeList elements = null;
		ArrayList<WarningTypeReadOnlyInterface> warningTypesList = new ArrayList<WarningTypeReadOnlyInterface>();
		WarningTypeReadOnlyInterface warningType = null;
		
		try {
			// --- List of child elements 'warningTypes'
			elements = element.getElementsByTagName("warningTypes");
			// getElementsByTagName searches the whole subtree in document order, so nested
			// warningTypes elements also appear here. The list keeps the document order of direct
			// children, and a missing tag just gives an empty collection.
			for (int index=0; index < elements.getLength(); index++) {
				elem = (Element)elements.item(index);
				// --- make sure element is a direct child of this element ---
				if (element.equals(elem.getParentNode())) {
					warningType = WarningTypeXMLReader.buildAO(elem);
					warningTypesList.add(warningType);
				}
			}
			
			// ----- build AO -----
			ao = new WarningTypesCol(warningTypesList);

		}
		catch(DOMException ex) {
			throw new AoCreationException(" WarningTypesColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex) {
			throw new AoCreationException(" WarningTypesColXMLReader : NumberFormatException ", ex);		
		}
		
		return ao;
		
	}
	
	/** @see com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element) */
	@Override
	public WarningTypesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		
		return buildAO(element);
		
	}
	
	
	/** @see com.calnevel.cpr.comw.proxy.xml.XmlReader#readAllItems() */
	@Override
	public synchronized List<WarningTypesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		
		// The pool is static, so the first successful read fills it for every instance, whatever
		// file path each was built with; later calls return that same list.
		synchronized (WarningTypesColXMLReader.class) {
			if(!isInitialized) {
				items = super.readAllItems();
				// The flag is set only after the read returns, so if super.readAllItems throws, the
				// next call tries again.
				isInitialized = true;
			}
			
			return items;
		}
		
	}
		
}
