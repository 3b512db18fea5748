package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Business concrete class (AO ProcessDynamic reader).
 * <p>
 * For specification rules, please have a look at code associated with this AO.
 * 
 * 
 */
public class ProcessDynamicXMLReader implements
		ConstValuesReader<ProcessDynamicReadOnlyInterface> {

	/**
	 * DoubLink Map which trigs Cache for handling unicity based on the ProcessStatic AO
	 */
	private static Map<ProcessStaticReadOnlyInterface, ProcessDynamicReadOnlyInterface> map = 
			new HashMap<ProcessStaticReadOnlyInterface, ProcessDynamicReadOnlyInterface>();

	/* --- Methods --- */
	/**
	 * 
	 * @param key
	 *            key code to retrieve the ProcessDynamicReadOnlyInterface
	 *            instance
	 * @return ProcessDynamicReadOnlyInterface object if exist
	 */
	public final static ProcessDynamicReadOnlyInterface getAO(ProcessStaticReadOnlyInterface key) {
		// Keyed by the ProcessStatic AO itself, so lookups rely on that type's equals and
		// hashCode. A second ProcessDynamic with an equal key replaces the first.
		return map.get(key);
	}

	/**
	 * 
	 * @return the DoubleLink Map containing all the instances Indexed by there
	 *         associated Keys
	 * */
	public final static Map<ProcessStaticReadOnlyInterface, ProcessDynamicReadOnlyInterface> getAllInstances() {
		return map;
	}

	/**
	 * 
	 * @param element
	 * @return ProcessDynamicReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static ProcessDynamicReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		// check input
		if (element == null) {
			throw new AoCreationException(
					" ProcessDynamicXMLReader : element parameter is null ");
		}
		// Business ao, result of this builder
		ProcessDynamicReadOnlyInterface ao = null;

		// Attributes
		boolean autoRestartAllowed = true;
		int nbAutoRestart = -1;

		/* associations read */
		// the processStatic
		ProcessStaticReadOnlyInterface theProcess = null;

		// Both attributes are parsed before the reference is resolved. autoRestartAllowed is true
		// only for the text "true", in any letter case.
		try {
			// auto restart flag and number of restarts
			autoRestartAllowed = Boolean.parseBoolean(element
					.getAttribute("autoRestartAllowed"));
			
			// Must be a decimal int. Other text throws NumberFormatException, which is wrapped
			// below, so the initial -1 never reaches the AO.
			nbAutoRestart =  Integer.parseInt(element
					.getAttribute("nbAutoRestart"));

			/* Get ref elements list and read it */
			NodeList theProcessNodeList = element
					.getElementsByTagName("ref-theProcess");
			// Reads only the first ref-theProcess at any depth and the first name inside it. A
			// missing reference or name leaves theProcess null. An unresolved name fails the whole
			// element.
			if (theProcessNodeList.getLength() > 0) {
				NodeList keyList = ((Element) theProcessNodeList.item(0))
						.getElementsByTagName("name");
				if (keyList.getLength() > 0) {
					TechObjectNameReadOnlyInterface key = null;
					String keyValue = keyList.item(0).getTextContent();
					key = new TechObjectName(keyValue);
					theProcess = ProcessStaticXMLReader
							.getAO(key);
					if (theProcess == null) {
						throw new AoCreationException(
								" ProcessDynamicXMLReader : theProcess [key= "
										+ keyValue
										+ "] can not be resolved by ProcessStaticXMLReader ");
					}
				}
			}
			/* ------------ */

			/* construct AO value object */
			ao = new ProcessDynamic(autoRestartAllowed, nbAutoRestart,
					theProcess);
			// Registered only after parsing and resolution succeed, so a failure leaves no entry.
			map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" ProcessDynamicXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" ProcessDynamicXMLReader : NumberFormatException ", ex);
		}

		return ao;
	}


	public ProcessDynamicReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return ProcessDynamicXMLReader.buildAO(element);
	}

	public String getInstanceIdentifier() {
		return "ProcessDynamic";
	}

	public List<ProcessDynamicReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		Collection<ProcessDynamicReadOnlyInterface> collection = getAllInstances().values();
		// A new java.util.ArrayList copy of the values. The order follows the HashMap, and editing
		// the list leaves the map untouched.
		return new ArrayList<ProcessDynamicReadOnlyInterface>(	collection);
	}

	public void setParser() throws BadParameterException {
	}
}
