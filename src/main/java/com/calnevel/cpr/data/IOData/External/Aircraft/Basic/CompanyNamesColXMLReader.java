/*
 * Reads an XML file through XmlReader and builds a CompanyNamesCol from the element it locates.
 * Each direct companyNames child is turned into an Airline by AirlineXMLReader.buildAO, which also
 * records it in that reader's static map for later lookups. readAllItems keeps the parsed list in
 * static fields, so after the first successful read every instance returns the same list without
 * parsing again.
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
 * Build & Read list of CompanyNamesCol objects
 */
public class CompanyNamesColXMLReader extends XmlReader<CompanyNamesColReadOnlyInterface> {

  /**
   * Static, so the cache is shared by every instance regardless of the path passed to its
   * constructor.
   */
  private static boolean isInitialized = false;
  private static List<CompanyNamesColReadOnlyInterface> items = null;

  public CompanyNamesColXMLReader(String XMLFilePath) 
                                     throws BadParameterException{
   // The third argument accepts the collection element either as the document root or as a direct
   // child of the root.
   super("CompanyNamesCol", XMLFilePath, "/CompanyNamesCol|/*/CompanyNamesCol");

  }

  /**
   * Creates an object from a xml element based on the code
   *
   * @param element
   * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException
   * @return CompanyNamesCol
   */
  public static final CompanyNamesColReadOnlyInterface buildAO( final Element element) 
                                          throws AoCreationException{
    if (element == null) {
     throw new AoCreationException(" CompanyNamesColXMLReader : element parameter is null ");
    }
    CompanyNamesColReadOnlyInterface ao = null;
    Element  elem = element;
    NodeList elements = null;

    ArrayList<AirlineReadOnlyInterface> airlines = new ArrayList<AirlineReadOnlyInterface>();
    AirlineReadOnlyInterface       airline = null;

    try {
      /**
       * containee
       */
      elements = element.getElementsByTagName("companyNames");
      
      // getElementsByTagName returns matches at any depth, so the parent check below keeps only
      // direct children.
      for (int index=0; index < elements.getLength(); index++) {
         elem = (Element)elements.item(index);
         if (element.equals(elem.getParentNode())) {
            // An exception from one airline aborts the whole collection, while airlines built from
            // earlier children remain in AirlineXMLReader's map.
            airline = AirlineXMLReader.buildAO(elem);
            airlines.add(airline);
         }
      }
      
      // With no direct companyNames children, the collection is still built, holding an empty
      // list.
      ao = new CompanyNamesCol(airlines);

      return ao;

    } catch (DOMException ex) {
        throw new AoCreationException(" CompanyNamesColXMLReader : DOMException : DOMString overloaded ",ex);
    } catch (NumberFormatException ex) {
        throw new AoCreationException(" CompanyNamesColXMLReader : NumberFormatException ",ex);
    }
  }

  @Override
  public CompanyNamesColReadOnlyInterface buildAOFromDomElement(final Element element)
                                    throws AoCreationException {
    return (buildAO(element));
  }

  /**
   * Synchronized on the class so concurrent first calls parse once. If super.readAllItems throws,
   * the flag stays false and a later call retries.
   */
  @Override
  public synchronized List<CompanyNamesColReadOnlyInterface> readAllItems()
                                      throws ReadException, AoCreationException {
    synchronized (CompanyNamesColXMLReader.class) {
      if (!isInitialized) {
         items = super.readAllItems();
         // After this, a reader constructed with another XMLFilePath still returns the list parsed
         // first, since no further read happens.
         isInitialized = true;
      }
      return items;
    }
    }

}
