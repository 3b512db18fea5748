/*
 * Builds one AftnIfppMsgEligPerProvider per provider element and records it in a static map shared
 * by the whole class. buildAO reads the theIfpp attribute into an AFTNAddress and builds one
 * AftnIfppMsgElig for each direct child aftnIfppMsgEligList through
 * AftnIfppMsgEligXMLReader.buildAO. It then stores the result under the key the new object
 * reports. The map is filled only as buildAO runs, so getAO and readAllItems see nothing until the
 * providers have been parsed, for example by AftnIfppMsgEligPerProviderColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddress;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds AftnIfppMsgEligPerProvider instances from XML elements and keeps them by IFPP address.
 */
public class AftnIfppMsgEligPerProviderXMLReader implements ConstValuesReader<AftnIfppMsgEligPerProviderReadOnlyInterface>
{
  /** The map. */
  private static Map<AFTNAddressReadOnlyInterface, AftnIfppMsgEligPerProviderReadOnlyInterface> map = new HashMap<AFTNAddressReadOnlyInterface, AftnIfppMsgEligPerProviderReadOnlyInterface>();

  /**
   * Gets the aO.
   * 
   * @param key
   *        the key
   * 
   * @return the aO
   */
  public static final AftnIfppMsgEligPerProviderReadOnlyInterface getAO(AFTNAddressReadOnlyInterface key)
  {
    // HashMap.get returns null for any address that no built provider has registered.
    return map.get(key);
  }

  /**
   * Gets the all instances.
   * 
   * @return the all instances
   */
  public static final Map<AFTNAddressReadOnlyInterface, AftnIfppMsgEligPerProviderReadOnlyInterface> getAllInstances()
  {
    // This returns the live static map, not a copy. Changes made through it affect what getAO and
    // readAllItems see.
    return map;
  }

  /**
   * Creates the A o.
   * 
   * @param element
   *        the element
   * 
   * @return the aftn ifpp msg elig per provider read only interface
   * 
   * @throws AoCreationException
   *         the ao creation exception
   */
  public static final AftnIfppMsgEligPerProviderReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {

    if (element == null)
    {
      throw new AoCreationException(" AftnIfppMsgEligPerProviderXMLReader : element parameter is null ");
    }

    AftnIfppMsgEligPerProviderReadOnlyInterface ao = null;

    Element elem = element;
    NodeList elements = null;

    AFTNAddressReadOnlyInterface theIfpp = null;

    ArrayList<AftnIfppMsgEligReadOnlyInterface> aftnIfppMsgEligs = new ArrayList<AftnIfppMsgEligReadOnlyInterface>();
    AftnIfppMsgEligReadOnlyInterface aftnIfppMsgElig = null;

    try
    {
      String theIfppAddress = null;

      // theIfpp

      theIfppAddress = element.getAttribute("theIfpp");
      // The attribute text is passed to the AFTNAddress constructor without the non-empty check
      // that AftnIfppMsgEligXMLReader applies to its own attributes.
      theIfpp = new AFTNAddress(theIfppAddress);

      // Matches come from any depth below the provider element, so the parent test below is what
      // limits the loop to direct children.
      elements = element.getElementsByTagName("aftnIfppMsgEligList");

      for (int index = 0; index < elements.getLength(); index++)
      {
        elem = (Element) elements.item(index);

        if (element.equals(elem.getParentNode()))
        {

          // Each message eligibility is built without being registered anywhere else; this list is
          // the only place it is kept.
          aftnIfppMsgElig = AftnIfppMsgEligXMLReader.buildAO(elem);

          aftnIfppMsgEligs.add(aftnIfppMsgElig);
        }
      }

      // create the new object
      ao = new AftnIfppMsgEligPerProvider(theIfpp, aftnIfppMsgEligs);
      // A second provider with an equal key replaces the first in the map, so getAO and
      // readAllItems then see only the last one built.
      map.put(ao.getKey(), ao);
    }
    catch (DOMException ex)
    {
      throw new AoCreationException(" AftnIfppMsgEligPerProviderXMLReader : DOMException : DOMString overloaded ", ex);
    }
    catch (NumberFormatException ex)
    {
      throw new AoCreationException(" AftnIfppMsgEligPerProviderXMLReader : NumberFormatException ", ex);

    }

    return ao;

  }

  public AftnIfppMsgEligPerProviderReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
  {
    return AftnIfppMsgEligPerProviderXMLReader.buildAO(element);
  }

  public String getInstanceIdentifier()
  {
    return "AftnIfppMsgEligPerProvider";
  }

  public List<AftnIfppMsgEligPerProviderReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    Collection<AftnIfppMsgEligPerProviderReadOnlyInterface> collection = getAllInstances().values();
    // java.util.ArrayList is named in full because the imported ArrayList is the project's
    // read-only collection type. The copy detaches the result from the map, and its order follows
    // HashMap iteration, which is unspecified.
    return new java.util.ArrayList<AftnIfppMsgEligPerProviderReadOnlyInterface>(collection);
  }

  public void setParser() throws BadParameterException
  {
    // no parser: instances are registered by buildAO
  }

}
