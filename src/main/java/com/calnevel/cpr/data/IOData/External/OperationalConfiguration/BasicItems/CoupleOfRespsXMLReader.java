/*
 * Builds a CoupleOfResps from a DOM element by reading two reference children, each holding a
 * name, and resolving each name through ResponsibilityXMLReader.getAO. The responsibilities must
 * therefore be registered with that reader before this builder runs, or resolution fails. Unlike
 * the other readers here, the result is returned but not stored in any registry, and
 * buildAOFromDomElement is just an instance wrapper over the static buildAO.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader Class for CoupleOfResps.
 * The field below describe the coupling of identifer (key) in the XML
 * with the name of the attribute in CoupleOfResps
 * <ul>
 * <b><i>not key</i></b>
<li>firstResponsibilityName-name  --> firstResponsibilityName (com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.Responsibility)</li>
<li>secondResponsibilityName-name  --> secondResponsibilityName (com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.Responsibility)</li>
</ul>
 */
public class CoupleOfRespsXMLReader { 

	/**
	 * AO builder for CoupleOfResps.
	 * @param element  DOM Element instance.
	 * @return CoupleOfRespsReadOnlyInterface
	 * @throws AoCreationException
	 */
	public static final CoupleOfRespsReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if(element == null){
			throw new AoCreationException(" CoupleOfRespsXMLReader : element parameter is null ");
		}
		CoupleOfRespsReadOnlyInterface ao = null;
		ResponsibilityReadOnlyInterface firstResponsibilityName = null;
		ResponsibilityReadOnlyInterface secondResponsibilityName = null;
		try {
			// getElementsByTagName searches all descendants, not only direct children, and only
			// the first match is used; if there is none, firstResponsibilityName stays null and
			// reaches the constructor as null.
			NodeList firstResponsibilityNameNodeList = element.getElementsByTagName("ref-firstResponsibilityName");
			if(firstResponsibilityNameNodeList.getLength() > 0){		
				NodeList keyList = ((Element)firstResponsibilityNameNodeList.item(0)).getElementsByTagName("name");
				if(keyList.getLength() > 0){
					RespNameReadOnlyInterface key_ = null;					
						// getTextContent concatenates the text of the name element and all its
						// descendants, so the key is the whole text content.
						String keyValue = keyList.item(0).getTextContent();
						key_ = new RespName(keyValue);
					firstResponsibilityName = ResponsibilityXMLReader.getAO(key_);
					// A name that is present but unknown to ResponsibilityXMLReader is an error,
					// whereas an absent reference just leaves the field null.
					if(firstResponsibilityName == null){
						throw new AoCreationException(" CoupleOfRespsXMLReader : firstResponsibilityName [key= " + keyValue + "] can not be resolved by ResponsibilityXMLReader ");
					}
				}
			}
			// Resolved independently of the first reference; for example, an element with only a
			// second reference yields a couple whose first responsibility is null.
			NodeList secondResponsibilityNameNodeList = element.getElementsByTagName("ref-secondResponsibilityName");
			if(secondResponsibilityNameNodeList.getLength() > 0){		
				NodeList keyList = ((Element)secondResponsibilityNameNodeList.item(0)).getElementsByTagName("name");
				if(keyList.getLength() > 0){
					RespNameReadOnlyInterface key_ = null;					
						String keyValue = keyList.item(0).getTextContent();
						key_ = new RespName(keyValue);
					secondResponsibilityName = ResponsibilityXMLReader.getAO(key_);
					if(secondResponsibilityName == null){
						throw new AoCreationException(" CoupleOfRespsXMLReader : secondResponsibilityName [key= " + keyValue + "] can not be resolved by ResponsibilityXMLReader ");
					}
				}
			}
			ao = new CoupleOfResps(firstResponsibilityName, secondResponsibilityName);
			return ao;
		} catch(DOMException ex) {
			throw new AoCreationException(" CoupleOfRespsXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" CoupleOfRespsXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Unitary reading of one instance
		 * @param element  DOM Element related to the class CoupleOfResps.
	 * @return CoupleOfRespsReadOnlyInterface
	 * @throws AoCreationException
	*/
	public CoupleOfRespsReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}
}
