/*
 * Reads a constraint tuning collection from an XML file through XmlReader; buildAO wraps at most
 * one ConstraintTuning, built by ConstraintTuningXMLReader from the first constraintParams element
 * found at any depth. Unlike the aerodrome readers, this class keeps no static map or cache of its
 * own.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ConstraintTuningColXMLReader extends XmlReader<ConstraintTuningColReadOnlyInterface> {
  
  public ConstraintTuningColXMLReader(String XMLFilePath) throws BadParameterException {
    // In XPath terms the expression selects a ConstraintTuningCol element at the document root or
    // one level below it.
    super("ConstraintTuningCol", XMLFilePath, "/ConstraintTuningCol|/*/ConstraintTuningCol");
  }

  public static final ConstraintTuningColReadOnlyInterface buildAO(final Element element) throws AoCreationException {
	if (element==null) {
		throw new AoCreationException(" ConstraintTuningColXMLReader : element parameter is null ");
	}

	ConstraintTuningColReadOnlyInterface ao = null;
	  
	Element e=element;
	  
	ConstraintTuningReadOnlyInterface constraintParams = null;
	      
	  
    try {
      e = (Element) element.getElementsByTagName("constraintParams").item(0);

      // A missing constraintParams element is not an error; the collection is then built holding
      // null.
      if (e != null) {
        constraintParams = ConstraintTuningXMLReader.buildAO(e);
      }

      return new ConstraintTuningCol(constraintParams);
    } catch(DOMException ex) {
      throw new AoCreationException(" ConstraintTuningColXMLReader : DOMException : DOMString overloaded ", ex);
    } catch(NumberFormatException ex) {
      throw new AoCreationException(" ConstraintTuningColXMLReader : NumberFormatException ", ex);
    }
  }

  @Override
  public ConstraintTuningColReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
    return ConstraintTuningColXMLReader.buildAO(element);
  }


}
