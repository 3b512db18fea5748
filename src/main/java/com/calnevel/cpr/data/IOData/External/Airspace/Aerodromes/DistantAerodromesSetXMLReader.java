/*
 * Builds entries that pair an airport name from the aerodromeSet attribute with a geographic point
 * from the first distantPoint element, parsed by GeoPoint2DXMLReader. Each entry is registered in
 * a static map keyed by its getKey. getAO, getAllInstances and readAllItems only reflect entries
 * that buildAO has already registered, typically through DistantAerodromesSetsColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class DistantAerodromesSetXMLReader implements ConstValuesReader<DistantAerodromesSetReadOnlyInterface> {
 /**
  * Static registry shared by all instances; an entry whose key equals an earlier one replaces it.
  */
 private  static Map<AirportNameReadOnlyInterface,DistantAerodromesSetReadOnlyInterface> map = new HashMap<AirportNameReadOnlyInterface,DistantAerodromesSetReadOnlyInterface>();
 
 /**
  * Returns null when no entry with this airport name has been built.
  */
 public static final DistantAerodromesSetReadOnlyInterface getAO(AirportNameReadOnlyInterface key){
  return map.get(key);
 }
 
 public static final Map<AirportNameReadOnlyInterface,DistantAerodromesSetReadOnlyInterface> getAllInstances()
 {
  // Returns the registry map itself, not a copy.
  return map;
 }
 
 public static final DistantAerodromesSetReadOnlyInterface buildAO(Element element) throws AoCreationException {
  if (element == null) {
   throw new AoCreationException(" DistantAerodromesSetXMLReader : element parameter is null ");
  }
  DistantAerodromesSetReadOnlyInterface ao = null;
  Element elem = element;
  // Basic properties
  AirportNameReadOnlyInterface aerodromeSet = null;
  GeoPoint2DReadOnlyInterface distantPoint = null;
  
  try
  {
   String aerodromeSetValue = null;
   aerodromeSetValue = element.getAttribute("aerodromeSet");
   aerodromeSet = new AirportName(aerodromeSetValue);
   
   // The search covers all descendants, so the first distantPoint in document order is used, even
   // if it is nested. With no distantPoint, item(0) returns null, and that null is passed to
   // GeoPoint2DXMLReader.buildAO as is.
   elem = (Element)(element.getElementsByTagName("distantPoint")).item(0);
   
   distantPoint = GeoPoint2DXMLReader.buildAO(elem);
   


   ao = new DistantAerodromesSet(aerodromeSet,distantPoint);
   // Registration happens only after the point has been built, so a failure in GeoPoint2DXMLReader
   // leaves the map unchanged.
   map.put(ao.getKey(), ao);
   return ao;
  } 
  catch (DOMException ex)
  {
   // Only DOMException and NumberFormatException are wrapped into AoCreationException; other
   // runtime exceptions propagate unchanged.
   throw new AoCreationException(" DistantAerodromesSetXMLReader : DOMException : DOMString overloaded ", ex);
  } 
  catch (NumberFormatException ex)
  {
   throw new AoCreationException(" DistantAerodromesSetXMLReader : NumberFormatException ", ex);
  }
 }

 /**
  * Delegates to the static builder, so entries built through an instance are registered too.
  */
 public DistantAerodromesSetReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
  return buildAO(element);

 }

 @Override
 public String getInstanceIdentifier() {
  return "DistantAerodromesSet";
 }

 @Override
 public List<DistantAerodromesSetReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
  // A new list copied from the registry values, in HashMap order; it is empty until buildAO has
  // run.
  Collection<DistantAerodromesSetReadOnlyInterface> collection = getAllInstances().values();
  return new ArrayList<DistantAerodromesSetReadOnlyInterface>(collection);
 }

 /**
  * With no parser set, this reader loads no file, and readAllItems depends only on earlier buildAO
  * calls.
  */
 @Override
 public void setParser() throws BadParameterException {
  // does nothing just override the default parameters one
 }

}
