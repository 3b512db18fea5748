/*
 * Turns one XML element into an AftnIfppMsgElig from three required attributes, each naming an
 * enum constant: theMsgTitle, receptionCondition and transmissionCondition. Unlike the
 * per-provider and ETFMS readers, it keeps no map of what it builds, so the caller's list is the
 * only holder of the results.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class AftnIfppMsgEligXMLReader
{

  public static final AftnIfppMsgEligReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {

    if (element == null)
    {
      throw new AoCreationException(" AftnIfppMsgEligXMLReader : element parameter is null ");
    }

    AftnIfppMsgEligReadOnlyInterface ao = null;

    AFTNSfplMessageTitle theMsgTitle=null;
    ReceiveCondition receptionCondition=null;
    SendCondition transmissionCondition=null;

    try
    {
     // theMsgTitle
      if (element.getAttribute("theMsgTitle").equals(""))
      {
        // The attributes are checked in order, so only the first empty one is reported. For
        // example, an element with an empty title and an empty transmissionCondition gets the
        // theMsgTitle message.
        throw new AoCreationException(
            " AftnIfppMsgEligXMLReader : theMsgTitle can not be resolved (no specified value) ");
      }
      else
      {
        // An unknown constant name makes valueOf throw IllegalArgumentException, which is
        // wrapped in AoCreationException below.
        theMsgTitle=AFTNSfplMessageTitle.valueOf(element.getAttribute("theMsgTitle"));
      }
      
      // receptionCondition
      if (element.getAttribute("receptionCondition").equals(""))
      {
        throw new AoCreationException(
            " AftnIfppMsgEligXMLReader : receptionCondition can not be resolved (no specified value) ");
      }
      else
      {
        // The type here is ReceiveCondition, not the ReceiveConditionAftnEtfms used by the ETFMS
        // reader, so the accepted names are those of ReceiveCondition.
        receptionCondition = ReceiveCondition.valueOf(element.getAttribute("receptionCondition"));
      }

    // transmissionCondition
    if(element.getAttribute("transmissionCondition").equals("")){
      throw new AoCreationException(
          " AftnIfppMsgEligXMLReader : transmissionCondition can not be resolved (no specified value) ");
    }
    else 
    {
      transmissionCondition=SendCondition.valueOf(element.getAttribute("transmissionCondition"));
    }

      // create the new object
      ao = new AftnIfppMsgElig(theMsgTitle, receptionCondition, transmissionCondition);
    }
    catch (DOMException ex)
    {
      throw new AoCreationException(" AftnIfppMsgEligXMLReader : DOMException : DOMString overloaded ", ex);
    }
    catch (NumberFormatException ex)
    {
      throw new AoCreationException(" AftnIfppMsgEligXMLReader : NumberFormatException ", ex);
    }
    catch (IllegalArgumentException ex)
    {
      // An unknown constant name in any of the three attributes ends here, with the original
      // exception as the cause.
      throw new AoCreationException(" AftnIfppMsgEligXMLReader : IllegalArgumentException : unknown value ", ex);
    }

    return ao;

  }

  public AftnIfppMsgEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
  {
    return AftnIfppMsgEligXMLReader.buildAO(element);
  }
}
