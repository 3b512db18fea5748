/*
 * Builds the list of default current application-object mappings from two XML sources: the
 * predefined mappings first, then the predefined system mappings. readAllItems reads each source,
 * keeps only the entries flagged as default and turns each one into an AOMapping. That mapping has
 * origin PRE_DEF, type CURRENT, a fixed stamp and no update flag. For every predefined item it
 * adds one mapping item and one LP data entry. Both loops follow the same steps, so a change to
 * one usually has to be repeated in the other. getInstanceIdentifier and setParser hold no state
 * and do not affect the read.
 */
package com.calnevel.cpr.env.conf.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOCopy;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOCopyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOLPData;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOLPDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMapping;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingItem;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingOrigin;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.MappingType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

import java.util.List;

/**
 * Reader of the default current AO mappings, built from the predefined
 * mappings and the predefined system mappings.
 * 
 */
public class DefaultCurrentAOMappingConstValuesReader
		implements
			ConstValuesReader<AOMappingReadOnlyInterface> {

	/**
	 * logger for this class
	 */
	private static Logger LOGGER = Logger
			.Get_Logger("COMW_ENV");

	/**
	 * Returns the simple class name, so every instance of this reader reports the same identifier.
	 */
	public String getInstanceIdentifier() {
		return getClass().getSimpleName();
	}

	@Override
	public List<AOMappingReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// This single result list receives the predefined mappings first and the system mappings
		// after them, each group in the order its reader returns it.
		List<AOMappingReadOnlyInterface> defaultAOMappings = new ArrayList<AOMappingReadOnlyInterface>();

		// 1. Build the default current mappings from the predefined mappings.
		PreDefMappingXMLReader preDefMappingXMLReader = new PreDefMappingXMLReader();
		// A new XML reader is created on every call, so each call rereads the source; a
		// ReadException from either reader leaves this method and no partial list is returned.
		List<PreDefMappingReadOnlyInterface> preDefMappings = preDefMappingXMLReader
				.readAllItems();
		for (PreDefMappingReadOnlyInterface aPreDefMapping : preDefMappings) {
			// Non-default predefined mappings are skipped entirely; a source with no default
			// entries adds nothing to the result.
			if (aPreDefMapping.isIsDefault()) {
				// Always true here, because it is read only inside the isIsDefault check.
				boolean isDefault = aPreDefMapping.isIsDefault();
				String reason = aPreDefMapping.getReason();
				MappingOrigin origin = MappingOrigin.PRE_DEF;
				ReadOnlyList<PreDefMappingItemReadOnlyInterface> preDefItems = aPreDefMapping
						.getItems();
				ArrayList<AOMappingItemReadOnlyInterface> aoItems = new ArrayList<AOMappingItemReadOnlyInterface>();
				ArrayList<AOLPDataReadOnlyInterface> aoLPs = new ArrayList<AOLPDataReadOnlyInterface>();
				// Each predefined item produces exactly one AOMappingItem and one AOLPData,
				// appended at the same index, so aoItems and aoLPs keep equal length and matching
				// order; for example, 3 items give 3 entries in each.
				for (int i = 0; i < preDefItems.size(); i++) {
					PreDefMappingItemReadOnlyInterface aPreDefItem = preDefItems
							.get(i);
					LPReadOnlyInterface mappedLP = aPreDefItem.getMappedLP();
					ResponsibilityReadOnlyInterface defaultComResp = aPreDefItem
							.getDefaultComResp();
					ReadOnlyList<OEReadOnlyInterface> preDefMappedOEs = aPreDefItem
							.getMappedOEs();
					// Predefined items carry no copy information, so each mapping item gets a copy
					// holder built from two empty lists.
					AOCopyReadOnlyInterface copies = new AOCopy(
							new ArrayList(),
							new ArrayList());
					aoItems
							.add(new AOMappingItem(mappedLP, defaultComResp,
									preDefMappedOEs, copies));

					// LP data reuses the mapped LP's identifier and name; a missing default
					// communication responsibility gives a null name, and the target list starts
					// empty.
					aoLPs
							.add(new AOLPData(
									mappedLP.getIdentifier(),
									mappedLP.getName(),
									(defaultComResp == null) ? null
											: defaultComResp.getName(),
									new ArrayList()));
				}
				// The mapping's name and partition both come from the predefined mapping's uid, so
				// a predefined mapping without a uid cannot be converted here.
				MappingNameReadOnlyInterface mappingName = aPreDefMapping
						.getUid().getName();
				// Item and collection versions are both set to the fixed value -2 rather than read
				// from any stored stamp, so every mapping built by this reader carries the same
				// stamp.
				StampReadOnlyInterface techStamp = new Stamp(-2,
						new CollectionStamp(-2));
				boolean isUpdated = false;
				MappingType theMappingType = MappingType.CURRENT;
				MappingPartitionReadOnlyInterface mappingPartition = aPreDefMapping
						.getUid().getMappingPartition();
				AOMappingReadOnlyInterface anAOMapping = null;

				anAOMapping = new AOMapping(isDefault, reason, origin, aoItems,
						mappingName, techStamp, null, isUpdated,
						theMappingType, mappingPartition, aoLPs);

				defaultAOMappings.add(anAOMapping);
			}
		}

		// 2. Build the default current mappings from the predefined system
		// mappings.
		PreDefSysMappingXMLReader preDefSysMappingXMLReader = new PreDefSysMappingXMLReader();
		List<PreDefSysMappingReadOnlyInterface> preDefSysMappings = preDefSysMappingXMLReader
				.readAllItems();
		// System mappings expose the same item type and are given the same PRE_DEF origin, so
		// nothing in the resulting AOMapping records which of the two sources it came from.
		for (PreDefSysMappingReadOnlyInterface aPreDefSysMapping : preDefSysMappings) {
			if (aPreDefSysMapping.isIsDefault()) {
				boolean isDefault = aPreDefSysMapping.isIsDefault();
				String reason = aPreDefSysMapping.getReason();
				MappingOrigin origin = MappingOrigin.PRE_DEF;
				ReadOnlyList<PreDefMappingItemReadOnlyInterface> preDefItems = aPreDefSysMapping
						.getItems();
				ArrayList<AOMappingItemReadOnlyInterface> aoItems = new ArrayList<AOMappingItemReadOnlyInterface>();
				ArrayList<AOLPDataReadOnlyInterface> aoLPs = new ArrayList<AOLPDataReadOnlyInterface>();
				for (int i = 0; i < preDefItems.size(); i++) {
					PreDefMappingItemReadOnlyInterface aPreDefItem = preDefItems
							.get(i);
					LPReadOnlyInterface mappedLP = aPreDefItem.getMappedLP();
					ResponsibilityReadOnlyInterface defaultComResp = aPreDefItem
							.getDefaultComResp();
					ReadOnlyList<OEReadOnlyInterface> preDefMappedOEs = aPreDefItem
							.getMappedOEs();
					AOCopyReadOnlyInterface copies = new AOCopy(
							new ArrayList(),
							new ArrayList());
					aoItems
							.add(new AOMappingItem(mappedLP, defaultComResp,
									preDefMappedOEs, copies));

					aoLPs
							.add(new AOLPData(
									mappedLP.getIdentifier(),
									mappedLP.getName(),
									(defaultComResp == null) ? null
											: defaultComResp.getName(),
									new ArrayList()));
				}
				MappingNameReadOnlyInterface mappingName = aPreDefSysMapping
						.getUid().getName();
				StampReadOnlyInterface techStamp = new Stamp(-2,
						new CollectionStamp(-2));
				boolean isUpdated = false;
				MappingType theMappingType = MappingType.CURRENT;
				MappingPartitionReadOnlyInterface mappingPartition = aPreDefSysMapping
						.getUid().getMappingPartition();
				AOMappingReadOnlyInterface anAOMapping = null;

				anAOMapping = new AOMapping(isDefault, reason, origin, aoItems,
						mappingName, techStamp, null, isUpdated,
						theMappingType, mappingPartition, aoLPs);

				defaultAOMappings.add(anAOMapping);
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		// The list may be empty if neither source holds a default mapping.
		return defaultAOMappings;
	}

	/**
	 * Has no body: readAllItems creates its own XML readers on each call, so there is no parser
	 * state to set.
	 */
	public void setParser() {

	}

}
