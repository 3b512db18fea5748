package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

/**
 * Read only part of the frequency affectation plan.
 * <br><b>Owning function:</b> IOFnc
 */
public interface FreqAffectationPlanReadOnlyInterface extends StampedDataWithKey<MappingPartitionNameReadOnlyInterface>, Comparable<FreqAffectationPlanReadOnlyInterface> {

    /**
     * The maximum number of the allowed frequency affectation plans.
     */
    public static final short MAX_AFFECTATIONS = 220;

    /**
     * The unique ID of the frequency affectation plan.
     * @return uid The unique ID of the frequency affectation plan.
     */
    public MappingPartitionNameReadOnlyInterface getUid();

    /**
     * The technical stamp of the instance.
     * @return techStamp The technical stamp of the instance.
     */
    public StampReadOnlyInterface getTechStamp();

    /**
     * All of the individual frequency affectations within the plan.
     * @return affectedFreqList All of the individual frequency affectations within the plan.
     */
    public ReadOnlyList<RespFreqReadOnlyInterface> getAffectedFreqList();

    /**
     * The list of the frequencies, which haven't been affected.
     * @return freeFreq The list of the frequencies, which haven't been affected.
     */
    public ReadOnlyList<FrequencyReadOnlyInterface> getFreeFreq();

    /**
     * It indicates, that the data have been modified after the instance creation.
     * @return isUpdated It indicates, that the data have been modified after the instance creation.
     */
    public boolean isIsUpdated();

    /**
     * It indicates, that the instance was created as default object at system startup.
     * @return isDefault It indicates, that the instance was created as default object at system startup.
     */
    public boolean isIsDefault();

    /**
     * The name of the affectations plan.
     * @return name The name of the affectations plan.
     */
    public FreqAffectationNameReadOnlyInterface getName();

    /**
     * The latest request ID succesfully executed with the data.
     * @return theLatestRequestId The latest request ID succesfully executed with the data.
     */
    public RequestIdReadOnlyInterface getTheLatestRequestId();
}
