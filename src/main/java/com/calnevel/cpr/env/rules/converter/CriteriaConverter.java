/*
 * Converts an incoming array of IDLCriteria, whose elements are tagged unions, into the read-only
 * RuleItem object model used on the rules side. The public entry point walks the tree from the top
 * down. Each criteria becomes an OrderedCriteria numbered by its array index, and the items of
 * each non-operator criteria become OrderedCriteriaItems numbered the same way. Each item becomes
 * either a macro looked up by name through the const-values proxy, or an expression of one of six
 * kinds. The expression builders share buildParameter for their extra parameters, and
 * discriminators and enum values are mapped to local enums by cutting a class-name prefix off
 * their text and calling valueOf on the rest. The class keeps no state beyond its logger, and any
 * exception at any level ends the whole call, so no partly converted result is returned.
 */
package com.calnevel.cpr.env.rules.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.BooleanExpression;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.EnumerationExpression;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteria;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.IDLCriteriaItem;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalExpression;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKind;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.Parameter;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.StringExpression;
import com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.TimeExpression;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRange;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.Date;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMM;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Miles;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.BooleanDataItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.BooleanExpressionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Comparator;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Criteria;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.CriteriaItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.CriteriaKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.EnumerationDataItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.EnumerationExpressionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ExpressionItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ExpressionItemKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ExpressionItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ItemKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaName;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalDataItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKindReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Operator;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteria;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ParameterKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ParameterReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.StringDataItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.StringExpressionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.StringParameter;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.TimeDataItem;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.TimeExpressionReadOnlyInterface;
import com.calnevel.cpr.env.common.converter.Common.BasicATM.Navigation.AirwayPortionPartialConverter;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.converter.exceptions.BadRuleItemAoCreationException;

/** 
 * This class is used to convert IDL criteria to a RuleItemReadOnlyInterface element.
 */
public class CriteriaConverter {
    // Logger
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV"); 
    
