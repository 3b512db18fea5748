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

/**
* This class is used to buildAO the ATSUProfileTuningCol list from a given DOM Element or to read all the ATSUProfileTuningCol items from the XML file defined in the XML Resource File "ATSUProfileTuningCol"
*/

public class ATSUProfileTuningColXMLReader extends XmlReader<ATSUProfileTuningColReadOnlyInterface>
{

/**
* items the ATSUProfileTuningCol list
*/

private static boolean isInitialized = false ;
/**
 * This cache is static and shared by all instances of this reader. It is filled by the first
 * successful readAllItems call.
 */
private static java.util.List<ATSUProfileTuningColReadOnlyInterface> items = null ;

/**
* this constructor is used to initialize the XmlReader
* @param XMLFilePath This define the XML file path 
* @throws BadParameterException
*/

public ATSUProfileTuningColXMLReader(String XMLFilePath) throws BadParameterException
{
	// The XPath union selects an ATSUProfileTuningCol element that is either the document root or
	// a direct child of the root.
	super ("ATSUProfileTuningCol" , XMLFilePath , "/ATSUProfileTuningCol|/*/ATSUProfileTuningCol" );
	}

/**
* This function create an anObject of a ATSUProfileTuningCol from a given DOM Element
* @param _anElement DOM Element
* @return ao ATSUProfileTuningColReadOnlyInterface
* @throw  AoCreationException
*/

public final static ATSUProfileTuningColReadOnlyInterface buildAO(Element _anElement) throws AoCreationException 
{
if (_anElement ==  null )
{
    throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningColXMLReader : element parameter is null ").toString()) ;
}

ATSUProfileTuningColReadOnlyInterface ao =  null ;
//Defining the ListItem variables			
Element elem =  _anElement ;
NodeList elements =  null ;

ArrayList<ATSUProfileTuningReadOnlyInterface> listATSUProfileParams =  new ArrayList<ATSUProfileTuningReadOnlyInterface>();
ATSUProfileTuningReadOnlyInterface atsuProfileParams =  null  ;

try 
{
	//iterating the list field
	elements =  _anElement.getElementsByTagName("ATSUProfileParams");
	for(int index = 0 ; index < elements.getLength();index++)
	{
		elem = (Element)elements.item(index);	
		// getElementsByTagName also returns deeper ATSUProfileParams elements. Only direct
		// children of this element are kept, in document order.
		if ( _anElement.equals (elem.getParentNode()) )
		{
	        atsuProfileParams = ATSUProfileTuningXMLReader.buildAO(elem);
	        listATSUProfileParams.add(atsuProfileParams);
		}				
	}			
	ao = new ATSUProfileTuningCol(listATSUProfileParams);
}
catch (DOMException ex)
{
	throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningColXMLReader : DOMException : DOMString overloaded ").toString(),ex);
}
catch (java.lang.NumberFormatException ex)
{
	throw new AoCreationException(new StringBuffer().append(" ATSUProfileTuningColXMLReader : NumberFormatException ").toString(),ex);
}
return ao;
}

/**
 * this function create a anObject of type of this reader (Helper function)
 * @param _anElement DOM Element 
 * @return ATSUProfileTuningColReadOnlyInterface
 * @throw AoCreationException
 */

@Override
public ATSUProfileTuningColReadOnlyInterface buildAOFromDomElement(Element _anElement) throws AoCreationException 
{
    return buildAO(_anElement);
}

/** 
* readAllItems Returns a List of all the valid items
* Precondition, collection is accessed in a serialized fashion
* @return List<ATSUProfileTuningColReadOnlyInterface> items
* @throws ReadException
* @throws AoCreationException
*/

@Override
public synchronized List<ATSUProfileTuningColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException
{
  synchronized (ATSUProfileTuningColXMLReader.class) {
    if ( !isInitialized ) 
    {
    // The file is read only once. Later calls on any instance return this same list. If
    // super.readAllItems throws, isInitialized stays false and the next call reads again.
    items = super.readAllItems();
    isInitialized = true;
    }
    return items ;
  }
}
}
