/*
 * Resolves radio frequency affectation plans for qualification areas (QAs) and ATSUs by combining
 * two sources. Constant configuration proxies from CONFConstValuesProxyFactory supply pre-defined
 * plans, ATSUs and the QA of each responsibility. A stamp-dependent DCPS proxy from
 * CONFDcpsProxyFactory supplies current plans. getQACurrentRadioFreq is the shared step behind
 * most stamp-based methods: it turns a missing current plan into ENVDataNotFoundException and a
 * BadStampException into ENVBadStampException. The class keeps no instance state; its only field
 * is the static logger.
 */
package com.calnevel.cpr.env.conf.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AORespFreqReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.AffectationPlanUID;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefRespFreqReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;
import com.calnevel.cpr.env.conf.factory.CONFDcpsProxyFactory;

/**
 * 
 * Implementation of {@link RadioFreqAccess}
 *
 */
public class RadioFreqAccessImpl extends InterfaceImpl implements RadioFreqAccess {
  // ---------------------------------------------------------------------------
  // Internal Variables
  // ---------------------------------------------------------------------------

  /**
   * The logger for this process
   */
  private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

  // --------------------------------------------------
  // Implements RadioFreqAccess - begin
  // --------------------------------------------------

  public PreDefFreqAffectationPlanReadOnlyInterface getAPreDefinedPlan(
      final QualificationAreaReadOnlyInterface theQA, final FreqAffectationNameReadOnlyInterface planName)
      throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    PreDefFreqAffectationPlanReadOnlyInterface retValue = null;

    // The key pairs the plan name with the QA, so a name alone does not select a plan.
    // getItemNoThrow signals a missing match with null rather than an exception, and the check
    // below turns that null into ENVDataNotFoundException.
    AffectationPlanUID uid = new AffectationPlanUID(planName, theQA);
    retValue = CONFConstValuesProxyFactory.getInstance()
        .getPreDefFreqAffectationPlanConstValuesProxy().getItemNoThrow(uid);
    // On failure the message is first logged at debug level and then recorded as the function's
    // exceptional exit before the throw, the same pattern used by every not-found branch below.
    if (retValue == null) {
      final String message = "No PreDefFreqAffectationPlan defined for the given args ";
      final ENVDataNotFoundException exc =
          new ENVDataNotFoundException(message);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return retValue;
  }

  /**
   * Collects the current plan of every QA the ATSU manages, at the given stamp.
   */
  public ReadOnlyList<AOFreqAffectationPlanReadOnlyInterface> getATSUCurrentRadioFreq(
      final ATSUNameReadOnlyInterface atsu, final StampInterface theStamp) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    ReadOnlyList<QualificationAreaReadOnlyInterface> listQA = null;
    ArrayList<AOFreqAffectationPlanReadOnlyInterface> aoList = null;

    // get the list of all the QA managed by the ATSU
    final ATSUReadOnlyInterface theATSU = CONFConstValuesProxyFactory.getInstance()
        .getATSUConstValuesProxyIndexedByName().getItemNoThrow(atsu);
    // The ATSU must exist in the constant configuration. The caller's atsu must be non-null,
    // because its designator is read to build the message.
    if (theATSU == null) {
      final String message = "No ATSU defined for the given ATSUName " + atsu.getDesignator();
      final ENVDataNotFoundException exc =
          new ENVDataNotFoundException(message);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }
    // The ATSU configuration's partitions are used as its list of qualification areas.
    listQA = theATSU.getConfiguration().getPartitions();

    // loops through the QA to get the current Frequency affectation
    aoList = new ArrayList<AOFreqAffectationPlanReadOnlyInterface>();
    // One current plan is added per partition, in partition order. Any QA without a current plan,
    // or a bad stamp, aborts the whole call with getQACurrentRadioFreq's exception, so no partial
    // list is returned. For partitions A and B the result is [plan(A), plan(B)]; if B has no plan,
    // the caller gets ENVDataNotFoundException instead of [plan(A)]. An ATSU with no partitions
    // yields an empty list.
    ReadOnlyIterator<QualificationAreaReadOnlyInterface> iter = listQA.readOnlyIterator();
    while (iter.hasNext()) {
      final QualificationAreaReadOnlyInterface theQA = iter.next();
      aoList.add(getQACurrentRadioFreq(theQA, theStamp));
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return aoList;
  }

