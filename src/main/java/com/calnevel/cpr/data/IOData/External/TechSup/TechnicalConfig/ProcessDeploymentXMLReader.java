/*
 * Builds ProcessDeployment objects from DOM elements and keeps each one in a static map keyed by
 * the built object's integer key, so later lookups and readAllItems see every deployment built so
 * far. buildAO parses the short Id attribute, then resolves the process, node and translator ATSU
 * references by name through the static lookups of other readers, so those readers must have built
 * their objects before this one runs. The instance methods of the ConstValuesReader contract only
 * delegate to the static builder or read the shared map.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Business concrete class (AO ProcessDeployment reader).
 * 
 * 
 */
public class ProcessDeploymentXMLReader implements
		ConstValuesReader<ProcessDeploymentReadOnlyInterface> {

	/**
	 * DoubLink Map which trigs Cache for handling unicity onto an integer AO value
	 */
	private static Map<Integer, ProcessDeploymentReadOnlyInterface> map = new HashMap<Integer, ProcessDeploymentReadOnlyInterface>();

	/* --- Methods --- */
	/**
	 * 
	 * @param key
	 *            key code to retrieve the ProcessDeploymentReadOnlyInterface
	 *            instance
	 * @return ProcessDeploymentReadOnlyInterface object if exist
	 */
	public final static ProcessDeploymentReadOnlyInterface getAO(Integer key) {
		// Returns null when no deployment with this key has been built yet.
		return map.get(key);
	}

	/**
	 * 
	 * @return the DoubleLink Map containing all the instances Indexed by there
	 *         associated Keys
	 * */
	public final static Map<Integer, ProcessDeploymentReadOnlyInterface> getAllInstances() {
		// Hands out the live static map, not a copy, so changes made through it are seen by getAO
		// and readAllItems.
		return map;
	}

	/**
	 * 
	 * @param element
	 * @return ProcessDeploymentReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static ProcessDeploymentReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		// check input
		if (element == null) {
			throw new AoCreationException(
					" ProcessDeploymentXMLReader : element parameter is null ");
		}
		// Business ao, result of this builder
		ProcessDeploymentReadOnlyInterface ao = null;

		// Attributes
		short id = -1;

		/* associations read */
		// Process Static
		ProcessStaticReadOnlyInterface theProcess = null;
		// Node static tech
		NodeStaticTechReadOnlyInterface theNode = null;
		// translator ATSU
		ATSUReadOnlyInterface translatorATSU = null;

		// Short.parseShort throws NumberFormatException for a value outside -32768..32767, for
		// example an Id of 40000; the catch below turns it into an AoCreationException.
		try {

			/* get element attributes values */
			/* get the value of Id and create its attribute */
			id = Short.parseShort(element.getAttribute("Id"));
			
			// theProcess
			NodeList theProcessNodeList = element.getElementsByTagName("ref-theProcess");
			// getElementsByTagName matches descendants at any depth, and only the first
			// ref-theProcess and its first name element are used; without them theProcess stays
			// null and no error is raised.
			if (theProcessNodeList.getLength() > 0) {
				NodeList keyList = ((Element) theProcessNodeList.item(0))
						.getElementsByTagName("name");
				if (keyList.getLength() > 0) {
					TechObjectNameReadOnlyInterface key = null;
					String keyValue = keyList.item(0).getTextContent();
					key = new TechObjectName(keyValue);
					theProcess = ProcessStaticXMLReader.getAO(key);
					// A name that ProcessStaticXMLReader has not cached fails the whole build, so
					// ProcessStatic objects must be read before deployments.
					if (theProcess == null) {
						throw new AoCreationException(
								" ProcessDeploymentXMLReader : theProcess [key= "
										+ keyValue
										+ "] can not be resolved by ProcessStaticXMLReader ");
					}
				}
			}
			
			// theNode
			NodeList theNodeNodeList = element.getElementsByTagName("ref-theNode");
			if (theNodeNodeList.getLength() > 0) {
				NodeList keyList = ((Element) theNodeNodeList.item(0))
						.getElementsByTagName("name");
				if (keyList.getLength() > 0) {
					TechObjectNameReadOnlyInterface key = null;
					String keyValue = keyList.item(0).getTextContent();
					key = new TechObjectName(keyValue);
					theNode = NodeStaticTechXMLReader.getAO(key);
					// Same rule as for theProcess: NodeStaticTech objects must already be cached
					// under this name.
					if (theNode == null) {
						throw new AoCreationException(
								" ProcessDeploymentXMLReader : theNode [key= "
										+ keyValue
										+ "] can not be resolved by NodeStaticTechXMLReader ");
					}
				}
			}
			
			// Translator ATSU
			NodeList translatorATSUNodeList = element.getElementsByTagName("ref-translatorATSU");
			// The translator reference goes one level deeper: ref-translatorATSU, then ref-name,
			// then the name element whose text is looked up first as an ATSU airspace and then as
			// an ATSU.
			if (translatorATSUNodeList.getLength() > 0) {
				NodeList keyList = ((Element) translatorATSUNodeList.item(0))
						.getElementsByTagName("ref-name");
				if (keyList.getLength() > 0) {
					
					ATSUAirspaceReadOnlyInterface key = null;
					
					NodeList nameList = ((Element) keyList.item(0))
							.getElementsByTagName("NAME_XML_READER_CONST");
					ATSUNameReadOnlyInterface atsuName = null;
					
					String keyValue = "";
					if (nameList.getLength() > 0) {
						keyValue = nameList.item(0).getTextContent();
						atsuName = new ATSUName(keyValue);
						key = ATSUAirspaceXMLReader.getAO(atsuName);
						// Only the airspace lookup is checked; a null result from
						// ATSUXMLReader.getAO below is not treated as an error and leaves
						// translatorATSU null.
						if (key == null) {
							throw new AoCreationException(
									" ProcessDeploymentXMLReader: ATSUName [key="
											+ keyValue
											+ "] can not be resolved by ATSUAirspaceXMLReader ");
						}
					}
					
					// ATSU reader has to handle the case where key is null
					translatorATSU = ATSUXMLReader.getAO(key);
				}
			}

			/* construct AO value object */
			ao = new ProcessDeployment(id, theProcess, theNode, translatorATSU);
			// A later element whose object has the same key replaces the earlier entry, so the map
			// holds one deployment per key.
			map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" ProcessDeploymentXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" ProcessDeploymentXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}


	public ProcessDeploymentReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return ProcessDeploymentXMLReader.buildAO(element);
	}


	public String getInstanceIdentifier() {
		return "ProcessDeployment";
	}
	
	/**
	 * Parses nothing itself: it copies the values of the static map, so the list is empty until
	 * buildAO has run, and its order follows the HashMap rather than the XML.
	 */
	public List<ProcessDeploymentReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		Collection<ProcessDeploymentReadOnlyInterface> collection = getAllInstances()
				.values();
		return new ArrayList<ProcessDeploymentReadOnlyInterface>(
				collection);
	}

	public void setParser() throws BadParameterException {
	}
}
