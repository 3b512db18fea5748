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
* This class is used to buildAO the AerodromeProfileTuningCol list from a given DOM Element or to read all the AerodromeProfileTuningCol items from the XML file defined in the XML Resource File "AerodromeProfileTuningCol"
*/

public class AerodromeProfileTuningColXMLReader extends XmlReader<AerodromeProfileTuningColReadOnlyInterface>
{

/**
* items the AerodromeProfileTuningCol list
*/

private static boolean isInitialized = false ;
/**
 * This cache is static and shared by every instance. It is set once, by the first successful
 * readAllItems call.
 */
private static java.util.List<AerodromeProfileTuningColReadOnlyInterface> items = null ;

/**
* this constructor is used to initialize the XmlReader
* @param XMLFilePath This define the XML file path 
* @throws BadParameterException
*/

public AerodromeProfileTuningColXMLReader(String XMLFilePath) throws BadParameterException
{
	// The expression matches AerodromeProfileTuningCol either as the document root or as a child
	// of the root element.
	super ("AerodromeProfileTuningCol" , XMLFilePath , "/AerodromeProfileTuningCol|/*/AerodromeProfileTuningCol" );
	}

/**
* This function create an anObject of a AerodromeProfileTuningCol from a given DOM Element
* @param _anElement DOM Element
* @return ao AerodromeProfileTuningColReadOnlyInterface
* @throw  AoCreationException
*/

public final static AerodromeProfileTuningColReadOnlyInterface buildAO(Element _anElement) throws AoCreationException 
{
if (_anElement ==  null )
{
    throw new AoCreationException(new StringBuffer().append(" AerodromeProfileTuningColXMLReader : element parameter is null ").toString()) ;
}

AerodromeProfileTuningColReadOnlyInterface ao =  null ;
//Defining the ListItem variables			
Element elem =  _anElement ;
NodeList elements =  null ;

ArrayList<AerodromeProfileTuningReadOnlyInterface> listaerodromesParams =  new ArrayList<AerodromeProfileTuningReadOnlyInterface>();
AerodromeProfileTuningReadOnlyInterface aerodromeParams =  null  ;

try 
{
	//iterating the list field
	elements =  _anElement.getElementsByTagName("aerodromesParams");
	for(int index = 0 ; index < elements.getLength();index++)
	{
		elem = (Element)elements.item(index);	
		// Deeper aerodromesParams elements also come back from getElementsByTagName. Only direct
		// children become list entries, in document order.
		if ( _anElement.equals (elem.getParentNode()) )
		{
	        aerodromeParams = AerodromeProfileTuningXMLReader.buildAO(elem);
	        listaerodromesParams.add(aerodromeParams);
		}				
	}			
	ao = new AerodromeProfileTuningCol(listaerodromesParams);
}
catch (DOMException ex)
{
	// Only DOM and number-format errors are wrapped, with the original kept as cause. Other
	// runtime exceptions propagate unchanged.
	throw new AoCreationException(new StringBuffer().append(" AerodromeProfileTuningColXMLReader : DOMException : DOMString overloaded ").toString(),ex);
}
catch (java.lang.NumberFormatException ex)
{
	throw new AoCreationException(new StringBuffer().append(" AerodromeProfileTuningColXMLReader : NumberFormatException ").toString(),ex);
}
return ao;
}

/**
 * this function create a anObject of type of this reader (Helper function)
 * @param _anElement DOM Element 
 * @return AerodromeProfileTuningColReadOnlyInterface
 * @throw AoCreationException
 */

@Override
public AerodromeProfileTuningColReadOnlyInterface buildAOFromDomElement(Element _anElement) throws AoCreationException 
{
    return buildAO(_anElement);
}

/** 
* readAllItems Returns a List of all the valid items
* Precondition, collection is accessed in a serialized fashion
* @return List<AerodromeProfileTuningColReadOnlyInterface> items
* @throws ReadException
* @throws AoCreationException
*/

@Override
public synchronized List<AerodromeProfileTuningColReadOnlyInterface> readAllItems() throws ReadException,AoCreationException
{
  synchronized (AerodromeProfileTuningColXMLReader.class) {
    if ( !isInitialized ) 
    {
    // The class lock orders calls on every instance, as the cache is static. Later calls on any
    // instance get this list, and a failed read leaves isInitialized false so the next call retries.
    items = super.readAllItems();
    isInitialized = true;
    }
    return items ;
  }
}
}
