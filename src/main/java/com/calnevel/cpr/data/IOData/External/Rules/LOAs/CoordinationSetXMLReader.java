package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.Collections;
import java.util.Comparator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Translation from DOM structure to CoordinationSet object.
 */
public class CoordinationSetXMLReader {
  
  // XML reader constants
  private static final String NON_STANDARD_COORDINATION_RULES_XML_READER_CONST = "nonStandardCoordinationRules";
  private static final String AUTOMATIC_COORDINATION_REJECTION_RULES_XML_READER_CONST = "automaticCoordinationRejectionRules";
  private static final String DEFAULTXFL_CONDITION_GROUPS_XML_READER_CONST = "defaultXFLConditionGroups";
  private static final String COORD_PARAMS_CONDITION_GROUPS_XML_READER_CONST = "coordParamsConditionGroups";
  
  // Exception messages
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CoordinationSetXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE = " CoordinationSetXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CoordinationSetXMLReader : NumberFormatException ";
  
  /**
   * Translation from DOM structure to a CoordinationSetReadOnlyInterface.
   * 
   * @param   element the Element to translate.
   * @return  the built CoordinationSetReadOnlyInterface object.
   */
  public static final CoordinationSetReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    // A null root is reported as an AoCreationException, the same checked type the callers already
    // handle for malformed content.
    if (element == null)
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    
    CoordinationSetReadOnlyInterface ao = null;
    
    // Declarations
    NodeList elements = null;
    Element elem = element;
            
    // Case ArrayList <nonStandardCoordinationRuleList> primitive type is ELEMENT
    ArrayList<LOANonStdCoordElementaryRuleReadOnlyInterface> nonStandardCoordinationRuleList = new ArrayList<LOANonStdCoordElementaryRuleReadOnlyInterface>();
    LOANonStdCoordElementaryRuleReadOnlyInterface nonStandardCoordinationRule = null;
    
    // Case ArrayList <automaticCoordinationRejectionRuleList> primitive type is ELEMENT
    ArrayList<LOARejectionElementaryRuleReadOnlyInterface> automaticCoordinationRejectionRuleList = new ArrayList<LOARejectionElementaryRuleReadOnlyInterface>();
    LOARejectionElementaryRuleReadOnlyInterface automaticCoordinationRejectionRule = null;
    
    // Case ArrayList <defaultXFLConditionGroupList> primitive type is ELEMENT
    ArrayList<XFLConditionGroupReadOnlyInterface> defaultXFLConditionGroupList = new ArrayList<XFLConditionGroupReadOnlyInterface>();
    XFLConditionGroupReadOnlyInterface defaultXFLConditionGroup = null;
    
    // Case ArrayList <coordParamsConditionGroupList> primitive type is ELEMENT
    ArrayList<CoordParametersConditionGroupReadOnlyInterface> coordParamsConditionGroupList = new ArrayList<CoordParametersConditionGroupReadOnlyInterface>();
    CoordParametersConditionGroupReadOnlyInterface coordParamsConditionGroup = null;
    
    // Process
    try {
      // getElementsByTagName matches every descendant in document order, not only direct children.
      // When no element matches, the list stays empty and an empty list is still passed to the
      // CoordinationSet.
      elements = element.getElementsByTagName(NON_STANDARD_COORDINATION_RULES_XML_READER_CONST);
      for (int index = 0; index < elements.getLength(); index++) {
        // DOM getElementsByTagName only ever returns Element nodes, so this cast cannot fail.
        elem = (Element) elements.item(index);
        // Verify that direct parent is the element under interpretion (else removed lower level parameters)
        if(element.equals(elem.getParentNode())) {
          // Rules keep their document order. Only the two condition-group lists below are sorted.
          nonStandardCoordinationRule = LOANonStdCoordElementaryRuleXMLReader.buildAO(elem);
          nonStandardCoordinationRuleList.add(nonStandardCoordinationRule);
        }
      }

      elements = element.getElementsByTagName(AUTOMATIC_COORDINATION_REJECTION_RULES_XML_READER_CONST);
      for (int index = 0; index < elements.getLength(); index++) {
        elem = (Element) elements.item(index);
        // Verify that direct parent is the element under interpretion (else removed lower level parameters)
        if(element.equals(elem.getParentNode())) {
          automaticCoordinationRejectionRule = LOARejectionElementaryRuleXMLReader.buildAO(elem);
          automaticCoordinationRejectionRuleList.add(automaticCoordinationRejectionRule);
        }
      }

      elements = element.getElementsByTagName(DEFAULTXFL_CONDITION_GROUPS_XML_READER_CONST);
      for (int index = 0; index < elements.getLength(); index++) {
        elem = (Element) elements.item(index);
        // Verify that direct parent is the element under interpretion (else removed lower level parameters)
        if(element.equals(elem.getParentNode())) {
          defaultXFLConditionGroup = XFLConditionGroupXMLReader.buildAO(elem);
          defaultXFLConditionGroupList.add(defaultXFLConditionGroup);
        }
      }
      // Sorting happens after all groups are collected. Collections.sort is stable, so groups that
      // compare equal keep their document order.
      Collections.sort(
        defaultXFLConditionGroupList,
        new Comparator<XFLConditionGroupReadOnlyInterface>() {
          public int compare(
            XFLConditionGroupReadOnlyInterface o1,
            XFLConditionGroupReadOnlyInterface o2) {
            return XFLConditionGroup.orderComparator(o1, o2);
          }
        });

      // The same parent filter applies here, so groups nested inside deeper structures are not
      // mixed into this set.
      elements = element.getElementsByTagName(COORD_PARAMS_CONDITION_GROUPS_XML_READER_CONST);
      for (int index = 0; index < elements.getLength(); index++) {
        elem = (Element) elements.item(index);
        // Verify that direct parent is the element under interpretion (else removed lower level parameters)
        if(element.equals(elem.getParentNode())) {
          coordParamsConditionGroup = CoordParametersConditionGroupXMLReader.buildAO(elem);
          coordParamsConditionGroupList.add(coordParamsConditionGroup);
        }
      }
      Collections.sort(
        coordParamsConditionGroupList,
        new Comparator<CoordParametersConditionGroupReadOnlyInterface>() {
          public int compare(
            CoordParametersConditionGroupReadOnlyInterface o1,
            CoordParametersConditionGroupReadOnlyInterface o2) {
            return CoordParametersConditionGroup.orderComparator(o1, o2); } });

      // The four lists go to the constructor exactly as filled and sorted above.
      return new CoordinationSet(
        nonStandardCoordinationRuleList,
        automaticCoordinationRejectionRuleList,
        defaultXFLConditionGroupList,
        coordParamsConditionGroupList);
    } catch (DOMException ex) {
      // Only DOMException and NumberFormatException are wrapped. An AoCreationException from a
      // nested reader, or any other runtime exception, passes through unchanged.
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
  }
  
  /**
   * Translation from DOM structure to a CoordinationSetReadOnlyInterface.
   * This method allow CoordinationSet translation without class instantiation.
   * 
   * @param   element the Element to translate.
   * @return  the built CoordinationSetReadOnlyInterface object.
   */
  public CoordinationSetReadOnlyInterface buildAOFromDomElement(Element element)
  throws AoCreationException {
    // This delegates to the static builder so the reader can also be used through an instance.
    return buildAO(element);
  }
}
