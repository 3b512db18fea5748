/*
 * Answers rule queries for an ATSU or an aerodrome group by reading the rule const-values proxies
 * obtained from RULESConstValuesProxyFactory. The two ATSU lookups return the transfer-state or
 * coordination-state rule sets held for that ATSU. A null argument becomes ENVProxyException with
 * NO_DATA, and a null lookup result becomes ENVDataNotFoundException. The aerodrome check walks
 * control responsibility rules, then information rules, then LOA conditions. It descends from each
 * rule's ordered criteria to their items and reports true at the first
 * aerodrome-group-configuration condition naming an airport whose aerodrome group matches the
 * given name.
 */
package com.calnevel.cpr.env.rules.access.coordtransrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules.CoordinationStateRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.CriteriaItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.CriteriaKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.CriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ExpressionItemKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ItemKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.StringDataItem;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionWithCoordSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeConstValuesProxyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.CoordTransRulesAccess;

public class CoordTransRulesAccessImpl implements CoordTransRulesAccess
{

	/**
	 * Single shared instance, created by getInstance on its first call and returned unchanged on
	 * every later call.
	 */
	private static CoordTransRulesAccessImpl instance;

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Private, so instances are obtained only through getInstance.
	 */
	private CoordTransRulesAccessImpl()
	{
	}

	public static CoordTransRulesAccessImpl getInstance()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		if (instance == null)
		{
			// create the instance
			instance = new CoordTransRulesAccessImpl();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return instance;
	}

