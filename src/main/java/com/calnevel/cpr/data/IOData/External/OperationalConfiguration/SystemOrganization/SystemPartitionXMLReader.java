package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* This class is used to get  SystemPartition anObject from a given DOM Element
* @note the XSD Class is : SystemPartition
*/

public class SystemPartitionXMLReader implements ConstValuesReader<SystemPartitionReadOnlyInterface>
{

/**
* This Map binds the key of an anObject of SystemPartition class and the anObject itselt
*/

private static Map<MappingPartitionNameReadOnlyInterface, SystemPartitionReadOnlyInterface> map =  new HashMap<MappingPartitionNameReadOnlyInterface, SystemPartitionReadOnlyInterface>();

/**
* this function return an anObject of SystemPartition class from the map using a given key
* @param key key of a SystemPartition anObject
* @return ao SystemPartitionReadOnlyInterface anObject from the map if exists, null otherwise
*/

public static final SystemPartitionReadOnlyInterface getAO(MappingPartitionNameReadOnlyInterface key) 
{
 // Returns null for a key that was never built. Lookups depend on the key type's equals and
 // hashCode, since the map is a HashMap.
 return map.get(key);
}

/**
* This function returns all the instanciated SystemPartition objects 
* @return map returns an instance of the SystemPartition bucket (identifier-object)   
*/


public static final Map<MappingPartitionNameReadOnlyInterface,SystemPartitionReadOnlyInterface> getAllInstances() 
{
	// This is the live static map, not a copy. Changes made through it affect every later getAO
	// and readAllItems call.
	return map;
}

/**
* This function create an anObject of a SystemPartition from a given DOM Element
* @param _anElement DOM Element
* @return ao SystemPartitionReadOnlyInterface
* @throw  AoCreationException
*/

public static final SystemPartitionReadOnlyInterface buildAO(Element _anElement) throws AoCreationException 
{
// A null element is rejected before any DOM call, so callers get AoCreationException instead of a
// NullPointerException.
if (_anElement == null) 
{
       throw new AoCreationException(new StringBuffer().append(" SystemPartitionXMLReader : element parameter is null ").toString()) ;
}

SystemPartitionReadOnlyInterface ao = null;
MappingPartitionNameReadOnlyInterface partitionName =  null  ;
ArrayList<ResponsibilityReadOnlyInterface> listresps =  new ArrayList<ResponsibilityReadOnlyInterface>();
ResponsibilityReadOnlyInterface resp =  null  ;
ArrayList<OEReadOnlyInterface> listOEs =  new ArrayList<OEReadOnlyInterface>();
OEReadOnlyInterface oe =  null  ;
NodeList respsNodeList =  null ;
NodeList OEsNodeList =  null ;


try 
{
   String partitionNameValue = null;
   // DOM getAttribute returns an empty string, not null, when the attribute is absent, so
   // MappingPartitionName never receives null here.
   partitionNameValue = _anElement.getAttribute("partitionName");
   partitionName = new  MappingPartitionName(partitionNameValue) ;
   // getElementsByTagName matches descendants at any depth, not only direct children, so nested
   // ref-resps elements are collected too.
   respsNodeList = _anElement.getElementsByTagName("ref-resps");   
   if ( respsNodeList.getLength()  > 0 )
   {
           for ( int i =  0 ; i < respsNodeList.getLength() ; i++ )
           {
                   // Only the first name element inside each reference is used. A reference with
                   // no name is skipped without error.
                   NodeList keyList = ((Element)respsNodeList.item(i)).getElementsByTagName("name");
                   if (keyList.getLength() > 0)
                   {
                           RespNameReadOnlyInterface respKey = null;
                           String keyValue = keyList.item( 0 ).getTextContent();
                           respKey = new RespName(keyValue) ;
                           // The lookup reads the map that ResponsibilityXMLReader fills, so
                           // responsibilities must be built before any partition that refers to
                           // them.
                           resp = ResponsibilityXMLReader.getAO(respKey);
                           if (resp ==  null)
                           {
                                                       throw new  AoCreationException (new StringBuffer().append(" SystemPartitionXMLReader : resps [key= ").append(keyValue).append("] can not be resolved by ResponsibilityXMLReader ").toString()) ;
                           }
                           listresps.add(resp);
                   }
           }
   }
   // The OE references follow the same rules, resolved against the items OEXMLReader has already
   // built.
   OEsNodeList = _anElement.getElementsByTagName("ref-OEs");   
   if ( OEsNodeList.getLength()  > 0 )
   {
           for ( int i =  0 ; i < OEsNodeList.getLength() ; i++ )
           {
                   NodeList keyList = ((Element)OEsNodeList.item(i)).getElementsByTagName("name");
                   if (keyList.getLength() > 0)
                   {
                           OENameReadOnlyInterface oeKey = null;
                           String keyValue = keyList.item( 0 ).getTextContent();
                           oeKey = new OEName(keyValue) ;
                           oe = OEXMLReader.getAO(oeKey);
                           if (oe ==  null)
                           {
                                                       throw new  AoCreationException (new StringBuffer().append(" SystemPartitionXMLReader : OEs [key= ").append(keyValue).append("] can not be resolved by OEXMLReader ").toString()) ;
                           }
                           listOEs.add(oe);
                   }
           }
   }

// Both lists keep document order, and an unresolved reference has already thrown, so neither list
// holds null. Registering by getKey replaces any earlier partition with an equal key.
ao = new SystemPartition(partitionName  ,  listresps  ,  listOEs );
//Adding the AO in the map structure
map.put(ao.getKey(),ao);
}
catch (DOMException ex)
{
	// Both exception types are rethrown as AoCreationException with the original as cause. Any
	// other runtime exception passes through unwrapped.
	throw new AoCreationException(new StringBuffer().append(" SystemPartitionXMLReader : DOMException : DOMString overloaded ").toString(),ex);
}
catch (java.lang.NumberFormatException ex)
{
	throw new AoCreationException(new StringBuffer().append(" SystemPartitionXMLReader : NumberFormatException ").toString(),ex);
}
return ao;
}

/**
 * this function create a anObject of type of this reader (Helper function)
 * @param _anElement DOM Element 
 * @return SystemPartitionReadOnlyInterface
 * @throw AoCreationException
 */

public SystemPartitionReadOnlyInterface buildAOFromDomElement(Element _anElement) throws AoCreationException 
{
	// The instance entry point shares the static map, so every reader instance sees the same built
	// items.
    return buildAO(_anElement);
}

/**
 * getInstanceIdentifier : this function returns the identifier of an anObject of type of this reader
 * @return String : parameter type 
 */

public String getInstanceIdentifier() 
{
	return "SystemPartition";
}

/** 
* readAllItems Returns a List of all the valid items
* Precondition, collection is accessed in a serialized fashion
* @return List<SystemPartitionReadOnlyInterface> 
* @throws ReadException
* @throws AoCreationException
*/


public java.util.List<SystemPartitionReadOnlyInterface> readAllItems() throws ReadException,AoCreationException
{
	Collection<SystemPartitionReadOnlyInterface> collection = SystemPartitionXMLReader.getAllInstances().values();
	// The values are copied into a new list, so callers cannot alter the map through it. The order
	// is the HashMap's, not the document's.
	return new java.util.ArrayList<SystemPartitionReadOnlyInterface>(collection) ;
}

public void setParser() throws BadParameterException {
	// no parser needed: items are taken from the map filled by buildAO
}

}
