/*
 * Builds ApplicationStatic value objects from DOM elements and keeps every one it builds in a
 * static map shared by all callers. buildAO reads the name attribute, builds each direct
 * componentGroupList child with ComponentGroupXMLReader, creates the ApplicationStatic and
 * registers it under its key. getAO and getAllInstances read that map, which is how
 * ApplicationDeploymentXMLReader resolves its references. readAllItems serves the
 * ConstValuesReader contract from the same map. A lookup therefore succeeds only after the
 * matching element has gone through buildAO.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ApplicationStaticXMLReader implements ConstValuesReader<ApplicationStaticReadOnlyInterface> {

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ApplicationStaticXMLReader : element parameter is null ";

	private static final String DOM_EXCEPTION_MESSAGE = " ApplicationStaticXMLReader : DOMException : DOMString overloaded ";

	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ApplicationStaticXMLReader : NumberFormatException ";

	private static final String NAME_XML_READER_CONST = "name";

	private static final String COMPONENT_GROUP_LIST_XML_READER_CONST = "componentGroupList";

	// every built instance, indexed by its key
	private static Map<TechObjectNameReadOnlyInterface, ApplicationStaticReadOnlyInterface> map = new HashMap<TechObjectNameReadOnlyInterface, ApplicationStaticReadOnlyInterface>();

	/**
	 * Returns null when no instance with this key has been built yet.
	 */
	public static final ApplicationStaticReadOnlyInterface getAO(TechObjectNameReadOnlyInterface key) {
		return map.get(key);
	}

	/**
	 * The live map is returned rather than a copy, so later buildAO calls show up in it and
	 * callers can change it.
	 */
	public static final Map<TechObjectNameReadOnlyInterface, ApplicationStaticReadOnlyInterface> getAllInstances() {
		return map;
	}

	public static final ApplicationStaticReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		ApplicationStaticReadOnlyInterface ao = null;

		NodeList elements = null;
		Element elem = element;

		TechObjectNameReadOnlyInterface name = null;
		ArrayList<ComponentGroupReadOnlyInterface> componentGroups = new ArrayList<ComponentGroupReadOnlyInterface>();
		ComponentGroupReadOnlyInterface componentGroupList = null;

		try {
			String nameValue = null;

			// A missing name attribute reaches TechObjectName as an empty string.
			nameValue = element.getAttribute(NAME_XML_READER_CONST);
			name = new TechObjectName(nameValue);

			elements = element.getElementsByTagName(COMPONENT_GROUP_LIST_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					componentGroupList = ComponentGroupXMLReader.buildAO(elem);

					componentGroups.add(componentGroupList);
				}
			}
			ao = new ApplicationStatic(name, componentGroups);
			// Registration happens only after construction succeeds, so a failing element leaves
			// the map unchanged. A second element whose key equals an existing one replaces the
			// earlier entry, because HashMap.put overwrites.
			map.put(ao.getKey(), ao);
		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return ao;
	}

	public ApplicationStaticReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	@Override
	public String getInstanceIdentifier() {
		return "ApplicationStatic";
	}

	@Override
	public List<ApplicationStaticReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		Collection<ApplicationStaticReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<ApplicationStaticReadOnlyInterface>(collection);
	}

	@Override
	public void setParser() throws BadParameterException {
	}
}
