package com.calnevel.cpr.env.conf.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.RespFreq;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Frequency;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlan;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AORespFreqReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationName;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.env.conf.converter.exceptions.UndefinedQualificationAreaAoCreationException;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;

/**
 * Converter tool for AO freq affectation plan built as one from a DDS data type
 * FreqAffectationPlan data to an AO freq affectation plan Read only item.
 * 
 */
public class FreqAffectationPlanToAoConverter
		implements
			DdsDataTypeToAoConverter<FreqAffectationPlan, AOFreqAffectationPlanReadOnlyInterface> {

	/**
	 * logger for this class
	 */
	private static Logger LOGGER = Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Intantiates a new freq affectation plan AO object from a DDS freq
	 * affectation plan data type and initializes all its attributes with the
	 * attributes and values of the DDS freq affectation plan data type.
	 * 
	 * @param data
	 *            the DDS freq affectation plan object
	 * @return the AO freq affectation plan
	 * @throws AoCreationException
	 */
	@Override
	public AOFreqAffectationPlanReadOnlyInterface buildAOFromDataType(
			FreqAffectationPlan data) throws AoCreationException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// data is dereferenced here, so a null input fails with NullPointerException before any
		// conversion.
		Logger.CDMW_DEBUG_NOALERT(LOGGER,
				"Conversion of the Corba freq affectation plan uid="
						+ data.uid
						+ " into an AOFreqAffectationPlan.");
		
		// build the tech stamp from the input data
		StampReadOnlyInterface techStamp = new Stamp(data.techStamp.itemVersion,
				new CollectionStamp(data.techStamp.collectionVersion));

		// build the free frequencies list from the input data
		ArrayList<FrequencyReadOnlyInterface> freeFreq = new ArrayList<FrequencyReadOnlyInterface>();
		// Free frequencies keep the DDS array order, and an empty array gives an empty list.
		for (int i = 0; i < data.freeFreq.length; i++) {
			freeFreq.add(new Frequency(data.freeFreq[i]));
		}

		boolean isDefault = data.isDefault;
		boolean isUpdated = data.isUpdated;
		// data.uid is used as a mapping partition name to find the qualification area. The AO's
		// uid is that area, not the raw DDS value.
		MappingPartitionNameReadOnlyInterface qualAreaName = new MappingPartitionName(
				data.uid);
		
		
		// build the uid (qualification area) by looking up the mapping
		// partition name in the qualification area const values proxy

		QualificationAreaReadOnlyInterface uid = CONFConstValuesProxyFactory
				.getInstance().getQualificationAreaConstValuesProxy()
				.getItemNoThrow(qualAreaName);

		// if no QualificationArea is defined for the given
		// mapping partition name, throw an exception UndefinedQualificationAreaAoCreationException
		if(uid == null) {
			String message = "No Qualification Area defined for the given Mapping Partition Name: " + data.uid + ".";
			// The failure is logged at debug level and through the function logger before it is
			// thrown, so the caller gets the exception and no AO is built.
			Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
			UndefinedQualificationAreaAoCreationException exc = new  UndefinedQualificationAreaAoCreationException(message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
			
		}
		
		// build the list of resp frequencies from the input data
		ArrayList<AORespFreqReadOnlyInterface> affectedFreqList = new ArrayList<AORespFreqReadOnlyInterface>();
		// Affected frequencies are converted only after the area is found, so an unknown area
		// fails before any of them is converted. The order follows the DDS array.
		for (int i = 0; i < data.affectedFreqList.length; i++) {
			RespFreq anAffectedFreq = data.affectedFreqList[i];
			AORespFreqReadOnlyInterface anAORespFreq = RespFreqToAoConverter
					.buildAOFromDataType(anAffectedFreq);
			affectedFreqList.add(anAORespFreq);
		}
		FreqAffectationName name = new FreqAffectationName(data.name);

		// build the optional request id (null if absent) from the input data
		RequestId id = null;
		// A true discriminator means the optional request id is present; otherwise id stays null.
		if (data.theLatestRequestId.discriminator()) {
			id = new RequestId(data.theLatestRequestId.value().value,
					data.theLatestRequestId.value().name);
		}

		// We build the AOFreqAffectationPlan

		AOFreqAffectationPlanReadOnlyInterface aoFreqAffectationPlan = new AOFreqAffectationPlan(
				techStamp, id, freeFreq, isDefault, isUpdated, uid,
				affectedFreqList, name);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return aoFreqAffectationPlan;

	}
}
