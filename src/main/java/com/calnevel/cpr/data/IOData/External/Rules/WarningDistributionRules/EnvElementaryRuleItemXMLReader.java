package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * BASIC_ELEMENT_XML_READER imported : com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader.
 * Imported class for MappingPartition attribute : SystemPartition, QualificationArea.
 */
public class EnvElementaryRuleItemXMLReader {

	/** 
     * Creates a new instance of EnvElementaryRuleItemXMLReader
     * @param    none
     */   
	public EnvElementaryRuleItemXMLReader() {
	}

	/** 
     * Method which builds an Application Object reference from an Electronic Dom Element containing all the required data.
     * @Param element : a DOM element which contains all necessary information to build a reference of the Application Object
     * @throws AoCreationException
     * @return the built Application Object
     */   
	public static final EnvElementaryRuleItemReadOnlyInterface buildAO(Element element) throws AoCreationException {
		// A null element is rejected before any DOM access, so callers get an AoCreationException
		// instead of a NullPointerException from the lookups below.
		if (element == null){
			throw new AoCreationException(" EnvElementaryRuleItemXMLReader : element parameter is null ");
		}	
		EnvElementaryRuleItemReadOnlyInterface ao = null;
        Element elem = element;
        ENVWarningKind discriminant = null;
        Object mappingPartition = null;
        AerodromeReadOnlyInterface concernedAerodrome = null;		
		try	{
			// getElementsByTagName("*") lists all descendant elements in document order, so
			// item(0) is the first child element. Its tag name selects the kind and must match an
			// ENVWarningKind constant exactly, case included, for valueOf to accept it.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" EnvElementaryRuleItemXMLReader : discriminant can not be resolved (no element) ");
			}
			try {
				discriminant = ENVWarningKind.valueOf(elem.getTagName());
			} catch (IllegalArgumentException ex) {
				throw new AoCreationException(" EnvElementaryRuleItemXMLReader : discriminant has an unknown value ", ex);
			}
			switch (discriminant) {
				case MAPPING_PARTITION : {
        		   /** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
					NodeList concernedMappingPartitionNodeList = element.getElementsByTagName("ref-" + "concernedMappingPartition");
					// With no ref-concernedMappingPartition, or no partitionName inside it,
					// mappingPartition stays null and the item is still built without error.
					if (concernedMappingPartitionNodeList.getLength() > 0)	{
						NodeList keyList = ((Element) concernedMappingPartitionNodeList.item(0)).getElementsByTagName("partitionName");
						if (keyList.getLength() > 0) {		
        			   /** 
    		           * Node is an instance of Element. In this case, a key-value XML file is given to initialize the Application Object Reference.
    		           */
							MappingPartitionNameReadOnlyInterface key = null;
							elem = (Element) keyList.item(0);
							String keyValue = keyList.item(0).getTextContent();		
        					/** 
        			               * Build the Key instance from its E-DOM element.
        			               */
							key = new MappingPartitionName(keyValue);
        		           /** 
        			           * Several potential reference AO builder : testing If result is null.
        			           */
								mappingPartition = SystemPartitionXMLReader.getAO(key);
								// System partitions are asked first. A name known to both readers
								// resolves to the system partition, and QualificationAreaXMLReader
								// is not consulted.
								if (mappingPartition == null) {
									mappingPartition = QualificationAreaXMLReader.getAO(key );
								}
    						// Only a name that is present but unresolved fails here. The result is
    						// later cast to MappingPartitionReadOnlyInterface, so whichever reader
    						// answers must return that type.
    						if (mappingPartition == null) {
    							throw new AoCreationException(" EnvElementaryRuleItemXMLReader : unknown element for concernedMappingPartition [key=" + keyValue + "] ");
    						}			
						}
					}
					break;			
				}
				case AERODROME : {
        		   /** 
    	           * Node is an instance of Element. Retrieve the node that references the object in the file.
    	           */
					NodeList concernedAerodromeNodeList = element.getElementsByTagName("ref-" + "concernedAerodrome");
					// As for mapping partitions, a missing ref-concernedAerodrome or
					// theAerodromeId leaves concernedAerodrome null without error.
					if (concernedAerodromeNodeList.getLength() > 0)	{
						NodeList keyList = ((Element) concernedAerodromeNodeList.item(0)).getElementsByTagName("theAerodromeId");
						if (keyList.getLength() > 0) {		
        			   /** 
    		           * Node is an instance of Element. In this case, a key-value XML file is given to initialize the Application Object Reference.
    		           */
							AirportUIDReadOnlyInterface key = null;
							elem = (Element) keyList.item(0);
							// The text content only appears in the error message. The lookup key
							// is built from the two attributes below.
							String keyValue = keyList.item(0).getTextContent();		
        					/** 
        			               * Build the Key instance from its E-DOM element.
        			               */
								AirportName theIcaoName = null;
							// getAttribute returns an empty string for an absent attribute, so an
							// absent or empty name leaves that part of the AirportUID null.
							if (!(elem.getAttribute("theIcaoName").equals("") ) ) {
								theIcaoName =  new AirportName(elem.getAttribute("theIcaoName"));
							}
										
								AirportFullTextName theFullTextName = null;
							if (!(elem.getAttribute("theFullTextName").equals("") ) ) {
								theFullTextName =  new AirportFullTextName(elem.getAttribute("theFullTextName"));
							}		
							key = new AirportUID ( theIcaoName , theFullTextName );
        		           /** 
        			           * See if Concerned ao builders can resolve the reference.
        		           */
							concernedAerodrome = AerodromeXMLReader.getAO(key  );
					if (concernedAerodrome == null) {
						throw new AoCreationException(" EnvElementaryRuleItemXMLReader : concernedAerodrome [key= " + keyValue + "] can not be resolved by AerodromeXMLReader ");
							}		
						}
					}
					break;			
				}
				// Reached only for an ENVWarningKind constant not handled above. An unknown tag
				// name already fails in valueOf.
				default : {
					throw new AoCreationException(" EnvElementaryRuleItemXMLReader : discriminant has an unknown value ");
				}
			}
		        /** 
		           * Construction of the Application Object.
		           */	
			ao = new EnvElementaryRuleItem( discriminant , (MappingPartitionReadOnlyInterface) mappingPartition ,   concernedAerodrome );
		}
		catch (DOMException ex) {
			// Only DOM and number-format errors are wrapped here. Other runtime exceptions pass
			// through unchanged.
			throw new AoCreationException(" EnvElementaryRuleItemXMLReader : DOMException : DOMString overloaded " , ex);
		}		
		catch (NumberFormatException ex) {
			throw new AoCreationException(" EnvElementaryRuleItemXMLReader : NumberFormatException " , ex);
		}
		return ao;
	}

	/**
	 * Method which builds an Application Object reference from an E-DOM Element containing all the required data. Read-only interface.
	 * @param element   E-DOM Element containing the definition of the Application Object to create
	 * @return builtAO   The built Application Object
	 * @throws AoCreationException if data are not well formed in the file
	 **/
	public EnvElementaryRuleItemReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException  {
		
		// Instance entry point; delegates to the static buildAO with the same checks and
		// exceptions.
		return buildAO(element);
	}

} /*-- End of class EnvElementaryRuleItemXMLReader. */
