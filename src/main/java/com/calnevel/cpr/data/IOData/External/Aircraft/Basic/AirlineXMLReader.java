/*
 * Builds an Airline from the name attribute of one DOM element and records it in a static map
 * shared by the whole class. CompanyNamesColXMLReader calls buildAO for each direct companyNames
 * child. getAO, getAllInstances and readAllItems read only that map, so they return nothing until
 * such building has run, and setParser does nothing.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineNameReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Build & Read list of Airline objects
 */
public class AirlineXMLReader implements ConstValuesReader<AirlineReadOnlyInterface> {

  /**
   * Keyed by getKey of each built airline, so a later airline with an equal key replaces the
   * earlier one, and readAllItems returns at most one airline per key.
   */
  private static Map<AirlineNameReadOnlyInterface, AirlineReadOnlyInterface> map =
                      new HashMap<AirlineNameReadOnlyInterface, AirlineReadOnlyInterface>();
                      
  /**
   *
   * @param key
   * @return Airline
   */
  public static final AirlineReadOnlyInterface getAO( final AirlineNameReadOnlyInterface key) {
     // null when no airline with this key has been built.
     return map.get(key);
  }


  public static final Map<AirlineNameReadOnlyInterface, AirlineReadOnlyInterface> getAllInstances() {
    // The live map, not a copy, so entries added later by buildAO show up through this reference.
    return map;
  }

  /**
   * Creates an object from a xml element based on the code
   *
   * @param element
   * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException
   * @return Airline
   */
  public static final AirlineReadOnlyInterface buildAO( final Element element ) throws AoCreationException {
    if (element == null) {
     throw new AoCreationException(" AirlineXMLReader : element parameter is null ");
    }
    AirlineReadOnlyInterface ao = null;
    AirlineNameReadOnlyInterface name = null;

    try {

      /**
       * attributes
       */

      name = new AirlineName(element.getAttribute("name"));
  
      ao = new Airline(name);
      // The put happens only after both constructors succeed, so a failing element leaves the map
      // unchanged.
      map.put(ao.getKey(), ao);
      return ao;

    } catch (DOMException ex) {
      throw new AoCreationException(" AirlineXMLReader : DOMException : DOMString overloaded ",ex);
    } catch (NumberFormatException ex) {
      // Any NumberFormatException raised in the try block becomes AoCreationException, with the
      // original kept as cause.
      throw new AoCreationException(" AirlineXMLReader : NumberFormatException ",ex);
    }
  }

   public AirlineReadOnlyInterface buildAOFromDomElement( final Element element ) throws AoCreationException {
     return (buildAO(element));
   }

   @Override
   public String getInstanceIdentifier() {
     // Same string as the child tag name that CompanyNamesColXMLReader iterates over when building
     // airlines.
     return "companyNames";
   }


  @Override
  public void setParser() throws BadParameterException {
  }

   @Override
  public List<AirlineReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    Collection<AirlineReadOnlyInterface> collection = getAllInstances().values();
    // A fresh list taken from the map at call time; its order follows HashMap iteration rather
    // than the file.
    return new ArrayList<AirlineReadOnlyInterface>(collection);
  }


}
