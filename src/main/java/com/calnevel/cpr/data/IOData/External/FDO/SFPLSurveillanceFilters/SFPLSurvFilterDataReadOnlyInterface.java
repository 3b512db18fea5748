package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

// Used in external IPC messages.
// Read-only interface used for providing the interface to the uFIELD.
public interface SFPLSurvFilterDataReadOnlyInterface {

	// CONSTANTS
	short MAX_ITEMS_IN_SFPL_SURV_FILTER =  11;
	// Frontend constant, not available explicitly anywhere.
	short MAX_SFPL_FILTER_REMARK_LENGTH = 80;

	// QUERIES:
	SFPLSurvFilterStatus getStatus();
	/**
	 * This 80 is MAX_SFPL_FILTER_REMARK_LENGTH, so keep the two in step. Items are capped at
	 * MAX_ITEMS_IN_SFPL_SURV_FILTER, 11 entries counting operators and criteria together.
	 */
	String getRemark(); // maximum 80 characters.
	
	/**
	 * NIL here and null below mean the same Java null; the address list is read only when this
	 * returns non-null.
	 */
	AFTNSfplMessageTitle getAFTNMsgTitle();
		// If this is not NIL, then it is used as the AFTN header.

	ReadOnlyList<AFTNAddressReadOnlyInterface> getAFTNAddresses();
		// If the AFTN msg title is null, then this collection is ignored.
		
	boolean isPresentationToFDO();
		// If true, then the SFPL filter works as an information filter (its result is presented in the FDO).
		// Otherwise it works ONLY as a distribution filter.

	ReadOnlyList<SFPLSurvFilterExpressionItemReadOnlyInterface> getExpressionItems();
		/** 
		 *  Each item is either an SFPL data criteria or a logical operator (see SFPLSurvFilterExpressionKind).
		 *  The total number of entries from this collection, and the total size of the Remark field are limited by the constants in this class.
		 *  A NIL collection of items means a non-defined filter condition (which evaluates to true).
		 */
}
