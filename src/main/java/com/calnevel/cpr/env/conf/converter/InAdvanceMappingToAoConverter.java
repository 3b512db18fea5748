/*
 * Converts an in-advance mapping received from DDS into an AOInAdvanceMapping. It copies the flags
 * and turns each optional field (reason, activation date, request id) into null when it is absent.
 * Origin, mapping items, uid and the activation date are built by other converter classes, while
 * the LP data with its target copy info is built here. The tech stamp is mandatory: data without
 * one makes the method log and throw NoStampAoCreationException instead of returning an object.
 */
package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMapping;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOLPData;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOLPDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPId;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.TargetLPCopyInfo;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.TargetLPCopyInfoReadOnlyInterface;
import com.calnevel.cpr.env.conf.converter.exceptions.NoStampAoCreationException;

/**
 * Converter tool for AO in advance mapping built as one from a DDS data type
 * InAdvanceMapping data to an AO in advance mapping Read only item.
 * 
 */
public class InAdvanceMappingToAoConverter
		implements
			DdsDataTypeToAoConverter<InAdvanceMapping, AOInAdvanceMappingReadOnlyInterface> {

	/**
	 * logger for this class
	 */
	private static Logger LOGGER = Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Intantiates a new in advance mapping AO object from a DDS in advance
	 * mapping data type and initializes all its attributes with the attributes
	 * and values of the DDS in advance mapping data type.
	 * 
	 * @param data
	 *            the DDS in advance mapping object
	 * @return the AO in advance mapping
	 * @throws AoCreationException
	 */
	@Override
	public AOInAdvanceMappingReadOnlyInterface buildAOFromDataType(
			InAdvanceMapping data) throws AoCreationException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Logging the name and qualification area before any conversion lets a later failure, such
		// as a missing stamp, be matched to the mapping that caused it.
		Logger.CDMW_DEBUG_NOALERT(LOGGER,
				"Conversion of the Corba in-advance mapping name=" + data.Uid.name
						+ " qualArea=" + data.Uid.qualArea + " into an AOInAdvanceMapping.");
		
		boolean isDefault = data.isDefault;
		boolean isUpdated = data.isUpdated;

		// The reason is an optional union: when its discriminator is false, the AO gets a null
		// reason.
		String reason = null;
		if (data.reason.discriminator())
			reason = data.reason.value();

		MappingOrigin origin = MappingOriginToAoConverter
				.buildAOFromDataType(data.origin);

		// Mapping items are built from the LPs and the mapped OEs together, while the LP data
		// below comes from the LPs alone.
		ArrayList<AOMappingItemReadOnlyInterface> aoItems = MappingToAoConverter
				.buildAOItems(data.LPs, data.mappedOEs);

		// One AOLPData per entry of data.LPs, in the same order; an empty LP array gives an empty
		// list.
		ArrayList<AOLPDataReadOnlyInterface> aoLPs = new ArrayList<AOLPDataReadOnlyInterface>();
		for (int i = 0; i < data.LPs.length; i++) {
			LPId lpId = new LPId(data.LPs[i].identifier);
			LPName lpName = new LPName(data.LPs[i].name);
			// A missing default communication responsibility becomes a null RespName rather than
			// an empty name.
			RespName defaultComResp = (data.LPs[i].defaultComResp.discriminator()) ? new RespName(
					data.LPs[i].defaultComResp.value())
					: null;
			ArrayList<TargetLPCopyInfoReadOnlyInterface> targetLPs = new ArrayList<TargetLPCopyInfoReadOnlyInterface>();
			// Each target keeps its LP id and its flag telling whether all OEs are copied to it;
			// an LP with no targets gets an empty list.
			for (int j = 0; j < data.LPs[i].targetLPs.length; j++) {
				targetLPs.add(new TargetLPCopyInfo(new LPId(
						data.LPs[i].targetLPs[j].targetLP),
						data.LPs[i].targetLPs[j].areAllOEsCopiedToTarget));
			}
			aoLPs.add(new AOLPData(lpId, lpName, defaultComResp, targetLPs));
		}

		DateTimeReadOnlyInterface activationDate = null;
		if (data.activationDate.discriminator()) {
			activationDate = DateTimeToAoConverter.buildAOFromDataType(data.activationDate
					.value());
		}

		StampReadOnlyInterface techStamp = null;
		// The stamp is checked only after the items and LP data are built, so a stampless mapping
		// still runs those conversions before the exception discards them.
		if (data.techStamp.discriminator()) {
			techStamp = new Stamp(data.techStamp.value().itemVersion,
					new CollectionStamp(data.techStamp.value().collectionVersion));
		} else {
			String message = "No stamp available in the in-advance mapping written in DDS: qualArea=" + data.Uid.qualArea + ", name=" + data.Uid.name + ".";
			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
			NoStampAoCreationException exc = new NoStampAoCreationException(message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			// The exception is logged as a function exit first, because throwing skips the return
			// log below.
			throw exc;
		}

		// The uid is converted only after the stamp check, so a mapping without a stamp fails
		// without converting it.
		AOMappingUIDReadOnlyInterface uid = MappingUIDToAoConverter
				.buildAOFromDataType(data.Uid);

		RequestId id = null;
		// As with the stamp, the request id is an optional union; an absent value leaves id null.
		if (data.theLatestRequestId.discriminator()) {
			id = new RequestId(data.theLatestRequestId.value().value,
					data.theLatestRequestId.value().name);
		}

		// Constructor argument order matters: the stamp and request id come first, then the flags,
		// reason, origin, items, activation date, uid and LP data.
		AOInAdvanceMappingReadOnlyInterface aoInAdvanceMapping = new AOInAdvanceMapping(
				techStamp, id, isDefault, isUpdated, reason, origin, aoItems,
				activationDate, uid, aoLPs);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return aoInAdvanceMapping;

	}
}
