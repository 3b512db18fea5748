package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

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
 * Reads TestContextCommsCol elements from one XML file and caches them in static fields shared by
 * all instances.
 */
public class TestContextCommsColXMLReader extends XmlReader<TestContextCommsColReadOnlyInterface> {

// static variables (to read only one time all items)
private static boolean isInitialized=false;
private static List<TestContextCommsColReadOnlyInterface> items=null;

public TestContextCommsColXMLReader(String XMLFilePath) throws BadParameterException{
	// In XPath terms the path matches the element either as document root or as a direct child of
	// the root.
	super("TestContextCommsCol",XMLFilePath,"/TestContextCommsCol|/*/TestContextCommsCol");
}

/**
 * parse and read a DOM node to create a TestContextCommsCol.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
public static final TestContextCommsColReadOnlyInterface buildAO(Element element) throws AoCreationException{
	if(element==null){
		throw new AoCreationException(" TestContextCommsColXMLReader : element parameter is null ");
	}
	TestContextCommsColReadOnlyInterface ao=null;
	Element elem=element;
	NodeList elements=null;

	ArrayList<ContextCommsReadOnlyInterface> listtheContextsComms=new ArrayList<ContextCommsReadOnlyInterface>();
	ContextCommsReadOnlyInterface theContextsComms=null;

	try{

		// getElementsByTagName returns descendants at every depth, so the parent check keeps only
		// direct children and skips nested theContextsComms elements. With no match, the
		// collection gets an empty list.
		elements=element.getElementsByTagName("theContextsComms");
		for(int index_theContextsComms=0;index_theContextsComms<elements.getLength();index_theContextsComms++){
			elem=(Element)elements.item(index_theContextsComms);
       		if (element.equals(elem.getParentNode())){
				theContextsComms=ContextCommsXMLReader.buildAO(elem);
				listtheContextsComms.add(theContextsComms);
			}
		}
		ao=new TestContextCommsCol(listtheContextsComms);
	}catch(DOMException ex){
		throw new AoCreationException(" TestContextCommsColXMLReader : DOMException : DOMString overloaded ",ex);
	}catch(NumberFormatException ex){
		throw new AoCreationException(" TestContextCommsColXMLReader : NumberFormatException ",ex);
	}

	return ao;
}

/**
 * parse and read a DOM node to create a TestContextCommsCol.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
@Override
public TestContextCommsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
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
public synchronized List<TestContextCommsColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
	// The cache is static: after the first successful read every instance returns this same list,
	// whatever path it was given. If the read throws, the flag stays false and the next call
	// retries.
	synchronized(TestContextCommsColXMLReader.class){
		if(!isInitialized){
			items=super.readAllItems();
			isInitialized=true;
		}
		return items;
	}
}
}
