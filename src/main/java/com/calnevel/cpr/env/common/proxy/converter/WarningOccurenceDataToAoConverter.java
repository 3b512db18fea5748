/*
 * Converts a warning occurrence received as an IDL data type into the application-object
 * WarningOccurenceData and returns it through its read-only interface. The one method copies plain
 * fields across and wraps identifiers in their typed value classes. Each optional union field
 * becomes either a built object or null, depending on its discriminator. IDL enums are mapped onto
 * application enums by label name. Nested parts (the served-OE list, the off-line warning type
 * data, and the flight key with its what-if context) are built first and then passed to the
 * result's constructor. The instance keeps no per-call state; only a static logger is shared.
 */
package com.calnevel.cpr.env.common.proxy.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.Callsign;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.CallsignReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.IFPLIdentifier;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.IFPLIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.FlightKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.IOPUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.IOPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.IOPWhatIfContextUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.IOPWhatIfContextUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalWhatIfContextUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.StampedLocalWhatIfContextUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.StampedLocalWhatIfContextUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.WhatIfContextId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.WhatIfContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.FDOMessageUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.FDOMessageUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ServedOEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ServedOEStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningDomain;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningPriority;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndex;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.EvotTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;
import com.calnevel.cpr.env.common.converter.Common.Utility.Time.DateConverter;
import com.calnevel.cpr.env.common.converter.Common.Utility.Time.HHMMConverter;

/**
 * Converts one IDL type to one application type; the instance holds no fields, so a single
 * converter can be reused for any number of samples.
 */
public class WarningOccurenceDataToAoConverter implements DdsDataTypeToAoConverter<WarningOccurenceData, WarningOccurenceDataReadOnlyInterface> {

	public WarningOccurenceDataToAoConverter() {
		super();
	}
	
