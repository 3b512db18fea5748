/*
 * Turns every predefined strategic constraint returned by
 * PredefinedStrategicConstraintXMLReader.getAllInstances() into an online application object,
 * exposed through the ConstValuesReader interface. readAllItems fetches the map of predefined
 * constraints keyed by name and fails with AoCreationException when that map is null. It then
 * passes each value to buildAOOnlineStrategicConstraint and collects the results in a new list.
 * Each built object copies the name, default activation, target type, speed or level, mode and
 * constraint phase from its source, and gets a fixed stamp of -2. No state is kept between calls,
 * and setParser does nothing, so readAllItems needs no prior setup call.
 */
package com.calnevel.cpr.env.asp.constvaluesreader;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraint;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds AOOnlineStrategicConstraintReadOnlyInterface items from the
 * PredefinedStrategicConstraintReadOnlyInterface items defined in the xml file.
 */
public class AOOnlineStrategicConstraintConstValueReader implements ConstValuesReader<AOOnlineStrategicConstraintReadOnlyInterface>{

	/**
	 * Logger.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<AOOnlineStrategicConstraintReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		List<AOOnlineStrategicConstraintReadOnlyInterface> result = null;

		Map<StrategicConstraintNameReadOnlyInterface, PredefinedStrategicConstraintReadOnlyInterface> allPredefinedStrategicConstraintMap =
		PredefinedStrategicConstraintXMLReader.getAllInstances();

		// A null map is the only failure case checked here; an empty map passes and yields an
		// empty list.
		if(allPredefinedStrategicConstraintMap == null)
		{
			throw new AoCreationException("Could not retrieve all Predefined Strategic Constraint to convert to AOOnlineStrategicConstraint");
		}
		// extract the collection of Predefined Strategic Constraint from the map
		Collection<PredefinedStrategicConstraintReadOnlyInterface> allPredefinedStrategicConstraintsCol = allPredefinedStrategicConstraintMap.values();
		// convert this collection into a list
		List<PredefinedStrategicConstraintReadOnlyInterface> allPredefinedStrategicConstraints = new ArrayList<PredefinedStrategicConstraintReadOnlyInterface>(allPredefinedStrategicConstraintsCol);

		result = new ArrayList<AOOnlineStrategicConstraintReadOnlyInterface>();
		Iterator<PredefinedStrategicConstraintReadOnlyInterface> iterator = allPredefinedStrategicConstraints.iterator();
		while (iterator.hasNext())
		{
			PredefinedStrategicConstraintReadOnlyInterface aoStrategicConstraint = iterator.next();
			// One output item is added per map value, so the result always has the same size as
			// the map; a null value would fail with a NullPointerException inside the builder.
			result.add(buildAOOnlineStrategicConstraint(aoStrategicConstraint));
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * From PredefinedStrategicConstraintReadOnlyInterface, create AOOnlineStrategicConstraintReadOnlyInterface.
	 * @param strategicConstraint : the PredefinedStrategicConstraintReadOnlyInterface
	 * @return the AOOnlineStrategicConstraintReadOnlyInterface built from strategicConstraint.
	 */
	private AOOnlineStrategicConstraintReadOnlyInterface buildAOOnlineStrategicConstraint(final PredefinedStrategicConstraintReadOnlyInterface strategicConstraint){
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		AOOnlineStrategicConstraint result = null;
		// Item version and collection version are both set to -2 rather than taken from any source
		// data, so every built constraint carries the same stamp.
		StampReadOnlyInterface stamp = new Stamp(-2, new CollectionStamp(-2));
		// The third constructor argument is always null; every other argument is read directly
		// from the predefined constraint.
		result = new AOOnlineStrategicConstraint(strategicConstraint.getName(), stamp, null, strategicConstraint.isActivatedByDefault(),
				strategicConstraint.getTargetType(), strategicConstraint.getSpeedOrLevel(), strategicConstraint.getMode(), strategicConstraint.getTheConstraintPhase());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getInstanceIdentifier() 
	{
		// Returns a fixed identifier string that does not depend on the data read.
		return  "AOOnlineStrategicConstraint";
	}

	/**
	 * {@inheritDoc}
	 */
	public void setParser() throws BadParameterException {
	}
}
