package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * USED_NON_BASIC_XML_READER imported : com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader.
 */
public class WarningDistributionRuleItemXMLReader {

	/** 
     * Creates a new instance of WarningDistributionRuleItemXMLReader
     * @param    none
     */   
	public WarningDistributionRuleItemXMLReader() {
	}

	/** 
     * Method which builds an Application Object reference from an Electronic Dom Element containing all the required data.
     * @Param element : a DOM element which contains all necessary information to build a reference of the Application Object
     * @throws AoCreationException
     * @return the built Application Object
     */   
	public static final WarningDistributionRuleItemReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null){
			throw new AoCreationException(" WarningDistributionRuleItemXMLReader : element parameter is null ");
		}	
		WarningDistributionRuleItemReadOnlyInterface ao = null;
        Element elem = element;
        ArrayList<RoleReadOnlyInterface> listservedRoles = new ArrayList<RoleReadOnlyInterface>();
        RoleReadOnlyInterface servedRoles = null;
        ArrayList<RoleFamilyReadOnlyInterface> listservedRoleFamilies = new ArrayList<RoleFamilyReadOnlyInterface>();
        RoleFamilyReadOnlyInterface servedRoleFamilies = null;
        SpecificWarningDistributionRuleDataReadOnlyInterface SFPLorENVWarningData = null;		
        NodeList servedRolesNodeList;
        NodeList servedRoleFamiliesNodeList;
		try	{           
		/** 
		   * Class reader is a list reader one
        		   */
			servedRolesNodeList = element.getElementsByTagName("ref-" + "servedRoles");
			// Every ref-servedRoles at any depth below element adds one Role, in document order.
			// Duplicates are kept, and no wrapper leaves the list empty.
			if (servedRolesNodeList.getLength() > 0)	{
				for(int i = 0 ; i < servedRolesNodeList.getLength() ; i++) {
					NodeList keyList = ((Element) servedRolesNodeList.item(i)).getElementsByTagName("name");
					// A wrapper with no name child is skipped. Only its first name element is used
					// as the key.
					if (keyList.getLength() > 0) {		
        			   /** 
    		           * Node is an instance of Element. In this case, a key-value XML file is given to initialize the Application Object Reference.
    		           */
						RoleNameReadOnlyInterface key = null;
						elem = (Element) keyList.item(0);
						String keyValue = keyList.item(0).getTextContent();		
        				/** 
        			               * Build the Key instance from its E-DOM element.
        			               */
						key = new RoleName(keyValue);
        		           /** 
        			           * Finally retrieving the object from RoleXMLReader.
        			           */
						    servedRoles = RoleXMLReader.getAO(key);
							// One unknown role name fails the whole item rather than being
							// dropped.
							if (servedRoles == null) {
								throw new AoCreationException(" WarningDistributionRuleItemXMLReader : servedRoles [key= " + keyValue + "] can not be resolved by RoleXMLReader ");
							}
							listservedRoles.add(servedRoles);
						}
					}
				}
		/** 
		   * Class reader is a list reader one
        		   */
			servedRoleFamiliesNodeList = element.getElementsByTagName("ref-" + "servedRoleFamilies");
			// Role families follow the same rules as roles, resolved through RoleFamilyXMLReader
			// and kept in document order.
			if (servedRoleFamiliesNodeList.getLength() > 0)	{
				for(int i = 0 ; i < servedRoleFamiliesNodeList.getLength() ; i++) {
					NodeList keyList = ((Element) servedRoleFamiliesNodeList.item(i)).getElementsByTagName("name");
					if (keyList.getLength() > 0) {		
        			   /** 
    		           * Node is an instance of Element. In this case, a key-value XML file is given to initialize the Application Object Reference.
    		           */
						RoleFamilyNameReadOnlyInterface key = null;
						elem = (Element) keyList.item(0);
						String keyValue = keyList.item(0).getTextContent();		
        				/** 
        			               * Build the Key instance from its E-DOM element.
        			               */
						key = new RoleFamilyName(keyValue);
        		           /** 
        			           * Finally retrieving the object from RoleFamilyXMLReader.
        			           */
						    servedRoleFamilies = RoleFamilyXMLReader.getAO(key);
							// An unresolvable family name also aborts the whole item.
							if (servedRoleFamilies == null) {
								throw new AoCreationException(" WarningDistributionRuleItemXMLReader : servedRoleFamilies [key= " + keyValue + "] can not be resolved by RoleFamilyXMLReader ");
							}
							listservedRoleFamilies.add(servedRoleFamilies);
						}
					}
				}
        		/** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
					elem = (Element) element.getElementsByTagName("SFPLorENVWarningData").item(0);
		// SFPLorENVWarningData is optional. The null check keeps the nested reader from throwing
		// on a missing element, and the item is then built with null. Only the first match is
		// read.
		if (elem != null) SFPLorENVWarningData = SpecificWarningDistributionRuleDataXMLReader.buildAO(elem);
             /** 
    	           * Construction of the simple vectors instances.
        		   */	
			ao = new WarningDistributionRuleItem( listservedRoles  , listservedRoleFamilies  , SFPLorENVWarningData);
		}
		catch (DOMException ex) {
			// Only DOM and number-format errors are wrapped here. An AoCreationException from the
			// nested readers passes through unwrapped.
			throw new AoCreationException(" WarningDistributionRuleItemXMLReader : DOMException : DOMString overloaded " , ex);
		}		
		catch (NumberFormatException ex) {
			throw new AoCreationException(" WarningDistributionRuleItemXMLReader : NumberFormatException " , ex);
		}
		return ao;
	}

	/**
	 * Method which builds an Application Object reference from an E-DOM Element containing all the required data. Read-only interface.
	 * @param element   E-DOM Element containing the definition of the Application Object to create
	 * @return builtAO   The built Application Object
	 * @throws AoCreationException if data are not well formed in the file
	 **/
	public WarningDistributionRuleItemReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException  {
		
		// Instance entry point; delegates to the static buildAO.
		return buildAO(element);
	}

} /*-- End of class WarningDistributionRuleItemXMLReader. */
