package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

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
 * This class is used to instanciate CoordinationStateRulesSetCol objects from a XML 
 * file. <br>
 * 
 * The CoordinationStateRulesSetCol element is either the root element of the file
 * or a direct child of it; its coordStateRules child elements are read as
 * CoordinationStateRuleSet objects. <br>
 *
 */
public class CoordinationStateRulesSetColXMLReader extends XmlReader<CoordinationStateRulesSetColReadOnlyInterface> {
    /**
     * Both fields are static, so the first successful readAllItems result is shared by all
     * instances, whatever file path each one was given.
     */
    private static boolean isInitialized = false;
    private static List<CoordinationStateRulesSetColReadOnlyInterface> items = null;

	/**
	 * Instances this class
	 * 
	 * @param XMLFilePath
	 * 
	 * @throws BadParameterException
	 */
	public CoordinationStateRulesSetColXMLReader(String XMLFilePath) throws BadParameterException {
		// The path accepts CoordinationStateRulesSetCol as the document root or as a direct child
		// of the root.
		super("CoordinationStateRulesSetCol", XMLFilePath, "/CoordinationStateRulesSetCol|/*/CoordinationStateRulesSetCol");
    }

	/**
	 * Returns CoordinationStateRulesSetCol instance built from the given XML
	 * element.
	 * 
	 * @param Element element
	 * 
     * @return CoordinationStateRulesSetColReadOnlyInterface
     * 
	 * @throws AoCreationException
	 */
	public static final CoordinationStateRulesSetColReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" CoordinationStateRulesSetColXMLReader : element parameter is null ");
        }
        CoordinationStateRulesSetColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;


        // references
        ArrayList<CoordinationStateRuleSetReadOnlyInterface> listcoordStateRules = new ArrayList<CoordinationStateRuleSetReadOnlyInterface>();

        // items
        CoordinationStateRuleSetReadOnlyInterface coordStateRules = null;

        try {

            //items
            elements = element.getElementsByTagName("coordStateRules");

            // Tag lookup returns coordStateRules elements at every depth. Only direct children of
            // this element are built below.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element)elements.item(index);

                if (element.equals(elem.getParentNode())) {
                    // Each set built here registers itself in the map of
                    // CoordinationStateRuleSetXMLReader. That reader's readAllItems only returns
                    // sets after this has run.
                    coordStateRules = CoordinationStateRuleSetXMLReader.buildAO(elem);
                    listcoordStateRules.add(coordStateRules);
                }

            }

            // When there are no coordStateRules children, the collection is built with an empty
            // list.
            ao = new CoordinationStateRulesSetCol(listcoordStateRules);

            return ao;

        } catch (DOMException ex) {
            // from Node interface  writers
            throw new AoCreationException(" CoordinationStateRulesSetColXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" CoordinationStateRulesSetColXMLReader : NumberFormatException ", ex);
        }
    }

	/**
	 * Creates and returns a Data Object built from an xml element node.
	 * 
	 * @param Element element
     * 
     * @return CoordinationStateRulesSetColReadOnlyInterface
	 *  
	 * @exception AoCreationException
	 */
	@Override
	public CoordinationStateRulesSetColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
	}

	/**
	 * Returns a List of all Objects of given type contained in the wrapped xml
	 * file; the file is read once and the result is cached.
	 * 
     * @return List<CoordinationStateRulesSetColReadOnlyInterface>
     * 
     * @exception ReadException
     * @exception AoCreationException
	 */
	@Override
	public synchronized List<CoordinationStateRulesSetColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        // The flag is set only after super.readAllItems returns. If that call throws, the flag
        // stays false and the next call reads again. synchronized prevents two threads from
        // reading at once.
        synchronized (CoordinationStateRulesSetColXMLReader.class) {
            if (!isInitialized) {
                items = super.readAllItems();

                isInitialized = true;
            }

            // Every call returns the same cached list object.
            return items;
        }
	}

}
