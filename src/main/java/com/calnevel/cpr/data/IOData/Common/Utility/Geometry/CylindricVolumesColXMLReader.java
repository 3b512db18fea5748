package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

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
 * <B>
 * CylindricVolumesColXMLReader provides methods to build colection of 
 * CylindricVolumes ao's from a xml file, each items of xml file is
 * parsed with others xml readers and a list of CylindricVolumes
 * ao's is created.
 * <br><br> Default refresh policy : static cache ( no "on demand refresh" )
 * 
 * @see CylindricVolumesColReadOnlyInterface
 * @see XmlReader
 */
public class CylindricVolumesColXMLReader extends XmlReader<CylindricVolumesColReadOnlyInterface>{

  /**
   * List of CylindricVolumesColReadOnlyInterface ao's 
   * built by a xml file
   */
  private static List<CylindricVolumesColReadOnlyInterface> items = null;
  /**
   * true if items object is loaded (meaning : initialized) by ""cache fetcher"", 
   * which is in that case this class
   */
  private static boolean isInitialized = false;

   /**
    * The path pattern selects CylindricVolumesCol either as the document root or as a child of the
    * root.
    */
   public CylindricVolumesColXMLReader(String XMLFilePath) 
              throws BadParameterException {
      // assignment of xmlSectionTags and xmlSectionElementTag
     super("CylindricVolumesCol",XMLFilePath,"/CylindricVolumesCol|/*/CylindricVolumesCol");
   } 

  /**
   * Create a constant CylindricVolumesColReadOnlyInterface 
   *  from a well formed CylindricVolumesCol xml element 
   *  (such as <?xml version="1.0" encoding="ISO-8859-1"?>
   *  
   * <CylindricVolumesCol>
   *   <volumes  
   *        alt_b="850" 
   *        alt_t="1000" 
   *        radius="50000" 
   *        ref_centre="mylocation1"
   *        wtc=moderate
   *   </volumes>
   *   <volumes  
   *        alt_b="550" 
   *        alt_t="700" 
   *        radius="35000" 
   *        ref_centre="mylocation4"
   *   </volumes>
   * </CylindricVolumesCol> 
   * @param element : a well formed CylindricVolumesCol xml element   
   * @return : a CylindricVolumesColReadOnlyInterface object build from a 
   *          CylindricVolumesCol xml element
   * @exception AoCreationException : if example of failure
   */
   public final static CylindricVolumesColReadOnlyInterface buildAO(Element element) 
              throws AoCreationException {
      // Builds one collection from the direct volumes children of element, in document order. If
      // any single volume fails, the whole collection fails. No volumes children gives an empty
      // collection.
      if ( element == null ) {
        // parameter is null
        throw new AoCreationException(" CylindricVolumesColXMLReader : element parameter is null ");
      }
      CylindricVolumesColReadOnlyInterface ao = null;
      Element elem = element;
      NodeList elements = null;
      ArrayList<CylindricVolumeReadOnlyInterface> volumes = 
        new ArrayList<CylindricVolumeReadOnlyInterface>();
      CylindricVolumeReadOnlyInterface volume = null;
      try {
      // 1 - Retrieving volumes xml elements
        elements =  element.getElementsByTagName("volumes");

        // getElementsByTagName returns every descendant named volumes, nested ones included, so
        // the parent test below is what limits the list to direct children.
        for ( int i = 0 ; i < elements.getLength(); i++) {
          elem = (Element)elements.item(i);
          if ( element.equals( (Element)elem.getParentNode())) {
             // It is a volume element of CylindricVolumesCol internal list
            // NB : required to manage "request on descendant" feature
            volume = CylindricVolumeXMLReader.buildAO(elem);
            volumes.add(volume);
          }
        }
        // Reached with an empty list when no direct volumes child exists, so a collection is still
        // built.
        ao = new CylindricVolumesCol(volumes);
        return ao;        
       
      } catch(DOMException ex) {
        // DOM exception raised from Document and Element
        throw new AoCreationException(" CylindricVolumesColXMLReader : DOMException : DOMString overloaded ", ex );
      } catch(NumberFormatException ex) {
        // a text value can not be parsed into a number
        throw new AoCreationException(" CylindricVolumesColXMLReader : NumberFormatException ", ex);
      }
    }

/**
 * Overriding of XmlReader method
 * @param xmlelement : the xml element of CylindricVolumesCol ao
 * @return a built CylindricVolumesColReadOnlyInterface ao
 * @exception AoCreationException : if example of failure
 */
   @Override
   public CylindricVolumesColReadOnlyInterface buildAOFromDomElement(Element 
    xmlelement) throws AoCreationException {
     // Same null and failure rules as the static buildAO.
     return this.buildAO(xmlelement);
    }

   /**
    * Overriding of XmlReader method readAllItems
    *
    * @return List of CylindricVolumesColReadOnlyInterface ao's 
    *  that have been built from the parsing of xml file
    *
    * @exception ReadException : if example of failure
    * @exception AoCreationException : if example of failure
    *
    */
   @Override
   public synchronized List<CylindricVolumesColReadOnlyInterface> 
                 readAllItems() throws ReadException, AoCreationException {
      // items and isInitialized are static, so the first successful read serves every instance,
      // whatever file path it was built with. If super.readAllItems throws, the flag stays false
      // and the next call reads again.
      synchronized (CylindricVolumesColXMLReader.class) {
        if ( ! isInitialized ) {       
          items = super.readAllItems();  
          isInitialized = true;
        }  
        return items;
      }
    }

}
