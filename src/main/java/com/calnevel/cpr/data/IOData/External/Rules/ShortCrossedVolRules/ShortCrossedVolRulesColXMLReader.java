package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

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
 * 
 * This class implements all function to provide read only access for
 * instances of <code>ShortCrossedVolRulesCol</code>. 
 *
 */
public class ShortCrossedVolRulesColXMLReader 
extends XmlReader<ShortCrossedVolRulesColReadOnlyInterface> {
    
    /**
     * Attribute to check if <code>ShortCrossedVolRulesColReadOnlyInterface</code>
     * was initialized. <br>
     * For internal use only, should not be used for any outside purpose.
     */
    private static boolean isInitialized = false;
    /**
     * A <code>List</code> as internal storage of all XML-Reader items.<br>
     * For internal use only, should not be used for any outside purpose.
     */
    private static List<ShortCrossedVolRulesColReadOnlyInterface> items = null;
	
	/**
	 * @param XMLFilePath XML-source file path.
	 * @throws BadParameterException if the operation is not called with 
	 * a valid file name.
	 */
	public ShortCrossedVolRulesColXMLReader(
			final String XMLFilePath) 
	throws  BadParameterException {
		// Read as an XPath union, this path accepts a ShortCrossedVolRulesCol element either as
		// the document root or as a direct child of the root.
		super(
                        "ShortCrossedVolRulesCol", 
                        XMLFilePath,
                        "/ShortCrossedVolRulesCol|/*/ShortCrossedVolRulesCol");
	}
	
	/**
     * This method builds an ShortCrossedVolRulesCol by the information provided.
     *  
     * @param element Dom representation of an Java Object.  
     * @return ShortCrossedVolRulesColAO of type <code>ShortCrossedVolRulesCol</code>.
     * @throws AoCreationException if an error occurred
     * while create an AO.
     */
	public static final ShortCrossedVolRulesColReadOnlyInterface buildAO(final Element element) 
	throws  AoCreationException {

		if (element == null) {
			throw new AoCreationException(" ShortCrossedVolRulesColXMLReader : " +
			"element parameter is null ");
		}

		ShortCrossedVolRulesColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;

		ArrayList<ShortCrossedVolRuleReadOnlyInterface> shortCrossedVolRulesList = new ArrayList<ShortCrossedVolRuleReadOnlyInterface>();
		ShortCrossedVolRuleReadOnlyInterface shortCrossedVolRules = null;
		

		try {
			
			//collecting data for ShortCrossedVolRulesCol's shortCrossedVolRules
			elements = element.getElementsByTagName("shortCrossedVolRules");
			// getElementsByTagName also returns nested matches; the parent check below keeps only
			// direct children.
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element)elements.item(index);
				if (element.equals(elem.getParentNode())) {
					// Building each rule also stores it in the static map of
					// ShortCrossedVolRuleXMLReader, and that reader's readAllItems returns the
					// contents of that map.
					shortCrossedVolRules = 
						ShortCrossedVolRuleXMLReader.buildAO(elem);
					//add the new incoming rule to the collection to which all
					//existing rule has already been added 
					shortCrossedVolRulesList.add(shortCrossedVolRules);
				}
			}
			
			ao = new ShortCrossedVolRulesCol(shortCrossedVolRulesList);

			} catch (DOMException ex) {
			throw new AoCreationException(" ShortCrossedVolRulesColXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" ShortCrossedVolRulesColXMLReader : NumberFormatException ",
					ex);
		}

		return ao;
	}
    
    /**
	 * This method calls buildAO with the given element.
	 * @param element XML element
	 * @return <code>ShortCrossedVolRulesColReadOnlyInterface</code>
	 * @throws AoCreationException if instance could not be created.
	 */
	@Override
	public ShortCrossedVolRulesColReadOnlyInterface buildAOFromDomElement(
			final Element element) 
	throws  AoCreationException {
		
		return buildAO(element);
	}
    
    /**
	 * This operation returns all rule groups found in the datasource. 
	 * @return <code>List</code> of all rule groups.
	 * @throws ReadException if an error occured while reading data.
	 * @throws AoCreationException if an error occured while creating an
	 * instance.
	 */
	@Override 
	public synchronized List<ShortCrossedVolRulesColReadOnlyInterface> readAllItems() 
	throws  ReadException, 
			AoCreationException 
	{
		// The cache is static, so the first successful read serves every instance, whatever file
		// path it was built with. If the read throws, the flag stays false and the next call reads
		// again.
		synchronized (ShortCrossedVolRulesColXMLReader.class) {
			if (!isInitialized) {
				items = super.readAllItems();

				isInitialized = true;
			}
			// Every caller receives the same cached list object.
			return items;
		}
	}

}
