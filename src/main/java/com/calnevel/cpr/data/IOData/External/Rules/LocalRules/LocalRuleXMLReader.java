/*
 * Turns a DOM element describing a local rule into a LocalRule object. The element's usage
 * attribute becomes an AerodromeAndRunwayUsage constant. The referenced aerodrome and runways are
 * looked up through AerodromeXMLReader.getAO, and the multiCriteria child is parsed by
 * RuleItemXMLReader. A null lookup result for an aerodrome key raises AoCreationException, so
 * referenced aerodromes must already be resolvable there. DOM, number-format and illegal-argument
 * errors are rewrapped as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LocalRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LocalRuleXMLReader

{
	/**
	 * Does all the parsing; buildAOFromDomElement only delegates here. Nothing is cached, so each
	 * call builds a new LocalRule.
	 */
	public final static LocalRuleReadOnlyInterface buildAO(Element element)
			throws com.calnevel.cpr.comw.proxy.common.AoCreationException
	{ 

		if (element == null)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
				" LocalRuleXMLReader : element parameter is null "); 
		 } 
		
		LocalRuleReadOnlyInterface ao = null;
		Element elem = element;
		AerodromeAndRunwayUsage usage = null;
		AerodromeReadOnlyInterface aerodrome = null;
		com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface> runways = new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface>();
		com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface runway = null;
		RuleItemReadOnlyInterface multiCriteria = null;

		try
		{ 

			// getAttribute returns an empty string when the attribute is absent, so a missing
			// usage is rejected here. A value that names no constant makes valueOf throw
			// IllegalArgumentException, which is wrapped below.
			if ((element.getAttribute("usage")).equals(""))
			{ 
			 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
							" LocalRuleXMLReader : usage can not be resolved (no specified value) "); 
			 } 
			
			usage = AerodromeAndRunwayUsage.valueOf(element.getAttribute("usage"));
			
			String keyValue = null;
			com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface keyNode = null;

			// Aerodrome
			NodeList aerodromeNodeList = element.getElementsByTagName("ref-aerodrome");
			// getElementsByTagName searches every descendant, not only direct children, and only
			// the first ref-aerodrome and its first theAerodromeId are used. If either is absent,
			// aerodrome stays null and is passed to LocalRule as null.
			if (aerodromeNodeList.getLength() > 0)
			{

				NodeList keyList = ((Element) aerodromeNodeList.item(0)).getElementsByTagName("theAerodromeId");
				if (keyList.getLength() > 0)
				{

					keyValue = null;
					keyNode = null;
					// elem is reused as the current key element for each lookup; it is reassigned
					// before each use further down.
					elem = (Element) keyList.item(0);
					keyValue = keyList.item(0).getTextContent();
					keyNode = com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDXMLReader.buildAO(elem);
					aerodrome = com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader.getAO(keyNode);
					if (aerodrome == null)
					{ 
					 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
									" LocalRuleXMLReader : aerodrome [key= " + keyValue + "] can not be resolved by AerodromeXMLReader "); 
					 } 
					
				} 
				
			} 
			
			// runways 
			NodeList runwayNodeList = element.getElementsByTagName("ref-runway");
			if (runwayNodeList.getLength() > 0)

			{

				// Each ref-runway needs an Aerodrome.theAerodromeId element to be considered at
				// all; ref-runway elements without one are skipped and add nothing to runways.
				for (int i = 0; i < runwayNodeList.getLength(); i++)

				{

					NodeList keyList = ((Element) runwayNodeList.item(i)).getElementsByTagName(
							"Aerodrome.theAerodromeId");
					if (keyList.getLength() > 0)
					{

						keyValue = null;
						keyNode = null;
						
						runway = null;
						keyValue = keyList.item(0).getTextContent();
						elem = (Element) keyList.item(0);
						keyNode = com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDXMLReader.buildAO(elem);
						// keyList now switches from the aerodrome-id elements to the name elements
						// of the same ref-runway, and only the first name is used.
						keyList = ((Element) runwayNodeList.item(i)).getElementsByTagName("name");
						
						if (keyList.getLength() > 0)
						{
							com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface testedAo = null;
							com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface runwayName = null;
						
							keyValue = keyList.item(0).getTextContent();
							RunwayName runwayKey = new RunwayName(keyValue);
							AerodromeReadOnlyInterface runwayAerodrome = AerodromeXMLReader.getAO(keyNode);
							if (runwayAerodrome == null)
							{ 
							 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
											" LocalRuleXMLReader: Aerodrome [key=" + keyValue + "] can not be resolved by AerodromeXMLReader "); 
							 } 
						
						
							// Looks up the runway of the aerodrome with the given name
							ReadOnlyList<RunwayReadOnlyInterface> runwayList = runwayAerodrome.getRunways();
							// Linear scan over the aerodrome's runways comparing RunwayName values
							// with equals. If several runways share the name, the last match wins;
							// runways whose getName() is null are ignored.
							for(int j=0; j<runwayList.size(); j++)
							{
								testedAo = runwayList.get(j);
								RunwayNameReadOnlyInterface relativeTestedAo = testedAo.getName();
								if(relativeTestedAo != null && relativeTestedAo.equals(runwayKey))
								{
									runway = testedAo;
								}
							}
						} 
							// The add happens even when no name element existed or no runway
							// matched, so a null entry is stored in that case. For example, three
							// ref-runway elements whose second names an unknown runway give [r1,
							// null, r3].
							runways.add(runway);
					} 
				} 
			} 

			// multiCriteria 
			elem = (Element) element.getElementsByTagName("multiCriteria").item(0);
			// Only the first multiCriteria descendant is parsed; item(0) yields null when there is
			// none, and that null goes to RuleItemXMLReader.buildAO unchanged.
			multiCriteria = com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader.buildAO(
					elem);

			// Creates a IO Data LocalRule object with the given params 
			return new LocalRule(usage,
					aerodrome,
					runways,
					multiCriteria);

		}
		catch (org.w3c.dom.DOMException ex)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" LocalRuleXMLReader : DOMException : DOMString overloaded ", ex); 
		 } 
		catch (NumberFormatException ex)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" LocalRuleXMLReader : NumberFormatException ", ex); 
		 } 
		catch (IllegalArgumentException ex)
		{ 
		 // This covers AerodromeAndRunwayUsage.valueOf receiving a usage name that matches no
		 // constant.
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" LocalRuleXMLReader : IllegalArgumentException ", ex); 
		 } 

	}

/**
 * Instance entry point required of readers; it simply forwards to the static buildAO.
 */
public LocalRuleReadOnlyInterface buildAOFromDomElement(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
		return buildAO(element);}




}
