package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads TechnicalTuningCol elements from one XML file and caches them in static fields shared by
 * all instances.
 */
public class TechnicalTuningColXMLReader extends XmlReader<TechnicalTuningColReadOnlyInterface> {

// static variables (to read only one time all items)
private static boolean isInitialized=false;
private static List<TechnicalTuningColReadOnlyInterface> items=null;

public TechnicalTuningColXMLReader(String XMLFilePath) throws BadParameterException{
	// In XPath terms the path matches the element either as document root or as a direct child of
	// the root.
	super("TechnicalTuningCol",XMLFilePath,"/TechnicalTuningCol|/*/TechnicalTuningCol");
}

/**
 * parse and read a DOM node to create a TechnicalTuningCol.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
public static final TechnicalTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException{
	if(element==null){
		throw new AoCreationException(" TechnicalTuningColXMLReader : element parameter is null ");
	}
	TechnicalTuningColReadOnlyInterface ao=null;
	Element elem=element;

	TechnicalTuningReadOnlyInterface params=null;

	try{

		// Only the first params element at any depth is read. Without one, the collection holds
		// null.
		elem=(Element)element.getElementsByTagName("params").item(0);
		if(elem!=null)
			params=TechnicalTuningXMLReader.buildAO(elem);
		ao=new TechnicalTuningCol(params);
	}catch(DOMException ex){
		throw new AoCreationException(" TechnicalTuningColXMLReader : DOMException : DOMString overloaded ",ex);
	}catch(NumberFormatException ex){
		throw new AoCreationException(" TechnicalTuningColXMLReader : NumberFormatException ",ex);
	}

	return ao;
}

/**
 * parse and read a DOM node to create a TechnicalTuningCol.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
@Override
public TechnicalTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	return buildAO(element);
}


/**
 * read in xml file all instances of this class.
 * 
 * @return
 * @throws ReadException
 * @throws AoCreationException
 */
@Override
public synchronized List<TechnicalTuningColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
	// The cache is static: after the first successful read all instances return this list
	// regardless of file path. A failed read leaves the flag false, so the next call retries.
	synchronized(TechnicalTuningColXMLReader.class){
		if(!isInitialized){
			items=super.readAllItems();
			isInitialized=true;
		}
		return items;
	}
}
}
