/*
 * Turns a constraintParams DOM element into a read-only ConstraintTuning. The static buildAO works
 * through a fixed sequence. Fourteen single child elements each go to the static builder for their
 * unit (duration, feet, distance, flight level or degrees). The repeated theSPDurationSecondsList
 * entries under tacticalInputReactionTime are gathered into one list. Three attributes supply the
 * turn direction and two flags, and every result goes into one constructor call. DOM,
 * number-format and illegal-argument failures in that sequence are rewrapped as
 * AoCreationException, and the instance method buildAOFromDomElement exposes the same static logic
 * through the XmlReader contract.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader class file. XMLReader for Class ConstraintTuning.
 */
public class ConstraintTuningXMLReader extends XmlReader< ConstraintTuningReadOnlyInterface>
{
	/**
	 * base constructor for XmlReader instance having a fixed pathOffset.
	 * 
	 * @param XMLFilePath : path of the XML file
	 * @throws BadParameterException : raised by the base constructor
	 */
	public ConstraintTuningXMLReader(String XMLFilePath) throws BadParameterException
	{
		// The path offset is an XPath union: it matches constraintParams under a root
		// ConstraintTuningCol element, or under a ConstraintTuningCol one level below any root
		// element.
		super("ConstraintTuning", XMLFilePath,
				"/ConstraintTuningCol/constraintParams" + "|/*/ConstraintTuningCol/constraintParams" );
	}

