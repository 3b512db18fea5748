/*
 * Converts a whatIfParams element into a read-only WhatIfTuning object of five duration settings,
 * two flags and an optional consulted role. Each duration child is found by tag name and passed to
 * the minutes or seconds duration reader. The flags come from attributes. The role is resolved by
 * name through RoleXMLReader's registry, so roles must already be built before this reader runs.
 * The constructor's selector targets whatIfParams inside WhatIfTuningCol, at root or one level
 * down, matching what WhatIfTuningColXMLReader parses.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WhatIfTuningXMLReader extends XmlReader<WhatIfTuningReadOnlyInterface> 
{

	
    /**
     * Tag and attribute names used by buildAO; changing one changes which XML element or attribute
     * is read.
     */
    private static final String WHAT_IF_LAST_MOD_XML_READER_CONST = "whatIfLastMod";
    private static final String WHAT_IF_GEN_PURPOSE_DELETE_AFTER_INVALID_XML_READER_CONST = "whatIfGenPurposeDeleteAfterInvalid";
    private static final String WHAT_IF_COORD_DELETE_AFTER_INVALID_XML_READER_CONST = "whatIfCoordDeleteAfterInvalid";
    private static final String WHAT_IF_COORD_DELETE_AFTER_ACC_XML_READER_CONST = "whatIfCoordDeleteAfterAcc";
    private static final String WHAT_IF_COORD_DELETE_AFTER_REJ_XML_READER_CONST = "whatIfCoordDeleteAfterRej";
    private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";
    /**
     * The ref- prefix marks a reference element whose name child holds a role key rather than a
     * full role definition.
     */
    private static final String ROUTE_APPROVAL_CONSULTED_ROLE_XML_READER_CONST = "ref-routeApprovalConsultedRole";



	/* Constructor */ 
 	/**
 	 * Constructor with one parameter. The string path is the path to file containing the definition
 	 * of the object.
 	 */

	public  WhatIfTuningXMLReader (String XMLFilePath) throws BadParameterException {
		super(
			"WhatIfTuning" ,XMLFilePath,
			"/WhatIfTuningCol/whatIfParams|/*/WhatIfTuningCol/whatIfParams"

		);
	}  
 


/* Public  Methods */
 	

/**
	 * Build AO method
	 *
	 */
