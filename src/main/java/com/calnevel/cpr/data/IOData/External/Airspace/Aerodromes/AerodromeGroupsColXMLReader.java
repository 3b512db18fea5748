/*
 * Reads the AerodromeGroupsCol element from an XML file and builds one collection from its direct
 * aerodromeGroups children. Each child goes through AerodromeGroupXMLReader.buildAO, which also
 * registers the group in that reader's static map. The first successful readAllItems caches its
 * result in static fields. Every later call on any instance returns that same list, even if the
 * instance was made with a different file path.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AerodromeGroupsColXMLReader extends XmlReader<AerodromeGroupsColReadOnlyInterface> {
 /**
  * Static cache shared by all instances and guarded by the class lock in readAllItems.
  */
 private static boolean isInitialized = false;
 private static List<AerodromeGroupsColReadOnlyInterface> items = null;

 public AerodromeGroupsColXMLReader(String XMLFilePath) throws BadParameterException {
  // The path expression accepts AerodromeGroupsCol as the document root or as a child of any root
  // element.
  super("AerodromeGroupsCol", XMLFilePath, "/AerodromeGroupsCol|/*/AerodromeGroupsCol");
 }

 public static final AerodromeGroupsColReadOnlyInterface buildAO(Element element) throws AoCreationException {
  if (element == null) {
   throw new AoCreationException(" AerodromeGroupsColXMLReader : element parameter is null ");
  }
  AerodromeGroupsColReadOnlyInterface ao = null;
  Element elem = element;
  NodeList elements = null;
  // Collections -> new not null list (to be put in instance)
  ArrayList<AerodromeGroupReadOnlyInterface> listaerodromeGroups = new ArrayList<AerodromeGroupReadOnlyInterface>();
  AerodromeGroupReadOnlyInterface aerodromeGroup = null;
  try {

   elements = element.getElementsByTagName("aerodromeGroups");
   for (int index = 0; index < elements.getLength(); index++) {
    elem = (Element) elements.item(index);
    // Only direct children are built, so aerodromeGroups elements nested deeper are not added to
    // this collection.
    if (element.equals(elem.getParentNode())) {
     // we consider only the direct children to avoid fused logic
     aerodromeGroup = AerodromeGroupXMLReader.buildAO(elem);
     listaerodromeGroups.add(aerodromeGroup);
    }
   }
   ao = new AerodromeGroupsCol(listaerodromeGroups);
   return ao;
  } catch (DOMException ex) {
   throw new AoCreationException(" AerodromeGroupsColXMLReader : DOMException : DOMString overloaded ", ex);
  } catch (NumberFormatException ex) {
   throw new AoCreationException(" AerodromeGroupsColXMLReader : NumberFormatException ", ex);
  }
 }

 @Override
 public AerodromeGroupsColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
  return buildAO(element);
 }

 @Override
 public synchronized List<AerodromeGroupsColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
  // The class-level lock protects the static cache across instances, which the instance-level
  // synchronized modifier alone would not do. If super.readAllItems throws, isInitialized stays
  // false and the next call reads again.
  synchronized (AerodromeGroupsColXMLReader.class) {
   if (!isInitialized) {
    items = super.readAllItems();
    isInitialized = true;
   }
   return items;
  }
 }

}
