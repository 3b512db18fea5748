package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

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
 * This class builds an instance of ControlRespRulesCol from an XML DOM Element argument.
 *
 */
public class ControlRespRulesColXMLReader extends XmlReader< ControlRespRulesColReadOnlyInterface > {

	/**
	 * Both cache fields are static. The first successful read is shared by every instance, even
	 * one built with a different file path.
	 */
	private static boolean isInitialized = false;
	private static List< ControlRespRulesColReadOnlyInterface > items = null;

	public ControlRespRulesColXMLReader(java.lang.String XMLFilePath) throws BadParameterException {

		// The XPath accepts the collection either as the document root or one level below it.
		super("ControlRespRulesCol", XMLFilePath, "/ControlRespRulesCol|/*/ControlRespRulesCol");
	}

  /**
   * This method creates and returns an instance of ControlRespRulesCol object 
   * from an XML DOM Element argument. <br>
   * The argument must be the parent Node of ControlRespRulesCol element
   * @param element negative parent - Node of ControlRespRulesCol element
   * @return ControlRespRulesColReadOnlyInterface
   * @throws AoCreationException negative element or subelements could not be parsed 
   */
  public static final ControlRespRulesColReadOnlyInterface buildAO (Element element) throws AoCreationException {

		if ( element == null ) {
			throw new AoCreationException(" ControlRespRulesColXMLReader : element parameter is null ");
		}

		ControlRespRulesColReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;

		ArrayList< ControlRespRuleReadOnlyInterface > responsibilityRulesList  = new ArrayList< ControlRespRuleReadOnlyInterface >();
		ControlRespRuleReadOnlyInterface responsibilityRules = null;

		responsibilityRules = null;

		try {
			elements = element.getElementsByTagName("responsibilityRules");

			for (int index=0; index < elements.getLength(); index++ ) {

				elem = (Element) elements.item(index);

				// Only direct children are taken. Each built rule is also registered in
				// ControlRespRuleXMLReader's static map as a side effect.
				if ( element.equals(elem.getParentNode()) ) {

					responsibilityRules = ControlRespRuleXMLReader.buildAO(elem);
					
					responsibilityRulesList.add(responsibilityRules);
				}
			}

			// The list keeps the document order of the responsibilityRules children. An element
			// with none gives an empty collection.
			ao = new ControlRespRulesCol(responsibilityRulesList);
		}
		catch (DOMException ex) {
			throw new AoCreationException(" ControlRespRulesColXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (java.lang.NumberFormatException ex) {
			throw new AoCreationException(" ControlRespRulesColXMLReader : NumberFormatException ", ex);
		}

		return ao;		
	}

  /**
   * This method calls buildAO(Element) method.
   * @param element negative parent - Node of ControlRespRulesCol element
   * @return ControlRespRulesColReadOnlyInterface
   * @throws AoCreationException negative element or subelements could not be parsed 
   */
  @Override
  public ControlRespRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

		return buildAO(element);
	}

        /**
         * This method reads items. If items have been already read, method returns 
         * already read data.
         * 
         * @return List<ControlRespRulesColReadOnlyInterface>
         * @throws ReadException negative read values
         * @throws AoCreationException negative built values
         */
        @Override
        public synchronized List< ControlRespRulesColReadOnlyInterface > readAllItems() throws ReadException, AoCreationException {
            
            // The flag is set only after the read returns. If the read throws, the next call reads
            // the file again.
            synchronized (ControlRespRulesColXMLReader.class) {
                if (!isInitialized) {
                    items = super.readAllItems();
                    isInitialized = true;
                }
                return items;
            }
        }
}
