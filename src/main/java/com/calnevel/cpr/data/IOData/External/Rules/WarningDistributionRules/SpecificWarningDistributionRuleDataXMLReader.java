package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * USED_NON_BASIC_XML_READER imported : com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.EnvElementaryRuleXMLReader.
 * Selective attributes imported and set manually.
 */
public class SpecificWarningDistributionRuleDataXMLReader {

	/**
	 * NULL_ELEMENT_EXCEPTION_MESSAGE is the message for element parameter null.
	 **/
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SpecificWarningDistributionRuleDataXMLReader : element parameter is null ";
	
	/**
	 * DOM_EXCEPTION_MESSAGE is the message for DOMException.
	 **/
	private static final String DOM_EXCEPTION_MESSAGE = " SpecificWarningDistributionRuleDataXMLReader : DOMException : DOMString overloaded ";
	
	/**
	 * NUMBER_FORMAT_EXCEPTION_MESSAGE is the message for NumberFormatException.
	 **/
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SpecificWarningDistributionRuleDataXMLReader : NumberFormatException ";
	
	/**
	 * ENV_WARNING_XML_READER_CONST is the tag name of the ENV warning elements.
	 **/
	private static final String ENV_WARNING_XML_READER_CONST = "ENVWarning";
	
	/**
	 * SFPL_WARNING_XML_READER_CONST is the tag name of the SFPL warning element.
	 **/
	private static final String SFPL_WARNING_XML_READER_CONST = "SFPLWarning";
	
	

	/** 
     * Creates a new instance of SpecificWarningDistributionRuleDataXMLReader
     * @param    none
     */   
	public SpecificWarningDistributionRuleDataXMLReader() {
	}

	/** 
     * Method which builds an Application Object reference from an Electronic Dom Element containing all the required data.
     * @Param element : a DOM element which contains all necessary information to build a reference of the Application Object
     * @throws AoCreationException
     * @return the built Application Object
     */   
	public static final SpecificWarningDistributionRuleDataReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null){
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}	
		SpecificWarningDistributionRuleDataReadOnlyInterface ao = null;
		NodeList elements = null;	    
        Element elem = element;
        WarningDistributionKind discriminant = null;
        SFPLRuleReadOnlyInterface SFPLWarning = null;
        ArrayList<EnvElementaryRuleReadOnlyInterface>  listENVWarning = new ArrayList<EnvElementaryRuleReadOnlyInterface>();
        EnvElementaryRuleReadOnlyInterface ENVWarning = null;		
		try	{
			// The first descendant element names the kind, so the SFPL or ENV tag must come before
			// any other child. valueOf needs the exact WarningDistributionKind constant name.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" SpecificWarningDistributionRuleDataXMLReader : discriminant can not be resolved (no element) ");
			}
			try {
				discriminant = WarningDistributionKind.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" SpecificWarningDistributionRuleDataXMLReader : discriminant has an unknown value ", ex);
			}
			switch (discriminant) {
				case SFPL : {
        		   /** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
					elem = (Element) element.getElementsByTagName(SFPL_WARNING_XML_READER_CONST).item(0);
			// If no SFPLWarning exists, elem is null and SFPLRuleXMLReader.buildAO throws, so the
			// SFPL case requires one.
			SFPLWarning = SFPLRuleXMLReader.buildAO(elem);
					break;			
				}
				case ENV : {
					// This also returns ENVWarning elements nested deeper, such as inside other
					// rule data; the check below filters them.
					elements = element.getElementsByTagName(ENV_WARNING_XML_READER_CONST);
					for (int index = 0; index < elements.getLength(); index++)	{
						elem = (Element) elements.item(index);
						// Keeps only ENVWarning elements exactly two levels below this element.
						// For example, element/ENV/ENVWarning is read, while
						// element/ENV/group/ENVWarning is skipped. No match gives an empty list,
						// not an error.
						if (element.equals(elem.getParentNode().getParentNode())) {
							ENVWarning = EnvElementaryRuleXMLReader.buildAO(elem);
							listENVWarning.add(ENVWarning );
				}
					}
					// In the ENV case SFPLWarning stays null, and in the SFPL case the list stays
					// empty. Both are passed to the constructor as they are.
					break;			
			}
				// Reached only for a WarningDistributionKind constant other than SFPL and ENV.
				default : {
					String MESSAGE = " SpecificWarningDistributionRuleDataXMLReader : discriminant has an unknown value ";
					throw new AoCreationException(MESSAGE);
				}
			}
             /** 
    	           * Construction of the simple vectors instances.
        		   */	
			ao = new SpecificWarningDistributionRuleData( discriminant ,  SFPLWarning ,    listENVWarning);
		}
		catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE , ex);
		}		
		catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE , ex);
		}
		return ao;
	}

	/**
	 * Method which builds an Application Object reference from an E-DOM Element containing all the required data. Read-only interface.
	 * @param element   E-DOM Element containing the definition of the Application Object to create
	 * @return builtAO   The built Application Object
	 * @throws AoCreationException if data are not well formed in the file
	 **/
	public SpecificWarningDistributionRuleDataReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException  {
		
		return buildAO(element);
	}

} /*-- End of class SpecificWarningDistributionRuleDataXMLReader. */
