package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Every FDOTuning built is kept in a static map, visible through getAO and readAllItems for the
 * life of the class.
 */
public class FDOTuningXMLReader implements ConstValuesReader<FDOTuningReadOnlyInterface>
{
	/**
	 * This is the indexed container of the method getAO
	 */
	private static Map<Boolean, FDOTuningReadOnlyInterface> map = new HashMap<Boolean, FDOTuningReadOnlyInterface>();
	
	/**
	 * Returns the FDOTuning Associated Object using the given key
	 * @param key the search key
	 * @return the found FDOTuning
	 */
	public static final FDOTuningReadOnlyInterface getAO(Boolean key)
	{
		return map.get(key);
	}
	/**
	 * Provides a ready to use container to access FDOTuning values
	 * @return a ready to use container to access FDOTuning values
	 */
	public static final Map<Boolean, FDOTuningReadOnlyInterface> getAllInstances()
	{
		// Returns the live map, not a copy; changes made through it reach getAO.
		return map;
	}
	
	/**
	 * @param element the element to use to retrieve FDOTuning parameters
	 * @return a FDOTuning object from this element
	 * @throws AoCreationException if element is null or at least a couple (element,subelement) is invalid
	 */
	public static final FDOTuningReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		if(element==null)
		{
			throw new AoCreationException(" FDOTuningXMLReader : element parameter is null ");
		}
		FDOTuningReadOnlyInterface ao=null;
		Element elem=element;
		SPDurationSecondsReadOnlyInterface unlockDelay=null;
		// Always overwritten below: an absent attribute or any value but "true" gives false.
		boolean dummyKey=true;
		
		try
		{			
			//element unlockDelay
			elem = (Element)(element.getElementsByTagName("unlockDelay").item(0));
			// Takes the first unlockDelay at any depth; if there is none, null goes to
			// SPDurationSecondsXMLReader.buildAO.
			unlockDelay = SPDurationSecondsXMLReader.buildAO(elem);
			
			//dummyKey
			dummyKey=Boolean.parseBoolean(element.getAttribute("dummyKey"));
			
			ao=new FDOTuning(
				unlockDelay,
				dummyKey
			);
			// Stored only after construction succeeds; an equal key replaces the earlier entry.
			map.put(ao.getKey(), ao);
		}		
		catch(DOMException ex)
		{
			throw new AoCreationException(" FDOTuningXMLReader : DOMException : DOMString overloaded " ,ex);
		}
		catch(NumberFormatException ex)
		{
			throw new AoCreationException(" FDOTuningXMLReader : NumberFormatException ", ex);
		}
		return  ao;
	}
	
	public FDOTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}
	
	@Override
	public String getInstanceIdentifier()
	{
		return "FDOTuning";
	}
	
	@Override
	public List<FDOTuningReadOnlyInterface> readAllItems() throws ReadException,AoCreationException
	{
		Collection<FDOTuningReadOnlyInterface> collection = getAllInstances().values();
		// A fresh copy in unspecified order; it is empty until buildAO has run.
		return new ArrayList<FDOTuningReadOnlyInterface>(collection);
	}
	
	/**
	 * Nothing to set up; items come from the map that buildAO fills.
	 */
	@Override
	public void setParser() throws BadParameterException
	{
	}

}
