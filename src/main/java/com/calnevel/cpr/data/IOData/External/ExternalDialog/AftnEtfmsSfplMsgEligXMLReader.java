package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds AftnEtfmsSfplMsgElig instances from XML elements and keeps them by message title.
 */
public class AftnEtfmsSfplMsgEligXMLReader implements ConstValuesReader<AftnEtfmsSfplMsgEligReadOnlyInterface>
{
  /** The map. */
  private static Map<AFTNSfplMessageTitle, AftnEtfmsSfplMsgEligReadOnlyInterface> map = new HashMap<AFTNSfplMessageTitle, AftnEtfmsSfplMsgEligReadOnlyInterface>();

  /**
   * Gets the aO.
   * 
   * @param key
   *        the key
   * 
   * @return the aO
   */
  public static final AftnEtfmsSfplMsgEligReadOnlyInterface getAO(AFTNSfplMessageTitle key)
  {
    // Returns null for a title no element has been built for yet.
    return map.get(key);
  }

  /**
   * Gets the all instances.
   * 
   * @return the all instances
   */
  public static final Map<AFTNSfplMessageTitle, AftnEtfmsSfplMsgEligReadOnlyInterface> getAllInstances()
  {
    // This is the live static map, not a copy; changes made through it are seen by getAO and
    // readAllItems.
    return map;
  }

  /**
   * Creates the A o.
   * 
   * @param element
   *        the element
   * 
   * @return the aftn etfms sfpl msg elig read only interface
   * 
   * @throws AoCreationException
   *         the ao creation exception
   */
  public static final AftnEtfmsSfplMsgEligReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null)
    {
      throw new AoCreationException(
          " AftnEtfmsSfplMsgEligXMLReader : element parameter is null ");
    }

    AftnEtfmsSfplMsgEligReadOnlyInterface ao = null;

    AFTNSfplMessageTitle theMsgTitle = null;
    ReceiveConditionAftnEtfms receptionCondition = null;
    SendCondition transmissionCondition = null;

    try
    {
      // theMsgTitle
      if (element.getAttribute("theMsgTitle").equals(""))
      {
        // getAttribute returns an empty string for an absent attribute, so a missing and an empty
        // theMsgTitle are both rejected here.
        throw new AoCreationException(
            " AftnEtfmsSfplMsgEligXMLReader : theMsgTitle can not be resolved (no specified value) ");
      }
      else
      {
        // valueOf needs the exact enum constant name; an unknown value throws
        // IllegalArgumentException, which is wrapped in AoCreationException below.
        theMsgTitle = AFTNSfplMessageTitle.valueOf(element.getAttribute("theMsgTitle"));
      }

      // receptionCondition
      if (element.getAttribute("receptionCondition").equals(""))
      {
        throw new AoCreationException(
            " AftnEtfmsSfplMsgEligXMLReader : receptionCondition can not be resolved (no specified value) ");
      }
      else
      {
        // Checks run in attribute order, so only the first missing attribute is reported.
        receptionCondition = ReceiveConditionAftnEtfms.valueOf(element.getAttribute("receptionCondition"));
      }

      // transmissionCondition
      if (element.getAttribute("transmissionCondition").equals(""))
      {
        throw new AoCreationException(
            " AftnEtfmsSfplMsgEligXMLReader : transmissionCondition can not be resolved (no specified value) ");
      }
      else
      {
        transmissionCondition = SendCondition.valueOf(element.getAttribute("transmissionCondition"));
      }

      // create the new object
      ao = new AftnEtfmsSfplMsgElig(theMsgTitle, receptionCondition, transmissionCondition);
      // A later element with the same message title replaces the earlier entry. The map is never
      // cleared here, so entries from earlier reads stay.
      map.put(ao.getKey(), ao);
    }
    catch (DOMException ex)
    {
      throw new AoCreationException(
          " AftnEtfmsSfplMsgEligXMLReader : DOMException : DOMString overloaded ",
          ex);
    }
    catch (NumberFormatException ex)
    {
      throw new AoCreationException(
          " AftnEtfmsSfplMsgEligXMLReader : NumberFormatException ", ex);

    }
    catch (IllegalArgumentException ex)
    {
      throw new AoCreationException(
          " AftnEtfmsSfplMsgEligXMLReader : IllegalArgumentException : unknown value ", ex);
    }

    return ao;
  }

  public AftnEtfmsSfplMsgEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
  {
    return AftnEtfmsSfplMsgEligXMLReader.buildAO(element);
  }

  public String getInstanceIdentifier()
  {
    return "AftnEtfmsSfplMsgElig";
  }

  public List<AftnEtfmsSfplMsgEligReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    // Holds only what buildAO has registered so far, e.g. through
    // AftnEtfmsSfplMsgEligColXMLReader; empty before that.
    Collection<AftnEtfmsSfplMsgEligReadOnlyInterface> collection = getAllInstances().values();
    // Copied into a new list so the caller cannot change the map through it. Order follows HashMap
    // iteration, not file order.
    return new ArrayList<AftnEtfmsSfplMsgEligReadOnlyInterface>(collection);
  }

  public void setParser() throws BadParameterException
  {
    // no parser: instances are registered by buildAO
  }

}
