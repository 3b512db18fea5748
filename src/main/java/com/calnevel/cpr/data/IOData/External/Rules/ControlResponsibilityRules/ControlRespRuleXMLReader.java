package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class builds an instance of ControlRespRule from an XML DOM Element argument.
 *
 */
public class ControlRespRuleXMLReader implements ConstValuesReader<ControlRespRuleReadOnlyInterface> {

  /**
   * This registry is static and shared by every reader instance, and buildAO fills it. A rule
   * built later with the same key replaces the earlier entry.
   */
  private static Map<RuleKeyNameReadOnlyInterface,ControlRespRuleReadOnlyInterface> map =
    new HashMap<RuleKeyNameReadOnlyInterface,ControlRespRuleReadOnlyInterface>();

  /**
   * This method returns an instance of ControlRespRule identified by the key argument.
   * 
   * @param key
   *            RuleKeyNameReadOnlyInterface being an input parameter to the method
   * @return ControlRespRuleReadOnlyInterface
   */
  public static final ControlRespRuleReadOnlyInterface getAO(RuleKeyNameReadOnlyInterface key) {
    // Returns null when no rule with this key has been built yet.
    return map.get(key);

  }

  /**
   * This method returns a map of all instances available
   * 
   * @return Map<RuleKeyNameReadOnlyInterface,ControlRespRuleReadOnlyInterface>
   * @see java.util.Map
   */
  public static final Map<RuleKeyNameReadOnlyInterface,ControlRespRuleReadOnlyInterface> getAllInstances() {

    // Returns the registry map itself, not a copy, so caller changes alter later lookups.
    return map;
  }

  /**
   * This method creates and returns an instance of ControlRespRule object 
   * from an XML DOM Element argument.<br>
   * The argument must be the parent Node of ControlRespRule element.
   * @param element negative parent - Node of ControlRespRule element
   * @return ControlRespRuleReadOnlyInterface 
   * @throws AoCreationException negative element or subelements  could not be parsed 
   */
  public static final ControlRespRuleReadOnlyInterface buildAO (Element element) throws AoCreationException {

		if ( element == null ) {
			throw new AoCreationException(" ControlRespRuleXMLReader : element parameter is null ");
		}

		ControlRespRuleReadOnlyInterface ao = null;

		Element elem = element;
		NodeList elements = null;
		
		RuleKeyNameReadOnlyInterface ruleKey = null;
		short priority = -1;
		ArrayList< TransitionPointDataReadOnlyInterface> respDataList = new ArrayList< TransitionPointDataReadOnlyInterface> ();
		TransitionPointDataReadOnlyInterface respData = null;
		RuleItemReadOnlyInterface multiCriteria = null;
		ControlRespRuleTargetReadOnlyInterface ruleTarget = null;

		try {
			String theIndex = null;
				theIndex = element.getAttribute("theIndex");

				RuleKeyName name = new RuleKeyName(theIndex);
				// The attribute must fit a short (-32768 to 32767). "40000", or an absent
				// attribute read as "", fails and becomes an AoCreationException.
				priority = Short.parseShort(element.getAttribute("priority"));

				elements = element.getElementsByTagName("respDataList");

				for (int index=0; index < elements.getLength(); index++ ) {

					elem = (Element) elements.item(index);

					// getElementsByTagName returns all descendants. Only direct children count as
					// response data, so deeper respDataList elements are ignored. Document order
					// is kept.
					if ( element.equals(elem.getParentNode()) ) {
						
						respData = TransitionPointDataXMLReader.buildAO(elem);

						respDataList.add(respData);
					}
				}
				
				// multiCriteria is optional and stays null when absent. The first match is taken
				// at any depth.
				elem = (Element) element.getElementsByTagName("multiCriteria").item(0);
				if (elem != null){
					multiCriteria = RuleItemXMLReader.buildAO(elem);
				}
				
				elem = (Element) element.getElementsByTagName("ruleTarget").item(0);

				// ruleTarget is required. A missing element passes null, and
				// ControlRespRuleTargetXMLReader rejects it.
				ruleTarget = ControlRespRuleTargetXMLReader.buildAO(elem);

				ao = new ControlRespRule(name, priority, respDataList, multiCriteria, ruleTarget);

				// The rule is registered only after every part built without error, so a failed
				// parse leaves the registry unchanged.
				map.put(ao.getKey(), ao);
		}
		catch (DOMException ex) {
			throw new AoCreationException(" ControlRespRuleXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (java.lang.NumberFormatException ex) {
			throw new AoCreationException(" ControlRespRuleXMLReader : NumberFormatException ", ex);
		}

		return ao;		
	}

  /**
   * This method calls buildAO(Element) method.
   * @param element negative parent - Node of ControlRespRule element
   * @return ControlRespRuleReadOnlyInterface
   * @throws AoCreationException negative element or subelements could not be parsed
   */
	public ControlRespRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

		return buildAO(element);
	}

	/**
	 * This method return "ControlRespRule" instance identifier string
	 * 
	 * @return String 
	 */
	public String getInstanceIdentifier() {
		return "ControlRespRule";
	}

	/**
	 * Does nothing: no parser is needed.
	 * 
	 * @throws BadParameterException
	 */

	public void setParser() throws BadParameterException {

	}

	/**
	 * This method returns all instances built so far.
	 * 
	 * @return List<T> - list of ControlRespRuleReadOnlyInterface
	 * @throws ReadException negative read values
	 * @throws AoCreationException negative built values
	 */
	public List<ControlRespRuleReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {

		Collection<ControlRespRuleReadOnlyInterface> collection = getAllInstances().values();
		// The result is a copy, but its order follows HashMap iteration, not the order in the
		// file.
		return new java.util.ArrayList<ControlRespRuleReadOnlyInterface>(collection);
	}
	
	
	
}
