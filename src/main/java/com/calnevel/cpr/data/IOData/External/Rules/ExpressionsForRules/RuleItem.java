/*
 * Answers whether a rule item's ordered criteria depend on given responsibilities. isImpacted
 * calls isImpactedByResp once per responsibility. isImpactedByResp walks each environment
 * criterion's expression items down to two kinds of boolean condition and compares their
 * responsibility-name parameters with the responsibility's designator.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;

/**
 * <b>ICD Attribute</b> OrmAgcOOC
 * <p> Class implementing the RuleItemReadOnlyInterface </p>
 */
public class RuleItem implements RuleItemReadOnlyInterface {

	/**
	 * Set only by the constructor and never checked; a null list makes isImpactedByResp throw
	 * NullPointerException at size().
	 */
	private ReadOnlyList<OrderedCriteriaReadOnlyInterface> orderedItems = null;

	public RuleItem(final ReadOnlyList<OrderedCriteriaReadOnlyInterface> orderedItems) {
		this.orderedItems = orderedItems;
	}

    @Override
	public ReadOnlyList<OrderedCriteriaReadOnlyInterface> getOrderedItems() {
		return orderedItems;
	}
  
    @Override
	public boolean isImpactedByResp(final RespNameReadOnlyInterface resp) {
		
		// Only ever set to true, and the loops never stop early, so every item is visited and the
		// method returns true if any condition matches.
		boolean result = false;
	
		for (int index = 0 ; index < this.orderedItems.size(); index++) {				
				final CriteriaReadOnlyInterface current = this.orderedItems.get(index).getCriteria();
				if (current != null) {			
					if(current.getKind() == CriteriaKind.ENV_CRITERIA){
						if(current.getOrderedItems() != null){							
								for(int indexItem = 0; indexItem < current.getOrderedItems().size() ; indexItem++){                                                                                                                                                           
										final OrderedCriteriaItemReadOnlyInterface currentItem = current.getOrderedItems().get(indexItem);			
										if(currentItem.getCriteriaItem().getKind()== ItemKind.EXPRESSION){
											if(currentItem.getCriteriaItem().getExpr() != null ){
												
												final ExpressionItemReadOnlyInterface curExp = currentItem.getCriteriaItem().getExpr();									
												if(curExp.getKind()== ExpressionItemKind.BOOL_DATA_ITEM){
													if(curExp.getABooleanCondition() != null ){
														final BooleanExpressionReadOnlyInterface exp =  curExp.getABooleanCondition();										
														// Boolean conditions on any other data item never
														// affect the result.
														if((exp.getDataItemKind()== BooleanDataItem.ARE_EXE_OES_GROUPED) || (exp.getDataItemKind()== BooleanDataItem.ARE_CONTROL_OE_MAPPED_SAME_LP)){
														
															// A condition with a null or empty parameter list
															// counts as impacted by every responsibility; with
															// parameters, only a matching name counts.
															if((curExp.getABooleanCondition().getExtraParameter()!= null) && (curExp.getABooleanCondition().getExtraParameter().size()!= 0)){
																
																	for(int indexParam = 0; indexParam < curExp.getABooleanCondition().getExtraParameter().size(); indexParam++){
																		final ParameterReadOnlyInterface param = curExp.getABooleanCondition().getExtraParameter().get(indexParam);
																		// Parameters of other kinds are skipped; for
																		// ENV_RESPONSIBILITY_NAME, Parameter.getStringData
																		// returns its string rather than throwing.
																		if(param.getKind()== ParameterKind.ENV_RESPONSIBILITY_NAME){
																			
																			// For example, a parameter value ABC matches only a
																			// responsibility whose designator equals ABC.
																			if (param.getStringData().getValue().equals(resp.getDesignator())) {
																				result = true;
																			} 
																		
																		}
																	}
																
															}															
															else{
																result = true;
															}
																									
														}
													}
												}
											}										
										}	
								}						
							}
					}
				}
			}		
		
		return result;
	}
    @Override
	public boolean isImpacted(final ReadOnlyList<RespNameReadOnlyInterface> resps) {
      
        boolean result = false;
        
        // An empty list gives false; otherwise the result is true once any responsibility impacts
        // the item, though all responsibilities are still checked.
        for(int index = 0 ; index < resps.size(); index++){
        	final RespNameReadOnlyInterface resp = resps.get(index);     
                if(isImpactedByResp(resp)){
                    result = true;
                }      
        }   
		
		return result;
	}
	
}