public static final WhatIfTuningReadOnlyInterface buildAO(Element element) throws AoCreationException {
	if (element==null){
		throw new AoCreationException(" WhatIfTuningXMLReader : element parameter is null "); 
	}
	WhatIfTuningReadOnlyInterface ao=null;
	Element elem = element ;
	SPDurationMinutesReadOnlyInterface whatIfLastMod = null, whatIfGenPurposeDeleteAfterInvalid = null;
	SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterInvalid = null;
	SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterAcc = null;
	SPDurationSecondsReadOnlyInterface whatIfCoordDeleteAfterRej = null;
	// These true defaults never reach the result, because both flags are always reassigned from
	// attributes before the object is built.
	boolean dummyKey = true ;
	boolean dialogResetFlag = true;
	RoleReadOnlyInterface routeApprovalConsultedRole = null;
	try {

			// Each lookup takes the first matching descendant in document order; item(0) is null
			// when the tag is missing, and that null goes straight to the duration reader.
			elem = (Element) element.getElementsByTagName(WHAT_IF_LAST_MOD_XML_READER_CONST).item(0);
 			// The first two settings are read as minute durations, and the three coordination
 			// settings below are read as second durations.
 			whatIfLastMod = SPDurationMinutesXMLReader.buildAO(elem);
 			elem = (Element) element.getElementsByTagName(WHAT_IF_GEN_PURPOSE_DELETE_AFTER_INVALID_XML_READER_CONST).item(0);
 			whatIfGenPurposeDeleteAfterInvalid = SPDurationMinutesXMLReader.buildAO(elem);
 			elem = (Element) element.getElementsByTagName(WHAT_IF_COORD_DELETE_AFTER_INVALID_XML_READER_CONST).item(0);
 			whatIfCoordDeleteAfterInvalid = SPDurationSecondsXMLReader.buildAO(elem);
 			elem = (Element) element.getElementsByTagName(WHAT_IF_COORD_DELETE_AFTER_ACC_XML_READER_CONST).item(0);
 			whatIfCoordDeleteAfterAcc = SPDurationSecondsXMLReader.buildAO(elem);
 			elem = (Element) element.getElementsByTagName(WHAT_IF_COORD_DELETE_AFTER_REJ_XML_READER_CONST).item(0);
 			// Boolean.parseBoolean yields true only for "true" in any letter case; a missing
 			// attribute gives an empty string from getAttribute, so the flag becomes false, not
 			// the initial true.
 			whatIfCoordDeleteAfterRej = SPDurationSecondsXMLReader.buildAO(elem);			dummyKey= java.lang.Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST));
			// dialogResetFlag has no named constant but follows the same rule: absent or any value
			// other than "true" gives false.
			dialogResetFlag= java.lang.Boolean.parseBoolean(element.getAttribute("dialogResetFlag"));
			/*############################*/
			/*### MANAGE INVERSE ROLE REF ##*/
			/*############################*/
			NodeList routeApprovalConsultedRoleNodeList = element.getElementsByTagName(ROUTE_APPROVAL_CONSULTED_ROLE_XML_READER_CONST);
                  		// The consulted role is optional: with no reference element,
                  		// routeApprovalConsultedRole stays null and construction goes on.
                  		if (routeApprovalConsultedRoleNodeList.getLength() > 0) {
                        		NodeList keyList =
                            			((Element) (routeApprovalConsultedRoleNodeList.item(0)))
                                			.getElementsByTagName("name");
                        		// When the reference element exists but has no name child, the
                        		// role also stays null without an error.
                        		if (keyList.getLength() > 0) {
                            			RoleNameReadOnlyInterface key= null;
                            			elem = (Element) (keyList.item(0));
                            			// The text of the first name element is the key. For
                            			// example <name>SUP</name> gives key "SUP", which must
                            			// already be registered in RoleXMLReader.
                            			String keyValue = keyList.item(0).getTextContent();
                            			key = new RoleName(keyValue);
                            			routeApprovalConsultedRole = RoleXMLReader.getAO(key);
                            			// A name that the registry cannot resolve is a hard
                            			// failure, and the key is put in the message for
                            			// diagnosis.
                            			if (routeApprovalConsultedRole == null)
                                			throw new AoCreationException(
                                    			" WhatIfTuningXMLReader : routeApprovalConsultedRole"
                                    				+ " [key= "
                                    				+ keyValue
                                    				+ "] can not be resolved by "
                                    				+ "RoleXMLReader ");
                        		}
                  		}
			/*############################*/
			/*### END MANAGE INVERSE ROLE REF ##*/
			/*############################*/
			ao = new WhatIfTuning(
                 whatIfLastMod, whatIfGenPurposeDeleteAfterInvalid, whatIfCoordDeleteAfterInvalid, whatIfCoordDeleteAfterAcc, whatIfCoordDeleteAfterRej, dummyKey, 
                      dialogResetFlag, 
                      routeApprovalConsultedRole);   
			return ao ;
	} catch (DOMException ex) {
	    // Both catch blocks wrap the original exception so its cause survives in the
	    // AoCreationException.
	    throw new AoCreationException  (" WhatIfTuningXMLReader : DOMException : DOMString overloaded ", ex);
	 } catch (NumberFormatException ex) {
	    throw new AoCreationException  (" WhatIfTuningXMLReader : NumberFormatException ", ex);
	 }
 }



/**
	 * Build AO method using DOM Element as parameter
 	*/


@Override
public WhatIfTuningReadOnlyInterface  buildAOFromDomElement (Element element) throws AoCreationException  {
	// Calls the static buildAO so all callers share one parsing path.
	return this.buildAO(element);
}

/**
 * Returns the fixed type name "WhatIfTuning", which is the same string the constructor passes to
 * the base reader.
 */
public String getInstanceIdentifier(){
    return "WhatIfTuning";

}



}
