package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads an SFPLRule from its two optional children, theCRTCriteria and theIRTCriteria, each parsed
 * by SFPLElementaryRuleXMLReader.
 */
public class SFPLRuleXMLReader {

	/** 
     * Creates a new instance of SFPLRuleXMLReader
     * @param    none
     */   
	public SFPLRuleXMLReader() {
	}

	/** 
     * Method which builds an Application Object reference from an Electronic Dom Element containing all the required data.
     * @Param element : a DOM element which contains all necessary information to build a reference of the Application Object
     * @throws AoCreationException
     * @return the built Application Object
     */   
	public static final SFPLRuleReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null){
			throw new AoCreationException(" SFPLRuleXMLReader : element parameter is null ");
		}	
		SFPLRuleReadOnlyInterface ao = null;
        Element elem = element;
        SFPLElementaryRuleReadOnlyInterface theCRTCriteria = null;
        SFPLElementaryRuleReadOnlyInterface theIRTCriteria = null;		
		NodeList crtCriteriaList = null;
		NodeList irtCriteriaList = null;				
		try	{        		
			/** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
			crtCriteriaList = element.getElementsByTagName("theCRTCriteria");
			// A missing theCRTCriteria leaves it null rather than failing, and the same holds for
			// theIRTCriteria below. Only the first match at any depth is read.
			if (crtCriteriaList.getLength() > 0)	{
				elem = (Element) crtCriteriaList.item(0);
				// An AoCreationException from the nested reader is not caught here and propagates
				// unchanged.
				theCRTCriteria = SFPLElementaryRuleXMLReader.buildAO(elem);
			}
				        		
			/** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
			irtCriteriaList = element.getElementsByTagName("theIRTCriteria");
			if (irtCriteriaList.getLength() > 0)	{
				elem = (Element) irtCriteriaList.item(0);
				theIRTCriteria = SFPLElementaryRuleXMLReader.buildAO(elem);
			}
				 
             /** 
    	           * Construction of the Application Object.
        		   */	
			ao = new SFPLRule( theCRTCriteria, theIRTCriteria );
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
	public SFPLRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException  {
		
		return buildAO(element);
	}

} /*-- End of class SFPLRuleXMLReader. */
