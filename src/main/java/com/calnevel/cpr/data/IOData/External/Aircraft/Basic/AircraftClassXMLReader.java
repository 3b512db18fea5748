/*
 * Builds an AircraftClass from one DOM element and records it in a static map shared by the whole
 * class. Each AircraftClass holds the reference aircraft type designator plus the designators
 * found in the element's direct synonymACTypes children. getAO, getAllInstances and readAllItems
 * only read that map, so they see just the classes that buildAO has already built, for instance
 * when AircraftClassesColXMLReader walks its children. setParser does nothing, and no file is read
 * here.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Build & Read list of AircraftClass objects
 */
public class AircraftClassXMLReader implements ConstValuesReader<AircraftClassReadOnlyInterface> {

  /**
   * Keyed by whatever getKey returns for each built object, so a later class with an equal key
   * replaces the earlier one. Being static, it is shared by every instance and every caller of
   * buildAO.
   */
  private static Map<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftClassReadOnlyInterface> map =
                      new HashMap<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftClassReadOnlyInterface>();
                      
  /**
   *
   * @param key
   * @return AircraftClass
   */
  public static final AircraftClassReadOnlyInterface getAO( final ICAOAircraftTypeDesignatorReadOnlyInterface key) {
     // HashMap.get gives null when no class has been built under this key yet.
     return map.get(key);
  }


  public static final Map<ICAOAircraftTypeDesignatorReadOnlyInterface, AircraftClassReadOnlyInterface> getAllInstances() {
    // Hands out the map itself, not a copy, so the caller sees entries added by later buildAO
    // calls, and any change the caller makes is visible to getAO.
    return map;
  }

  /**
   * Creates an object from a xml element based on the code
   *
   * @param element
   * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException
   * @return AircraftClass
   */
  public static final AircraftClassReadOnlyInterface buildAO( final Element element ) throws AoCreationException {
    // A null element fails at once with AoCreationException rather than with a
    // NullPointerException from the DOM calls below.
    if (element == null) {
     throw new AoCreationException(" AircraftClassXMLReader : element parameter is null ");
    }
    AircraftClassReadOnlyInterface ao = null;
    Element  elem = element;
    NodeList elements = null;

    ICAOAircraftTypeDesignatorReadOnlyInterface referenceACType = null;

    ArrayList<ICAOAircraftTypeDesignatorReadOnlyInterface> 
                               synonymACTypeList = new ArrayList<ICAOAircraftTypeDesignatorReadOnlyInterface>();

    ICAOAircraftTypeDesignatorReadOnlyInterface synonymACType = null;

    try {

      /**
       * attributes
       */

    String referenceACTypeCode = null;

    referenceACTypeCode = element.getAttribute("referenceACType");
    referenceACType = new ICAOAircraftTypeDesignator(referenceACTypeCode);

    // getElementsByTagName searches every descendant in document order, not just children, so
    // synonymACTypes elements nested deeper also come back here and must be filtered by the parent
    // check.
    elements = element.getElementsByTagName("synonymACTypes");

    for (int index=0; index < elements.getLength(); index++) {

      elem = (Element)elements.item(index);

      // only direct children are taken into account
      if (element.equals(elem.getParentNode())) {
          
         String synonymACTypeCode = null;
    
         // getTextContent joins the text of the element and all its descendants, so the whole text
         // becomes one designator code.
         synonymACTypeCode  = elem.getTextContent();

         synonymACType = new ICAOAircraftTypeDesignator(synonymACTypeCode);
    
         if (synonymACType != null) {
           synonymACTypeList.add(synonymACType);
         }
      }
    }

    // Reached even when no direct synonymACTypes child exists, in which case the class gets an
    // empty synonym list.
    ao = new AircraftClass(referenceACType, synonymACTypeList);
    // Registration comes after all children are read, so an exception anywhere above leaves the
    // map unchanged.
    map.put(ao.getKey(), ao);
    return ao;

   } catch (DOMException ex) {
     throw new AoCreationException(" AircraftClassXMLReader : DOMException : DOMString overloaded ",ex);
   } catch (NumberFormatException ex) {
     // Any NumberFormatException raised in the try block is rethrown as AoCreationException, with
     // the original kept as cause.
     throw new AoCreationException(" AircraftClassXMLReader : NumberFormatException ",ex);
   }
  }

   public AircraftClassReadOnlyInterface buildAOFromDomElement( final Element element ) throws AoCreationException {
     return (buildAO(element));
   }

   @Override
   public String getInstanceIdentifier() {
     return "AircraftClass";
   }


  @Override
  public void setParser() throws BadParameterException {
  }

   @Override
  public List<AircraftClassReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    Collection<AircraftClassReadOnlyInterface> collection = getAllInstances().values();
    // Copies the current values into a new list, so later buildAO calls do not change the result.
    // The list is empty until something has called buildAO, and its order follows HashMap
    // iteration, not the file.
    return new java.util.ArrayList<AircraftClassReadOnlyInterface>(collection);
  }


}
