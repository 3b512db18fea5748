package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Implementation of the set of transfer state rules owned by an ATSU
 *
 */
public class TransferStateRulesSet implements TransferStateRulesSetReadOnlyInterface
{
	/**
	 * The ATSU owning the rules
	 */
	private final ATSUReadOnlyInterface concernedATSU;//key of the set
	/**
	 * List of the transfer state rules of the ATSU
	 */
	private ReadOnlyList<TransferStateRuleReadOnlyInterface> transferStateRules = null;
	/**
	 * Constructor
	 * @param concernedATSU
	 * @param transferStateRules
	 */
	public TransferStateRulesSet(ATSUReadOnlyInterface concernedATSU, ReadOnlyList<TransferStateRuleReadOnlyInterface> transferStateRules) {
		this.concernedATSU = concernedATSU;
		this.transferStateRules = transferStateRules;
	}



	@Override
	public ATSUReadOnlyInterface getConcernedATSU()
	{
		return concernedATSU;
	}

	@Override
	public ReadOnlyList<TransferStateRuleReadOnlyInterface> getTransferStateRules() {
		return transferStateRules;
	}
	
	@Override
	public ATSUReadOnlyInterface getKey()
	{
		return getConcernedATSU();
	}
	@Override
	public int compareTo(TransferStateRulesSetReadOnlyInterface o)
	{
		int result = 0;
		
		TransferStateRulesSetReadOnlyInterface comparable = o;

		if ( result == 0 )
		{
			// Sets are ordered and compared only by their ATSU. Two sets for the same ATSU compare
			// as 0 whatever rules they hold. A null ATSU throws NullPointerException.
			result = concernedATSU.compareTo(comparable.getConcernedATSU());
		}
		
		return result;
	}
	@Override
	public boolean equals(Object obj)
	{

		// Equality holds only against another TransferStateRulesSet, not other implementations of
		// the interface. It reduces to the ATSU comparison.
		return 	this == obj ? true : 
				obj instanceof TransferStateRulesSet ? this.compareTo((TransferStateRulesSet)obj)  == 0 : false;
	}
	
	@Override
	public int hashCode()
	{
		// This matches equals only while ATSUs that compare as 0 also return equal hash codes. A
		// null ATSU throws NullPointerException here.
		return this.getKey().hashCode();
	}

}
