/*
 * Reads a WhatIfTuningCol element from an XML file and turns it into a read-only WhatIfTuningCol
 * object. The constructor hands the base XmlReader a type name, the file path and a root selector
 * that matches the element either at document root or one level below it. buildAO looks up the
 * nested whatIfParams element, delegates it to WhatIfTuningXMLReader.buildAO, and wraps the
 * result. DOM and number-format errors from any step are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class WhatIfTuningColXMLReader extends XmlReader<WhatIfTuningColReadOnlyInterface>{
/* Constructor */ 
 	/**
 	 * Constructor with one parameter. The string path is the path to file containing the definition
 	 * of the object.
 	 */

	public  WhatIfTuningColXMLReader (String XMLFilePath) throws BadParameterException{
		super(
			"WhatIfTuningCol" ,XMLFilePath, 
			"/WhatIfTuningCol|/*/WhatIfTuningCol"

		);
	}  
 


/* Public  Methods */
 	

/**
	 * Build AO method
	 *
	 */
public static final WhatIfTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException {
	if (element==null){
		throw new AoCreationException(" WhatIfTuningColXMLReader : element parameter is null "); 
	}
	WhatIfTuningColReadOnlyInterface ao=null;
	Element elem = element ;
	WhatIfTuningReadOnlyInterface whatIfParams = null;
	try {
			// getElementsByTagName searches every descendant, not just direct children, so item(0)
			// is the first whatIfParams in document order, or null when there is none.
			elem = (Element) element.getElementsByTagName("whatIfParams").item(0);
			// The params element is optional: when it is absent, whatIfParams stays null and the
			// collection is built with a null value instead of failing.
			if ( elem !=null  ){
			        whatIfParams = WhatIfTuningXMLReader.buildAO(elem);
			}
			ao = new WhatIfTuningCol(whatIfParams);
			return ao ;
	} catch (DOMException ex) {
	    throw new AoCreationException  (" WhatIfTuningColXMLReader : DOMException : DOMString overloaded ", ex);
	 } catch (NumberFormatException ex) {
	    throw new AoCreationException  (" WhatIfTuningColXMLReader : NumberFormatException ", ex);
	 }
 }



/**
	 * Build AO method using DOM Element as parameter
 	*/


@Override
public WhatIfTuningColReadOnlyInterface  buildAOFromDomElement (Element element) throws AoCreationException  {
	// Calls the static buildAO so file-based reads and direct DOM calls share one parsing path.
	return this.buildAO(element);
}


}