    /**
     * Build a RuleItemReadOnlyInterface from an array of IDLCriteria.
     * @param data the IDLCriteria array
     * @return the RuleItemReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    public static RuleItemReadOnlyInterface buildSFPLSegmentFilter(IDLCriteria[] data)
                                                                                throws AoCreationException{

        final String functionName = "";
        // Entry and return tracing brackets each builder except buildNumericalExpressionKind; when
        // a null check or a nested builder throws, the entry trace has no matching return trace.
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        // Check the IDLCriteria array is not null
        if (data == null) {
            // A null array is rejected outright, while an empty array passes and yields a RuleItem
            // holding an empty list.
            throw new BadRuleItemAoCreationException("IDLSFPLSegmentFilter is null");
        }
        // Creation of each OrderedCriteria item
        ArrayList<OrderedCriteriaReadOnlyInterface> orderedItems = new ArrayList<OrderedCriteriaReadOnlyInterface>();
        // Array positions become the order values, so the first criteria gets order 0; for three
        // criteria the orders are 0, 1 and 2, following their input sequence.
        for (int ind=0;ind<data.length;ind++) {
            // An exception from any nested builder leaves this loop, so no RuleItem is built from
            // a partly converted array.
            orderedItems.add(buildOrderedCriteria(data[ind], ind));
        }
        // Creation of the RuleItemReadOnlyInterface
        RuleItemReadOnlyInterface theSFPLSegmentFilter = new RuleItem(orderedItems);
        // The return trace is reached only when every criteria converted without an exception.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);
        return theSFPLSegmentFilter;
    }
    
    /**
     * Build an OrderedCriteriaReadOnlyInterface from a IDLCriteria.
     * @param data the IDLCriteria object
     * @param order the order for this element
     * @return the OrderedCriteriaReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static OrderedCriteriaReadOnlyInterface buildOrderedCriteria(IDLCriteria data, int order)
                                                                throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        // Check IDLCriteria is not null
        if (data == null) {
            // Each element of the incoming array is checked here, so a null entry at some index
            // fails with this exception instead of producing an entry.
            throw new BadRuleItemAoCreationException("IDLOrderedCriteria is null");
        }
        
        OrderedCriteriaReadOnlyInterface theCriteria = null;
        // Check Criteria Kind
        CriteriaKind criteriaKind = CriteriaKind.valueOf(data.discriminator().toString().
            substring(data.discriminator().getClass().getSimpleName().length()+1));
        // criteriaKind is obtained by dropping the first simple-name-length-plus-one characters of
        // the discriminator's text and passing the rest to CriteriaKind.valueOf. For a
        // discriminator whose text is "CriteriaKind_OPERATOR", 12 + 1 = 13 characters are dropped
        // and "OPERATOR" remains. A remainder that names no constant makes valueOf throw
        // IllegalArgumentException. Because the default branch covers every other kind,
        // theCriteria is always assigned before it is returned.
        switch (criteriaKind) {
            // An operator criteria carries only its Operator, mapped by the same prefix rule from
            // criteriaOperator(), and a null item list; its orderedItems() are never read.
            case OPERATOR:
                // Operator
                Operator operator = Operator.valueOf(data.criteriaOperator().toString().
                                        substring(data.criteriaOperator().getClass().getSimpleName().length()+1));
                // Creation of the OrderedCriteriaReadOnlyInterface
                theCriteria = new OrderedCriteria(order,new Criteria(criteriaKind, operator, null));
                break;
                
            // Every kind other than OPERATOR is treated as a list of items, and its Criteria gets
            // a null operator.
            default:
                // Others
                // Creation of each OrderedCriteriaItemReadOnlyInterface item
                ArrayList<OrderedCriteriaItemReadOnlyInterface> orderedItems = new ArrayList<OrderedCriteriaItemReadOnlyInterface>();
                // Items are numbered by their position inside this criteria, so numbering restarts
                // at 0 for every criteria; a criteria with two items gives them orders 0 and 1.
                for (int ind=0;ind<data.orderedItems().length;ind++) {
                    // A failure for any one item abandons the whole criteria and, through the
                    // caller, the whole conversion.
                    orderedItems.add(buildOrderedCriteriaItem(data.orderedItems()[ind], ind));
                }
                // Creation of the OrderedCriteriaReadOnlyInterface
                theCriteria = new OrderedCriteria(order,new Criteria(criteriaKind, null, orderedItems));
                // This Criteria has the opposite shape of the operator branch: the item list is
                // set and the operator is null.
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);
        return theCriteria;
    }    
    
    /**
     * Build an OrderedCriteriaItemReadOnlyInterface from a IDLCriteriaItem.
     * @param data the IDLCriteriaItem object
     * @param order the order for this element
     * @return the OrderedCriteriaItemReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static OrderedCriteriaItemReadOnlyInterface buildOrderedCriteriaItem(IDLCriteriaItem data, int order)
                                                                    throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        
        // Check IDLCriteriaItem is not null
        if (data == null) {
            // A null item inside a criteria's item array is rejected here.
            throw new BadRuleItemAoCreationException("IDLOrderedCriteriaItem is null");
        }
        
        // The item kind below is derived by the same prefix-cutting rule; MACRO items are resolved
        // by name, and every other kind is read as an expression.
        OrderedCriteriaItemReadOnlyInterface theCritItem = null;
        // Check Item Kind
        ItemKind itemKind = ItemKind.valueOf(data.discriminator().toString().
            substring(data.discriminator().getClass().getSimpleName().length()+1));
        // Creation of the OrderedCriteriaItemReadOnlyInterface
        if (itemKind == ItemKind.MACRO) {
            // A macro item keeps a null expression and carries the MacroCriteria found for
            // data.name(); data.expr() is never read for it. An unknown name fails inside
            // buildMacroCriteria, so no item is created with a missing macro.
            theCritItem = new OrderedCriteriaItem(order,new CriteriaItem(itemKind, null, buildMacroCriteria(new MacroCriteriaName(data.name()))));
        } else {
            // Check Expression Kind
            ExpressionItemKind expressionItemKind = ExpressionItemKind.valueOf(data.expr().discriminator().toString().
                                                    substring(data.expr().discriminator().getClass().getSimpleName().length()+1));
            // The expression kind above comes from expr()'s own discriminator by the prefix rule,
            // and it decides which single condition accessor of expr() is read next.
            ExpressionItemReadOnlyInterface expr = null;
            
            
            // Each case fills exactly one of the six value slots of ExpressionItem, which are, in
            // argument order, string, numerical, time, enumeration, boolean and operator; the
            // other five are passed as null.
            switch (expressionItemKind) {
                case STRING_DATA_ITEM:
                    // String Item
                    StringExpressionReadOnlyInterface aStringCondition = buildStringExpression(data.expr().aStringCondition());
                    // The string condition takes the first slot.
                    expr = new ExpressionItem(expressionItemKind, aStringCondition, null, null, null, null, null);
                    break;
                case NUMERICAL_DATA_ITEM:
                    // Numerical Item
                    NumericalExpressionReadOnlyInterface aNumericalCondition = buildNumericalExpression(data.expr().aNumericalCondition());
                    // The numerical condition takes the second slot.
                    expr = new ExpressionItem(expressionItemKind, null, aNumericalCondition, null, null, null, null);
                    break;
                case TIME_DATA_ITEM:
                    // Time Item
                    TimeExpressionReadOnlyInterface aTimeCondition = buildTimeExpression(data.expr().aTimeCondition());
                    // The time condition takes the third slot.
                    expr = new ExpressionItem(expressionItemKind, null, null, aTimeCondition, null, null, null);
                    break;
                case ENUM_DATA_ITEM:
                    // Enum Item
                    EnumerationExpressionReadOnlyInterface anEnumCondition = buildEnumExpression(data.expr().anEnumCondition());
                    // The enumeration condition takes the fourth slot.
                    expr = new ExpressionItem(expressionItemKind, null, null, null, anEnumCondition, null, null);
                    break;
                case BOOL_DATA_ITEM:
                    // Boolean Item
                    BooleanExpressionReadOnlyInterface aBooleanCondition = buildBooleanExpression(data.expr().aBooleanCondition());
                    // The boolean condition takes the fifth slot.
                    expr = new ExpressionItem(expressionItemKind, null, null, null, null, aBooleanCondition, null);
                    break;
                case OPERATOR_DATA_ITEM:
                    // Operator Item
                    Operator operator = Operator.valueOf(data.expr().theOperator().toString().
                                            substring(Operator.class.getSimpleName().length()+1));
                    // Unlike the other conversions, the prefix length here comes from the local
                    // Operator class and not from the class of theOperator(). "Operator" has 8
                    // characters, so the first 9 characters of the text are dropped, and the IDL
                    // text must begin with a prefix of exactly that length. The operator takes the
                    // sixth slot.
                    expr = new ExpressionItem(expressionItemKind, null, null, null, null, null, operator);
                    break;
                // Reached for any ExpressionItemKind constant not handled by the six cases above.
                default:
                    // Should not happen
                    String message = "Expression Item Kind undefined.";
                    Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
                    // The message is logged at debug level and traced as a function exception
                    // before the exception is thrown, so this path leaves no return trace.
                    AoCreationException exc = new AoCreationException(message);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER, exc);
                    throw exc;
            }
            
            // Creation of the OrderedCriteriaItemReadOnlyInterface
            theCritItem = new OrderedCriteriaItem(order,new CriteriaItem(itemKind, expr, null));
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);
        return theCritItem;
    }    
    
    /**
     * Build an MacroCriteriaReadOnlyInterface from a MacroCriteriaNameReadOnlyInterface.
     * @param data the macro criteria name
     * @return the MacroCriteriaReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static MacroCriteriaReadOnlyInterface buildMacroCriteria(MacroCriteriaNameReadOnlyInterface data)
                                                                throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        
        // A null name is rejected before the proxy is consulted.
        if (data == null) {
            throw new BadRuleItemAoCreationException("MacroCriteriaNameReadOnlyInterface is null");
        }
        
        // Get the MacroCriteria const value proxy
        ConstValuesProxyIndexedByPrimaryKey<MacroCriteriaNameReadOnlyInterface, MacroCriteriaReadOnlyInterface> criteriaProxy =
                RULESConstValuesProxyFactory.getInstance().getMacroCriteriaConstValuesProxy();
        // Getting of the MacroCriteriaReadOnlyInterface
        MacroCriteriaReadOnlyInterface theCriteria = criteriaProxy.getItemNoThrow(data);
        // The proxy comes from the factory's singleton on each call, and a null result from
        // getItemNoThrow is treated as an undefined macro name. It is turned into
        // ENVDataNotFoundException, so a rule that refers to an unknown macro fails the whole
        // conversion instead of carrying a null macro.
        if (theCriteria == null) {
            String message = "No Macro Criteria defined for the given Macro Criteria name.";
            // The message is logged at debug level and traced before the throw, as in the
            // undefined expression-kind path.
            Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER, exc);
            throw exc;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);
        return theCriteria;
    }    
    
    /**
     * Build a ParameterReadOnlyInterface from a Parameter.
     * @param idlParameter the IDL Parameter object
     * @return the ParameterReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static ParameterReadOnlyInterface buildParameter(Parameter idlParameter)
                                                                throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);

        // Check item kind
        ParameterKind itemKind = ParameterKind.valueOf(idlParameter.discriminator().toString().
                substring(idlParameter.
                        discriminator().getClass().getSimpleName().length()+1));
        
        // Level Layer data
        FlightLevelRangeReadOnlyInterface levelData = null;
        // The kind above is derived from the discriminator text by the prefix rule. Each union
        // accessor below is read only under the kind that selects it, so a parameter carries at
        // most one payload. Any payload not selected stays null, and dummy stays false.
        if (itemKind == ParameterKind.FLIGHT_LEVEL_LAYER) {
            // The range is built with the layer's upper level first and its lower level second.
            levelData = new FlightLevelRange(new AltitudeFL(idlParameter.levelLayer().upper),
                        new AltitudeFL(idlParameter.levelLayer().lower));
        }
        // Nautical mile data
        DistanceNm nm = null;
        if (itemKind == ParameterKind.NAUTICAL_VALUE) {
            // The distance value is wrapped in a DistanceNm with no check here.
            nm = new DistanceNm(idlParameter.distanceData());
        }
        // String data
        StringParameter stringData = null;
        // These seven name-like kinds go to StringParameter with no extra pattern, so only the
        // constructor's own checks apply.
        if ((itemKind == ParameterKind.ENV_RESPONSIBILITY_NAME)
                || (itemKind == ParameterKind.SFPL_RESPONSIBILITY_NAME)
                || (itemKind == ParameterKind.POINT_NAME)
                ||  (itemKind == ParameterKind.STACK_AMA_NAME)
                || (itemKind == ParameterKind.RUNWAY_NAME)
                || (itemKind == ParameterKind.TSA_NAME)
                || (itemKind == ParameterKind.LIST_OF_POINTS)) {
            try {
                stringData = new StringParameter(idlParameter.stringData());
            } catch (AoCreationException e) {
                // The constructor's AoCreationException is thrown again as
                // BadRuleItemAoCreationException with the same message and the original as its
                // cause.
                throw new BadRuleItemAoCreationException(e.getMessage(), e);
            }
        } else if (itemKind == ParameterKind.AERODROME_NAME) {
            try {
                // Aerodrome names are given the pattern [a-zA-Z0-9], which admits only ASCII
                // letters and digits.
                stringData = new StringParameter(idlParameter.stringData(),"[a-zA-Z0-9]*");
            } catch (AoCreationException e) {
                // A rejected aerodrome name is wrapped the same way as the other string kinds.
                throw new BadRuleItemAoCreationException(e.getMessage(), e);
            }
        }
        
        // cdr id
        AirwayPortionPartialReadOnlyInterface cdrId = null;
        if (itemKind == ParameterKind.CDR_ID) {
            // CDR identifiers go through the shared airway-portion converter, and any exception
            // from it passes up unchanged.
            cdrId = AirwayPortionPartialConverter.buildAOFromDataType(idlParameter.idOfCDR());
        }
        
        boolean dummy = false;
        // The flag is copied only for the four segment and traversal kinds; for every other kind
        // it stays false, whatever the IDL value holds.
        if ((itemKind == ParameterKind.LAST_OF_A_SEGMENT)
                || (itemKind == ParameterKind.FIRST_OF_A_SEGMENT)
                || (itemKind == ParameterKind.DOWNSTREAM_OF_RESP_TRAVERSAL)
                || (itemKind == ParameterKind.UPSTREAM_OF_RESP_TRAVERSAL)) {
            dummy = idlParameter.dummy();
        }
        
        // The fully qualified name is needed because the simple name Parameter is imported as the
        // IDL type. The same holds for every other model class built with a qualified name in this
        // file.
        ParameterReadOnlyInterface parameter = new com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Parameter(
                itemKind, stringData, dummy, nm, levelData, cdrId);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);
        return parameter;
    }
    
    /**
     * Build an StringExpressionReadOnlyInterface from a IDL StringExpression.
     * @param idlStringExpression the IDL StringExpression object
     * @return the StringExpressionReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static StringExpressionReadOnlyInterface buildStringExpression(StringExpression idlStringExpression)
                                                                throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        
        // Get StringDataItem
        StringDataItem stringDataItem = StringDataItem.valueOf(idlStringExpression.dataItemKind.toString().
                substring(idlStringExpression.
                        dataItemKind.getClass().getSimpleName().length()+1));
        // Get Comparator data
        Comparator theComparator = Comparator.valueOf(idlStringExpression.theComparator.toString().
                substring(idlStringExpression.
                        theComparator.getClass().getSimpleName().length()+1));
        // Extra parameter data
        ParameterReadOnlyInterface extraParameter = null;
        // The data item and the comparator above are mapped by the prefix rule applied to each
        // enum's text. extraParameter is an optional wrapper: its boolean discriminator says
        // whether value() holds a parameter, and only then is it converted. The values field is
        // passed to the model constructor without conversion.
        if (idlStringExpression.extraParameter.discriminator()) {
            extraParameter = buildParameter(idlStringExpression.extraParameter.value());
        } else {
            extraParameter = null;
        }
        
        // Creation of the StringExpressionReadOnlyInterface
        StringExpressionReadOnlyInterface stringExpression = new com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.StringExpression(idlStringExpression.values,
                stringDataItem, theComparator,
                extraParameter);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);

        return stringExpression;
    }

    /**
     * Build an NumericalExpressionReadOnlyInterface from a IDL NumericalExpression.
     * @param idlNumericalExpression the IDL NumericalExpression object
     * @return the NumericalExpressionReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static NumericalExpressionReadOnlyInterface buildNumericalExpression(NumericalExpression idlNumericalExpression)
                                                                        throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        
        // Get Comparator data
        Comparator theComparator = Comparator.valueOf(idlNumericalExpression.theComparator.toString().
                substring(idlNumericalExpression.
                        theComparator.getClass().getSimpleName().length()+1));
        
        // Get NumericalExpressionKind data
        NumericalExpressionKindReadOnlyInterface numericalDataItem = buildNumericalExpressionKind(idlNumericalExpression.expressionKind);
        
        // Extra parameter data
        ArrayList<ParameterReadOnlyInterface> extraParameter = null;
        // The comparator is mapped by the prefix rule, and the kind-specific values are built by
        // buildNumericalExpressionKind. A null extraParameter array gives a null list, while an
        // empty array gives an empty list, so the model receives null in one case and an empty
        // list in the other.
        if (idlNumericalExpression.extraParameter != null) {
            // The list is sized to the array length up front, and parameters keep their array
            // order.
            extraParameter = new ArrayList<ParameterReadOnlyInterface>(idlNumericalExpression.extraParameter.length);
            for (int ind=0;ind<idlNumericalExpression.extraParameter.length;ind++) {
                // A parameter that fails conversion abandons the whole expression.
                extraParameter.add(buildParameter(idlNumericalExpression.extraParameter[ind]));
            }
        } else {
            extraParameter = null;
        }

        
        
        // Creation of the NumericalExpressionReadOnlyInterface
        NumericalExpressionReadOnlyInterface numericalExpression = new com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpression(theComparator,
                                                                    extraParameter, numericalDataItem);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);

        return numericalExpression;
    }
    
    /**
     * Build an TimeExpressionReadOnlyInterface from a IDL TimeExpression.
     * @param idlTimeExpression the IDL TimeExpression object
     * @return the TimeExpressionReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static TimeExpressionReadOnlyInterface buildTimeExpression(TimeExpression idlTimeExpression)
            throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);

        HHMMReadOnlyInterface timeValue = null;
        // Each of the three time values is an optional wrapper checked through its boolean
        // discriminator. Any combination of them may be present, and each absent one is passed to
        // the model as null.
        if (idlTimeExpression.timeValue.discriminator()) {
            // Clock time is built from the hour and minute fields; hour 14 and minute 5 give
            // HHMM(Hours(14), Minutes(5)).
            timeValue = new HHMM(new Hours(idlTimeExpression.timeValue.value().hour),
                    new Minutes(idlTimeExpression.timeValue.value().minute));
        } else {
            timeValue = null;
        }
        
        DateTimeReadOnlyInterface dateTimeValue = null;
        DateReadOnlyInterface dateValue = null;
        DayTimeReadOnlyInterface dayTimeValue = null;
        // A date-time is built in two parts: the time of day with seconds and the calendar date.
        // Both are made first and then combined, and neither part reaches the result on its own.
        if (idlTimeExpression.dateTimeValue.discriminator()) {
            dayTimeValue = new DayTime(new Hours(idlTimeExpression.dateTimeValue.value().aDayTime.hour),
                    new Minutes(idlTimeExpression.dateTimeValue.value().aDayTime.minute),
                    new Seconds(idlTimeExpression.dateTimeValue.value().aDayTime.second));
            
            dateValue = new Date(new Years(idlTimeExpression.dateTimeValue.value().aDate.year),
                    new Months(idlTimeExpression.dateTimeValue.value().aDate.month),
                    new Days(idlTimeExpression.dateTimeValue.value().aDate.day));
            
            dateTimeValue = new DateTime(dateValue, dayTimeValue);
        } else {
            dateTimeValue = null;
        }
        
        DurationMinutesReadOnlyInterface deltaValue = null;
        if (idlTimeExpression.deltaValue.discriminator()) {
            // The delta value is wrapped in DurationMinutes when present.
            deltaValue = new DurationMinutes(idlTimeExpression.deltaValue.value());
        } else {
            deltaValue = null;
        }
        
        // Get TimeDataItem
        TimeDataItem timeDataItem = TimeDataItem.valueOf(idlTimeExpression.dataItemKind.toString().
                substring(idlTimeExpression.
                        dataItemKind.getClass().getSimpleName().length()+1));
        // Get Comparator data
        Comparator theComparator = Comparator.valueOf(idlTimeExpression.theComparator.toString().
                substring(idlTimeExpression.
                        theComparator.getClass().getSimpleName().length()+1));
        // Extra parameter data
        ParameterReadOnlyInterface extraParameter = null;
        // The data item, comparator and optional extra parameter above follow the same rules as in
        // buildStringExpression.
        if (idlTimeExpression.extraParameter.discriminator()) {
            extraParameter = buildParameter(idlTimeExpression.extraParameter.value());
        } else {
            extraParameter = null;
        }
        
        // Creation of the TimeExpressionReadOnlyInterface
        TimeExpressionReadOnlyInterface timeExpression = new com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.TimeExpression(timeValue,
                                                                        dateTimeValue,
                                                                        deltaValue,
                                                                        timeDataItem,
                                                                        theComparator,
                                                                        extraParameter);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);

        return timeExpression;
    }
    
    /**
     * Build an EnumerationExpressionReadOnlyInterface from a IDL EnumerationExpression.
     * @param idlEnumExpression the IDL EnumerationExpression object
     * @return the EnumerationExpressionReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static EnumerationExpressionReadOnlyInterface buildEnumExpression(EnumerationExpression idlEnumExpression)
                                                                        throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        
        // Get EnumerationDataItem
        EnumerationDataItem enumDataItem = EnumerationDataItem.valueOf(idlEnumExpression.dataItemKind.toString().
                substring(idlEnumExpression.
                        dataItemKind.getClass().getSimpleName().length()+1));
        // Get Comparator data
        Comparator theComparator = Comparator.valueOf(idlEnumExpression.theComparator.toString().
                substring(idlEnumExpression.
                        theComparator.getClass().getSimpleName().length()+1));
        
        // Extra parameter data
        ArrayList<ParameterReadOnlyInterface> extraParameters = null;
        // The data item and comparator are mapped by the prefix rule. Extra parameters follow the
        // null-versus-empty rule of buildNumericalExpression, and values is passed to the model
        // without conversion.
        if (idlEnumExpression.extraParameters != null) {
            extraParameters = new ArrayList<ParameterReadOnlyInterface>(idlEnumExpression.extraParameters.length);
            for (int ind=0;ind<idlEnumExpression.extraParameters.length;ind++) {
                // Parameters keep their array order, and one failing parameter abandons the whole
                // expression.
                extraParameters.add(buildParameter(idlEnumExpression.extraParameters[ind]));
            }
        } else {
            extraParameters = null;
        }
        
        EnumerationExpressionReadOnlyInterface enumerationExpression = new com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.EnumerationExpression(
                idlEnumExpression.values,
                enumDataItem, theComparator, extraParameters);
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);
        return enumerationExpression;
    }
    
    /**
     * Build an BooleanExpressionReadOnlyInterface from a IDL BooleanExpression.
     * @param idlBooleanExpression the IDL BooleanExpression object
     * @return the BooleanExpressionReadOnlyInterface object
     * @throws AoCreationException if the creation of the element is impossible
     */
    private static BooleanExpressionReadOnlyInterface buildBooleanExpression(BooleanExpression idlBooleanExpression)
                                                                        throws AoCreationException{

        final String functionName = "";
        FunctionLogger.CDMW_LOG_FUNCTION (LOGGER, functionName);
        
        // Get BooleanDataItem
        BooleanDataItem booleanDataItem = BooleanDataItem.valueOf(idlBooleanExpression.dataItemKind.toString().
                substring(idlBooleanExpression.
                        dataItemKind.getClass().getSimpleName().length()+1));
        // Get Comparator data
        Comparator theComparator = Comparator.valueOf(idlBooleanExpression.theComparator.toString().
                substring(idlBooleanExpression.
                        theComparator.getClass().getSimpleName().length()+1));
        
        // Extra parameter data
        ArrayList<ParameterReadOnlyInterface> extraParameters = null;
        // The data item and comparator are mapped by the prefix rule. The parameters are read from
        // the field named extraParameter and follow the same null-versus-empty rule, and the
        // single boolean value is passed through as is.
        if (idlBooleanExpression.extraParameter != null) {
            extraParameters = new ArrayList<ParameterReadOnlyInterface>(idlBooleanExpression.extraParameter.length);
            for (int ind=0;ind<idlBooleanExpression.extraParameter.length;ind++) {
                extraParameters.add(buildParameter(idlBooleanExpression.extraParameter[ind]));
            }
        } else {
            extraParameters = null;
        }
        
        BooleanExpressionReadOnlyInterface booleanExpression = new com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.BooleanExpression(idlBooleanExpression.value,
                booleanDataItem,
                theComparator,
                extraParameters);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (LOGGER, functionName);

        return booleanExpression;
    }


