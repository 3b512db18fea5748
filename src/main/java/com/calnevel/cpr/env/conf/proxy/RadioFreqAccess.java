package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
* Accessor for access to the RadioFreq.
* This access provides operations working directly with frequency control objects.
*/
public interface RadioFreqAccess
{
	/**
     * Get the current radio frequency affectation plan applying to an ATSU.
     *
     * @param theAtsu The ATSU name corresponding to the ATSU on which
     * the radio frequency affectation plan is requested
     *
     * @param aStamp Stamp to be used for time versioning access.
     *
     * @return The list of the current frequency affectation plans related to the
     * given ATSU.
     * 
     * The returned list is empty if there is no current frequency affectation applying to the ATSU.
     * 
     * @exception ENVProxyException
     *	- ENVExceptionType::DATA_NOT_FOUND : if the Referential does not know theAtsu.
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems
     *	with the data in the configuration files.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions.
     */
    ReadOnlyList<AOFreqAffectationPlanReadOnlyInterface> getATSUCurrentRadioFreq(ATSUNameReadOnlyInterface theAtsu,StampInterface aStamp)
    		throws ENVProxyException;
		
	/**
     * Get the default frequencies of responsibility for a qualification area.
     *
     * @param aQA The QualificationArea on which the default frequencies are
     * requested.
     *
     * @param theResp Responsibility for which the default frequency is
     * requested.
     *
     * @param aStamp the stamp to use
     *
     * @return The default frequency for the given responsibility.
     * 
     * @exception ENVProxyException
     * - ENVExceptionType::DATA_NOT_FOUND : if no current frequency plan or no default frequency plan are
     * 								defined for the given QualificationArea.
     * OR
     * if no current frequency is defined for the given responsibility.
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems
     *	with the data in the configuration files.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions.
     */
    FrequencyReadOnlyInterface getDefaultFreqOfResp(QualificationAreaReadOnlyInterface aQA, ResponsibilityReadOnlyInterface theResp,StampInterface aStamp)
    		throws ENVProxyException;
		
	/**
     * Get the default effective frequency plan for a qualification area.
     *
     * @param aQA The QualificationArea on which the default frequency plan
     * is requested.
     *
     * @return The default effective frequency plan for the given
     * qualification area.
     * 
     * @exception ENVProxyException
     * - ENVExceptionType::DATA_NOT_FOUND : if no default frequency plan is defined for the given
     * QualificationArea
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems
     *	with the data in the configuration files.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions. 
     */
    PreDefFreqAffectationPlanReadOnlyInterface getDefault(QualificationAreaReadOnlyInterface aQA)
    		throws ENVProxyException;
		
	/**
     * Get the list of all the default frequency plans of all the Qualification areas.
     * An empty list is returned if there are no default frequency plan defined.
     *
     * @return The list of all the default frequency plans
     * 
     * @exception ENVProxyException
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems
     *	with the data in the configuration files.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions.
     *
     */
    ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> getAllDefaultFreqPlans()
    		throws ENVProxyException;
			
	/**
     * Get a pre-defined radio frequency affectation plan .
     *
     * @param aQA The QualificationArea of the ATC Global System on which the PreDefinedFreqAffectation is
     * requested.
     *
     * @param aFreqAffectationName The frequency affectation of interest.
     *
     * @return The requested pre-defined radio frequency affectation plan.
     * 
     * @exception ENVProxyException
     * - ENVExceptionType::DATA_NOT_FOUND : if aFreqAffectationName is not found in the given qualification area.
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems
     *	with the data in the configuration files.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions. 
     */
    PreDefFreqAffectationPlanReadOnlyInterface getAPreDefinedPlan(QualificationAreaReadOnlyInterface aQA, FreqAffectationNameReadOnlyInterface aFreqAffectationName)
    		throws ENVProxyException;
			
	/**
     * Get all the pre-defined radio frequency affectation plan .
     *
     * @param aQA The QualificationArea of the ATC Global System on which the PreDefinedFreqAffectation is
     * requested.
     *
     * @return The pre-defined radio frequency affectation plans
     * 
     * @exception ENVProxyException
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems
     * 	with the data in the configuration files.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions. 
     */
    ReadOnlyList<PreDefFreqAffectationPlanReadOnlyInterface> getPreDefined (QualificationAreaReadOnlyInterface aQA)
    		throws ENVProxyException;
			
