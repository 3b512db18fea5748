/*
 * Carries technical tuning values: the period for exporting supervision data and a maximum time
 * speed, plus a boolean flag that also serves as the object's key. The constructor sets all three,
 * and the getters return them unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class TechnicalTuning implements TechnicalTuningReadOnlyInterface
{

    private final SPDurationSecondsReadOnlyInterface supervisionDataExportationPeriod;
    private final boolean dummyKey;
    private final SPUnsignedShortReadOnlyInterface maxTimeSpeed;

    public TechnicalTuning(boolean dummyKey,
			   SPDurationSecondsReadOnlyInterface supervisionDataExportationPeriod,
			   SPUnsignedShortReadOnlyInterface maxTimeSpeed)
    {
	// This calls Object's constructor, because the class only implements an interface.
	super();
	this.supervisionDataExportationPeriod = supervisionDataExportationPeriod;
	this.dummyKey = dummyKey;
	this.maxTimeSpeed = maxTimeSpeed;
    }

    @Override
    public SPDurationSecondsReadOnlyInterface getSupervisionDataExportationPeriod()
    {
        return supervisionDataExportationPeriod;
    }

    @Override
    public boolean isDummyKey() {
	return dummyKey;
    }
    
    /**
     * The primitive flag is autoboxed to Boolean, so this key is never null, unlike the Boolean
     * key of SystemDefinition.
     */
    @Override
    public Boolean getKey() {
	return isDummyKey();
    }

    @Override
    public SPUnsignedShortReadOnlyInterface getMaxTimeSpeed() {
	return maxTimeSpeed;
    }
    
}