  /**
   * Reads every pre-defined plan from the UID-indexed proxy, across all QAs.
   */
  public ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> getAllDefaultFreqPlans()
      throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlans =
        CONFConstValuesProxyFactory.getInstance().getPreDefFreqAffectationPlanConstValuesProxy()
            .getAllItems();
    ArrayList<PreDefFreqAffectationPlanReadOnlyInterface> defaultFreqPlans =
        new ArrayList<PreDefFreqAffectationPlanReadOnlyInterface>();
    // Keeps, in source order, each plan flagged as default. Unlike getDefault, it does not check
    // that each QA has exactly one default, so a QA may contribute zero or several entries.
    for (int i = 0; i < preDefFreqAffectationPlans.size(); i++) {
      PreDefFreqAffectationPlanReadOnlyInterface aPreDefFreqAffectationPlan =
          preDefFreqAffectationPlans.get(i);
      if (aPreDefFreqAffectationPlan.isIsDefault()) {
        defaultFreqPlans.add(aPreDefFreqAffectationPlan);
      }
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return defaultFreqPlans;
  }

  public PreDefFreqAffectationPlanReadOnlyInterface getDefault(
      final QualificationAreaReadOnlyInterface theQA) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // Get all the Pre-Defined Freq Affectation Plans for the given Qualification Area.
    ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectOfQA =
        getPreDefined(theQA);

