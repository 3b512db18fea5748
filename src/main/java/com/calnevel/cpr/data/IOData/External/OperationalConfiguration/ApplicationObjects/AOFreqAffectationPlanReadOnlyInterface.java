/*
 * Read-only contract for a frequency affectation plan. It is comparable to other plans and keyed
 * through StampedDataWithKey by a mapping partition type. It exposes the technical stamp, latest
 * request id, free and affected frequency lists, qualification area uid, plan name, and default
 * and updated flags.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

/**
 * FreqAffectationPlan contains high level information : Frequency Affection plan of the QA
 */
public interface AOFreqAffectationPlanReadOnlyInterface
    extends Comparable<AOFreqAffectationPlanReadOnlyInterface>, StampedDataWithKey<MappingPartitionReadOnlyInterface> {

  /**
   * The data-layer stamp type, distinct from the proxy stamp type; AOFreqAffectationPlan converts
   * one into the other in getStamp.
   */
  StampReadOnlyInterface getTechStamp();

  ReadOnlyList<FrequencyReadOnlyInterface> getFreeFreq();

  /**
   * In AOFreqAffectationPlan this uid is the key and the only field used by compareTo, equals and
   * hashCode.
   */
  QualificationAreaReadOnlyInterface getUid();

  ReadOnlyList<AORespFreqReadOnlyInterface> getAffectedFreqList();

  boolean isIsDefault();

  boolean isIsUpdated();

  FreqAffectationNameReadOnlyInterface getName();

  RequestIdReadOnlyInterface getTheLatestRequestId();

}
