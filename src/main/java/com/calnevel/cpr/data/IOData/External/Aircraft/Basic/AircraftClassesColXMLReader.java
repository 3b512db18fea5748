/*
 * Reads an XML file through XmlReader and builds an AircraftClassesCol from the element it
 * locates. Each direct aircraftClasses child is handed to AircraftClassXMLReader.buildAO, which
 * also registers that class in the other reader's static map. readAllItems caches the parsed list
 * in static fields, so after one successful read every instance returns that same list.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Build & Read list of AircraftClassesCol objects
 */
public class AircraftClassesColXMLReader extends XmlReader<AircraftClassesColReadOnlyInterface> {

  /**
   * Both fields are static, so they are shared by all instances whatever file path each instance
   * was given.
   */
  private static boolean isInitialized = false;
  private static List<AircraftClassesColReadOnlyInterface> items = null;

  public AircraftClassesColXMLReader(String XMLFilePath) 
                                     throws BadParameterException{
   // The third argument lets the collection element be either the document root or a direct child
   // of the root.
   super("AircraftClassesCol", XMLFilePath, "/AircraftClassesCol|/*/AircraftClassesCol");

  }

  /**
   * Creates an object from a xml element based on the code
   *
   * @param element
   * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException
   * @return AircraftClassesCol
   */
  public static final AircraftClassesColReadOnlyInterface buildAO( final Element element) 
                                          throws AoCreationException{
    if (element == null) {
     throw new AoCreationException(" AircraftClassesColXMLReader : element parameter is null ");
    }
    AircraftClassesColReadOnlyInterface ao = null;
    Element  elem = element;
    NodeList elements = null;

    ArrayList<AircraftClassReadOnlyInterface> aircraftClassList = new ArrayList<AircraftClassReadOnlyInterface>();
    AircraftClassReadOnlyInterface       aircraftClass = null;

    try {
      /**
       * containee
       */
      elements = element.getElementsByTagName("aircraftClasses");
      
      // elements holds all descendants with this tag, and the parent check keeps only direct
      // children.
      for (int index=0; index < elements.getLength(); index++) {
         elem = (Element)elements.item(index);
         if (element.equals(elem.getParentNode())) {
            // An exception from any child aborts the whole collection, though classes built from
            // earlier children stay registered in AircraftClassXMLReader's map.
            aircraftClass = AircraftClassXMLReader.buildAO(elem);
            aircraftClassList.add(aircraftClass);
         }
      }
      
      // An element with no direct aircraftClasses children still yields a collection, holding an
      // empty list.
      ao = new AircraftClassesCol(aircraftClassList);

      return ao;

    } catch (DOMException ex) {
        throw new AoCreationException(" AircraftClassesColXMLReader : DOMException : DOMString overloaded ",ex);
    } catch (NumberFormatException ex) {
        throw new AoCreationException(" AircraftClassesColXMLReader : NumberFormatException ",ex);
    }
  }

  @Override
  public AircraftClassesColReadOnlyInterface buildAOFromDomElement(final Element element)
                                    throws AoCreationException {
    return (buildAO(element));
  }

  /**
   * Synchronized on the class so concurrent first calls parse the file once. If
   * super.readAllItems throws, the flag stays false and the next call retries.
   */
  @Override
  public synchronized List<AircraftClassesColReadOnlyInterface> readAllItems()
                                      throws ReadException, AoCreationException {
    synchronized (AircraftClassesColXMLReader.class) {
      if (!isInitialized) {
         items = super.readAllItems();
         // Once this is true the file path is never consulted again, so a reader constructed with
         // a different XMLFilePath still returns this first list.
         isInitialized = true;
      }
      return items;
    }
    }

}
