/*
 * Builds one InformationRule from a DOM element. An optional multiCriteria child is built by
 * RuleItemXMLReader, and each ref-informedRespList child names a responsibility that is looked up
 * through ResponsibilityXMLReader rather than built here. Responsibilities must therefore be
 * resolvable before rules are read, and an unknown name aborts the whole rule with
 * AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* XML builder for InformationRule objects.
*/
public class InformationRuleXMLReader {

  public InformationRuleXMLReader(){}

  public static final InformationRuleReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null) {throw new AoCreationException(" InformationRuleXMLReader : element parameter is null "); }

  InformationRuleReadOnlyInterface ao = null;
  Element elem = element;
  
  //attributes definition, and initialisations
  RuleItemReadOnlyInterface multiCriteria = null;
  ArrayList<ResponsibilityReadOnlyInterface> listinformedRespList = new ArrayList();
  ResponsibilityReadOnlyInterface informedRespList = null;
  
  try
    {
    // Only the first multiCriteria descendant is used; without one, the rule is built with null
    // criteria.
    elem = (Element)element.getElementsByTagName("multiCriteria").item(0);
    if (elem != null) {multiCriteria = RuleItemXMLReader.buildAO(elem);}
    
    // each informed responsibility is referenced by its name
    NodeList informedRespListNodeList = element.getElementsByTagName("ref-informedRespList");
    // Each reference adds at most one responsibility, taken from its first name descendant. A
    // reference without a name is skipped, and a name given twice is added twice, in document
    // order.
    if (informedRespListNodeList.getLength() > 0 ){     
        for(int i=0; i< informedRespListNodeList.getLength(); i++){
          NodeList keyList = ((Element)informedRespListNodeList.item(i)).getElementsByTagName("name");
          if (keyList.getLength() > 0 ){
            RespNameReadOnlyInterface key_ = null;            
            elem = (Element)keyList.item(0);
            // getTextContent joins the text of all descendants, so the entire content of the name
            // element becomes the lookup key.
            String keyValue = keyList.item(0).getTextContent();
            key_ = new RespName(keyValue);
            informedRespList = ResponsibilityXMLReader.getAO(key_);
            if(informedRespList==null){
                throw new AoCreationException(" InformationRuleXMLReader : informedRespList [key= "+ keyValue +"] can not be resolved by ResponsibilityXMLReader ");
                } 
            listinformedRespList.add(informedRespList);
          }
       }
    }
    
    // With no references, the rule gets an empty list rather than null.
    ao = new InformationRule(multiCriteria, listinformedRespList);
    return ao;
    }
    
  catch(DOMException ex)  
    { 
    throw new AoCreationException(" InformationRuleXMLReader : DOMException : DOMString overloaded ",ex); 
    }
  catch(NumberFormatException ex) 
    { 
     throw new AoCreationException(" InformationRuleXMLReader : NumberFormatException ",ex); 
    }
  }

  public  InformationRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return buildAO(element);
  }            

}
