package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Creates an Object implementing the readonly interface.
 */
public class CoordParametersConditionGroupXMLReader
{
	/**
	 * The messages are reported as the AoCreationException text and name this reader.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " CoordParametersConditionGroupXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " CoordParametersConditionGroupXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " CoordParametersConditionGroupXMLReader : NumberFormatException ";
	
	private static final String THE_CONDITION_GROUP_XML_READER_CONST = "theConditionGroup";
	private static final String PARAMETERS_XML_READER_CONST = "parameters";

	/**
	 * Builds a CoordParametersConditionGroup AO. The element parameter contains:
	 * <ul>
	 * <li>parameters : a CoordinationParameters.
	 * <li>order : an attribute giving the order of the group.
	 * <li>theConditionGroup : a ConditionGroup.
	 * </ul>
	 * @param element Node extracted from the XML file containing the definition of a CoordParametersConditionGroup.
	 * @return a CoordParametersConditionGroup
	 * @throws AoCreationException if any inconsistency has been identified.
	 */
	static public final CoordParametersConditionGroupReadOnlyInterface buildAO (Element element) throws AoCreationException
	{

		if (element == null)
		{
			throw new AoCreationException (NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		CoordParametersConditionGroupReadOnlyInterface ao = null;
		
		Element elem = element;
		CoordinationParametersReadOnlyInterface parameters = null;
		int order = -1;
		ConditionGroupReadOnlyInterface theConditionGroup = null;

		try 
		{
			// parameters is a mandatory CoordinationParameters
			elem = (Element) element.getElementsByTagName (PARAMETERS_XML_READER_CONST).item (0);
			parameters = CoordinationParametersXMLReader.buildAO (elem);

			// order is read from the attribute
			order = Integer.parseInt (element.getAttribute ("order"));
			// theConditionGroup is a mandatory ConditionGroup
			elem = (Element) element.getElementsByTagName (THE_CONDITION_GROUP_XML_READER_CONST).item (0);
			theConditionGroup = ConditionGroupXMLReader.buildAO (elem);
			
			ao = new CoordParametersConditionGroup (parameters, order, theConditionGroup);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException (DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

		return ao;
	}
}
