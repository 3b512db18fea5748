package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/** 
 * NON_BASIC_XML_READER imported : com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader.
 */
public class SFPLElementaryRuleXMLReader {

	/** 
     * Creates a new instance of SFPLElementaryRuleXMLReader
     * @param    none
     */   
	public SFPLElementaryRuleXMLReader() {
	}

	/** 
     * Method which builds an Application Object reference from an Electronic Dom Element containing all the required data.
     * @Param element : a DOM element which contains all necessary information to build a reference of the Application Object
     * @throws AoCreationException
     * @return the built Application Object
     */   
	public static final SFPLElementaryRuleReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null){
			throw new AoCreationException(" SFPLElementaryRuleXMLReader : element parameter is null ");
		}	
		SFPLElementaryRuleReadOnlyInterface ao = null;
        Element elem = element;
         // This true default never survives: it is overwritten below, and an absent attribute
         // parses as false.
         boolean OEservedForInformation = true;
         Boolean OEservedForControl = null;
        RuleItemReadOnlyInterface multiCriteria = null;
         Boolean isCRTcriteria = null;		
		try	{
						// Boolean.parseBoolean gives true only for "true" in any case. Anything
						// else, including "", gives false, and it never throws.
						OEservedForInformation =  Boolean.parseBoolean(element.getAttribute( "OEservedForInformation") );            		
        // An absent or empty OEservedForControl stays null, a third state distinct from false.
        if (!(element.getAttribute("OEservedForControl").equals("")  ) ) {
						OEservedForControl =  Boolean.parseBoolean(element.getAttribute( "OEservedForControl") );            		
			}       	        		
						// isCRTcriteria is never null despite its Boolean type, because an absent
						// attribute parses as false.
						isCRTcriteria =  Boolean.parseBoolean(element.getAttribute( "isCRTcriteria") );            		
        		/** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
					elem = (Element) element.getElementsByTagName("multiCriteria").item(0);
			// Only the first multiCriteria descendant is used. If there is none, null is passed to
			// RuleItemXMLReader.buildAO.
			multiCriteria = RuleItemXMLReader.buildAO(elem);
             /** 
    	           * Construction of the Application Object.
        		   */	
			ao = new SFPLElementaryRule(  OEservedForInformation ,  OEservedForControl ,  multiCriteria ,  isCRTcriteria);
		}
		catch (DOMException ex) {
			throw new AoCreationException(" SFPLElementaryRuleXMLReader : DOMException : DOMString overloaded " , ex);
		}		
		catch (NumberFormatException ex) {
			throw new AoCreationException(" SFPLElementaryRuleXMLReader : NumberFormatException " , ex);
		}
		return ao;
	}

	/**
	 * Method which builds an Application Object reference from an E-DOM Element containing all the required data. Read-only interface.
	 * @param element   E-DOM Element containing the definition of the Application Object to create
	 * @return builtAO   The built Application Object
	 * @throws AoCreationException if data are not well formed in the file
	 **/
	public SFPLElementaryRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException  {
		
		return buildAO(element);
	}

} /*-- End of class SFPLElementaryRuleXMLReader. */