	/**
	 * Static and shared by every instance; it is used only for the entry and exit traces of the
	 * conversion.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	@Override
	public WarningOccurenceDataReadOnlyInterface buildAOFromDataType(WarningOccurenceData warningOccurrenceData) throws AoCreationException {
		// Entry trace, paired with the return trace at the end; if any step below throws, the exit
		// trace is never written.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		WarningId warningId = new WarningId(warningOccurrenceData.warningId);
		// Optional union: the value is read only when the discriminator is true, otherwise the
		// stamp stays null in the result.
		StampReadOnlyInterface ddsTopicStamp = null;
		if (warningOccurrenceData.ddsTopicStamp.discriminator()) {
			ddsTopicStamp = new Stamp(warningOccurrenceData.ddsTopicStamp.value().itemVersion, new CollectionStamp(warningOccurrenceData.ddsTopicStamp.value().collectionVersion));
		}
		// The technical stamp is not optional, so it is always built from the item version and the
		// wrapped collection version.
		StampReadOnlyInterface techStamp = new Stamp(warningOccurrenceData.techStamp.itemVersion, new CollectionStamp(warningOccurrenceData.techStamp.collectionVersion));
		EvotTimeReadOnlyInterface timeStamp = new EvotTime(warningOccurrenceData.timeStamp);
		LocalUIDReadOnlyInterface theSFPLId = null;
		if (warningOccurrenceData.theSFPLId.discriminator()) {
			theSFPLId = new LocalUID(new String(warningOccurrenceData.theSFPLId.value()));		
		}
		
		// Same optional pattern as above: a partition is built only when the union says a value is
		// present.
		MappingPartitionNameReadOnlyInterface thePartition = null;
		if (warningOccurrenceData.thePartition.discriminator()) {
			thePartition = new MappingPartitionName(warningOccurrenceData.thePartition.value());		
		}
		
		// Filled in IDL order; an empty IDL array gives an empty list rather than null.
		ArrayList<ServedOEReadOnlyInterface> concernedOEList = new ArrayList<ServedOEReadOnlyInterface>();
		
		for (short ii=0; ii < warningOccurrenceData.concernedOEList.length; ii++) {
			com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE servedOEIDL = warningOccurrenceData.concernedOEList[ii];
			// IDL enum labels are prefixed with their type name and a separator, which is stripped here
			ServedOEStatus servedOEStatus = ServedOEStatus.valueOf(servedOEIDL.status.toString().substring(servedOEIDL.status.getClass().getSimpleName().length() + 1));
			// Each served OE pairs its name, its mapped status and its index; a label with no
			// matching ServedOEStatus constant makes valueOf throw IllegalArgumentException and
			// aborts the whole conversion.
			ServedOEReadOnlyInterface servedOE = new com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ServedOE(new OEName(servedOEIDL.OE), 
											  servedOEStatus,
											  new OEIndex(servedOEIDL.theOEIndex));
			concernedOEList.add(servedOE);
		}
		String theText = null;
		// The off-line warning type data is a mandatory structure and is always converted; within
		// it only the text is optional and left null when absent.
		com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningTypeData warningTypeDataIDL = warningOccurrenceData.offLineData;
		if (warningTypeDataIDL.text.discriminator()) {
			theText = warningTypeDataIDL.text.value();
		}
		// Strips the enum's simple class name plus one separator character from its printed label,
		// as for the served-OE status. For example, with a simple name of 15 characters the
		// substring starts at index 16. An unmatched name throws IllegalArgumentException.
		WarningPriority thePriority = WarningPriority.valueOf(warningTypeDataIDL.thePriority.toString().substring(warningTypeDataIDL.thePriority.getClass().getSimpleName().length() + 1));
		// Same label mapping for the domain, so the IDL and application enums must keep matching
		// constant names.
		WarningDomain theDomain = WarningDomain.valueOf(warningTypeDataIDL.theDomain.toString().substring(warningTypeDataIDL.theDomain.getClass().getSimpleName().length() + 1));
		WarningTypeDataReadOnlyInterface offLineData = new com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeData(new WarningName(warningTypeDataIDL.theWarningName), theText, thePriority, theDomain, new WarningFamilyName(warningTypeDataIDL.family));
		// Aerodrome, FDO message id, IOP id and IFPL identifier below all follow the same rule:
		// they are built only when present and are null otherwise.
		AirportNameReadOnlyInterface theAerodrome = null;
		if (warningOccurrenceData.theAerodrome.discriminator()) {
			theAerodrome = new AirportName(new String(warningOccurrenceData.theAerodrome.value()));		
		}
		
		FDOMessageUIDReadOnlyInterface theFDOMessageID = null;
		if (warningOccurrenceData.theFDOMessageID.discriminator()) {
			theFDOMessageID = new FDOMessageUID(warningOccurrenceData.theFDOMessageID.value());		
		}
		
		IOPUIDReadOnlyInterface IOPId = null;
		if (warningOccurrenceData.IOPId.discriminator()) {
			IOPId = new IOPUID(new String(warningOccurrenceData.IOPId.value()));		
		}
		IFPLIdentifierReadOnlyInterface IFPLIdentifier = null;
		if (warningOccurrenceData.IFPLId.discriminator()) {
			IFPLIdentifier = new IFPLIdentifier(new String(warningOccurrenceData.IFPLId.value()));		
		}
		
		// Inside a present flight key only the callsign is mandatory; EOBD, EOBT, ADEP, ADES and
		// the what-if context each stay null unless their own discriminator is set.
		FlightKeyReadOnlyInterface theFlightKey = null;
		if (warningOccurrenceData.theFlightKey.discriminator()) {
			DateReadOnlyInterface eobd = null; 
			HHMMReadOnlyInterface eobt = null; 
			AirportNameReadOnlyInterface adep = null; 
			AirportNameReadOnlyInterface ades = null;
			WhatIfContextIdReadOnlyInterface whatIfContextId = null;
			CallsignReadOnlyInterface theCallsign = new Callsign(warningOccurrenceData.theFlightKey.value().theCallsign); 
			if (warningOccurrenceData.theFlightKey.value().EOBD.discriminator()) {
				// Date and time conversion is delegated to the shared static converters, so their
				// rules apply to these two fields.
				eobd = DateConverter.buildAOFromDataType(warningOccurrenceData.theFlightKey.value().EOBD.value());
			}
			if (warningOccurrenceData.theFlightKey.value().EOBT.discriminator()) {
				eobt = HHMMConverter.buildAOFromDataType(warningOccurrenceData.theFlightKey.value().EOBT.value());
			}
			if (warningOccurrenceData.theFlightKey.value().ADEP.discriminator()) {
				adep = new AirportName(new String(warningOccurrenceData.theFlightKey.value().ADEP.value()));
			}
			if (warningOccurrenceData.theFlightKey.value().ADES.discriminator()) {
				ades = new AirportName(new String(warningOccurrenceData.theFlightKey.value().ADES.value()));
			}
			// A present what-if context may still have both of its parts absent, in which case
			// WhatIfContextId is built with two nulls.
			if (warningOccurrenceData.theFlightKey.value().whatIfContext.discriminator()) {
				StampedLocalWhatIfContextUIDReadOnlyInterface localId = null;
				IOPWhatIfContextUIDReadOnlyInterface iopId = null;

				if (warningOccurrenceData.theFlightKey.value().whatIfContext.value().localId.discriminator()) {
					com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.StampedLocalWhatIfContextUID localIdIDL = warningOccurrenceData.theFlightKey.value().whatIfContext.value().localId.value();
					// The local context id carries its own technical stamp, built the same way as
					// the top-level one.
					localId = new StampedLocalWhatIfContextUID(new LocalWhatIfContextUID(localIdIDL.uniqueKey), new Stamp(localIdIDL.techStamp.itemVersion, new CollectionStamp(localIdIDL.techStamp.collectionVersion)));
				}
				
				if (warningOccurrenceData.theFlightKey.value().whatIfContext.value().IOPId.discriminator()) {
					iopId = new IOPWhatIfContextUID(new String(warningOccurrenceData.theFlightKey.value().whatIfContext.value().IOPId.value()));
				}

				whatIfContextId = new WhatIfContextId(localId, iopId);
			} 
			// The key is built even when every optional part is null, so a present union never
			// yields a null flight key.
			theFlightKey = new FlightKey(theCallsign, eobd, eobt, adep, ades, whatIfContextId); 
		}
		// Arguments are positional and must follow the constructor's order; dynamic text is passed
		// through unchanged, and every absent optional is passed as null.
		WarningOccurenceDataReadOnlyInterface warningOccurrenceDataAO = new com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningOccurenceData(
																	warningId, 
																	ddsTopicStamp, 
																	techStamp, 
																	timeStamp, 
																	warningOccurrenceData.dynamicText, 
																	theSFPLId, 
																	thePartition, 
																	theAerodrome, 
																	IOPId,
																	IFPLIdentifier,
																	theFlightKey, 
																	theFDOMessageID, 
																	concernedOEList, 
																	offLineData);
		
		// Exit trace, reached only when every conversion step above has succeeded.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return warningOccurrenceDataAO;
	}
}
