package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Creates an Object implementing the readonly interface.
 */
public class XFLConditionGroupXMLReader
{
	/**
	 * The messages are reported as the AoCreationException text and name this reader.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " XFLConditionGroupXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " XFLConditionGroupXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " XFLConditionGroupXMLReader : NumberFormatException ";
	
	private static final String THE_CONDITION_GROUP_XML_READER_CONST = "theConditionGroup";
	private static final String XFL_XML_READER_CONST = "XFL";

	/**
	 * Builds an XFLConditionGroup AO. The element parameter contains:
	 * <ul>
	 * <li>XFL : an optional DefaultXFL.
	 * <li>order : an attribute giving the order of the group.
	 * <li>theConditionGroup : a ConditionGroup.
	 * </ul>
	 * <br>
	 * See DTD file for further details about the expected format.
	 * @param element Node extracted from the XML file containing the definition of an XFLConditionGroup.
	 * @return an XFLConditionGroup
	 * @throws AoCreationException if any inconsistency has been identified.
	 */
	static public final XFLConditionGroupReadOnlyInterface buildAO (Element element) throws AoCreationException
	{

		if (element == null)
		{
			throw new AoCreationException (NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		XFLConditionGroupReadOnlyInterface ao = null;
		
		Element elem = element;
		DefaultXFLReadOnlyInterface defaultXFL = null;
		int order = -1;
		ConditionGroupReadOnlyInterface theConditionGroup = null;

		try 
		{
			// Get optional defaultXFL data
			elem = (Element) element.getElementsByTagName (XFL_XML_READER_CONST).item (0);
			if (elem != null)
			{
				defaultXFL = DefaultXFLXMLReader.buildAO (elem);
			}

			// order is read from the attribute
			order = Integer.parseInt (element.getAttribute ("order"));
			// theConditionGroup is a mandatory ConditionGroup
			elem = (Element) element.getElementsByTagName (THE_CONDITION_GROUP_XML_READER_CONST).item (0);
			theConditionGroup = ConditionGroupXMLReader.buildAO (elem);
			
			// Every field is set here, or an exception was already thrown, so the initial -1 for
			// order never reaches the AO.
			ao = new XFLConditionGroup (defaultXFL, order, theConditionGroup);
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

  /* buildAOFromDomElement */
	public XFLConditionGroupReadOnlyInterface buildAOFromDomElement (Element element)
			throws AoCreationException
	{
		return buildAO (element);
	}
}
