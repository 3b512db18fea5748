/*
 * Builds a HoldingAreaId from an XML element out of its name attribute and an optional entry
 * point. The entry point is resolved by turning the first significantPointUID under ref-entryPoint
 * into a key with AODataFactory.getSignificantPointKey and looking that key up with
 * SignificantPointXMLReader.getAO. A reference that is present but unresolved fails the build,
 * while a missing one leaves the entry point null.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Support class for XML deserialization of HoldingAreaIdAO.
 */
public class HoldingAreaIdXMLReader {

	public static final HoldingAreaIdReadOnlyInterface buildAO(final Element inputElement) throws AoCreationException {

		if (inputElement == null) {
			throw new AoCreationException(
					" HoldingAreaIdXMLReader : element parameter is null ");
		}

		HoldingAreaIdReadOnlyInterface ao = null;

		// local element used to read input element
		Element elem = inputElement;

		HoldingAreaNameReadOnlyInterface holdingAreaName = null;
		SignificantPointReadOnlyInterface entryPoint = null;

		try {

			// name
			String designatorName = null;	
			// The name is not required: an absent attribute reads as "" and is passed to
			// HoldingAreaName as that empty string.
			designatorName = inputElement.getAttribute("name");	 
			
			HoldingAreaName name = new HoldingAreaName(designatorName);
			
			// entry Point reference

			final NodeList entryPointNodeList = elem.getElementsByTagName("ref-entryPoint");

			// elem still equals inputElement at this point, so the search covers all descendants
			// of the input and takes the first ref-entryPoint found.
			if (entryPointNodeList.getLength() > 0) {

				final NodeList keyList = ((Element) entryPointNodeList
						.item(0)).getElementsByTagName("significantPointUID");

				if (keyList.getLength() > 0) {

					SignificantPointKeyReadOnlyInterface key = null;

					elem = (Element) keyList.item(0);

					// use UID as lable for error logs
					final String keyValue = keyList.item(0).getTextContent();

					// The key is built by AODataFactory directly from the UID element, so how its
					// name and position are read is decided in that factory.
					key = AODataFactory.getSignificantPointKey(elem);

					entryPoint = SignificantPointXMLReader.getAO(key);

					// keyValue, the UID element's text content, is used only to label this
					// message.
					if (entryPoint == null) {
						throw new AoCreationException(
								" PredefinedHoldingAreaXMLReader : entryPoint [key= "
										+ keyValue
										+ "] can not be resolved by SignificantPointXMLReader ");
					}
				}
			}

			// build the AO

			ao = new HoldingAreaId(name, entryPoint);

			return ao;

		} catch (final org.w3c.dom.DOMException e) {
			throw new AoCreationException(
					" HoldingAreaIdXMLReader : DOMException : DOMString overloaded ",
					e);
		} catch (final java.lang.NumberFormatException e) {
			throw new AoCreationException(
					" HoldingAreaIdXMLReader : NumberFormatException ", e);
		}
	}

	public HoldingAreaIdReadOnlyInterface buildAOFromDomElement(final Element ele) throws AoCreationException {
		return buildAO(ele);
	}
}