    // Find one pre-defined Freq Affectation Plan which is default.
    PreDefFreqAffectationPlanReadOnlyInterface defaultPreDefFreqAffectationPlan = null;
    // Exactly one plan flagged default must exist for the QA. A second flagged plan throws
    // DATA_NOT_UNIQUE as soon as it is met; none throws ENVDataNotFoundException after the loop.
    // For example, flags [false, true, true] fail at index 2, and [false, false] fail after the
    // loop.
    for (int i = 0; i < preDefFreqAffectOfQA.size(); i++) {
      PreDefFreqAffectationPlanReadOnlyInterface aPreDefFreqAffectOfQA =
          preDefFreqAffectOfQA.get(i);
      if (aPreDefFreqAffectOfQA.isIsDefault()) {
        if (defaultPreDefFreqAffectationPlan != null) {
          String message =
              "Several Default Pre-Def Affectation Plan defined for the given Qualification Area: "
                  + theQA.getPartitionName().getDesignator() + ".";
          ENVProxyException exc =
              new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, message);
          // This uniqueness failure is logged at info level with the exception, while the
          // not-found branches use debug level.
          Logger.CDMW_INFO_NOALERT(LOGGER, message, exc);
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
          throw exc;
        }
        defaultPreDefFreqAffectationPlan = aPreDefFreqAffectOfQA;
      }
    }

    // If there is no default Pre-Defined Freq Affectation Plan.
    if (defaultPreDefFreqAffectationPlan == null) {
      final String message =
          "No Default Pre-Def Affectation Plan defined for the given Qualification Area: "
              + theQA.getPartitionName().getDesignator() + ".";
      final ENVDataNotFoundException exc =
          new ENVDataNotFoundException(message);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return defaultPreDefFreqAffectationPlan;
  }

  /**
   * Takes the default frequency of a responsibility from the pre-defined plan whose name matches
   * the QA's current plan, not from the plan flagged as default. Any exception from
   * getQACurrentRadioFreq or getAPreDefinedPlan propagates unchanged.
   */
  public FrequencyReadOnlyInterface getDefaultFreqOfResp(
      final QualificationAreaReadOnlyInterface theQA,
      final ResponsibilityReadOnlyInterface theResp, final StampInterface theStamp)
      throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    // Get the current Frequency Affectation Plan of the given Qualification Area.
    AOFreqAffectationPlanReadOnlyInterface aoFreqAffectationPlan =
        getQACurrentRadioFreq(theQA, theStamp);

    // Get the Pre-Defined Freq Affectation Plan matching the current plan's name.
    PreDefFreqAffectationPlanReadOnlyInterface defaultPreDefFreqAffectPlan = null;
    ReadOnlyList<PreDefRespFreqReadOnlyInterface> affectations = null;
    FrequencyReadOnlyInterface theFreq = null;
    // If the current plan's name has no pre-defined counterpart under this QA, getAPreDefinedPlan
    // throws ENVDataNotFoundException.
    defaultPreDefFreqAffectPlan =
        getAPreDefinedPlan(theQA, aoFreqAffectationPlan.getName());

    // Get the default frequency of given responsibility.
    affectations = defaultPreDefFreqAffectPlan.getAffectations();
    // The whole affectation list is scanned without an early exit, so a responsibility listed
    // twice is reported as DATA_NOT_UNIQUE. Matching uses equals here, whereas getFreqOf compares
    // with compareTo.
    for (int i = 0; i < affectations.size(); i++) {
      PreDefRespFreqReadOnlyInterface anAffectation = affectations.get(i);
      final ResponsibilityReadOnlyInterface aResp = anAffectation.getResp();
      if (aResp.equals(theResp)) {
        if (theFreq != null) {
          String message =
              "Several default frequency defined for in given Qualification Area ("
                  + theQA.getPartitionName().getDesignator() + ") for the given Responsibility ("
                  + theResp.getName().getDesignator() + ").";
          ENVProxyException exc =
              new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, message);
          Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
          throw exc;
        }
        theFreq = anAffectation.getFreq();

      }
    }

    // No default radio frequency defined for in given Qualification Area and for given
    // Responsibility
    if (theFreq == null) {
      // Reached when no affectation of the pre-defined plan names the responsibility. The message
      // names both the QA and the responsibility.
      String message =
          "No default radio frequency defined for in given Qualification Area ("
              + theQA.getPartitionName().getDesignator() + ") and for given Responsibility ("
              + theResp.getName().getDesignator() + ").";
      final ENVDataNotFoundException exc =
          new ENVDataNotFoundException(message);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return theFreq;
  }

  /**
   * Returns the free frequencies recorded in the current plan of the ATSU partition whose name
   * matches qualArea.
   */
  public ReadOnlyList<FrequencyReadOnlyInterface> getFreeFrequencies(
      final ATSUNameReadOnlyInterface atsu,
      final MappingPartitionNameReadOnlyInterface qualArea, final StampInterface theStamp)
      throws ENVProxyException {

    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    ReadOnlyList<FrequencyReadOnlyInterface> result = null;
    // get the ATSU from the CONFProxyFactory
    CONFConstValuesProxyFactory proxyFactory = CONFConstValuesProxyFactory.getInstance();
    ATSUReadOnlyInterface theATSU =
        proxyFactory.getATSUConstValuesProxyIndexedByName().getItemNoThrow(atsu);
    // check that the ATSU exists
    if (theATSU == null) {
      // An unknown ATSU is reported exactly as in getATSUCurrentRadioFreq.
      String message = "No ATSU defined for the given ATSUName " + atsu.getDesignator();
      ENVDataNotFoundException exc =
          new ENVDataNotFoundException(message);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }

    // get the list of QA managed by the ATSU
    ReadOnlyList<QualificationAreaReadOnlyInterface> listQA =
        theATSU.getConfiguration().getPartitions();

    // for each QA of this list : check it is the correct QA asked in argument
    // then obtain the list of current free frequencies for this QA
    ReadOnlyIterator<QualificationAreaReadOnlyInterface> iter = listQA.readOnlyIterator();
    // The loop does not stop at a match, so if several partitions compare equal to qualArea, the
    // last one's free list is returned. If none matches, the method returns null instead of
    // throwing.
    while (iter.hasNext()) {
      final QualificationAreaReadOnlyInterface theQA = iter.next();
      if (theQA.getPartitionName().compareTo(qualArea) == 0) {
        result = getQACurrentRadioFreq(theQA, theStamp).getFreeFreq();
      }
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return result;
  }

  /**
   * Finds the responsibility's QA through a constant proxy keyed by responsibility, then searches
   * the current plan of that QA for the responsibility's affected frequency.
   */
  public FrequencyReadOnlyInterface getFreqOf(final ResponsibilityReadOnlyInterface theResp,
      final StampInterface theStamp) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    FrequencyReadOnlyInterface theFreq = null;
    final QualificationAreaReadOnlyInterface theQA = CONFConstValuesProxyFactory.getInstance()
        .getQualificationAreaRespConstValuesProxy().getItemNoThrow(theResp);
    if (theQA == null) {
      final String message = "No Qualification Area defined for the given Responsibility: "
          + theResp.getName().getDesignator() + ".";
      final ENVDataNotFoundException exc =
          new ENVDataNotFoundException(message);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }
    // Any failure to get the current plan, whether a missing plan or a bad stamp, propagates from
    // getQACurrentRadioFreq.
    AOFreqAffectationPlanReadOnlyInterface aoFreqAffectationPlan =
        getQACurrentRadioFreq(theQA, theStamp);
    ReadOnlyList<AORespFreqReadOnlyInterface> resp_freq_list =
        aoFreqAffectationPlan.getAffectedFreqList();
    // The theFreq == null condition stops at the first entry whose responsibility compares equal,
    // so duplicates are not detected here. When the responsibility has no affected frequency, the
    // method returns null rather than throwing.
    for (int i = 0; i < resp_freq_list.size() && theFreq == null; i++) {
      AORespFreqReadOnlyInterface a_resp_freq = resp_freq_list.get(i);
      if (a_resp_freq.getResp().compareTo(theResp) == 0) {
        theFreq = a_resp_freq.getFreq();
      }
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return theFreq;
  }

  /**
   * Returns every pre-defined plan the QA-indexed proxy holds for the QA.
   */
  public ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> getPreDefined(
      final QualificationAreaReadOnlyInterface theQA) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlans =
        CONFConstValuesProxyFactory.getInstance()
            .getPreDefFreqAffectationPlanQAConstValuesProxy().getItemsListNoThrow(theQA);
    // Only null is treated as absence. An empty list is returned as is, and getDefault then
    // reports it as having no default plan.
    if (preDefFreqAffectationPlans == null) {
      String message =
          "No Pre-Defined Freq Affectation Plan defined for the given Qualification Area: "
              + theQA.getPartitionName().getDesignator() + ".";
      final ENVDataNotFoundException exc =
          new ENVDataNotFoundException(message);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }
    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return preDefFreqAffectationPlans;
  }

  /**
   * Shared lookup of the stamp-dependent current plan for one QA, used by most other stamp-based
   * methods.
   */
  public AOFreqAffectationPlanReadOnlyInterface getQACurrentRadioFreq(
      final QualificationAreaReadOnlyInterface theQA, final StampInterface theStamp)
      throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

    AOFreqAffectationPlanReadOnlyInterface aoFreqAffectationPlan = null;
    // BadStampException from the DCPS proxy is caught and rethrown as ENVBadStampException, with
    // the original exception kept as its cause.
    try {
      // Value to return
      aoFreqAffectationPlan =
          CONFDcpsProxyFactory.getInstance().getFreqAffectationPlanDcpsProxy()
              .getItemNoThrow(theQA, theStamp);
      // Null means the DCPS proxy holds no current plan for this QA at the given stamp.
      if (aoFreqAffectationPlan == null) {
        final String message =
            "No AOFreqAffectationPlan defined for the given Qualification Area: "
                + theQA.getPartitionName().getDesignator() + ".";
        final ENVDataNotFoundException exc =
            new ENVDataNotFoundException(message);
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
      }
    }
    catch (BadStampException e) {
      final String message = "";
      final ENVBadStampException exc =
          new ENVBadStampException(message, e);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, e);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return aoFreqAffectationPlan;
  }

  /**
   * Builds the system-wide list of current plans by walking all pre-defined plans from the
   * QA-indexed proxy.
   */
  public ReadOnlyList<AOFreqAffectationPlanReadOnlyInterface> getSystemCurrentRadioFreq(
      final StampInterface theStamp) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
    ReadOnlyList<AOFreqAffectationPlanReadOnlyInterface> result = null;
    ArrayList<AOFreqAffectationPlanReadOnlyInterface> listAO =
        new ArrayList<AOFreqAffectationPlanReadOnlyInterface>();
    try {
      // obtain the list of Pre-defined Freq Affectation Plan
      ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlans =
          CONFConstValuesProxyFactory.getInstance()
              .getPreDefFreqAffectationPlanQAConstValuesProxy().getAllItems();

      // for each Pre-defined Freq Affectation Plan get the current plan
      DcpsProxyWithDefaultValues<FreqAffectationPlan, MappingPartitionReadOnlyInterface, AOFreqAffectationPlanReadOnlyInterface> proxy =
          CONFDcpsProxyFactory.getInstance().getFreqAffectationPlanDcpsProxy();
      ReadOnlyIterator<PreDefFreqAffectationPlanReadOnlyInterface> iter =
          preDefFreqAffectationPlans.readOnlyIterator();
      // One entry is added per pre-defined plan, in the proxy's order, each being the current plan
      // of that plan's QA. A QA with several pre-defined plans therefore contributes one entry per
      // plan.
      while (iter.hasNext()) {
        PreDefFreqAffectationPlanReadOnlyInterface def = iter.next();
        AOFreqAffectationPlanReadOnlyInterface aoFreqAffectationItem =
            proxy.getItemNoThrow(def.getUid().getQualArea(), theStamp);
        // Any missing current plan aborts the whole call, and the message does not name the QA
        // concerned.
        if (aoFreqAffectationItem == null) {
          String message = "No AOFreqAffectationPlan defined";
          ENVDataNotFoundException exc =
              new ENVDataNotFoundException(message);
          Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
          FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
          throw exc;
        }
        listAO.add(aoFreqAffectationItem);
      }
    }
    catch (BadStampException e) {
      final String message = "";
      final ENVBadStampException exc =
          new ENVBadStampException(message, e);
      Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, e);
      FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
      throw exc;
    }
    // The list is published only after the loop completes without an exception.
    result = listAO;

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    return result;
  }

  /**
   * Reverse lookup from a frequency to the responsibility it is affected to, over the current
   * plans of the ATSU's QAs. Unlike the other methods, it does no entry or exit logging, and its
   * own not-found exception is thrown without being logged.
   */
  public ResponsibilityReadOnlyInterface getRespOfFreq(FrequencyReadOnlyInterface freq,
      ATSUNameReadOnlyInterface atsuName, StampInterface theStamp) throws ENVProxyException
  {
    ResponsibilityReadOnlyInterface result = null;
    // getATSUCurrentRadioFreq already throws for an unknown ATSU, a missing current plan or a bad
    // stamp.
    ReadOnlyList<AOFreqAffectationPlanReadOnlyInterface> resultFreqPlan = getATSUCurrentRadioFreq(atsuName, theStamp);
    // An empty list can only come from an ATSU with no partitions, because getATSUCurrentRadioFreq
    // otherwise adds one plan per partition or throws.
    if (resultFreqPlan.size() == 0)
    {
      ENVDataNotFoundException exp = new ENVDataNotFoundException("No Frequency Affectation Plan found for ATSU : " + atsuName.getDesignator());
      throw exp;
    }

    // Retreive the responsibility with the right frequency
    for (int index = 0; (index < resultFreqPlan.size()) && (result == null); index++)
    {
      AOFreqAffectationPlanReadOnlyInterface current = resultFreqPlan.get(index);
      // Both loops stop once result is set, so the first affectation whose frequency equals freq
      // wins. The search runs in partition order and then in list order. If no affectation uses
      // the frequency, null is returned.
      for (int indexAff = 0; (indexAff < current.getAffectedFreqList().size()) && (result == null); indexAff++)
      {
        AORespFreqReadOnlyInterface curAff = current.getAffectedFreqList().get(indexAff);
        if (curAff.getFreq().equals(freq))
        {
          result = curAff.getResp();
        }
      }
    }
    return result;
  }

  // --------------------------------------------------
  // Implements RadioFreqAccess - end
  // --------------------------------------------------
}
