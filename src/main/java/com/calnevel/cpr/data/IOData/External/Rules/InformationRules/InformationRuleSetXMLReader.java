/*
 * Builds InformationRuleSet objects from DOM elements and keeps every built set in a static map,
 * so other code can fetch a set by its interest-volume key or list them all. The key is not built
 * here but resolved by name: the airspace-volume name in the element is looked up through
 * AirspaceVolumeXMLReader, and that volume is then looked up through InterestVolumeXMLReader, so
 * those readers must already resolve the referenced volumes. Each direct rules child is passed to
 * InformationRuleXMLReader. readAllItems parses nothing itself; it copies whatever buildAO has
 * registered.
 */
package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* XML builder for InformationRuleSet objects; every built set is registered by its key.
*/
public class InformationRuleSetXMLReader implements ConstValuesReader<InformationRuleSetReadOnlyInterface> {
      
      /**
       * Registry of built sets keyed by interest volume. HashMap.put replaces an existing entry,
       * so a later set with an equal key wins, and a null key is accepted.
       */
      private static Map<InterestVolumeReadOnlyInterface,InformationRuleSetReadOnlyInterface> map = new HashMap<InterestVolumeReadOnlyInterface,InformationRuleSetReadOnlyInterface>();
      
      public static final InformationRuleSetReadOnlyInterface getAO(InterestVolumeReadOnlyInterface key){
            return map.get(key);                                    
        }
      
      /**
       * Returns the live map itself, not a copy, so changes made through it affect getAO and
       * readAllItems.
       */
      public static final Map<InterestVolumeReadOnlyInterface,InformationRuleSetReadOnlyInterface>  getAllInstances() {
            return map;
          }


   public static final InformationRuleSetReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null) {throw new AoCreationException(" InformationRuleSetXMLReader : element parameter is null "); }
  
  InformationRuleSetReadOnlyInterface ao = null;
  Element elem = element;
  
  //attributes definition, and initialisations
  NodeList elements = null;
  InterestVolumeReadOnlyInterface theKey = null;
  ArrayList<InformationRuleReadOnlyInterface> listrules = new ArrayList();
  InformationRuleReadOnlyInterface rules = null;

  try
    {
    // the key is referenced through the name of an airspace volume
    NodeList theKeyNodeList = element.getElementsByTagName("ref-theKey");
    // If there is no ref-theKey element, or it has no ref-airspaceVolume child, theKey stays null
    // and is passed to the new set as null.
    if (theKeyNodeList.getLength() > 0 ){     
          NodeList keyList = ((Element)theKeyNodeList.item(0)).getElementsByTagName("ref-airspaceVolume");  
          if (keyList.getLength() > 0 ){  
            AirspaceVolumeReadOnlyInterface key_ = null;
            
            NodeList keyList2 = ((Element)keyList.item(0)).getElementsByTagName("name");
            
            AirspaceVolumeNameReadOnlyInterface airspaceVolumeName = null;
            
            String keyValue = "";
            // If the volume reference has no name child, key_ stays null and the interest-volume
            // lookup below is made with null. keyValue then stays empty in the error message.
            if (keyList2.getLength() > 0 ){
                /** Get the text content from the node */
                keyValue = keyList2.item(0).getTextContent();
                airspaceVolumeName = new AirspaceVolumeName(keyValue);
                // Resolution takes two steps: name to airspace volume here, then airspace volume
                // to interest volume below. If either step fails, the build ends with the key text
                // in the message.
                key_ = AirspaceVolumeXMLReader.getAO(airspaceVolumeName);
                if(key_==null)
                  { throw new AoCreationException(" InformationRuleSetXMLReader: AirspaceVolumeName [key="+keyValue+"] can not be resolved by AirspaceVolumeXMLReader "); }
            }
                        
            theKey = InterestVolumeXMLReader.getAO(key_);
            if(theKey==null)
                  { throw new AoCreationException(" InformationRuleSetXMLReader : theKey [key= "+ keyValue +"] can not be resolved by InterestVolumeXMLReader "); }      
          }
          
    }
    
    // only direct children are taken as rules
    elements = element.getElementsByTagName("rules");
    for(int indexRules=0; indexRules<elements.getLength(); indexRules++) {
        elem = (Element)elements.item(indexRules);
        // The descendant search also returns rules elements nested deeper, so comparing each
        // parent with the set element drops them. The kept rules stay in document order.
        if (element.equals(elem.getParentNode())){
            rules = InformationRuleXMLReader.buildAO(elem);
            listrules.add(rules);
            } 
    }
        
    ao = new InformationRuleSet(theKey, listrules);
    // Registration happens only after the set is fully built, so a failure above leaves the map
    // unchanged.
    map.put(ao.getKey(), ao);
    
    return ao;
    }
    
  catch(DOMException ex)  
    { 
    throw new AoCreationException(" InformationRuleSetXMLReader : DOMException : DOMString overloaded ",ex); 
    }
  catch(NumberFormatException ex) 
    { 
    throw new AoCreationException(" InformationRuleSetXMLReader : NumberFormatException ",ex); 
    }

  }


  public InformationRuleSetReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return buildAO(element);
  }            

  @Override 
  public String getInstanceIdentifier() {
  return "InformationRuleSet";
  }
  
  /**
   * Does nothing, since this reader only serves sets already held in its map.
   */
  @Override
  public void setParser() throws BadParameterException{}

  /**
   * Copies the current map values into a new list. Its order follows HashMap iteration, not the
   * document, and an empty map gives an empty list.
   */
  @Override
   public List<InformationRuleSetReadOnlyInterface> readAllItems()
           throws ReadException,
           AoCreationException {
        final Collection<InformationRuleSetReadOnlyInterface> collection = getAllInstances().values();
        
        return new java.util.ArrayList<InformationRuleSetReadOnlyInterface>(collection);  
    }

}
