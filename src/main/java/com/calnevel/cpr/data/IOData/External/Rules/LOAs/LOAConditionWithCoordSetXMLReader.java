/*
 * Builds an LOA condition-with-coordination-set object from a DOM element. The name and order come
 * from attributes of the element itself. The first descendant with each of four tag names is
 * handed to the matching nested reader: LOAUidXMLReader, ConditionGroupXMLReader,
 * CoordinationSetXMLReader or CoordinationSetPerCOPXMLReader. The condition group and both
 * coordination sets are optional and stay null when their tag is absent. The LOA uid element is
 * passed on with no null check. DOM and number-format failures are rethrown as
 * AoCreationException, with a message that names this reader.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Translation from DOM structure to LOAConditionWithCoordSet object.
 */
public class LOAConditionWithCoordSetXMLReader {
  
  // XML reader constants
  private static final String NAME_XML_READER_CONST = "name";
  private static final String ORDER_XML_READER_CONST = "order";
  /**
   * These tag names are looked up with getElementsByTagName, which searches every descendant in
   * document order and not only the direct children, so item(0) is the first match at any depth.
   */
  private static final String LOA_UID_XML_READER_CONST = "LOA.uid";
  private static final String THE_LOA_CONDITION_GROUP_XML_READER_CONST = "theLOAConditionGroup";
  private static final String NON_COP_COORD_DATA_SET_XML_READER_CONST = "nonCOPCoordDataSet";
  private static final String COORD_DATA_SET_PER_COP_XML_READER_CONST = "coordDataSetPerCOP";
  
  // Exception messages
  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " LOAConditionWithCoordSetXMLReader : element parameter is null ";
  private static final String DOM_EXCEPTION_MESSAGE = " LOAConditionWithCoordSetXMLReader : DOMException : DOMString overloaded ";
  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " LOAConditionWithCoordSetXMLReader : NumberFormatException ";
  
  /**
   * Translation from DOM structure to a LOAConditionWithCoordSetReadOnlyInterface.
   * 
   * @param   element the Element to translate.
   * @return  the built LOAConditionWithCoordSetReadOnlyInterface object.
   */
  public static final LOAConditionWithCoordSetReadOnlyInterface buildAO(Element element)
  throws AoCreationException {
    if (element == null)
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    
    LOAConditionWithCoordSetReadOnlyInterface ao = null;
    
    // Declarations
    Element elem = element;
    
    // Argument
    LOAConditionWithCoordSetNameReadOnlyInterface name = null;
    
    int order = -1;

    LOAUidReadOnlyInterface loaUid = null;
    
    ConditionGroupReadOnlyInterface theLOAConditionGroup = null;
    
    CoordinationSetReadOnlyInterface nonCOPCoordDataSet = null;
    
    CoordinationSetPerCOPReadOnlyInterface coordDataSetPerCOP = null;
    
    // Process
    try {
      String nameValue = null;
      nameValue = element.getAttribute(NAME_XML_READER_CONST);
      name = new LOAConditionWithCoordSetName(nameValue);
      // Under DOM a missing order attribute reads as an empty string, so parseInt throws
      // NumberFormatException, which the catch below wraps in AoCreationException; "12" gives 12,
      // while "12.5" fails the same way.
      order = Integer.parseInt(element.getAttribute(ORDER_XML_READER_CONST));
      // Resolve other Argument with Constructor or Xml reader
      elem = (Element) element.getElementsByTagName(LOA_UID_XML_READER_CONST).item(0);
      loaUid = LOAUidXMLReader.buildAO(elem); 
      elem = (Element) element.getElementsByTagName(THE_LOA_CONDITION_GROUP_XML_READER_CONST).item(0);
      // The nested reader is called only with a real element; an absent tag leaves the group null
      // for the constructor.
      if (elem!=null) theLOAConditionGroup = ConditionGroupXMLReader.buildAO(elem);
      elem = (Element) element.getElementsByTagName(NON_COP_COORD_DATA_SET_XML_READER_CONST).item(0);
      // Unlike this method, CoordinationSetXMLReader.buildAO keeps only the rule and group
      // elements whose direct parent is the element it is given.
      if (elem!=null) nonCOPCoordDataSet = CoordinationSetXMLReader.buildAO(elem);
      elem = (Element) element.getElementsByTagName(COORD_DATA_SET_PER_COP_XML_READER_CONST).item(0);
      if (elem!=null) coordDataSetPerCOP = CoordinationSetPerCOPXMLReader.buildAO(elem);
      
      return new LOAConditionWithCoordSet(name, order, loaUid, theLOAConditionGroup, nonCOPCoordDataSet, coordDataSetPerCOP);
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
  }
  
  /**
   * Translation from DOM structure to a LOAConditionWithCoordSetReadOnlyInterface.
   * This method allow LOAConditionWithCoordSet translation without class instantiation.
   * 
   * @param   element the Element to translate.
   * @return  the built LOAConditionWithCoordSetReadOnlyInterface object.
   */
  public LOAConditionWithCoordSetReadOnlyInterface buildAOFromDomElement(Element element)
  throws AoCreationException {
    // Instance entry point that delegates to the static buildAO, for callers that hold a reader
    // object.
    return buildAO(element);
  }
}
