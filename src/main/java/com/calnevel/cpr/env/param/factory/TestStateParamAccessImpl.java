/*
 * Looks up test-state tuning for a given context id from the const-values proxy.
 * getTestStateTuningParams rejects a null id, a missing proxy and an unknown id, each with
 * ENVDataNotFoundException, and otherwise returns the record. Every other getter calls it and
 * returns one field of that record, so each call repeats the lookup and nothing is cached. The
 * proxy factory is captured once, when the object is built.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesOriginReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.TSTParamSpecifities.TSTNotReplicatedMessagesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TestStateTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.param.proxy.TestStateParamAccess;

public class TestStateParamAccessImpl implements TestStateParamAccess
{

	


	/**
	 * Singleton factory taken at construction; the proxy itself is requested on every lookup.
	 */
	private final PARAMConstValuesProxyFactory paramTestStateConstValuesProxyFactory;
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	    	
	
	public TestStateParamAccessImpl()
	{
		super();

	        // Requests the static logger again when the class initializer left it null; all
	        // instances share the retried value.
	        if(LOGGER == null)
	        {
	            LOGGER = Logger.Get_Logger("COMW_ENV");
	        }
	        paramTestStateConstValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
		

	}
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.TestStateParamAccess#getTestStateTuningParams(com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface)
	 */
	@Override
	public TestStateTuningReadOnlyInterface getTestStateTuningParams(ContextIdReadOnlyInterface theContextId)
	{
	        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
	                "");


	        final String MESSAGE;
	        final ENVDataNotFoundException exc;
	        
	        
	        // A null id is rejected before any proxy access; the exception is logged as the debug
	        // cause before it is thrown.
	        if (theContextId==null)
	        {
	            MESSAGE = "NULL parameter given to getTestStateTuningParams method.";
	            exc     = new ENVDataNotFoundException( MESSAGE );
	              Logger.CDMW_DEBUG_1_NOALERT( LOGGER, "Unable to get theContextId parameters", exc);
	              FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
	            throw exc;
	        }
	        
	        // Fetched on each call, so a proxy replaced in the factory is picked up by the next
	        // lookup.
	        final ConstValuesProxyIndexedByUniqueKey<ContextIdReadOnlyInterface, TestStateTuningReadOnlyInterface> testStateTuningConstValuesProxy = paramTestStateConstValuesProxyFactory
	                .getTestStateTuningConstValuesProxy();
	            
	        TestStateTuningReadOnlyInterface result = null;
		    // The factory may give no proxy at all, and that case is reported as missing data
		    // rather than left to fail with a null dereference.
		    if (testStateTuningConstValuesProxy==null)
		    {
		        MESSAGE = "No test state tuning collection available in PARAM proxy.";
		          Logger.CDMW_DEBUG_NOALERT( LOGGER, "Unable to get test state tuning correlation data parameters");
		          exc     = new ENVDataNotFoundException( MESSAGE );
		          FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
		        throw exc;
		    }
            // A null result is treated as "no entry for this id" and handled below rather than by
            // an exception from the proxy.
            result = testStateTuningConstValuesProxy.getItemNoThrow(theContextId);          
		    if (result == null)
		    {
		        // The text embeds the id's value, for example "[ContextId]=[7]" when getValue()
		        // gives 7, so the log shows which lookup failed.
		        MESSAGE = "No ContextId correl data value found for [ContextId]=["+theContextId.getValue()+"].";
		    		        
		    	exc     = new ENVDataNotFoundException( MESSAGE );
		          Logger.CDMW_DEBUG_1_NOALERT( LOGGER, "Unable to get Aerodrome correl data");
		          FunctionLogger. CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
		        throw exc;
		    }
	              
	        // Never null here, because every missing case above throws.
	        return result;
	      }
	    
	    


		/**
		 * getTestStateTuningParams throws instead of returning null, so the field access below
		 * cannot hit a null record.
		 */
		@Override
		public TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterInitPhase(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.getMessageTypesFilterInitPhase();
		}



		/**
		 * Same lookup as the init-phase variant; only the returned field differs.
		 */
		@Override
		public TSTNotReplicatedMessagesReadOnlyInterface getMessageTypesFilterSteadyPhase(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.getMessageTypesFilterSteadyPhase();
		}



		/**
		 * Returns the message-origin filter for the init phase, taken from the record of this
		 * context id.
		 */
		@Override
		public TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterInitPhase(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.getMessageOriginFilterInitPhase();
		}



		@Override
		public TSTNotReplicatedMessagesOriginReadOnlyInterface getMessageOriginFilterSteadyPhase(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.getMessageOriginFilterSteadyPhase();
		}



		/**
		 * Returns the isDisableSSRAssignForTest flag of the record for this context id; a missing
		 * id raises ENVDataNotFoundException rather than returning false.
		 */
		@Override
		public boolean getDsableSSRAssignForTest(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.isDisableSSRAssignForTest();
		}



		/**
		 * Boolean getters give a value only when a record exists; there is no default for an
		 * unknown context id.
		 */
		@Override
		public boolean getSynchroniseCSN(ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.isSynchroniseCSN();
		}



		@Override
		public boolean getSynchroniseFDOQueues(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.isSynchroniseFDOQueues();
		}



		/**
		 * Any of the three ENVDataNotFoundException cases from the lookup propagates, undeclared,
		 * to the caller.
		 */
		@Override
		public boolean getAlignAssumedResponsibility(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.isAlignAssumedResponsibility();
		}



		@Override
		public boolean getAlignCoordinationData(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.isAlignCoordinationData();
		}



		@Override
		public boolean getAlignSSRCodes(ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.isAlignSSRCodes();
		}



		/**
		 * Each boolean getter performs its own full lookup, so reading several flags for one id
		 * repeats the proxy access once per flag.
		 */
		@Override
		public boolean getSynchronizationByEffect(
				ContextIdReadOnlyInterface theContextId) {
			final TestStateTuningReadOnlyInterface testStateTun;			
			testStateTun  = getTestStateTuningParams(theContextId);
			return testStateTun.isSynchronizationByEffect();
		}

}
