package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads SystemDefinitionCol elements from one XML file and caches the result in static fields
 * shared by every instance.
 */
public class SystemDefinitionColXMLReader extends XmlReader<SystemDefinitionColReadOnlyInterface> {

// static variables (to read only one time all items)
private static boolean isInitialized=false;
private static List<SystemDefinitionColReadOnlyInterface> items=null;

public SystemDefinitionColXMLReader(String XMLFilePath) throws BadParameterException{
	// In XPath terms the path matches the element either as document root or as a direct child of
	// the root.
	super("SystemDefinitionCol",XMLFilePath,"/SystemDefinitionCol|/*/SystemDefinitionCol");
}

/**
 * parse and read a DOM node to create a SystemDefinitionCol.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
public static final SystemDefinitionColReadOnlyInterface buildAO(Element element) throws AoCreationException{
	if(element==null){
		throw new AoCreationException(" SystemDefinitionColXMLReader : element parameter is null ");
	}
	SystemDefinitionColReadOnlyInterface ao=null;
	Element elem=element;

	SystemDefinitionReadOnlyInterface theSystemDefinition=null;

	try{

		// Only the first theSystemDefinition at any depth is read. When none exists, the
		// collection is built with null.
		elem=(Element)element.getElementsByTagName("theSystemDefinition").item(0);
		if(elem!=null)
			theSystemDefinition=SystemDefinitionXMLReader.buildAO(elem);
		ao=new SystemDefinitionCol(theSystemDefinition);
	}catch(DOMException ex){
		throw new AoCreationException(" SystemDefinitionColXMLReader : DOMException : DOMString overloaded ",ex);
	}catch(NumberFormatException ex){
		throw new AoCreationException(" SystemDefinitionColXMLReader : NumberFormatException ",ex);
	}

	return ao;
}

/**
 * parse and read a DOM node to create a SystemDefinitionCol.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
@Override
public SystemDefinitionColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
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
public synchronized List<SystemDefinitionColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
	// The cache is static, so after the first successful read every instance returns the same
	// list, whatever file path it was given. If the read throws, the flag stays false and the next
	// call reads again.
	synchronized(SystemDefinitionColXMLReader.class){
		if(!isInitialized){
			items=super.readAllItems();
			isInitialized=true;
		}
		return items;
	}
}
}
