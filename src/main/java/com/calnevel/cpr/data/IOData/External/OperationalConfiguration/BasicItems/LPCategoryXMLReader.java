package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryNameReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * XMLReader Class for LPCategory.
 * The field below describe the coupling of identifer (key) in the XML
 * with the name of the attribute in LPCategory
 * <ul>
<li><b><i>key</i></b></li>
<li>name  --> name</li>
</ul>
 */
public class LPCategoryXMLReader implements  ConstValuesReader<LPCategoryReadOnlyInterface> { 
	
	/**
	 * Registry of every category built by buildAO, keyed by getKey(). A later category with an
	 * equal key replaces the earlier one.
	 */
	private static Map<LPCategoryNameReadOnlyInterface,LPCategoryReadOnlyInterface> map = new HashMap<LPCategoryNameReadOnlyInterface,LPCategoryReadOnlyInterface>();

	/**
	 * Global getter
	 * @param key reference of the AO for which the client want to have a reference.
	 */
	public static final  LPCategoryReadOnlyInterface getAO(LPCategoryNameReadOnlyInterface key) {
		// Returns null when no category with this name has been built yet.
		return map.get(key);
	}

	/**
	 * Global getter
	 * @return Map<UAO,LPCategoryReadOnlyInterface>
	 */
	public static final Map<LPCategoryNameReadOnlyInterface,LPCategoryReadOnlyInterface> getAllInstances() {
		// Returns the registry itself, not a copy, so callers also see categories added later.
		return map;
	}

	/**
	 * AO builder for LPCategory.
	 * @param element  DOM Element related to the class LPCategory.
	 * @return LPCategoryReadOnlyInterface
	 * @throws AoCreationException
	 */
	public static final LPCategoryReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if(element == null){
			throw new AoCreationException(" LPCategoryXMLReader : element parameter is null ");
		}
		LPCategoryReadOnlyInterface ao = null;
		LPCategoryNameReadOnlyInterface name = null;
		try {
			String nameValue = null;
			// A missing name attribute is not rejected here.
			nameValue = element.getAttribute("name");
			name = new LPCategoryName(nameValue);
			ao = new LPCategory(name);
			// Registration happens only after the category is built, so a failure leaves the
			// registry unchanged.
			map.put(ao.getKey(), ao);
			return ao;
		} catch(DOMException ex) {
			throw new AoCreationException(" LPCategoryXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" LPCategoryXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Unitary reading of one instance
		 * @param element  DOM Element related to the class LPCategory.
	 * @return LPCategoryReadOnlyInterface
	 * @throws AoCreationException
	*/
	public LPCategoryReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * Return name of class instances to read
	 * @return identifier
	 */
	public String getInstanceIdentifier() {
		return "LPCategory";
	}

	/**
	 * Bulk reading for all instances of this class
	 * @return list LPCategoryReadOnlyInterface; empty if no instance
	 * @throws ReadException
	 */
	public List<LPCategoryReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {
		// Built from the registry, so it returns only categories already created through buildAO;
		// setParser does nothing, so no file is read here. A new list is made on each call, and
		// its order follows HashMap iteration.
		Collection<LPCategoryReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<LPCategoryReadOnlyInterface>(collection);
	}

	/**
	* Reinitialize Reader instance.
	*/
	public void setParser() throws BadParameterException{
	}
}
