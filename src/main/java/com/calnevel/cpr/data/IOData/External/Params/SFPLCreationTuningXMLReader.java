/*
 * Builds an SFPLCreationTuning parameter object from a creationParams DOM element. The constructor
 * gives the base reader a name, the file path and an XPath that matches creationParams under an
 * SFPLCreationTuningCol that is either the root or one level below it. buildAOFromDomElement
 * delegates to the static buildAO, which SFPLCreationTuningColXMLReader also calls directly.
 * buildAO reads two child elements through their own readers and three boolean attributes, then
 * passes all five values to the SFPLCreationTuning constructor.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SFPLCreationTuningXMLReader extends XmlReader<SFPLCreationTuningReadOnlyInterface>
{

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SFPLCreationTuningXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " SFPLCreationTuningXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SFPLCreationTuningXMLReader : NumberFormatException ";
	/**
	 * Tag and attribute names looked up on the element; each must match the XML spelling exactly,
	 * because a misspelled attribute name silently reads as false.
	 */
	private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";
	private static final String MAX_REENTRANCE_XML_READER_CONST = "maxReentrance";
	private static final String ASSOCIATIONEOBT_DIFFERENCE_XML_READER_CONST = "associationEOBTDifference";
	private static final String FLIGHT_TYPE_MIS_GAT = "flightTypeMIsGAT";;
	private static final String STATE_FLIGHT_EX_RVSM_XML_READER_CONST = "stateFlightExemptedRVSM";

	public SFPLCreationTuningXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The identifier passed here is the same text that getInstanceIdentifier returns.
      super("SFPLCreationTuning", XMLFilePath, "/SFPLCreationTuningCol/creationParams|/*/SFPLCreationTuningCol/creationParams");
   }

	/**
	 * This method builds a SFPLCreationTuningReadOnlyInterface with the Attributes and the elements of the DOM element.
	 *
	 * @param element
	 *           This element represents the "SFPLCreationTuning" parameter class.
	 * @return it returns the AO extracted from the XML file.
	 * @throws AoCreationException
	 *            if the element is null or cannot be read.
	 */
   public static final SFPLCreationTuningReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);

      SFPLCreationTuningReadOnlyInterface ao = null;
      Element elem = element;
      SPDurationMinutesReadOnlyInterface associationEOBTDifference = null;
      SPUnsignedShortReadOnlyInterface maxReentrance = null;
      // These true defaults are always overwritten inside the try before construction, so they
      // never reach the built object.
      boolean dummyKey = true;
      boolean flightTypeMIsGAT = true;
      boolean stateFlightExemptedRVSM = true;

      try
      {
         // getElementsByTagName searches all descendants, so the first match in document order is
         // taken; a missing tag makes item(0) return null, and that null is handed to the child
         // reader.
         elem = (Element) (element.getElementsByTagName(ASSOCIATIONEOBT_DIFFERENCE_XML_READER_CONST).item(0));
         associationEOBTDifference = SPDurationMinutesXMLReader.buildAO(elem);
         elem = (Element) (element.getElementsByTagName(MAX_REENTRANCE_XML_READER_CONST).item(0));
         maxReentrance = SPUnsignedShortXMLReader.buildAO(elem);
         // Boolean.parseBoolean gives true only for "true" in any letter case; an absent attribute
         // comes back from getAttribute as an empty string and yields false.
         dummyKey = Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST));
         flightTypeMIsGAT = Boolean.parseBoolean(element.getAttribute(FLIGHT_TYPE_MIS_GAT));
         stateFlightExemptedRVSM = Boolean.parseBoolean(element.getAttribute(STATE_FLIGHT_EX_RVSM_XML_READER_CONST));

         ao = new SFPLCreationTuning(associationEOBTDifference, maxReentrance, dummyKey, flightTypeMIsGAT, stateFlightExemptedRVSM);
      }
      catch (DOMException ex)
      {
         // The original DOMException is kept as the cause for callers.
         throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
      }
      return ao;
   }

	/**
	 * {@inheritDoc}
	 *
	 * @param element
	 *           This element represents the "SFPLCreationTuning" parameter class.
	 * @return it returns the AO extracted from the XML file.
	 * @throws AoCreationException
	 *            if the element is null or cannot be read.
	 */
   @Override
   public SFPLCreationTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      // Instance entry point required by the base reader; the result is identical to calling the
      // static buildAO.
      return buildAO(element);
   }

	public String getInstanceIdentifier() {
		return "SFPLCreationTuning";
	}

}
