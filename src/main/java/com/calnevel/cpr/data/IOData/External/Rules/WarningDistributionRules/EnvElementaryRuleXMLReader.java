package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * USED_NON_BASIC_XML_READER imported : com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader.
 */
public class EnvElementaryRuleXMLReader {

	/** 
     * Creates a new instance of EnvElementaryRuleXMLReader
     * @param    none
     */   
	public EnvElementaryRuleXMLReader() {
	}

	/** 
     * Method which builds an Application Object reference from an Electronic Dom Element containing all the required data.
     * @Param element : a DOM element which contains all necessary information to build a reference of the Application Object
     * @throws AoCreationException
     * @return the built Application Object
     */   
	public static final EnvElementaryRuleReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null){
			throw new AoCreationException(" EnvElementaryRuleXMLReader : element parameter is null ");
		}	
		EnvElementaryRuleReadOnlyInterface ao = null;
        Element elem = element;
        ArrayList<OEReadOnlyInterface> listservedOEs = new ArrayList<OEReadOnlyInterface>();
        OEReadOnlyInterface servedOEs = null;
        EnvElementaryRuleItemReadOnlyInterface item = null;		
        NodeList servedOEsNodeList;
		try	{           
		/** 
		   * Class reader is a list reader one
        		   */
			servedOEsNodeList = element.getElementsByTagName("ref-" + "servedOEs");
			// Every ref-servedOEs at any depth below element adds one OE, in document order.
			// Duplicates are kept, and no wrapper at all gives an empty list.
			if (servedOEsNodeList.getLength() > 0)	{
				for(int i = 0 ; i < servedOEsNodeList.getLength() ; i++) {
					NodeList keyList = ((Element) servedOEsNodeList.item(i)).getElementsByTagName("name");
					// A wrapper without a name child is skipped silently. Only the first name
					// inside it is read.
					if (keyList.getLength() > 0) {		
        			   /** 
    		           * Node is an instance of Element. In this case, a key-value XML file is given to initialize the Application Object Reference.
    		           */
						OENameReadOnlyInterface key = null;
						elem = (Element) keyList.item(0);
						String keyValue = keyList.item(0).getTextContent();		
        				/** 
        			               * Build the Key instance from its E-DOM element.
        			               */
						key = new OEName(keyValue);
        		           /** 
        			           * Finally retrieving the object from OEXMLReader.
        			           */
						    servedOEs = OEXMLReader.getAO(key);
							// One unresolvable OE name fails the whole rule; no partial list is
							// returned.
							if (servedOEs == null) {
								throw new AoCreationException(" EnvElementaryRuleXMLReader : servedOEs [key= " + keyValue + "] can not be resolved by OEXMLReader ");
							}
							listservedOEs.add(servedOEs);
						}
					}
				}
        		/** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
					elem = (Element) element.getElementsByTagName("item").item(0);
			item = EnvElementaryRuleItemXMLReader.buildAO(elem);
             /** 
    	           * Construction of the Application Object.
        		   */	
			ao = new EnvElementaryRule( listservedOEs  , item);
		}
		catch (DOMException ex) {
			throw new AoCreationException(" EnvElementaryRuleXMLReader : DOMException : DOMString overloaded " , ex);
		}		
		catch (NumberFormatException ex) {
			throw new AoCreationException(" EnvElementaryRuleXMLReader : NumberFormatException " , ex);
		}
		return ao;
	}

	/**
	 * Method which builds an Application Object reference from an E-DOM Element containing all the required data. Read-only interface.
	 * @param element   E-DOM Element containing the definition of the Application Object to create
	 * @return builtAO   The built Application Object
	 * @throws AoCreationException if data are not well formed in the file
	 **/
	public EnvElementaryRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException  {
		
		// Instance entry point; delegates to the static buildAO.
		return buildAO(element);
	}

} /*-- End of class EnvElementaryRuleXMLReader. */
