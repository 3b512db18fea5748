/*
 * Immutable value holding one filter's definition: activation status, a free-text remark, an
 * optional AFTN header with its address list, whether results are shown in the FDO, and the
 * expression items forming its condition. The constructor stores each argument as given, so the
 * limits declared on the read-only interface (11 expression items, an 80-character remark) are not
 * checked here and must be met by whoever builds the object.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

// This will be used in the collection that is sent to the uFIELD over the external IPC.
// Interface details are available in the corresponding read-only interface.
public class SFPLSurvFilterData implements SFPLSurvFilterDataReadOnlyInterface {

	// ATTRIBUTES:
	private final SFPLSurvFilterStatus status;
	private final String remark;
	private final AFTNSfplMessageTitle aFTNMsgTitle; // may be NIL

	/**
	 * Only meaningful when aFTNMsgTitle is non-null.
	 */
	private ReadOnlyList<AFTNAddressReadOnlyInterface> aFTNAddresses = null;

	private final boolean presentationToFDO;

	/**
	 * A null list stands for an undefined condition that evaluates to true.
	 */
	private ReadOnlyList<SFPLSurvFilterExpressionItemReadOnlyInterface> expressionItems = null;

	// CONSTRUCTOR:
	public SFPLSurvFilterData(SFPLSurvFilterStatus p_status, String p_remark, AFTNSfplMessageTitle p_AFTNMsgTitle,
			ReadOnlyList<AFTNAddressReadOnlyInterface> p_AFTNAddresses, boolean p_presentationToFDO, ReadOnlyList<SFPLSurvFilterExpressionItemReadOnlyInterface> p_expressionItems) {
		
		status = p_status;
		remark = p_remark;
		aFTNMsgTitle = p_AFTNMsgTitle;
		aFTNAddresses = p_AFTNAddresses;
		presentationToFDO = p_presentationToFDO;
		expressionItems = p_expressionItems;
	}

	// QUERIES:
	@Override
	public SFPLSurvFilterStatus getStatus() { return status; }
	@Override
	public String getRemark() { return remark; }
	@Override
	public AFTNSfplMessageTitle getAFTNMsgTitle() { return aFTNMsgTitle; }
	@Override
	public ReadOnlyList<AFTNAddressReadOnlyInterface> getAFTNAddresses() { return aFTNAddresses; }
	@Override
	public boolean isPresentationToFDO() { return presentationToFDO; }
	@Override
	public ReadOnlyList<SFPLSurvFilterExpressionItemReadOnlyInterface> getExpressionItems() { return expressionItems; }

}
