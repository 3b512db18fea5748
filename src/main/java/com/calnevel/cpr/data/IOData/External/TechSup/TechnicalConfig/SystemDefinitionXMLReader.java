package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DeploymentSchemeId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DeploymentSchemeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemState;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds SystemDefinition instances and registers each one in a static map keyed by its Boolean
 * key. readAllItems serves that map instead of parsing a file.
 */
public class SystemDefinitionXMLReader implements ConstValuesReader<SystemDefinitionReadOnlyInterface> {

// private exceptions message
private static final String NULL_ELEMENT_EXCEPTION_MESSAGE=" SystemDefinitionXMLReader : element parameter is null ";
private static final String DOM_EXCEPTION_MESSAGE=" SystemDefinitionXMLReader : DOMException : DOMString overloaded ";
private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE=" SystemDefinitionXMLReader : NumberFormatException ";

// XML readers RFA_CONSTANTES
private static final String AVAILABLE_STATES_XML_READER_CONST="availableStates";
private static final String DUMMY_KEY_XML_READER_CONST="dummyKey";
private static final String NAME_XML_READER_CONST="name";
private static final String REF_DEFAULT_DEPLOYMENT_SCHEME_XML_READER_CONST="ref-defaultDeploymentScheme";

// static variables
private static Map<Boolean,SystemDefinitionReadOnlyInterface> map=new HashMap<Boolean,SystemDefinitionReadOnlyInterface>();

/**
 * return the instance identified by the key
 * @param key Key : Boolean
 * @return  SystemDefinitionReadOnlyInterface : initialized instance
*/
public static final SystemDefinitionReadOnlyInterface getAO(Boolean key){
	return map.get(key);
}

/**
 * return all available instances in memory
 * @return Map<Boolean,SystemDefinitionReadOnlyInterface> : the map
 */
public static final Map<Boolean,SystemDefinitionReadOnlyInterface> getAllInstances(){
	// Returns the map itself, so changes made through it are seen by getAO and readAllItems.
	return map;
}


/**
 * parse and read a DOM node to create a SystemDefinition.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
public static final SystemDefinitionReadOnlyInterface buildAO(Element element) throws AoCreationException{
	if(element==null){
		throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
	}
	SystemDefinitionReadOnlyInterface ao=null;
	NodeList elements=null;
	Element elem=element;

	boolean dummyKey=true;
	ArrayList<SystemState> listavailableStates=new ArrayList<SystemState>();
	SystemState availableStates=null;
	DeploymentSchemeReadOnlyInterface defaultDeploymentScheme=null;

	try{
		// parseBoolean gives true only for "true" in any letter case. An absent attribute reads as
		// an empty string and gives false, so the initial true is always overwritten.
		dummyKey=Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST));
		elements=element.getElementsByTagName(AVAILABLE_STATES_XML_READER_CONST);
		for(int i=0;i<elements.getLength();i++){
			elem=(Element)elements.item(i);
       		if (element.equals(elem.getParentNode())){
	       		// An empty state is rejected with its own message. A non-empty name must match a
	       		// SystemState constant exactly, whitespace included. Otherwise valueOf throws
	       		// IllegalArgumentException, which is wrapped below.
	       		if(elem.getTextContent().equals("")){
	       			throw new AoCreationException(" SystemDefinitionXMLReader : availableStates can not be resolved (no specified value) ");
	        		}
				availableStates=SystemState.valueOf(elem.getTextContent());
				listavailableStates.add(availableStates);
			}
		}
		NodeList defaultDeploymentSchemeNodeList=element.getElementsByTagName(REF_DEFAULT_DEPLOYMENT_SCHEME_XML_READER_CONST);
		// The default scheme is optional: with no ref element, or no name inside the first one, it
		// stays null without error.
		if(defaultDeploymentSchemeNodeList.getLength()>0){
			NodeList keyList=((Element)defaultDeploymentSchemeNodeList.item(0)).getElementsByTagName(NAME_XML_READER_CONST);
			if(keyList.getLength()>0){
				DeploymentSchemeIdReadOnlyInterface deploymentSchemeKey=null;
				elem=(Element)keyList.item(0);
				String  keyValue=keyList.item(0).getTextContent();
				deploymentSchemeKey=new DeploymentSchemeId(keyValue);
				// The scheme is looked up, not parsed here, so it must already be resolvable
				// through DeploymentSchemeXMLReader.getAO. A null result aborts with the key in
				// the message.
				defaultDeploymentScheme=DeploymentSchemeXMLReader.getAO(deploymentSchemeKey);
				if(defaultDeploymentScheme==null){
					String MESSAGE=" SystemDefinitionXMLReader : defaultDeploymentScheme [key= "+keyValue+"] can not be resolved by DeploymentSchemeXMLReader ";
					throw new AoCreationException(MESSAGE);
				}
			}
		}
		ao=new SystemDefinition(dummyKey,listavailableStates,defaultDeploymentScheme);
		// Registration happens only after a successful build, so a failed parse leaves the map
		// unchanged. A later instance with the same key replaces the earlier one.
		map.put(ao.getKey(),ao);
	}catch(DOMException ex){
		throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
	}catch(NumberFormatException ex){
		throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
	}catch(IllegalArgumentException ex){
		throw new AoCreationException(" SystemDefinitionXMLReader : availableStates can not be resolved ",ex);
	}

	return ao;
}

/**
 * parse and read a DOM node to create a SystemDefinition.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
*/
public SystemDefinitionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	return buildAO(element);
}

/**
 * return identifier of instance used to identify it in the list to read in xml files
 * @return String : instance identifier
 */
public String getInstanceIdentifier() {
	return "SystemDefinition";
}


/**
 * return all instances of this class already built in memory.
 * 
 * @return list of the instances
 * @throws ReadException
 * @throws AoCreationException
 */
@Override
public List<SystemDefinitionReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
	// Returns only what buildAO has registered so far, and is empty before any build. No file is
	// read.
	Collection<SystemDefinitionReadOnlyInterface> collection=getAllInstances().values();
	return new ArrayList<SystemDefinitionReadOnlyInterface>(collection);
}

/**
 * no parser is needed: instances are registered by buildAO
 * @throws BadParameterException
 */
@Override
public void setParser() throws BadParameterException {
}
}
