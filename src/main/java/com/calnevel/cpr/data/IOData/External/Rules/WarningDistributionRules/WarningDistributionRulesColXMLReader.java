package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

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
 * The class is intended to represent the XML Reader for WarningDistributionRulesCol.
 */
public class WarningDistributionRulesColXMLReader extends XmlReader<WarningDistributionRulesColReadOnlyInterface>
{

	/**
	 * Static cache shared by all instances. Once filled, later instances return the same items
	 * even if they were built with another file path.
	 */
	private static boolean isInitialized = false;
    private static List<WarningDistributionRulesColReadOnlyInterface> items = null;

    /**
     * Creates an instance of the Ao XML reader
     * 
     * @param XMLFilePath
     *            the file path
     * 
     * @exception BadParameterException
     */
    public WarningDistributionRulesColXMLReader (String XMLFilePath) throws BadParameterException
    {
        // The path expression matches a WarningDistributionRulesCol that is either the document
        // root or a child of the root.
        super("WarningDistributionRulesCol",XMLFilePath,"/WarningDistributionRulesCol|/*/WarningDistributionRulesCol");
    }

    

    /**
     * This static method builds an Application Object from the XML DOM element element.
     * 
     * @param element
     *          is the parameter which represents the DOM element containing
     *          the XML description of the Application Object to be built.
     * 
     * @return the Application Object that was build from the DOM element
     * 
     * @throws AoCreationException
     *             is raised during the creation of the requested Application Object
     */
    public static final WarningDistributionRulesColReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                " WarningDistributionRulesColXMLReader "
                +": element parameter is null ");
        }

        WarningDistributionRulesColReadOnlyInterface ao = null;

        Element elem = element;

        NodeList elements = null;

        ArrayList<WarningDistributionRuleReadOnlyInterface> warningDistribRulesList =
                new ArrayList<WarningDistributionRuleReadOnlyInterface>();
        WarningDistributionRuleReadOnlyInterface warningDistribRule = null;

	    try {

            // parse optional composition association
            elements = element.getElementsByTagName("warningDistribRules");
            // Only direct warningDistribRules children are used. Nested elements with the same tag
            // are filtered out by the parent check.
            for (int ruleIndex = 0; ruleIndex < elements.getLength(); ruleIndex++) {    // for each composition association

                elem = (Element)elements.item(ruleIndex);

                if (element.equals(elem.getParentNode())) {

                    // parse "warningDistribRules" child
                    warningDistribRule = WarningDistributionRuleXMLReader.buildAO(elem);

                    // copy result of child parsing to parent attribute
                    warningDistribRulesList.add(warningDistribRule);
                }

            }

            ao = new WarningDistributionRulesCol(warningDistribRulesList);

            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                " WarningDistributionRulesColXMLReader"
                +" : DOMException : DOMString overloaded ",
                ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                " WarningDistributionRulesColXMLReader"
                +" : NumberFormatException ",
                ex);
        }
    }

    /**
     * Creates a new Ao from an XML DOM element.
     * 
     * @param element - the XML element.
     * 
     * @exception AoCreationException
     *    is raised if it is not possible to build the Ao.
     * 
     * @return the newly created Ao
     */
    public WarningDistributionRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
    {
        return buildAO(element) ;
    }
    
    
	/**
     * Reads all the items of an XML file as a list.
     * 
     * @return the list of items that are in the XML represented by an AO implementing ReadOnlyInterface.
     * 
     * @exception ReadException is raised if we have been unable to read the XML file.
     * @exception AoCreationException is raised if we have been unable to create Aos
     *            from DOM elements.
     *
     */
	public synchronized List<WarningDistributionRulesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		  // The flag is set only after the read returns. If the read throws, the next call tries
		  // again.
		  synchronized (WarningDistributionRulesColXMLReader.class) {
    		  if (!isInitialized) {
    			  	items = super.readAllItems();
    				isInitialized = true;
    		  }
		  
    		  // Every caller receives the same cached list instance.
    		  return items;
		  }
	}

    
}
