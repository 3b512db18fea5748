package com.calnevel.cpr.comw.wngpublisher.utility;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;

/**Provide utilities for the Warning Manager software designs
 */
public class UtilityClass {


	//********************************************************************************
	/**
	 * The method makes a copy of a WarningOccurrenceData structure
	 * Pre-Condition:  None.
	 * Post-Condition: None.
	 *
	 * @param wngOcc input WarningOccurenceData
	 * @param wngOccCop output WarningOccurenceData
	 */
	//*********************************************************************************
	public static void warningOccurenceDataCopy(WarningOccurenceData wngOcc,
			WarningOccurenceData wngOccCop ) {

		//copy the Warning Occurence Data
		if (wngOcc.concernedOEList.length != 0) {
			// An empty source list leaves the destination's list untouched; otherwise a new array
			// is built whose ServedOE elements are shared with the source.
			wngOccCop.concernedOEList = new ServedOE [wngOcc.concernedOEList.length];
			System.arraycopy(wngOcc.concernedOEList, 0, wngOccCop.concernedOEList, 0, wngOcc.concernedOEList.length);
		}
		// Null fields in the source are skipped, so the destination keeps its previous value for
		// them; non-null fields are assigned by reference.
		if (wngOcc.dynamicText != SWDesignConstants.NULL_OBJECT)
			wngOccCop.dynamicText = wngOcc.dynamicText;
		if (wngOcc.offLineData != SWDesignConstants.NULL_OBJECT){
			wngOccCop.offLineData = wngOcc.offLineData;
		}
		if (wngOcc.techStamp != SWDesignConstants.NULL_OBJECT)
			wngOccCop.techStamp = wngOcc.techStamp;
		if (wngOcc.thePartition !=SWDesignConstants.NULL_OBJECT)
			wngOccCop.thePartition = wngOcc.thePartition;
		if (wngOcc.theSFPLId !=SWDesignConstants.NULL_OBJECT)
			wngOccCop.theSFPLId = wngOcc.theSFPLId;
		if (wngOcc.ddsTopicStamp != SWDesignConstants.NULL_OBJECT)
			wngOccCop.ddsTopicStamp =wngOcc.ddsTopicStamp;
		if (wngOcc.IFPLId != SWDesignConstants.NULL_OBJECT)
			wngOccCop.IFPLId = wngOcc.IFPLId;
		if (wngOcc.IOPId != SWDesignConstants.NULL_OBJECT)
			wngOccCop.IOPId = wngOcc.IOPId;
		if (wngOcc.theAerodrome != SWDesignConstants.NULL_OBJECT)
			wngOccCop.theAerodrome = wngOcc.theAerodrome;
		if (wngOcc.theFDOMessageID != SWDesignConstants.NULL_OBJECT)
			wngOccCop.theFDOMessageID = wngOcc.theFDOMessageID;
		if (wngOcc.theFlightKey !=SWDesignConstants.NULL_OBJECT)
			wngOccCop.theFlightKey = wngOcc.theFlightKey;
		// timeStamp and warningId are always copied, with no null check.
		wngOccCop.timeStamp = wngOcc.timeStamp;
		wngOccCop.warningId = wngOcc.warningId;
	}



	//********************************************************************************
	/**
	 *  check if two char arrays have the same value (from ICD)
	 * 
	 * @param array1 first array to check
	 * @param array2 second array to check
	 * @return true, if contains same values
	 */
	//*********************************************************************************   
	public static boolean checkArray (char[] array1, char[] array2)
	{
		boolean rc = true;
		// Arrays of different lengths always give false.
		if (array1.length == array2.length)
		{
			for (int i = 0; i < array1.length; ++i)
			{
				if (array1[i] != array2[i])
				{
					rc = false;
					break;
				}
			}
		}
		else
			rc = false;
		return rc;
	}

}
