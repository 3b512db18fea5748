/*
 * Reads the aerodrome correlation data collection from an XML file through the XmlReader base
 * class, configured with the file path and a path expression matching AerodromeCorrelDataCol at
 * the root or one level below it. buildAO turns each matched element into an
 * AerodromeCorrelDataCol, handing every direct aerodromeCorrelParamList child to
 * AerodromeCorrelDataXMLReader. readAllItems stores its first result in static fields, so every
 * instance returns that same list afterwards.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AerodromeCorrelDataColXMLReader extends XmlReader<AerodromeCorrelDataColReadOnlyInterface> {

  /**
   * Static cache shared by all instances and guarded by the class lock in readAllItems.
   */
  private static boolean isInitialized = false;
  private static List<AerodromeCorrelDataColReadOnlyInterface> items = null;

  /**
   * 
   * @param XMLFilePath XMLFilePath
   * @throws BadParameterException BadParameterException
   */
  public AerodromeCorrelDataColXMLReader(final String XMLFilePath)
    throws BadParameterException {

    super("AerodromeCorrelDataCol", XMLFilePath, "/AerodromeCorrelDataCol|/*/AerodromeCorrelDataCol");
    
  }//Constructor

  public static final AerodromeCorrelDataColReadOnlyInterface buildAO(Element element) throws AoCreationException {

    if (element == null) {
      throw new AoCreationException(" AerodromeCorrelDataColXMLReader : element parameter is null ");
    }//if

    AerodromeCorrelDataColReadOnlyInterface ao = null;
    Element elem = element;
    NodeList elements = null;
    ArrayList<AerodromeCorrelDataReadOnlyInterface> aerodromeCorrelParams = new ArrayList<AerodromeCorrelDataReadOnlyInterface>();
    AerodromeCorrelDataReadOnlyInterface aerodromeCorrelParam = null;

    try {
      elements = element.getElementsByTagName("aerodromeCorrelParamList");

      // getElementsByTagName returns matches at any depth, so the parent check below keeps only
      // direct children and ignores lists nested deeper.
      for (int index =0; index<elements.getLength(); index++) {
        elem = (Element)(elements.item(index));
        if (element.equals(elem.getParentNode())) {
          // Besides returning the entry, AerodromeCorrelDataXMLReader.buildAO also records it in
          // that reader's static map.
          aerodromeCorrelParam = AerodromeCorrelDataXMLReader.buildAO(elem);
          aerodromeCorrelParams.add(aerodromeCorrelParam);
        }
      }
      ao = new AerodromeCorrelDataCol(aerodromeCorrelParams);
    } catch (DOMException ex) {
      throw new AoCreationException(" AerodromeCorrelDataColXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(" AerodromeCorrelDataColXMLReader : NumberFormatException ", ex);
    }

    return(ao);
  }//buildAO

  @Override
  public AerodromeCorrelDataColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

    return(buildAO(element));
  }//buildAOFromDomElement

  @Override
  public synchronized List<AerodromeCorrelDataColReadOnlyInterface> readAllItems() 
    throws ReadException, AoCreationException {
    // The method lock is per instance but the cache is static, so the class lock keeps two
    // instances from loading at once; once loaded, later instances get the cached list whatever
    // file path they were given.
    synchronized (AerodromeCorrelDataColXMLReader.class) {
      if (!isInitialized) {
        // If the base read throws, isInitialized stays false and a later call tries again.
        items = super.readAllItems();
        isInitialized = true;
      }

      return(items);
    }
  }//readAllItems

}
