package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class builds an instance of TransitionPointData from an XML DOM Element argument.
 */
public class TransitionPointDataXMLReader {

	public TransitionPointDataXMLReader() {

	}

  /**
   * This method creates and returns an instance of TransitionPointData object
   * from an XML DOM Element argument.<br>
   * The argument must be the parent Node of TransitionPointData element.
   * 
   * @param element
   *          negative parent - Node of TransitionPointData element
   * @return TransitionPointDataReadOnlyInterface 
   * @throws AoCreationException negative element or subelements  could not be parsed
   */
  public static final TransitionPointDataReadOnlyInterface buildAO (Element element) throws AoCreationException {

		if ( element == null ) {
			throw new AoCreationException(" TransitionPointDataXMLReader : element parameter is null ");
		}

		TransitionPointDataReadOnlyInterface ao = null;

		Element elem = element;
		
		int order = -1;
		RuleAssociationReadOnlyInterface theRuleAssociation = null;
		ResponsibilityReadOnlyInterface resp = null;

		try {
			// order is required. A missing attribute reads as "" and raises NumberFormatException,
			// which is rethrown as AoCreationException. The value "3" gives order 3.
			order = Integer.parseInt(element.getAttribute("order"));
		
			// The association is optional and stays null when absent. The first match is taken at
			// any depth.
			elem = (Element) element.getElementsByTagName("theRuleAssociation").item(0);
			if( elem != null) {
				theRuleAssociation = RuleAssociationXMLReader.buildAO(elem);
			}

			// The responsibility reference is optional. Without it, resp stays null and no error
			// is raised.
			NodeList respNodeList = element.getElementsByTagName("ref-resp");

			if ( respNodeList.getLength() > 0 ) {

				NodeList keyList = ((Element)respNodeList.item(0)).getElementsByTagName("name");

				if (keyList.getLength() > 0) {

					RespNameReadOnlyInterface key = null;
					elem = (Element) keyList.item(0);
					String keyValue = keyList.item(0).getTextContent();
					key = new RespName(keyValue);
					// This is a lookup only. The named responsibility must already be known to
					// ResponsibilityXMLReader, or the exception below follows.
					resp = ResponsibilityXMLReader.getAO(key);

					if(resp == null ) {
						throw new AoCreationException(" TransitionPointDataXMLReader : resp [key= "
							+keyValue+"] can not be resolved by ResponsibilityXMLReader ");
					}
				}
			}

			ao = new TransitionPointData(order, theRuleAssociation, resp);

		}
		catch (DOMException ex) {
			throw new AoCreationException(" TransitionPointDataXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (java.lang.NumberFormatException ex) {
			throw new AoCreationException(" TransitionPointDataXMLReader : NumberFormatException ", ex);
		}

		return ao;		
	}

  /**
   * This method calls buildAO(Element) method.
   * @param element negative parent - Node of TransitionPointData element
   * @return TransitionPointDataReadOnlyInterface
   * @throws AoCreationException negative element or subelements could not be parsed
   */
  public TransitionPointDataReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException { 

		return buildAO(element);
	}
}
