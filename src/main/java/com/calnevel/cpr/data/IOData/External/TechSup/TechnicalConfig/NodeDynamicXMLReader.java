/*
 * Builds NodeDynamic objects, each holding eight numeric settings and an optional node, from XML
 * elements, and keeps them in a static map shared by all reader instances. buildAO parses the
 * attributes, resolves the node reference through NodeStaticFuncXMLReader, and stores the result.
 * getAO, getAllInstances and readAllItems only read that map. A node reference resolves only
 * against objects NodeStaticFuncXMLReader already holds, so those must be built before any
 * NodeDynamic that names them.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NodeDynamicXMLReader implements ConstValuesReader <NodeDynamicReadOnlyInterface> {
	

		
		/**
		 * Filled only by buildAO and keyed by each object's getKey(). An equal key from a later
		 * build replaces the earlier entry.
		 */
		private static Map<NodeStaticFuncReadOnlyInterface,NodeDynamicReadOnlyInterface> map
												= new HashMap<NodeStaticFuncReadOnlyInterface,NodeDynamicReadOnlyInterface>();
		
		
		
/**
 *  access method
 */
 		

	/**
	 * NodeDynamicBuilder :: get NodeDynamic Instance from NodeStaticFunc key
 	 * @param key : NodeStaticFunc
 	 * @return NodeDynamicReadOnlyInterface (null if nothing)
 	 */
    public final static NodeDynamicReadOnlyInterface getAO (NodeStaticFuncReadOnlyInterface key) {
		// Returns null when nothing with an equal key has been built.
		return map.get(key);
	}


	/**
	 * NodeDynamicBuilder :: get All Instances from 
 	 * @return Map<NodeStaticFuncReadOnlyInterface, NodeDynamicReadOnlyInterface> map
 	 */
    public final static Map<NodeStaticFuncReadOnlyInterface,NodeDynamicReadOnlyInterface> getAllInstances () {
		// Returns the live map rather than a copy.
		return map;
	}


/**
 * 	Static AO builders
 */
	
	   /**
     * NodeDynamicReader :: NodeDynamic building operation
      * @param element : the DOM element to read
      * @return NodeDynamicReadOnlyInterface
      */
     public final static NodeDynamicReadOnlyInterface buildAO (Element element) throws AoCreationException {
 		if (element == null) {
 		 	throw new AoCreationException (" NodeDynamicXMLReader : element parameter is null ");
 		}
 		NodeDynamicReadOnlyInterface		ao = null;
		
		//elements
		int					startDiskOverload = -1;
		// The -1 starting values never survive, because each attribute below is parsed
		// unconditionally. A missing attribute yields "", and parsing it throws
		// NumberFormatException.
		int					endDiskOverload = -1;
		int					cpuOverload = -1;
		int					timeForCpuOverload = -1;
		short				swapUsageOverload = -1;
		short				toleranceForSwapOverload = -1;
		short				pageFaultsOverload = -1;
		short				toleranceForPageFaults = -1;	
		NodeStaticFuncReadOnlyInterface				theNode = null;
		

         try {
 			 			
 			//Ints
 			startDiskOverload = Integer.parseInt(element.getAttribute("startDiskOverload"));
 			endDiskOverload = Integer.parseInt(element.getAttribute("endDiskOverload"));
			
 			cpuOverload = Integer.parseInt(element.getAttribute("cpuOverload"));
 			timeForCpuOverload = Integer.parseInt(element.getAttribute("timeForCpuOverload"));
			
			//shorts
 			swapUsageOverload = Short.parseShort(element.getAttribute("swapUsageOverload"));
 			// Short.parseShort accepts only -32768 to 32767. For example, "40000" throws
 			// NumberFormatException, which is wrapped below.
 			toleranceForSwapOverload = Short.parseShort(element.getAttribute("toleranceForSwapOverload"));
 			pageFaultsOverload = Short.parseShort(element.getAttribute("pageFaultsOverload"));
 			toleranceForPageFaults = Short.parseShort(element.getAttribute("toleranceForPageFaults"));

 			// --> a ref of theNode
 			NodeList theNodeList = element.getElementsByTagName("ref-theNode");
 			// The reference is optional: with no ref-theNode element, or no name element inside
 			// it, theNode stays null.
 			if (theNodeList.getLength() > 0) {
				// The search covers all descendants of the first ref-theNode, and only the first
				// name found is used.
				NodeList keyList = ((Element)theNodeList.item(0)).getElementsByTagName("name");
 				// a single theNode
 				if (keyList.getLength()> 0) {
					TechObjectNameReadOnlyInterface key = null;
					String keyValue = keyList.item(0).getTextContent();
 					key = new TechObjectName(keyValue);
 					// A name that is present but not yet held by NodeStaticFuncXMLReader fails the
 					// whole build, rather than leaving theNode null.
 					theNode = NodeStaticFuncXMLReader.getAO(key);
 					if (theNode == null) {
 						throw new AoCreationException (" NodeDynamicXMLReader : theNode [key= "+keyValue+"] can not be resolved by NodeStaticFuncXMLReader ");
					}
 				}
 			}
 		
 			// builds the NodeDynamicReadOnlyInterface instance
 			ao = new NodeDynamic(startDiskOverload, endDiskOverload, cpuOverload, timeForCpuOverload, swapUsageOverload,
 								 toleranceForSwapOverload, pageFaultsOverload, toleranceForPageFaults, theNode);
	 
 			// adds it to the NodeDynamicReadOnlyInterface Map instances set
 			map.put(ao.getKey(), ao);
         }
 		catch (DOMException ex) {
 			throw new AoCreationException (" NodeDynamicXMLReader : DOMException : DOMString overloaded ",ex);
         }
 		catch (NumberFormatException ex) {
 			throw new AoCreationException (" NodeDynamicXMLReader : NumberFormatException ",ex);
 		}
 		return ao;
}
	
	/**
	 * NodeDynamicReader : instance building
     * @param element
     * @return NodeDynamicReadOnlyInterface
     * @throws AoCreationException
     */
    public NodeDynamicReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}



	   public String getInstanceIdentifier() {
		return "NodeDynamic";
	}

	
	
	
 	 @Override
	 public void setParser() throws BadParameterException {
	
	}
 
  
 /**
  * NodeDynamicReader :: read all items
  * @return List<NodeDynamicReadOnlyInterface>
  */
 @Override
 public List<NodeDynamicReadOnlyInterface> readAllItems()
 		throws ReadException, AoCreationException {
 		
 			Collection<NodeDynamicReadOnlyInterface> collection=  getAllInstances().values();
 			// Returns a new java.util list of the values present now, so later buildAO calls do
 			// not change it.
 			return new ArrayList<NodeDynamicReadOnlyInterface>(collection);
	
 }
	
	
	
}