	/**
     * Build a NumericalExpressionKindReadOnlyInterface from an IDL NumericalExpressionKind.
     * @param idlNumericalExpressionKind the IDL NumericalExpressionKind object
     * @return a NumericalExpressionKindReadOnlyInterface
     */
    private static NumericalExpressionKindReadOnlyInterface buildNumericalExpressionKind
            (final NumericalExpressionKind idlNumericalExpressionKind){
        // Check NumericalExpressionKind Kind
        NumericalDataItem itemKind = NumericalDataItem.valueOf(
                idlNumericalExpressionKind.discriminator().toString()
                .substring(idlNumericalExpressionKind.discriminator().getClass().getSimpleName()
                .length()+1));

        // FLvalue
        ArrayList<FlightLevelReadOnlyInterface> flValue = null;
        // itemKind above comes from the prefix rule: for a discriminator whose text is
        // "NumericalDataItem_ECL", 17 + 1 = 18 characters are dropped and ECL remains. The value
        // groups below compare the discriminator itself with the IDL constants, which must be
        // fully qualified because the simple name NumericalDataItem refers to the local enum. This
        // builder does no tracing and declares no checked exception.
        if ((idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_ECL)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_ESTIMATED_FL)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_XFL)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_CLEARED_FL)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_EFL)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_RFL)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_AFL)) {
            // Get of each FL for FLvalue
            flValue = new ArrayList<FlightLevelReadOnlyInterface>(idlNumericalExpressionKind.FLvalue().length);
            // The seven flight-level kinds read FLvalue(), and each entry becomes one FlightLevel
            // in array order; an array of two levels gives a two-element list.
            for (int ind=0;ind<idlNumericalExpressionKind.FLvalue().length;ind++) {
                flValue.add(new FlightLevel(idlNumericalExpressionKind.FLvalue()[ind]));
            }
        }
        
        // distanceValue
        ArrayList<MilesReadOnlyInterface> distanceValue = null;
        // The two longitudinal-distance kinds read distanceValue() and wrap each entry in Miles,
        // in array order.
        if ((idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_LONGITUDINAL_DISTANCE)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_AOR_ENTRY_LONGITUDINAL_DISTANCE)) {
            // Get of each distance for distanceValue
            distanceValue = new ArrayList<MilesReadOnlyInterface>(idlNumericalExpressionKind.distanceValue().length);
            for (int ind=0;ind<idlNumericalExpressionKind.distanceValue().length;ind++) {
                distanceValue.add(new Miles(idlNumericalExpressionKind.distanceValue()[ind]));
            }
        }
        
        // pressureValue
        ArrayList<PressureReadOnlyInterface> pressureValue = null;
        // The two QNH kinds read pressureValue() and wrap each entry in Pressure, in array order.
        if ((idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_QNH_ADES)
                || (idlNumericalExpressionKind.discriminator() == com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules.NumericalDataItem.NumericalDataItem_QNH_ADEP)) {
            // Get of each pressure for pressureValue
            pressureValue = new ArrayList<PressureReadOnlyInterface>(idlNumericalExpressionKind.pressureValue().length);
            for (int ind=0;ind<idlNumericalExpressionKind.pressureValue().length;ind++) {
                pressureValue.add(new Pressure(idlNumericalExpressionKind.pressureValue()[ind]));
            }
        }
        
        // The three groups test eleven distinct constants, so at most one list is filled, and a
        // kind outside them leaves all three lists null.
        NumericalExpressionKindReadOnlyInterface numericalExpression = new com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKind(
                itemKind, flValue, distanceValue, pressureValue);
        return numericalExpression;
    }
    

}
