package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XML Reader for the AO IOPTuningDataInterface
 *
 * @see IOPTuningDataInterface
 */
public class IOPTuningXMLReader implements ConstValuesReader<IOPTuningReadOnlyInterface> {

	/**
	 * Registry of built instances keyed by the AO's getKey(). It holds one instance per key value,
	 * and a later buildAO with the same key replaces the earlier one.
	 */
	private static Map<Boolean, IOPTuningReadOnlyInterface> map = new HashMap<Boolean, IOPTuningReadOnlyInterface>();

	/**
	 * Return the instance specified by the key.
	 *
	 * @param in_key : the key identifying the instance
	 * @return IOPTuningReadOnlyInterface the instance or null
	 */
	public static final IOPTuningReadOnlyInterface getAO(Boolean in_key) {
		// Returns null for a key that no buildAO call has registered.
		return map.get(in_key);
	}

	/** 
	 * Return the internal map of the registered instances.
	 *
	 * @return Map the internal map of the registered instances.
	 */
	public static final Map<Boolean, IOPTuningReadOnlyInterface> getAllInstances() {
		// This is the live map, not a copy. Changes made through it are seen by getAO and
		// readAllItems.
		return map;
	}

	/**
	 * Data reader for the AO.
	 * @param in_oElement : The XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public static final IOPTuningReadOnlyInterface buildAO(Element in_oElement) throws AoCreationException {
		if( in_oElement == null ) {
			throw new AoCreationException(" IOPTuningXMLReader : element parameter is null ");
		}	

		IOPTuningReadOnlyInterface ao = null;
		Element elem = in_oElement;

		try {

			// key for the AO registering
			boolean dummyKey = true; {
				// parseBoolean gives true only for "true" in any letter case. Any other text,
				// including an absent attribute, gives false, so the initial true is never kept.
				dummyKey = Boolean.parseBoolean(in_oElement.getAttribute("dummyKey"));
			}

			// parameters for the AO initialization
			SPDurationSecondsReadOnlyInterface theIOPDifferenceBetweenEOBT=null; {
				// The first descendant with this tag is used. If the tag is missing, item(0) is
				// null and is passed on as is.
				elem = (Element) in_oElement.getElementsByTagName("theIOPDifferenceBetweenEOBT").item(0);
				theIOPDifferenceBetweenEOBT = SPDurationSecondsXMLReader.buildAO( elem );
			}
			SPDurationSecondsReadOnlyInterface theIOPMaxManagerChgeWaitingTime=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPMaxManagerChgeWaitingTime").item(0);
				theIOPMaxManagerChgeWaitingTime = SPDurationSecondsXMLReader.buildAO( elem );
			}
			SPDurationSecondsReadOnlyInterface theIOPMaxSFPLDeprivedTime=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPMaxSFPLDeprivedTime").item(0);
				theIOPMaxSFPLDeprivedTime = SPDurationSecondsXMLReader.buildAO( elem );
			}
			SPDurationSecondsReadOnlyInterface theIOPPointAcknowledgementTimeout=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPPointAcknowledgementTimeout").item(0);
				theIOPPointAcknowledgementTimeout = SPDurationSecondsXMLReader.buildAO( elem );
			}
			SPDurationMinutesReadOnlyInterface theIOPRecoveryTime=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPRecoveryTime").item(0);
				theIOPRecoveryTime = SPDurationMinutesXMLReader.buildAO( elem );
			}
			SPUnsignedShortReadOnlyInterface theIOPRequestRetry=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPRequestRetry").item(0);
				theIOPRequestRetry = SPUnsignedShortXMLReader.buildAO( elem );
			}
			SPDurationSecondsReadOnlyInterface theIOPTimeDistribFOId=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPTimeDistribFOId").item(0);
				theIOPTimeDistribFOId = SPDurationSecondsXMLReader.buildAO( elem );
			}
			SPDurationSecondsReadOnlyInterface theIOPWaitForFO=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPWaitForFO").item(0);
				theIOPWaitForFO = SPDurationSecondsXMLReader.buildAO( elem );
			}
			SPDurationSecondsReadOnlyInterface theIOPWaitForFOUpdate=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPWaitForFOUpdate").item(0);
				theIOPWaitForFOUpdate = SPDurationSecondsXMLReader.buildAO( elem );
			}
			int theStaticENVDataReleaseID = -1; {
				// Must be a decimal int. Otherwise NumberFormatException is rethrown as
				// AoCreationException.
				theStaticENVDataReleaseID = Integer.parseInt(in_oElement.getAttribute("theStaticENVDataReleaseID")); 		
			}
			boolean theInitialIOPNetworkConnexionAuthorization = true; {
				// Same parseBoolean rule: only "true" in any letter case authorizes. Anything else
				// gives false.
				theInitialIOPNetworkConnexionAuthorization = Boolean.parseBoolean(in_oElement.getAttribute("theInitialIOPNetworkConnexionAuthorization")); 		
			}
			SPDurationSecondsReadOnlyInterface theIOPInternalPolling=null; {
				elem = (Element) in_oElement.getElementsByTagName("theIOPInternalPolling").item(0);
				theIOPInternalPolling = SPDurationSecondsXMLReader.buildAO( elem );
			}
			short theIOPVerificationPeriod = -1; {
				// Must fit in a short (-32768..32767). For example "40000" fails parsing.
				theIOPVerificationPeriod = Short.parseShort(in_oElement.getAttribute("theIOPVerificationPeriod")); 		
			}
			ArrayList<RoleReadOnlyInterface> listtheFOInputEligRoleList = new ArrayList<RoleReadOnlyInterface>();
			RoleReadOnlyInterface theFOInputEligRoleList = null;			
			{ 
				// Each ref element adds at most one role, taken from its first name child, and
				// roles keep document order. Refs without a name are skipped. One name that does
				// not resolve aborts the whole build.
				NodeList theFOInputEligRoleListNodeList = in_oElement.getElementsByTagName("ref-theFOInputEligRoleList");

				if( theFOInputEligRoleListNodeList.getLength() > 0 ) {
					for (int i =0; i < theFOInputEligRoleListNodeList.getLength();i++) {
						NodeList keyList = ((Element)theFOInputEligRoleListNodeList.item(i)).getElementsByTagName("name");

						if( keyList.getLength() > 0 ) {

							RoleNameReadOnlyInterface key = null;				
							elem =  (Element) keyList.item(0);
							String keyValue = keyList.item(0).getTextContent();
							key = new RoleName(keyValue);

							theFOInputEligRoleList = RoleXMLReader.getAO(key);
							if (theFOInputEligRoleList == null) {
								throw new AoCreationException(" IOPTuningXMLReader : theFOInputEligRoleList [key= " + keyValue + "] can not be resolved by RoleXMLReader ");
							}
							listtheFOInputEligRoleList.add(theFOInputEligRoleList);
						}
					}
				}		
			}


			// Registration below happens only after every field has been read and the AO
			// constructed. Any failure above leaves the map unchanged.
			ao = new IOPTuning(dummyKey, theIOPDifferenceBetweenEOBT, theIOPMaxManagerChgeWaitingTime, theIOPMaxSFPLDeprivedTime, theIOPPointAcknowledgementTimeout, theIOPRecoveryTime, theIOPRequestRetry, theIOPTimeDistribFOId, theIOPWaitForFO, theIOPWaitForFOUpdate, theStaticENVDataReleaseID, theInitialIOPNetworkConnexionAuthorization, theIOPInternalPolling, theIOPVerificationPeriod, listtheFOInputEligRoleList);

			// registering the AO's instance in the XMLReader
			map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException( " IOPTuningXMLReader : DOMException : DOMString overloaded ", ex);

		}catch (NumberFormatException ex) {
			throw new AoCreationException( " IOPTuningXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}

	/**
	 * Data reader for the AO.
	 *
	 * @param in_oElement : the XML document element to create the AO from
	 * @return An initialized instance of the AO.
	 * @exception AoCreationException
	 */
	public IOPTuningReadOnlyInterface buildAOFromDomElement( Element in_oElement) throws AoCreationException {
		return IOPTuningXMLReader.buildAO(in_oElement);
	}

	/**
	 * 	In case several identifiers are used in XML file for one AO. 
	 *
	 * @return the String which shall be used to identify the AO to read 
	 * instances
	 * 
	 */
	public String getInstanceIdentifier() {
		// The element name that identifies IOPTuning instances in the XML.
		return "IOPTuning";
	}

	/**
	 * Method from the interface ConstValuesReader, to be implemented
	 *
	 * @return  void 
	 * @exception BadParameterException : 
	 * 
	 */
	public void setParser() throws BadParameterException {
		// Does nothing. readAllItems below draws only on the registry that buildAO fills.
		return;
	}

	/**
	 * Return all instances registered by this reader.
	 *
	 * @return the List<T> instances added to the AO instances Container
	 * @exception AoCreationException
	 * 
	 */
	public List<IOPTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

		// The values are copied into a new list, so callers can change it without touching the
		// registry. The order follows HashMap iteration, not reading order, and the list is empty
		// if buildAO has not run.
		Collection<IOPTuningReadOnlyInterface> collection = IOPTuningXMLReader.getAllInstances().values();
		return new java.util.ArrayList<IOPTuningReadOnlyInterface>(collection);
	}


}