	/**
	 * Returns the transfer state rule sets held under the given ATSU name and never returns null:
	 * null input and an empty lookup both end in an exception.
	 */
	@Override
	public ReadOnlyList<TransferStateRulesSetReadOnlyInterface> getTransferStateRule(ATSUNameReadOnlyInterface atsuId)
			throws ENVProxyException
	{

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Null check
		if (atsuId == null)
		{
			final String MESSAGE = "Null given criteria to RULES proxy.";

			final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Transfer State Rules Set", exc);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		}

		// The NoThrow lookup's result is checked for null below, so a null here reaches the caller
		// as ENVDataNotFoundException rather than as a null list.
		ReadOnlyList<TransferStateRulesSetReadOnlyInterface> transferStatesList = RULESConstValuesProxyFactory.getInstance().getTransferStateRulesSetConstValuesProxy()
				.getItemsListNoThrow(atsuId);

		if (transferStatesList == null)
		{
			final String message = "No Transfer State rules set defined for the given ATSU name.";
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return transferStatesList;
	}

	/**
	 * Same contract as getTransferStateRule, but reads the coordination state rule set proxy
	 * instead.
	 */
	@Override
	public ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> getCoordinationStateRule(
			ATSUNameReadOnlyInterface atsuId) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Null check
		if (atsuId == null)
		{
			final String MESSAGE = "Null given criteria to RULES proxy.";

			final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Coordination State Rules Set", exc);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		}
		ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> coordinationStatesList = RULESConstValuesProxyFactory
				.getInstance().getCoordinationStateRulesSetConstValuesProxy()
				.getItemsListNoThrow(atsuId);

		if (coordinationStatesList == null)
		{
			final String message = "No coordination State rules set defined for the given ATSU name.";
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return coordinationStatesList;
	}

	/**
	 * Returns true when any control responsibility rule, information rule or LOA condition holds
	 * an aerodrome group configuration criterion that resolves to the given group.
	 */
	@Override
	public boolean isRulesImpactedbyAerodromeConfiguration(AerodromeGroupNameReadOnlyInterface aerodromeGroupName)
			throws ENVProxyException
	{

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Null check
		boolean result = false;
		if (aerodromeGroupName == null)
		{
			final String MESSAGE = "Null given aerodrome group name in RULES proxy.";

			final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			cdmw.logging.Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
					"Unable to check if rules is impacted by aerodrome configuration : " + MESSAGE, exc);

			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

			throw exc;
		}

		// Each later source is scanned only while no match has been found, so the first hit skips
		// the remaining scans; the final result does not depend on this order.
		result = checkControlRespRulesImpact(aerodromeGroupName);
		if (!result)
		{
			result = checkInfoRulesImpact(aerodromeGroupName);
		}

		if (!result)
		{
			result = checkLOAImpact(aerodromeGroupName);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return result;
	}

	/**
	 * Scans every control responsibility rule's multi-criteria and returns on the first impacted
	 * rule; an empty rule list gives false.
	 */
	private boolean checkControlRespRulesImpact(AerodromeGroupNameReadOnlyInterface aerodromeGroupName)
	{
		ReadOnlyList<ControlRespRuleReadOnlyInterface> controlRespRulesList = RULESConstValuesProxyFactory
				.getInstance().getControlRespRuleConstValuesProxy()
				.getAllItems();
		ReadOnlyIterator<ControlRespRuleReadOnlyInterface> controlRespRulesListIter = controlRespRulesList
				.readOnlyIterator();
		while (controlRespRulesListIter.hasNext())
		{
			ControlRespRuleReadOnlyInterface controlRespRule = controlRespRulesListIter.next();
			RuleItemReadOnlyInterface multiCriteriaList = controlRespRule.getMultiCriteria();
			if (checkMultiCriteriaImpactedbyAerodromeConfiguration(aerodromeGroupName, multiCriteriaList))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Information rules sit one level deeper: each rule set holds a list of rules, and each of
	 * those rules carries its own multi-criteria.
	 */
	private boolean checkInfoRulesImpact(AerodromeGroupNameReadOnlyInterface aerodromeGroupName)
	{
		ReadOnlyList<InformationRuleSetReadOnlyInterface> infoRulesList = RULESConstValuesProxyFactory
				.getInstance().getInformationRuleSetConstValuesProxy()
				.getAllItems();
		ReadOnlyIterator<InformationRuleSetReadOnlyInterface> infoRulesListIter = infoRulesList.readOnlyIterator();
		while (infoRulesListIter.hasNext())
		{
			InformationRuleSetReadOnlyInterface infoRule = infoRulesListIter.next();
			ReadOnlyIterator<InformationRuleReadOnlyInterface> ruleList = infoRule.getRules().readOnlyIterator();
			while (ruleList.hasNext())
			{
				InformationRuleReadOnlyInterface rule = ruleList.next();
				RuleItemReadOnlyInterface multiCriteriaList = rule.getMultiCriteria();
				if (checkMultiCriteriaImpactedbyAerodromeConfiguration(aerodromeGroupName, multiCriteriaList))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Each LOA holds conditions with coordination sets, and the multi-criteria of each condition
	 * is reached through its condition group's criteria.
	 */
	private boolean checkLOAImpact(AerodromeGroupNameReadOnlyInterface aerodromeGroupName)
	{
		ReadOnlyList<LOAReadOnlyInterface> loaList = RULESConstValuesProxyFactory
				.getInstance().getLOAConstValuesProxy()
				.getAllItems();
		ReadOnlyIterator<LOAReadOnlyInterface> loaListIter = loaList.readOnlyIterator();
		while (loaListIter.hasNext())
		{
			LOAReadOnlyInterface loa = loaListIter.next();
			ReadOnlyIterator<LOAConditionWithCoordSetReadOnlyInterface> loaConditionList = loa
					.getTheLOAConditionsWithCoordSet().readOnlyIterator();
			while (loaConditionList.hasNext())
			{
				LOAConditionWithCoordSetReadOnlyInterface loaCondition = loaConditionList.next();
				// Conditions lacking a condition group or criteria have no multi-criteria to test
				// and are skipped instead of being dereferenced.
				if (loaCondition.getTheLOAConditionGroup() != null && loaCondition.getTheLOAConditionGroup().getCriteria() != null)
				{

					RuleItemReadOnlyInterface multiCriteriaList = loaCondition.getTheLOAConditionGroup().getCriteria().getMultiCriteria();
					if (checkMultiCriteriaImpactedbyAerodromeConfiguration(aerodromeGroupName, multiCriteriaList))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Walks the ordered criteria of one rule and passes each item of every searched criteria to
	 * the single-item check, returning true on the first match.
	 */
	private boolean checkMultiCriteriaImpactedbyAerodromeConfiguration(
			AerodromeGroupNameReadOnlyInterface aerodromeGroupName, RuleItemReadOnlyInterface multiCriteriaList)
	{
		// A rule with no multi-criteria cannot reference an aerodrome group, so it yields false.
		if (multiCriteriaList != null)
		{
			ReadOnlyIterator<OrderedCriteriaReadOnlyInterface> multiCriteriaListIter = multiCriteriaList
					.getOrderedItems().readOnlyIterator();
			while (multiCriteriaListIter.hasNext())
			{
				OrderedCriteriaReadOnlyInterface orderedCriteria = multiCriteriaListIter.next();
				CriteriaReadOnlyInterface criteria = orderedCriteria.getCriteria();
				if (criteria != null)
				{
					// Criteria of kind OPERATOR are not searched; every other kind has each of its
					// ordered items tested. Null criteria entries are skipped above.
					if (criteria.getKind() != CriteriaKind.OPERATOR)
					{
						ReadOnlyIterator<OrderedCriteriaItemReadOnlyInterface> criteriaItemsIter = criteria
								.getOrderedItems().readOnlyIterator();
						while (criteriaItemsIter.hasNext())
						{
							OrderedCriteriaItemReadOnlyInterface orderedExpressionItem = criteriaItemsIter.next();
							CriteriaItemReadOnlyInterface expressionItems = orderedExpressionItem
									.getCriteriaItem();
							if (checkCriteriaImpactedbyAerodromeConfiguration(aerodromeGroupName, expressionItems))
							{
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * The item matches only if it is an expression whose expression is a string data item of kind
	 * AERODROME_GROUP_CONFIGURATION. Its extra-parameter string is treated as an airport name, and
	 * that airport's aerodrome group is looked up. The result is true only when the group's
	 * identifier value equals the given name. Example: if the parameter names airport A and A is
	 * indexed under group G, a query for G gives true and a query for H gives false.
	 */
	private boolean checkCriteriaImpactedbyAerodromeConfiguration(
			AerodromeGroupNameReadOnlyInterface aerodromeGroupName, CriteriaItemReadOnlyInterface expressionItems)
	{
		boolean result = false;
		// Both kinds are tested first, so getAStringCondition is reached only for string data
		// expressions.
		if (expressionItems.getKind().equals(ItemKind.EXPRESSION)
				&& expressionItems.getExpr().getKind() == ExpressionItemKind.STRING_DATA_ITEM)
		{
			StringDataItem strinData = expressionItems.getExpr().getAStringCondition().getDataItemKind();
			if (strinData.equals(StringDataItem.AERODROME_GROUP_CONFIGURATION))
			{
				String aerodromeName = expressionItems.getExpr().getAStringCondition().getExtraParameter().getStringData()
						.getValue();
				// The criterion stores the airport as a plain string, so it is wrapped as
				// AirportName to serve as the key of the airport-indexed aerodrome group proxy.
				AirportName name = new AirportName(aerodromeName);
				final ASPAerodromeConstValuesProxyFactory proxyFactory = ASPAerodromeConstValuesProxyFactory
						.getInstance();

				final AerodromeGroupReadOnlyInterface aerodromeGroupItem = proxyFactory
						.getAerodromeGroupConstValuesProxyIndexedByAirportName()
						.getItemNoThrow(name);

				// The airport may belong to no aerodrome group
				if (aerodromeGroupItem != null
						&& aerodromeGroupName.getValue().equals(aerodromeGroupItem.getIdentifier().getValue()))
				{
					result = true;
				}
			}

		}
		return result;
	}
}
