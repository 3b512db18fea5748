package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds FreeTextServedOEs from XML, resolving served OE names through OEXMLReader, and keeps each
 * result in a static map by key.
 */
public class FreeTextServedOEsXMLReader implements ConstValuesReader<FreeTextServedOEsReadOnlyInterface>
{
	/**
	 * This is the indexed container of the method getAO
	 */
	private static Map<Boolean, FreeTextServedOEsReadOnlyInterface> map = new HashMap<Boolean, FreeTextServedOEsReadOnlyInterface>();

	/**
	 * Returns the FreeTextServedOEs Associated Object using the given key
	 * @param key the search key
	 * @return the found FreeTextServedOEs
	 */
	public static final FreeTextServedOEsReadOnlyInterface getAO(Boolean key)
	{
		return map.get(key);
	}

	/**
	 * Provides a ready to use container to access FreeTextServedOEs values
	 * @return a ready to use container to access FreeTextServedOEs values
	 */
	public static final Map<Boolean, FreeTextServedOEsReadOnlyInterface> getAllInstances()
	{
		// Returns the live map, not a copy.
		return map;
	}

	/**
	 * @param element the element to use to retrieve FreeTextServedOEs parameters
	 * @return a FreeTextServedOEs object from this element
	 * @throws AoCreationException if element is null or at least a couple (element,subelement) is invalid
	 */
	public static final FreeTextServedOEsReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		if (element == null)
		{
			throw new AoCreationException(" FreeTextServedOEsXMLReader : element parameter is null ");
		}
		// listservedOEs uses the readonlycollections ArrayList imported above, not the java.util
		// one.
		FreeTextServedOEsReadOnlyInterface ao = null;
		// Data Sources
		boolean dummyKey = true;

		//local variables
		ArrayList<OEReadOnlyInterface> listservedOEs = new ArrayList<OEReadOnlyInterface>();
		OEReadOnlyInterface servedOE = null;

		try
		{
			//dummyKey
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

			//refcollection servedOEs
			NodeList servedOEsNodeList = element.getElementsByTagName("ref-servedOEs");
			if (servedOEsNodeList.getLength() > 0)
			{
				NodeList keyList = null;
				// Every ref-servedOEs at any depth counts, in document order; one without a name
				// child is skipped silently, and a repeated name is added again.
				for (int i = 0; i < servedOEsNodeList.getLength(); i++)
				{
					keyList = ((Element) servedOEsNodeList.item(i)).getElementsByTagName("name");
					if (keyList.getLength() > 0)
					{
						// set the key
						OENameReadOnlyInterface key_ = null;
						// Only the first name is used, with its full text content, untrimmed.
						String keyValue = keyList.item(0).getTextContent();
						key_ = new OEName(keyValue);
						// get the object using key
						servedOE = OEXMLReader.getAO(key_);
						// verify that object was found
						if (servedOE == null)
						{
							// OEXMLReader must have built the OEs first; one unknown name fails
							// the whole element and nothing is registered.
							throw new AoCreationException(" FreeTextServedOEsXMLReader : servedOEs [key= " + keyValue + "] can not be resolved by OEXMLReader ");
						}
						listservedOEs.add(servedOE);
					}
				}
			}

			ao = new FreeTextServedOEs(dummyKey, listservedOEs);

			// An equal key replaces the earlier entry.
			map.put(ao.getKey(), ao);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException(" FreeTextServedOEsXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" FreeTextServedOEsXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	public FreeTextServedOEsReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		return buildAO(element);
	}

	@Override
	public String getInstanceIdentifier()
	{
		return "FreeTextServedOEs";
	}

	@Override
	public List<FreeTextServedOEsReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		Collection<FreeTextServedOEsReadOnlyInterface> collection = getAllInstances().values();
		// Named in full to avoid the imported readonly ArrayList; the copy's order is unspecified.
		return new java.util.ArrayList<FreeTextServedOEsReadOnlyInterface>(collection);
	}

	@Override
	public void setParser() throws BadParameterException
	{
	}

}
