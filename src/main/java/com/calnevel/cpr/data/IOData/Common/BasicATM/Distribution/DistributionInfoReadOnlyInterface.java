package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

/**
 * <PRE>
 *
 * Class:  DistributionInfo
 *
 * Description:
 * Distribution information.
 *
 * ----------------------------------------------------------------------
 *
 * </PRE>
 *
 */

public interface DistributionInfoReadOnlyInterface {


	
   /**
	 * Access to the Point to Multipoint Flight Session Id.
	 * Only valid if getKind() == POINT_FLIGHT.
	 */
   public abstract PointFlightSessionIdReadOnlyInterface getPointSessId() ;

	
	// ---------------------------------------------------------------------
	/**
	 *  Access to the rank of responsibility for the whole traversal.
	 * Only valid if getKind() == CONTROL.
	 */
   public abstract short[] getRankRespTravForControl() ;
	

	// ---------------------------------------------------------------------
	/**
	 *  Access to the rank of responsibility for the vicinity traversal.
	 * Only valid if getKind() == VICINITY.
	 */
   public abstract short[] getRankRespTravForVicinity();    
	
	   
	// ---------------------------------------------------------------------
	/**
	 *  Access on the duplication data.
	 * Only valid if getKind()
	 * == DUPLICATION.
	 */
	   public abstract DuplicationInfoReadOnlyInterface getDuplicationData() ;
	
	
	// ---------------------------------------------------------------------
	/**
	 *  Access on the general data.
	 * Only valid if getKind() == INFORMATION.
	 */
	   public abstract GeneralInfoReadOnlyInterface getGeneralData() ;

	   
	   /** Information on the distribution kind */
		public abstract DistributionKindEnum getKind();
		   
		   /**
		 * Only valid if kind
		 * == CONSULTATION or  kind =IOP_INFORMATION.
		 */
		   public abstract short getDummyDistributionInfo();

	 
}
