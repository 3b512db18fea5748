/*
 * Reads one TPParams XML element into a TPTuning object. The constructor gives the inherited
 * XmlReader a name, the file path and a path expression for finding TPParams elements.
 * buildAOFromDomElement passes each element it receives to the static buildAO. buildAO reads
 * fourteen child elements, each through the reader for its unit, plus two boolean attributes. It
 * then passes them all by position to the TPTuning constructor. A DOM or number-format failure
 * along the way is rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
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

public class TPTuningXMLReader extends XmlReader<TPTuningReadOnlyInterface> {

	/**
	 * Constructs from the nameArea of its instanciations and the path of the
	 * file.
	 * 
	 * @param XMLFilePath
	 * 
	 * @throws BadParameterException -
	 * Raised if nameArea = null or "" or if XMLFileName and ConstValuesAnchor
	 * are not valid
	 */

	public TPTuningXMLReader(			
			String XMLFilePath
	)throws BadParameterException {

		// The path string holds two alternatives joined by "|", so TPParams is found under a
		// TPTuningCol that is either the document root or a child of the root. The first argument
		// is the same literal that getInstanceIdentifier returns.
		super("TPTuning", XMLFilePath, "/TPTuningCol/TPParams|/*/TPTuningCol/TPParams");

	}

	/**
	 * Static, so collection readers can build a TPTuning without creating a reader instance. It
	 * throws at once on a null element, and otherwise returns either a constructed object or an
	 * exception, never null.
	 */
	public final static TPTuningReadOnlyInterface buildAO(
						Element element)
		throws AoCreationException {

		// Verifications
		if (element == null) {
			throw(new AoCreationException(" TPTuningXMLReader" +
				" : element parameter is null "));
			}
		TPTuningReadOnlyInterface ao = null;
		Element elem= element;
		
		SPDurationMinutesReadOnlyInterface minimumCruisePhaseDuration = null;
		SPDistanceNmReadOnlyInterface minimumCruisePhaseLength = null;
		SPDistanceNmReadOnlyInterface maximumDistanceTrajectoryPoints = null;
		SPFeetReadOnlyInterface maximumLevelBetweenTrajectoryPoints = null;
		SPDegreesReadOnlyInterface offsetStandardTurn = null;
		// The true default never reaches the constructor. It is replaced by the parse of the
		// TPTracing attribute, or the method throws before that point.
		boolean TPTracing = true;
		SPDistanceNmReadOnlyInterface trajectoryMaximumHorizontalDifference = null;
		SPFlightLevelReadOnlyInterface trajectoryMaximumVerticalDifference = null;
		SPDurationSecondsReadOnlyInterface trajectoryMaximumTemporalDifference = null;
		SPDistanceNmReadOnlyInterface IOPMaximumHorizontalDifference = null;
		SPFlightLevelReadOnlyInterface IOPMaximumVerticalDifference = null;
		SPDurationSecondsReadOnlyInterface IOPMaximumTemporalDifference = null;
		SPDistanceNmReadOnlyInterface theIOPMinimumHorizontalDiff = null;
		SPDurationSecondsReadOnlyInterface theIOPMinimumTemporalDiff = null;
		SPFeetReadOnlyInterface theIOPMinimumVerticalDiff = null;
		boolean dummyKey = true;



		try {

			// minimumCruisePhaseDuration
			elem = (Element) element.getElementsByTagName("minimumCruisePhaseDuration").item(0);
			minimumCruisePhaseDuration = SPDurationMinutesXMLReader.buildAO(elem);
			// minimumCruisePhaseLength
			elem = (Element) element.getElementsByTagName("minimumCruisePhaseLength").item(0);
			minimumCruisePhaseLength = SPDistanceNmXMLReader.buildAO(elem);
			// maximumDistanceTrajectoryPoints
			elem = (Element) element.getElementsByTagName("maximumDistanceTrajectoryPoints").item(0);
			maximumDistanceTrajectoryPoints = SPDistanceNmXMLReader.buildAO(elem);
			// maximumLevelBetweenTrajectoryPoints
			elem = (Element) element.getElementsByTagName("maximumLevelBetweenTrajectoryPoints").item(0);
			maximumLevelBetweenTrajectoryPoints = SPFeetXMLReader.buildAO(elem);
			// offsetStandardTurn
			elem = (Element) element.getElementsByTagName("offsetStandardTurn").item(0);
			offsetStandardTurn = SPDegreesXMLReader.buildAO(elem);			
			// TPTracing
			TPTracing = Boolean.parseBoolean(element.getAttribute("TPTracing"));
			// trajectoryMaximumHorizontalDifference
			elem = (Element) element.getElementsByTagName("trajectoryMaximumHorizontalDifference").item(0);
			trajectoryMaximumHorizontalDifference = SPDistanceNmXMLReader.buildAO(elem);
			// trajectoryMaximumVerticalDifference
			elem = (Element) element.getElementsByTagName("trajectoryMaximumVerticalDifference").item(0);
			// The vertical maximums for both trajectory and IOP go through the flight-level
			// reader, while the IOP minimum vertical difference at the IOPMinimumVerticalDiff step
			// uses the feet reader. Keep each unit paired with its own tag.
			trajectoryMaximumVerticalDifference = SPFlightLevelXMLReader.buildAO(elem);
			// trajectoryMaximumTemporalDifference
			elem = (Element) element.getElementsByTagName("trajectoryMaximumTemporalDifference").item(0);
			trajectoryMaximumTemporalDifference = SPDurationSecondsXMLReader.buildAO(elem);
			// IOPMinimumHorizontalDiff
			elem = (Element) element.getElementsByTagName("IOPMinimumHorizontalDiff").item(0);
			theIOPMinimumHorizontalDiff = SPDistanceNmXMLReader.buildAO(elem);
			// IOPMinimumVerticalDiff
			elem = (Element) element.getElementsByTagName("IOPMinimumVerticalDiff").item(0);
			theIOPMinimumVerticalDiff = SPFeetXMLReader.buildAO(elem);
			// IOPMinimumTemporalDiff
			elem = (Element) element.getElementsByTagName("IOPMinimumTemporalDiff").item(0);
			theIOPMinimumTemporalDiff = SPDurationSecondsXMLReader.buildAO(elem);
			// IOPMaximumHorizontalDifference
			elem = (Element) element.getElementsByTagName("IOPMaximumHorizontalDifference").item(0);
			IOPMaximumHorizontalDifference = SPDistanceNmXMLReader.buildAO(elem);
			// IOPMaximumVerticalDifference
			elem = (Element) element.getElementsByTagName("IOPMaximumVerticalDifference").item(0);
			IOPMaximumVerticalDifference = SPFlightLevelXMLReader.buildAO(elem);
			// IOPMaximumTemporalDifference
			elem = (Element) element.getElementsByTagName("IOPMaximumTemporalDifference").item(0);
			IOPMaximumTemporalDifference = SPDurationSecondsXMLReader.buildAO(elem);
			// dummyKey
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));



			// The arguments are positional, and several share one type. The trajectory horizontal
			// value and the IOP minimum and maximum horizontal values are all SPDistanceNm, so
			// swapping them would still compile. Their order here must match the TPTuning
			// constructor.
			ao = new TPTuning(
				minimumCruisePhaseDuration,
				minimumCruisePhaseLength,
				maximumDistanceTrajectoryPoints,
				maximumLevelBetweenTrajectoryPoints,
				offsetStandardTurn,
				TPTracing,
				trajectoryMaximumHorizontalDifference,
				trajectoryMaximumVerticalDifference,
				trajectoryMaximumTemporalDifference,
				theIOPMinimumHorizontalDiff,
				theIOPMinimumVerticalDiff,
				theIOPMinimumTemporalDiff,
				IOPMaximumHorizontalDifference,
				IOPMaximumVerticalDifference,
				IOPMaximumTemporalDifference,
				dummyKey);


		} catch (DOMException ex) {
			// Both caught exception types are wrapped with the original kept as the cause. Any
			// other runtime exception from the unit readers or the constructor passes through
			// unwrapped.
			throw(new AoCreationException(" TPTuningXMLReader" +
				" : DOMException : DOMString overloaded ", ex));
		} catch (NumberFormatException ex){throw(new AoCreationException(" TPTuningXMLReader" +
			" : NumberFormatException ", ex));
		}


		return ao;

	}

	@Override
	public TPTuningReadOnlyInterface buildAOFromDomElement(
									Element element)
		throws AoCreationException {

		// Calls the static buildAO, so the instance path and direct static calls give identical
		// results.
		return this.buildAO(element);
	}
	public String getInstanceIdentifier() {
		return "TPTuning";
	}
	
	
	
	}