	/**
	 * Static Object builder : build a ConstraintTuning from the element input element.
	 * 
	 * @param element
	 * @return the created and initialised ConstraintTuning
	 * @throws AoCreationException, raised if any exception occurs during the object creation
	 */
	public final static ConstraintTuningReadOnlyInterface buildAO(Element element)
			throws AoCreationException
	{
		//check input parameter(s)
		if (element == null)
		{
			// The null check sits before the try block because a null element would make the first
			// getElementsByTagName call throw NullPointerException, which none of the catch
			// clauses below would wrap.
			throw new AoCreationException( " ConstraintTuningXMLReader : element parameter is null ");
		}

		//current class declaration
		ConstraintTuning ao = null;
		Element elem = element;
		// Reused for both tag searches of the tactical reaction time block: first the outer
		// element, then the entries inside it.
		NodeList elements = null;	
		
		// Every component starts as null and is assigned inside the try block; any caught
		// exception leads to a throw, so a partly filled ConstraintTuning is never returned.
		SPDurationSecondsReadOnlyInterface minFlightTimeBetweenIndependantConstraints = null;
		
		SPDurationSecondsReadOnlyInterface theXFLConstraintDefaultDuration = null;
		
		SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface tacticalInputReactionTime = null;
	
		SPDurationSecondsReadOnlyInterface altitudeConstraintDuration = null;
		
		SPDurationSecondsReadOnlyInterface theCFLConstraintDefaultDuration = null;
		
		SPDurationSecondsReadOnlyInterface theCFLConstraintAdaptedDuration = null;
		
		SPDurationSecondsReadOnlyInterface theCFLConstraintLevelBandPermanence = null;
		
		SPFeetReadOnlyInterface theCFLConstraintLevelBandThreshold = null;
		
		SPDistanceNmReadOnlyInterface nonPredefinedHoldingEndTurnLength = null;
		
		SPDistanceNmReadOnlyInterface nonPredefinedHoldingEndTurnWidth = null;
		
		SPDistanceNmReadOnlyInterface nonPredefinedHoldingLegLength = null;
		
		SPDistanceNmReadOnlyInterface nonPredefinedHoldingLateralTolerance = null;
		
		SPFlightLevelReadOnlyInterface nonPredefinedHoldingFloor = null;
		
		SPFlightLevelReadOnlyInterface nonPredefinedHoldingCeiling = null;
		
		SPDegreesReadOnlyInterface nonPredefHoldingVolumeDefaultInboundTrack = null;
		
		// Unlike the unit values, this and the two flags below come from attributes of the element
		// itself, not from child elements.
		RelativeHeadingDirection nonPredefHoldingVolumeDefaultTurnDirection = null;
		
		boolean nonPredefHoldingVolumeDefaultUsage = false;
		
		// Overwritten by the dummyKey attribute parse before the constructor call, so this initial
		// true never reaches the built object.
		boolean dummyKey = true;

		try
		{

			// Get & create minFlightTimeBetweenIndependantConstraints
			elem = (Element) element.getElementsByTagName("minFlightTimeBetweenIndependantConstraints").item(0);
			// getElementsByTagName searches all descendants in document order, not only direct
			// children, so item(0) is the first matching tag anywhere beneath the element; when
			// there is none, item(0) is null and null is what reaches the builder.
			minFlightTimeBetweenIndependantConstraints = SPDurationSecondsXMLReader.buildAO(elem);
			
			// Get & create theXFLConstraintDefaultDuration
			elem = (Element) element.getElementsByTagName("theXFLConstraintDefaultDuration").item(0);
			theXFLConstraintDefaultDuration = SPDurationSecondsXMLReader.buildAO(elem);

			//get & create a tacticalInputReactionTime
			ArrayList<SPDurationSecondsForCommsPerOriginReadOnlyInterface> tacticalInputReactionTimeList = new ArrayList<SPDurationSecondsForCommsPerOriginReadOnlyInterface>();
			SPDurationSecondsForCommsPerOriginReadOnlyInterface theSPDurationSecondsList = null;
			// The tacticalInputReactionTime element must be present: with no match, item(0) is
			// null and the next line throws NullPointerException, which is not among the caught
			// exception types.
			elements = element.getElementsByTagName("tacticalInputReactionTime");
			elem = (Element) elements.item(0);
			// The search is scoped to the tactical element, so theSPDurationSecondsList tags
			// elsewhere in constraintParams are not collected.
			elements = elem.getElementsByTagName("theSPDurationSecondsList");
			// Entries are added in document order; for example, three theSPDurationSecondsList
			// tags give a list of size three in that order, and zero tags give an empty list.
			for (int i=0 ; i<elements.getLength(); i++)
			{
				elem = (Element) elements.item(i);
				theSPDurationSecondsList = SPDurationSecondsForCommsPerOriginXMLReader.buildAO(elem);
				tacticalInputReactionTimeList.add(theSPDurationSecondsList);				
			}			
			// The collected per-origin entries are wrapped into the single value passed to the
			// ConstraintTuning constructor.
			tacticalInputReactionTime = new SPDurationSecondsForTacticalInputReactionTime(tacticalInputReactionTimeList);				
		
			// Get & create altitudeConstraintDuration
			elem = (Element) element.getElementsByTagName("altitudeConstraintDuration").item(0);
			altitudeConstraintDuration = SPDurationSecondsXMLReader.buildAO(elem);

			// Get & create theCFLConstraintDefaultDuration
			elem = (Element) element.getElementsByTagName("theCFLConstraintDefaultDuration").item(0);
			theCFLConstraintDefaultDuration = SPDurationSecondsXMLReader.buildAO(elem);
			
			// Get & create theCFLConstraintAdaptedDuration
			elem = (Element) element.getElementsByTagName("theCFLConstraintAdaptedDuration").item(0);
			theCFLConstraintAdaptedDuration = SPDurationSecondsXMLReader.buildAO(elem);
			
			// Get & create theCFLConstraintLevelBandPermanence
			elem = (Element) element.getElementsByTagName("theCFLConstraintLevelBandPermanence").item(0);
			theCFLConstraintLevelBandPermanence = SPDurationSecondsXMLReader.buildAO(elem);
			
			// Get & create theCFLConstraintLevelBandThreshold
			elem = (Element) element.getElementsByTagName("theCFLConstraintLevelBandThreshold").item(0);
			// The level band threshold is read in feet, unlike the holding floor and ceiling
			// below, which are read as flight levels.
			theCFLConstraintLevelBandThreshold = SPFeetXMLReader.buildAO(elem);
			
			// Get & create nonPredefinedHoldingEndTurnLength
			elem = (Element) element.getElementsByTagName("nonPredefinedHoldingEndTurnLength").item(0);
			nonPredefinedHoldingEndTurnLength = SPDistanceNmXMLReader.buildAO(elem);
			
			// Get & create nonPredefinedHoldingEndTurnWidth
			elem = (Element) element.getElementsByTagName("nonPredefinedHoldingEndTurnWidth").item(0);
			nonPredefinedHoldingEndTurnWidth = SPDistanceNmXMLReader.buildAO(elem);
			
			// Get & create nonPredefinedHoldingLegLength
			elem = (Element) element.getElementsByTagName("nonPredefinedHoldingLegLength").item(0);
			nonPredefinedHoldingLegLength = SPDistanceNmXMLReader.buildAO(elem);
			
			// Get & create nonPredefinedHoldingLateralTolerance
			elem = (Element) element.getElementsByTagName("nonPredefinedHoldingLateralTolerance").item(0);
			nonPredefinedHoldingLateralTolerance = SPDistanceNmXMLReader.buildAO(elem);
			
			// Get & create nonPredefinedHoldingFloor
			elem = (Element) element.getElementsByTagName("nonPredefinedHoldingFloor").item(0);
			nonPredefinedHoldingFloor = SPFlightLevelXMLReader.buildAO(elem);
			
			// Get & create nonPredefinedHoldingCeiling
			elem = (Element) element.getElementsByTagName("nonPredefinedHoldingCeiling").item(0);
			nonPredefinedHoldingCeiling = SPFlightLevelXMLReader.buildAO(elem);
			
			// Get & create nonPredefHoldingVolumeDefaultInboundTrack
			elem = (Element) element.getElementsByTagName("nonPredefHoldingVolumeDefaultInboundTrack").item(0);
			nonPredefHoldingVolumeDefaultInboundTrack = SPDegreesXMLReader.buildAO(elem);

			// get & create nonPredefHoldingVolumeDefaultTurnDirection
			String sDirection = element.getAttribute("nonPredefHoldingVolumeDefaultTurnDirection");
			// The attribute must hold the exact name of a RelativeHeadingDirection constant, case
			// included. Any other value makes valueOf throw IllegalArgumentException, which
			// the last catch clause below converts into AoCreationException.
			nonPredefHoldingVolumeDefaultTurnDirection = RelativeHeadingDirection.valueOf(sDirection);
			
			// get & create nonPredefHoldingVolumeDefaultUsage
			String sUsage = element.getAttribute( "nonPredefHoldingVolumeDefaultUsage");
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
			// including a missing attribute, gives false.
			nonPredefHoldingVolumeDefaultUsage = Boolean.parseBoolean(sUsage);
			
			String sDummyKey = element.getAttribute( "dummyKey");
			// Same parsing rule as the usage flag: only "true", in any case, sets it.
			dummyKey = Boolean.parseBoolean(sDummyKey);

			// Arguments are matched by position, and many share a type (several durations, several
			// distances, two flight levels), so reordering them still compiles but silently swaps
			// values; dummyKey goes last here.
			ao = new ConstraintTuning( minFlightTimeBetweenIndependantConstraints, theXFLConstraintDefaultDuration , tacticalInputReactionTime, 
					altitudeConstraintDuration, theCFLConstraintDefaultDuration, theCFLConstraintAdaptedDuration, theCFLConstraintLevelBandPermanence,
					theCFLConstraintLevelBandThreshold, nonPredefinedHoldingEndTurnLength,  nonPredefinedHoldingEndTurnWidth, nonPredefinedHoldingLegLength,
					nonPredefinedHoldingLateralTolerance, nonPredefinedHoldingFloor, nonPredefinedHoldingCeiling, nonPredefHoldingVolumeDefaultInboundTrack,
					nonPredefHoldingVolumeDefaultTurnDirection, nonPredefHoldingVolumeDefaultUsage, dummyKey);
			
			return ao;
		}
		catch (DOMException ex)
		{
			// The original DOMException is kept as the cause, so the underlying DOM error stays
			// available to the caller.
			throw new AoCreationException(" ConstraintTuningXMLReader : DOMException : DOMString overloaded ", ex);
		}
		catch (NumberFormatException ex2)
		{
			// NumberFormatException is a subclass of IllegalArgumentException, so it must be
			// caught before the clause below; with the order reversed, this clause would be
			// unreachable and fail to compile.
			throw new AoCreationException(" ConstraintTuningXMLReader : NumberFormatException ", ex2);
		}
		catch (IllegalArgumentException ex3)
		{
			// This catches, among others, the failure of RelativeHeadingDirection.valueOf on an
			// unknown turn direction name.
			throw new AoCreationException(" ConstraintTuningXMLReader : IllegalArgumentException ", ex3);
		}
	}

	/**
	 * Overriding method, purpose : interface implementation.
	 * 
	 * @see XmlReader#buildAOFromDomElement(Element)
	 */
	@Override
	public ConstraintTuningReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException
	{
		// Delegates to the static builder so reading through the XmlReader instance and direct
		// static calls parse identically.
		return ConstraintTuningXMLReader.buildAO(element);
	}

	
	/**
	 * method to build virtual hierachical instance identifier
	 * 
	 * @return instance identifier string
	 */
	public String getInstanceIdentifier()
	{
		// Returns the same name that the constructor passes as the first argument to XmlReader.
		return "ConstraintTuning";
	}
}
