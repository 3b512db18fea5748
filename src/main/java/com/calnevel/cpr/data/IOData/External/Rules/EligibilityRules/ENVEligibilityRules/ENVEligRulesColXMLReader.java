package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads one ENVEligRulesCol collection from an XML file and caches the result for the life of the
 * class.
 */
public class ENVEligRulesColXMLReader extends XmlReader<ENVEligRulesColReadOnlyInterface>
{
	/**
	 * Static, so once filled, every instance returns the same result, whatever file path it was
	 * given.
	 */
	private static boolean isInitialized = false;
	private static List<ENVEligRulesColReadOnlyInterface> items = null;

	public ENVEligRulesColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// The collection element is either the document root or a direct child of the root.
		super("ENVEligRulesCol", XMLFilePath, "/ENVEligRulesCol|/*/ENVEligRulesCol");
	}

	public static final ENVEligRulesColReadOnlyInterface buildAO(Element element) throws AoCreationException
    {
        if (element == null)
        {
            throw new AoCreationException(" ENVEligRulesColXMLReader : element parameter is null ");
        }
        ENVEligRulesColReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        try
        {
            elements = element.getElementsByTagName("ENVEligRules");

            for (int index = 0; index < elements.getLength(); index++)
            {
                elem = (Element)elements.item(index);

                // only direct children of this element are taken into account
                if (element.equals(elem.getParentNode()))
                {
                    // This registers each rule in the ENVEligRuleXMLReader registry.
                    ENVEligRuleXMLReader.buildAO(elem);
                }
            }

            ao = new ENVEligRulesCol();

       } catch(DOMException ex)
       {
          throw new AoCreationException(" ENVEligRulesColXMLReader : DOMException : DOMString overloaded ", ex);
       }

       return(ao);
    }

	@Override
	public ENVEligRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
    public synchronized List<ENVEligRulesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
        synchronized (ENVEligRulesColXMLReader.class)
        {
            if (!isInitialized)
            {
                items = super.readAllItems();
                isInitialized = true;
            }
            return items;
        }
    }
}
