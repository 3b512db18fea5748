/*
 * Reads InformationRulesCol objects from an XML file and builds each one from its direct
 * informationRulesSets children, handing every set to InformationRuleSetXMLReader. Building a
 * collection therefore also fills that reader's static registry of rule sets. readAllItems caches
 * its result in static fields, so the file is read once and every later caller gets the same list.
 */
package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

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
* XML reader for InformationRulesCol objects.
*/
public class InformationRulesColXMLReader extends XmlReader<InformationRulesColReadOnlyInterface>{

                                          /**
                                           * Cache shared by all instances of this reader and
                                           * guarded by the class lock in readAllItems.
                                           */
                                          private static boolean isInitialized = false;
                                          private static List<InformationRulesColReadOnlyInterface> items = null;

 public InformationRulesColXMLReader(String XMLFilePath) throws BadParameterException {
        // The third argument is an XPath union that matches an InformationRulesCol element either
        // at the document root or one level below it.
        super("InformationRulesCol", XMLFilePath, "/InformationRulesCol|/*/InformationRulesCol"); // loadingPath
    }

  public static final InformationRulesColReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null) {throw new AoCreationException(" InformationRulesColXMLReader : element parameter is null "); }

  InformationRulesColReadOnlyInterface ao = null;
  Element elem = element;
  
  //attributes definition, and initialisations
  NodeList elements = null;
  ArrayList<InformationRuleSetReadOnlyInterface> listinformationRulesSets = new ArrayList();
  InformationRuleSetReadOnlyInterface informationRulesSets = null;

  try
    {
    // only direct children are taken as rule sets
    elements = element.getElementsByTagName("informationRulesSets");
    for(int indexInformationRulesSets=0; indexInformationRulesSets<elements.getLength(); indexInformationRulesSets++) {
        elem = (Element)elements.item(indexInformationRulesSets);
        // The parent comparison narrows the descendant search to direct children. If one set
        // fails, the whole collection fails, but sets built before it stay registered in
        // InformationRuleSetXMLReader's map.
        if (element.equals(elem.getParentNode())){
            informationRulesSets = InformationRuleSetXMLReader.buildAO(elem);
            listinformationRulesSets.add(informationRulesSets);
            } 
    }
        
    ao = new InformationRulesCol(listinformationRulesSets);
    return ao;
    }
    
  catch(DOMException ex)  
    { 
    throw new AoCreationException(" InformationRulesColXMLReader : DOMException : DOMString overloaded ",ex); 
    }
  catch(NumberFormatException ex) 
    { 
     throw new AoCreationException(" InformationRulesColXMLReader : NumberFormatException ",ex); 
    }
  }


  @Override
  public InformationRulesColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return buildAO(element);
  }            

  // the items are read only once and then shared
  @Override
  public synchronized List<InformationRulesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
    // The method lock only covers one instance, so the class lock makes the check-and-load atomic
    // across instances. Because the cache is static, a second instance gets the first list even if
    // it was given another file path.
    synchronized (InformationRulesColXMLReader.class)
      {
      if (!isInitialized)
        {
        // If the superclass read throws, the flag stays false and the next call tries again.
        items = super.readAllItems();
        isInitialized = true;
        }
      return items;
      }
    }

}
