/*
 * Reads a collection of aerodrome SFPL tuning entries from an XML file through XmlReader, building
 * one AerodromeSFPLTuningCol per matched element. buildAO hands each direct AerodromesSFPLParams
 * child to AerodromeSFPLTuningXMLReader.buildAO, which also registers every entry in that reader's
 * static map as a side effect. readAllItems caches the parsed result in static fields shared by
 * all instances.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AerodromeSFPLTuningColXMLReader extends XmlReader<AerodromeSFPLTuningColReadOnlyInterface> {

  private static boolean                         isInitialized =    false;
  private static List<AerodromeSFPLTuningColReadOnlyInterface> items         =     null;

  public AerodromeSFPLTuningColXMLReader(String XMLFilePath) throws BadParameterException {
    // In XPath terms the expression matches an AerodromeSFPLTuningCol element that is the document
    // root or a child of the root.
    super(	"AerodromeSFPLTuningCol", 
    		XMLFilePath, 
    		"/AerodromeSFPLTuningCol|/*/AerodromeSFPLTuningCol");
  }

  public static final AerodromeSFPLTuningColReadOnlyInterface buildAO(final Element element) throws AoCreationException {
	    if (element==null) {
	      throw new AoCreationException(" AerodromeSFPLTuningColXMLReader : element parameter is null ");
	    }

	    AerodromeSFPLTuningColReadOnlyInterface ao = null;
	    
	    Element e=element;
	    
	    NodeList nList = null;
	    
	    
	    
	    
	    ArrayList<AerodromeSFPLTuningReadOnlyInterface> listAerodromesSFPLParams = new ArrayList<AerodromeSFPLTuningReadOnlyInterface>();
	    AerodromeSFPLTuningReadOnlyInterface aerodromesSFPLParams = null;

	    try {
	      nList = element.getElementsByTagName("AerodromesSFPLParams");

	      // getElementsByTagName also returns deeper descendants, hence the parent check below;
	      // with no matching child the collection is built from an empty list.
	      for (int index=0; index < nList.getLength(); index++) {
	          e = (Element) nList.item(index);

	        // only direct children of the element are taken
	        if (element.equals(e.getParentNode())) {
	          aerodromesSFPLParams = AerodromeSFPLTuningXMLReader.buildAO(e);
	          listAerodromesSFPLParams.add(aerodromesSFPLParams);
	        }
	      }

	      return new AerodromeSFPLTuningCol(listAerodromesSFPLParams);
	    } catch(DOMException ex) {
	      throw new AoCreationException(" AerodromeSFPLTuningColXMLReader : DOMException : DOMString overloaded ", ex);
	    } catch(NumberFormatException ex) {
	      throw new AoCreationException(" AerodromeSFPLTuningColXMLReader : NumberFormatException ", ex);
	    }
	  }

  @Override
  public AerodromeSFPLTuningColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return AerodromeSFPLTuningColXMLReader.buildAO(element);
  }

  // items are read once and then served from the cache
  @Override
  public synchronized List<AerodromeSFPLTuningColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    // The cache is static, so whichever instance calls this first decides the items every instance
    // returns, whatever file path each was given; if super.readAllItems throws, isInitialized
    // stays false and the next call reads again.
    synchronized (AerodromeSFPLTuningColXMLReader.class) {
        if( !isInitialized ) {
          items = super.readAllItems();
          isInitialized = true;
        }

        return items;
    }
  }

}
