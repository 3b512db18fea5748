package com.calnevel.cpr.data.IOData.External.Aircraft;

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
 *
 * AO creation from file builder for the object DefaultPerformanceClassCol
 * <br><br>
 * <UL><LI>The object construction.<br>
 * aoDefaultPerformanceClassCol = <b>buildAOFromDomElement</b>(xMLelement);<br>
 * <br>
 * @see XMLdoc : DefaultPerformanceClass.xsd
 */

public class DefaultPerformanceClassColXMLReader extends XmlReader<DefaultPerformanceClassColReadOnlyInterface>
{

//=====================================================================================
// managment of the AO's keeper

  // the init flag
  private static boolean isInitialized = false;

  // the AO keeper
  private static List<DefaultPerformanceClassColReadOnlyInterface> items = null;

//=====================================================================================
// Constructor

  /**
  * Constructor
  * @param XMLFilePath   : the path of the file to parse
  */
  public DefaultPerformanceClassColXMLReader(String XMLFilePath) throws BadParameterException
  {
    // first parameter : the name of the kind of object to build

    // second parameter : the path of the file to parse

    // third parameter : the xpath search for retrieving the DefaultPerformanceClassCol element
    // to manage both cases
    // DefaultPerformanceClassCol as root element in XML or DefaultPerformanceClassCol included in another AO's collaborator
    super("DefaultPerformanceClassCol", XMLFilePath, "/DefaultPerformanceClassCol|/*/DefaultPerformanceClassCol");
  }

//=====================================================================================
// creation of the singleton AO

  /**
   * create a DefaultPerformanceClassCol from an xML Element
   * @param xMLelement : the XML element to read
   * @return the AO
   * @throws AoCreationException
   */
  public final static DefaultPerformanceClassColReadOnlyInterface buildAO(final Element xMLelement) throws AoCreationException
  {
    if(xMLelement == null)
    {
      throw new AoCreationException(" DefaultPerformanceClassColXMLReader : element parameter is null ");
    }

     // the AO returned
    DefaultPerformanceClassColReadOnlyInterface aoReturned = null;

    //the xml element associate with the AO
    Element elem = xMLelement;

    // XML sub elements reading's values
    NodeList elements = null;

    // Stays empty if the element has no direct performance children, giving an empty collection
    // rather than an error.
    ArrayList<DefaultPerformanceClassReadOnlyInterface> performanceList = new ArrayList<DefaultPerformanceClassReadOnlyInterface>();

    DefaultPerformanceClassReadOnlyInterface performance = null;

    try
    {
//======================================================================
// inner AO construction : used as collaborator

      elements = xMLelement.getElementsByTagName("performance");
        // getElementsByTagName returns every descendant named performance, in document order, not
        // just the children.
        for(int index = 0; index < elements.getLength(); index++)
        {
          elem = (Element)elements.item(index);

          // only the direct children of the element
          if(xMLelement.equals(elem.getParentNode()))
          {
            // Each inner buildAO also stores its class in DefaultPerformanceClassXMLReader's
            // static map. If a later child fails, the entries already stored stay there, while
            // this list is discarded.
            performance = DefaultPerformanceClassXMLReader.buildAO(elem);
            performanceList.add(performance);
          }
        }

//======================================================================
// object construction

      aoReturned = new DefaultPerformanceClassCol(performanceList);
    }
    catch(DOMException ex)
    {
      // AoCreationException from an inner performance element is not caught here and reaches the
      // caller unchanged.
      throw new AoCreationException(" DefaultPerformanceClassColXMLReader : DOMException : DOMString overloaded ", ex);
    }
    catch(NumberFormatException ex)
    {
      throw new AoCreationException(" DefaultPerformanceClassColXMLReader : NumberFormatException ", ex);
    }

    return(aoReturned);
  }

  /**
   * create a DefaultPerformanceClassCol from an xML Element
   * <br><b> REM : important : when you use this kind of building process
   * <br>(by the super() constructor and setParser method) put back the value returned by buildAO()
   * <br>in the AO keeper of this class</b>
   * @param xMLelement : the XML element to read
   * @return the AO
   * @throws AoCreationException
   */
  @Override
  public DefaultPerformanceClassColReadOnlyInterface buildAOFromDomElement(final Element xMLelement) throws AoCreationException
  {
    // creation
    return(buildAO(xMLelement));
  }

//=====================================================================================
// read access to the AO keeper

  @Override
  public synchronized List<DefaultPerformanceClassColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    // The flag and the list are static, so the cache is shared by the whole class. After the first
    // successful read, every instance returns this same list, whatever file path it was built
    // with.
    synchronized (DefaultPerformanceClassColXMLReader.class)
    {
      if (!isInitialized)
      {
         // read the AO from the XML file on first access
         items = super.readAllItems();

        // The flag is set only after super.readAllItems returns. If that call throws, the next call
        // tries the read again.
        isInitialized = true;
      }

      return (items);
    }
  }

}
