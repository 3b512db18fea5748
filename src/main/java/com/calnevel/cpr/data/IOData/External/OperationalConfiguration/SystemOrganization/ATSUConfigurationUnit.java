/*
 * Extends the generic configuration unit, whose responsibility and OE lists go to the superclass
 * constructor, with a list of qualification-area partitions. An ATSU holds one of these as its
 * configuration. All three lists are stored as passed, without copying.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class ATSUConfigurationUnit extends ConfigurationUnit implements ATSUConfigurationUnitReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private ReadOnlyList<QualificationAreaReadOnlyInterface> partitions = null;
    
    
    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public ATSUConfigurationUnit(ReadOnlyList<ResponsibilityReadOnlyInterface> resps,
                                 ReadOnlyList<OEReadOnlyInterface> oEs, 
                                 ReadOnlyList<QualificationAreaReadOnlyInterface> partitions) {
        super(resps, oEs);
        // The partitions field is not final, but only this constructor sets it. The constructor
        // does not check the list length against MAX_PARTITION_PER_UNIT, which is inherited from
        // the parent interface.
        this.partitions = partitions;
    }

    
    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    /**
     * @return
     * partitions
     */
     @Override
    public ReadOnlyList<QualificationAreaReadOnlyInterface> getPartitions() {
        return partitions;
    }
}
