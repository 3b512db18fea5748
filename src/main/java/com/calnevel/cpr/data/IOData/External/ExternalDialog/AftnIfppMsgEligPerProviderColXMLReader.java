/*
 * Reads the AftnIfppMsgEligPerProviderCol object from an XML file and caches it in static fields
 * shared by every instance. buildAO turns each direct child aftnIfppMsgEligPerProviderList element
 * into a per-provider object through AftnIfppMsgEligPerProviderXMLReader.buildAO. That call also
 * records each provider in that class's static map by key. readAllItems reads through XmlReader
 * once and then returns the stored list.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AftnIfppMsgEligPerProviderColXMLReader extends XmlReader<AftnIfppMsgEligPerProviderColReadOnlyInterface>
{
  /** The is initialized. **/
  private static boolean isInitialized = false;

  /** The items. **/
  private static List<AftnIfppMsgEligPerProviderColReadOnlyInterface> items = null;

  public AftnIfppMsgEligPerProviderColXMLReader(String XMLFilePath) throws BadParameterException
  {
    // The XPath union accepts the collection element either as the document root or one level
    // below it.
    super("AftnIfppMsgEligPerProviderCol", XMLFilePath,
          "/AftnIfppMsgEligPerProviderCol|/*/AftnIfppMsgEligPerProviderCol");
  }

  /**
   * Creates the A o.
   * 
   * @param element
   *        the element
   * 
   * @return the aftn ifpp msg elig per provider col read only interface
   * 
   * @throws AoCreationException
   *         the ao creation exception
   */
  public static final AftnIfppMsgEligPerProviderColReadOnlyInterface buildAO(final Element element) throws AoCreationException
  {
    if (element == null)
    {
      throw new AoCreationException(" AftnIfppMsgEligPerProviderColXMLReader : element parameter is null ");
    }

    AftnIfppMsgEligPerProviderColReadOnlyInterface ao = null;

    Element elem = element;
    NodeList elements = null;

    ArrayList<AftnIfppMsgEligPerProviderReadOnlyInterface> aftnIfppMsgEligPerProviders = new ArrayList<AftnIfppMsgEligPerProviderReadOnlyInterface>();
    AftnIfppMsgEligPerProviderReadOnlyInterface aftnIfppMsgEligPerProvider = null;

    try
    {
      // Matches are descendants at any depth, in document order, so the loop below still has to
      // filter them.
      elements = element.getElementsByTagName("aftnIfppMsgEligPerProviderList");

      for (int index = 0; index < elements.getLength(); index++)
      {
        elem = (Element) elements.item(index);

        // This keeps only list elements whose parent is the collection element itself. A
        // same-named element nested deeper is not built here.
        if (element.equals(elem.getParentNode()))
        {

          aftnIfppMsgEligPerProvider = AftnIfppMsgEligPerProviderXMLReader.buildAO(elem);

          aftnIfppMsgEligPerProviders.add(aftnIfppMsgEligPerProvider);
        }
      }

      // With no matching children, the collection wraps an empty list.
      ao = new AftnIfppMsgEligPerProviderCol(aftnIfppMsgEligPerProviders);
    }
    catch (DOMException ex)
    {
      throw new AoCreationException(" AftnIfppMsgEligPerProviderColXMLReader : DOMException : DOMString overloaded ", ex);
    }
    catch (NumberFormatException ex)
    {
      throw new AoCreationException(" AftnIfppMsgEligPerProviderColXMLReader : NumberFormatException ", ex);

    }

    return ao;

  }

  @Override
  public AftnIfppMsgEligPerProviderColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
  {
    return AftnIfppMsgEligPerProviderColXMLReader.buildAO(element);
  }

  @Override
  public synchronized List<AftnIfppMsgEligPerProviderColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    // The class-level lock guards the static cache. Without it, readers on different files could
    // each run the base read and overwrite items.
    synchronized (AftnIfppMsgEligPerProviderColXMLReader.class)
    {
      if (isInitialized == false)
      {
        // isInitialized is set only after this call returns normally, so a failed read is retried
        // on the next call.
        items = super.readAllItems();
        isInitialized = true;
      }

      return items;
    }
  }

}
