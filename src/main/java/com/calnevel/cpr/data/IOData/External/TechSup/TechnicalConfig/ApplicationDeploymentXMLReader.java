/*
 * Builds an ApplicationDeployment value object from one DOM element. The application static it
 * refers to is not built here. Its name is read from a ref-theApplicationStatic element and looked
 * up through ApplicationStaticXMLReader.getAO, so that reader must already have built the matching
 * element, for example while an ApplicationsStaticCol file is read. Each direct processList child
 * is built by ProcessDeploymentXMLReader into a list kept in document order. DOM and number-format
 * failures become AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ApplicationDeploymentXMLReader {

	public static final ApplicationDeploymentReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(" ApplicationDeploymentXMLReader : element parameter is null ");
		}
		ApplicationDeploymentReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;

		ApplicationStaticReadOnlyInterface theApplicationStatic = null;
		ArrayList<ProcessDeploymentReadOnlyInterface> processLists = new ArrayList<ProcessDeploymentReadOnlyInterface>();
		ProcessDeploymentReadOnlyInterface processList = null;

		try {
			NodeList theApplicationStaticNodeList = element.getElementsByTagName("ref-theApplicationStatic");

			// the referenced application static is resolved by its name among the already built instances
			if (theApplicationStaticNodeList.getLength() > 0) {
				NodeList keyList = ((Element) theApplicationStaticNodeList.item(0)).getElementsByTagName("name");

				if (keyList.getLength() > 0) {
					TechObjectNameReadOnlyInterface key = null;

					elem = (Element) keyList.item(0);

					// getTextContent returns the text untrimmed, so any whitespace around the name
					// becomes part of the lookup key.
					String keyValue = keyList.item(0).getTextContent();

					key = new TechObjectName(keyValue);
					theApplicationStatic = ApplicationStaticXMLReader.getAO(key);

					// This AoCreationException is not caught by the handlers below; it leaves the
					// method carrying the unresolved key in its message.
					if (theApplicationStatic == null) {
						throw new AoCreationException(
								" ApplicationDeploymentXMLReader : theApplicationStatic [key= " + keyValue + "]" + " can not be resolved by ApplicationStaticXMLReader ");
					}
				}
			}

			elements = element.getElementsByTagName("processList");

			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);

				// Only direct children count; processList elements nested deeper are skipped.
				if (element.equals(elem.getParentNode())) {
					processList = ProcessDeploymentXMLReader.buildAO(elem);

					processLists.add(processList);
				}
			}

			ao = new ApplicationDeployment(theApplicationStatic, processLists);
		} catch (DOMException ex) {
			throw new AoCreationException(" ApplicationDeploymentXMLReader : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" ApplicationDeploymentXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	public ApplicationDeploymentReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
}