	/**
     * Get the current radio frequency affectation plan of the system (Global System partition).
     *
     * @param aStamp Stamp to be used for access.
     *
     * @return The current radio frequency affectation plans.
     * 
     * The returned list may be empty
     * 
     * @exception ENVProxyException
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if the configuration data are not consistent.
     *	- ENVExceptionType::INTERNAL_ERROR : technical error.
     */
    ReadOnlyList<AOFreqAffectationPlanReadOnlyInterface> getSystemCurrentRadioFreq(StampInterface aStamp)
    		throws ENVProxyException;
	
	/**
     * Get radio frequency affectation plan of a mapping Qualification Area.
     *
     * @param aQA The QualificationArea of the ATC Global System on which the Qualification Area radio
     * frequency affectation plan is requested.
     *
     * @param aStamp Stamp to be used for access.
     *
     * @return The current radio frequency affectation plan of a mapping Qualification Area.
     * The returned value may be null.
     * 
     * @exception ENVProxyException
     *
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if there are some problems
     *	with the data in the configuration files.
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions. 
     */
    AOFreqAffectationPlanReadOnlyInterface getQACurrentRadioFreq(QualificationAreaReadOnlyInterface aQA, StampInterface aStamp)
    		throws ENVProxyException;
		
	/**
     * Get responsibility of a frequency.
     *
     * @param aFrequency The frequency whose responsibility is requested.
     *
     * @param aAtsuName The ATSU name of interest.
     *
     * @param aStamp a Stamp to be used to take into account the timestamp.
     *
     * @return The Responsibility of aFrequency. If aFrequency is no longer
     * managed by the application (for example if it is no longer in the frequency
     * plan) the operation returns a nil pointer.
     * 
     * @exception ENVProxyException
     * - ENVExceptionType::DATA_NOT_FOUND : if the atsu is not found in the partition atsu.
     * OR
     * Data not found in configuration: if the type of mapping is not ADJACENT_INTERFACE or OVERLAPPING_INTERFACE
     * 
     *	- ENVExceptionType::DATA_NOT_CONSISTENT : if aFrequency's format is not suitable for the band type
     *	 of its mapping partition.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions. 
     */
    ResponsibilityReadOnlyInterface getRespOfFreq(FrequencyReadOnlyInterface aFrequency, ATSUNameReadOnlyInterface aAtsuName,StampInterface aStamp)
		throws ENVProxyException;
	
	/**
     * Get the current frequency of a responsibility.
     *
     * @param theResp The responsibility whose frequency is requested.
     *
     * @param aStamp a Stamp to be used to take into account the timestamp.
     *
     * @return The current Frequency of theResp or nil if the current
     * frequency plan does not contain theResp.
     * 
     * @exception ENVProxyException
     * - ENVExceptionType::DATA_NOT_FOUND : if the mapping group related to the implementation of the given responsibility is unknown.
     * OR
     * if current frequency management is not used for this responsibility.
     */
    FrequencyReadOnlyInterface getFreqOf(ResponsibilityReadOnlyInterface theResp,StampInterface aStamp)
		throws ENVProxyException;
	
	/**
     * Get the list of free frequencies of a set of mapping partitions.
     *
     * @param aAtsuName The ATSU name of interest.
     *
     * @param aMappingPart The Mapping Partition Name used to access
     * the set of mapping partitions.
     *
     * @param aStamp a Stamp to be used to take into account the timestamp.
     *
     * @return The current list of free frequencies.
     * 
     * @exception ENVProxyException
     *
     * - ENVExceptionType::DATA_NOT_FOUND : if a mapping group related to the annex of radio frequency of the given ATSU is unknown.
     * OR
     * if a mapping group related to a mapping partition of the annex of radio frequency of the given ATSU is unknown.
     *
     *	- ENVExceptionType::INTERNAL_ERROR : if there are some problems
     *	with the technical functions. 
     */
    ReadOnlyList<FrequencyReadOnlyInterface> getFreeFrequencies(ATSUNameReadOnlyInterface aAtsuName, MappingPartitionNameReadOnlyInterface aMappingPart,StampInterface aStamp)
    		throws ENVProxyException;
}
