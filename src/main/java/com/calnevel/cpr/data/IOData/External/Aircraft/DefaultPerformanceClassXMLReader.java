package com.calnevel.cpr.data.IOData.External.Aircraft;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * AO creation from file builder for the object DefaultPerformanceClass
 * <br><br>
 * <UL><LI>The object construction.<br>
 * aoDefaultPerformanceClass = aoDefaultPerformanceClass.<b>buildAOFromDomElement</b>(xMLelement);<br>
 * <br>
 * @see XMLdoc : DefaultPerformanceClass.xsd
 */
public class DefaultPerformanceClassXMLReader implements ConstValuesReader<DefaultPerformanceClassReadOnlyInterface>
{

//=====================================================================================
// managment of the AO's keeper

  // keeper
  private static Map<AircraftTurbulence, DefaultPerformanceClassReadOnlyInterface> map = new HashMap<AircraftTurbulence, DefaultPerformanceClassReadOnlyInterface>();

  // key's access
  public final static DefaultPerformanceClassReadOnlyInterface getAO(AircraftTurbulence key)
  {
    // Returns null for a turbulence category that no buildAO call has stored.
    return(map.get(key));
  }

  // collection access
  public final static Map<AircraftTurbulence, DefaultPerformanceClassReadOnlyInterface> getAllInstances()
  {
    // Returns the live keeper map itself, not a copy, so changes made by the caller affect getAO.
    return(map);
  }

//=====================================================================================
// creation of the singleton AO

  /**
   * create a DefaultPerformanceClass from an xML Element
   * <br><b> REM : the AO is returned to the caller and also put in the AO keeper</b>
   * @param xMLelement : the XML element to read
   * @return the DefaultPerformanceClass created
   * @throws AoCreationException
   */
  public final static DefaultPerformanceClassReadOnlyInterface buildAO(final Element xMLelement) throws AoCreationException
  {
    if(xMLelement == null)
    {
      throw new AoCreationException(" DefaultPerformanceClassXMLReader : element parameter is null ");
    }

     // the AO returned
    DefaultPerformanceClassReadOnlyInterface aoReturned = null;

    //the primary keys

    AircraftTurbulence referenceWTC = null;

    //the secondary keys

    AircraftPerformanceReadOnlyInterface refAircraftType = null;

    // XML sub elements reading's values
    NodeList elements = null;

    try
    {
//======================================================================
// inner AO construction : used as a secondary key

      // referenceWTC
      if(xMLelement.getAttribute("referenceWTC").equals(""))
      {
        // getAttribute gives "" both for an absent and for an empty referenceWTC, so both are
        // refused here with a clear message instead of reaching valueOf.
        throw new AoCreationException(" DefaultPerformanceClassXMLReader : referenceWTC can not be resolved (no specified value) ");
      }
      try
      {
        referenceWTC = AircraftTurbulence.valueOf(xMLelement.getAttribute("referenceWTC"));
      }
      catch(IllegalArgumentException ex)
      {
        throw new AoCreationException(" DefaultPerformanceClassXMLReader : referenceWTC can not be resolved (unknown value) ", ex);
      }

      // refAircraftType : (secondary AO) collaborator's construction
      elements = xMLelement.getElementsByTagName("ref-refAircraftType");

      // The aircraft-type reference is optional. Without ref-refAircraftType or an inner
      // aircraftType, refAircraftType stays null and the class is built with null. Only the first
      // match is used, and the search covers all descendants, not only children.
      if((elements.getLength() > 0) && (elements.item(0) != null))
      {
        elements = ((Element)elements.item(0)).getElementsByTagName("aircraftType");

        if((elements.getLength() > 0) && (elements.item(0) != null))
        {
          ICAOAircraftTypeDesignatorReadOnlyInterface key = null;

          // getTextContent is used as-is, untrimmed, so surrounding whitespace becomes part of the
          // lookup key.
          String keyValue = elements.item(0).getTextContent();

          key = new ICAOAircraftTypeDesignator(keyValue);

          // AircraftPerformanceXMLReader must have loaded its aircraft before this element is
          // read. Otherwise the lookup returns null and the build fails below.
          refAircraftType = AircraftPerformanceXMLReader.getAO(key);

          if (refAircraftType == null)
          {
            throw new AoCreationException(" DefaultPerformanceClassXMLReader : refAircraftType [key= " + keyValue + "] can not be resolved"
            + " by AircraftPerformanceXMLReader ");
          }
        }
      }

//======================================================================
// creation

      aoReturned = new DefaultPerformanceClass(referenceWTC, refAircraftType);

//======================================================================
// put the AO construced in the AO's keeper

      map.put(aoReturned.getKey(), aoReturned);
    }
    catch(DOMException ex)
    {
      // The keeper is written only after a successful construction, so a failing element leaves
      // the map unchanged. A second element with the same key replaces the earlier entry.
      throw new AoCreationException(" DefaultPerformanceClassXMLReader : DOMException : DOMString overloaded ", ex);
    }
    catch(NumberFormatException ex)
    {
      throw new AoCreationException(" DefaultPerformanceClassXMLReader : NumberFormatException ", ex);
    }

    return(aoReturned);
  }

  /**
   * create a DefaultPerformanceClass from an xML Element
   * <br><b> REM : important : when you use this kind of building process
   * <br>(by the super() constructor and setParser method) put back the value returned by buildAO()
   * <br>in the AO keeper of this class</b>
   * @param xMLelement : the XML element to read
   * @return the AO
   * @throws AoCreationException
   */
  public DefaultPerformanceClassReadOnlyInterface buildAOFromDomElement(final Element xMLelement) throws AoCreationException
  {
    // creation & put the AO in the AO keeper (static map)
    return(buildAO(xMLelement));
  }

//=====================================================================================
// setParser and readAllItems implementation

  public void setParser() throws BadParameterException
  {
    // nothing
  }

  public String getInstanceIdentifier()
  {
    return "DefaultPerformanceClass";
  }

  /**
   * Nothing is read from a file here; setParser does nothing. The result is a fresh list of
   * whatever buildAO has stored so far, which is empty before any build, in HashMap order rather
   * than document order.
   */
  public List<DefaultPerformanceClassReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
  {
    //all the values of the Map
    Collection<DefaultPerformanceClassReadOnlyInterface> collection = getAllInstances().values();
    return new ArrayList<DefaultPerformanceClassReadOnlyInterface>(collection);
  }

}
