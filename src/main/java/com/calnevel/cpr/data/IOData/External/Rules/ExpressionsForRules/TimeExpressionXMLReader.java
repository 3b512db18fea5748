/*
 * Turns one DOM element into a TimeExpression. The optional time-of-day, date-time and
 * extra-parameter children are handed to their own XML readers, and an optional deltaValue
 * attribute becomes a duration in minutes. The mandatory dataItemKind and theComparator attributes
 * are resolved by name. DOM, number and name-lookup failures are all rethrown as
 * AoCreationException, so callers handle one checked type.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
* XML builder for TimeExpression objects.
*/
public class TimeExpressionXMLReader {

  public TimeExpressionXMLReader(){}

  /**
   * Children are found with getElementsByTagName, which searches descendants at every depth, so
   * item(0) is the first match in document order, even if it is nested deeper. A missing child
   * leaves its part null.
   */
  public static final TimeExpressionReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null) {throw new AoCreationException(" TimeExpressionXMLReader : element parameter is null "); }

  TimeExpressionReadOnlyInterface ao = null;
  Element elem = element;
  
  //attributes definition, and initialisations
  HHMMReadOnlyInterface timeValue = null;
  DateTimeReadOnlyInterface dateTimeValue = null;
  DurationMinutes minutes = null;
  TimeDataItem dataItemKind = null;
  Comparator theComparator = null;
  ParameterReadOnlyInterface extraParameter = null;
  
  try
    {
    elem = (Element)element.getElementsByTagName("timeValue").item(0);
    if (elem != null) {timeValue = HHMMXMLReader.buildAO(elem);}
    
    elem = (Element)element.getElementsByTagName("dateTimeValue").item(0);
    if (elem != null) {dateTimeValue = DateTimeXMLReader.buildAO(elem);}
    
    // the delta is optional: without the attribute no duration is built
    short deltaValue = -1;
    // getAttribute returns an empty string for an absent attribute, which is why emptiness is the
    // test. For example, deltaValue="15" gives DurationMinutes(15), while "40000" is out of the
    // short range and fails with NumberFormatException.
    if (!element.getAttribute("deltaValue").equals("")) {
    deltaValue = Short.parseShort(element.getAttribute("deltaValue"));
    minutes = new DurationMinutes(deltaValue);
    }
    
    // Unlike the other parts, a missing dataItemKind or theComparator stops the build instead of
    // leaving a null.
    if (element.getAttribute("dataItemKind").equals("")) 
    { throw new AoCreationException(" TimeExpressionXMLReader : dataItemKind can not be resolved (no specified value) "); }
    // A text that valueOf does not accept shows up as IllegalArgumentException and is rewrapped by
    // the last handler below.
    dataItemKind = TimeDataItem.valueOf(element.getAttribute("dataItemKind"));
    
    if (element.getAttribute("theComparator").equals("")) 
    { throw new AoCreationException(" TimeExpressionXMLReader : theComparator can not be resolved (no specified value) "); }
    theComparator = Comparator.valueOf(element.getAttribute("theComparator"));
    
    elem = (Element)element.getElementsByTagName("extraParameter").item(0);
    if (elem != null) {extraParameter = ParameterXMLReader.buildAO(elem);}
    
    ao = new TimeExpression(timeValue, dateTimeValue,minutes, dataItemKind, theComparator, extraParameter);
    return ao;
    }
    
  catch(DOMException ex)  
    { 
    throw new AoCreationException(" TimeExpressionXMLReader : DOMException : DOMString overloaded ",ex); 
    }
  catch(NumberFormatException ex) 
    { 
     // NumberFormatException is a subclass of IllegalArgumentException, so this earlier handler
     // takes parse failures and the later handler only gets the remaining cases.
     throw new AoCreationException(" TimeExpressionXMLReader : NumberFormatException ",ex); 
    }
  catch(IllegalArgumentException ex) 
    { 
     throw new AoCreationException(" TimeExpressionXMLReader : IllegalArgumentException ",ex); 
    }
  }

  /**
   * Instance entry point that delegates to the static builder, so both give the same result.
   */
  public TimeExpressionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return buildAO(element);
  }

}
