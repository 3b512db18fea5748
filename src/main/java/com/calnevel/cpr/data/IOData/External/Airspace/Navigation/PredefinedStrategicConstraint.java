/*
 * Describes one predefined strategic constraint: what it restricts (target type, mode, type, speed
 * or level, phase), where it applies (target segment, application point, directional flow), and
 * its rule and responsibility. Every value is fixed in the constructor and returned unchanged by
 * the getters. The name, passed to the superclass, serves as both the key and the sort order, so
 * two constraints with equal names compare as 0 whatever their other fields.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintTargetType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.SpeedOrLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.StrategicConstraintRules.StrategicConstraintRuleReadOnlyInterface;

/**
 * List of predefined strategic constraints which can be used in the airspace
 * */
public class PredefinedStrategicConstraint extends AbstractStrategicConstraint implements PredefinedStrategicConstraintReadOnlyInterface{
    //==============================FIELDS====================================
    /**
     * The flag indicating that this predefined constraint is applied by default
     */
    private final boolean isActivatedByDefault;
    
    /**
     * Target type of the constraint
     */
    private final ConstraintTargetType targetType;
    
    /**
     * Constraint mode(Level,speed or both)
     */
    private final ConstraintMode mode;
    
    /**
     * Constraint type
     */
    private final ConstraintType theConstraintType;
    
    /**
     * The speed or level
     */
    private final SpeedOrLevelReadOnlyInterface speedOrLevel; 
    
    /**
     * The phase of the constraint
     */
    private final ConstraintPhase theConstraintPhase;
    
    /**
     * The target segment of the constraint
     */
    private final PredefinedTargetSegmentReadOnlyInterface targetSegment;
 
    /**
     * Oriented Directional Flow
     */
    private final OrientedDirectionalFlowReadOnlyInterface directionalFlow;
    
    /**
     * The rule that defines the strategic constraint
     */
    private final StrategicConstraintRuleReadOnlyInterface rule;
    
    /**
     * The provider of the constraint
     */
    private final ResponsibilityReadOnlyInterface constraintResp;
    
    /**
     * The application point of the constraint
     */
     private final PredefinedConstraintPointReadOnlyInterface theApplicationPoint;
     
    
    //============================CONSTRUCTOR=================================
     /**
      * The constructor with parameters
      * @param name
      * @param isActivatedByDefault
      * @param targetType
      * @param mode
      * @param speedOrLevel
      * @param theConstraintPhase
      * @param theConstraintType
      * @param targetSegment
      * @param rule
      * @param constraintResp
      * @param directionalFlow
      * @param theApplicationPoint
      */
    public PredefinedStrategicConstraint(final StrategicConstraintNameReadOnlyInterface name,final boolean isActivatedByDefault,final ConstraintTargetType targetType,final ConstraintMode mode,final SpeedOrLevelReadOnlyInterface speedOrLevel,final ConstraintPhase theConstraintPhase,final ConstraintType theConstraintType,final PredefinedTargetSegmentReadOnlyInterface targetSegment,final StrategicConstraintRuleReadOnlyInterface rule,final ResponsibilityReadOnlyInterface constraintResp,final OrientedDirectionalFlowReadOnlyInterface directionalFlow,final PredefinedConstraintPointReadOnlyInterface theApplicationPoint) {
        // The name goes to the superclass rather than to a field here; getKey and compareTo read
        // it back through getName.
        super(name);
        this.isActivatedByDefault = isActivatedByDefault;
        this.targetType = targetType;
        this.mode = mode;
        this.theConstraintPhase = theConstraintPhase;
        this.theConstraintType = theConstraintType;
        // The parameter order differs from the field order. speedOrLevel is passed right after
        // mode, before the phase and the type, and directionalFlow is the second-to-last argument,
        // so callers must follow the signature rather than the field list.
        this.speedOrLevel = speedOrLevel;
        // The target segment carries its own start point and length, separate from the application
        // point stored below.
        this.targetSegment = targetSegment;
        this.directionalFlow = directionalFlow;
        this.rule = rule;
        this.constraintResp = constraintResp;
        this.theApplicationPoint = theApplicationPoint;
    }
 
    //=================================GETTERS===================================
    @Override
    public ConstraintTargetType getTargetType() {
        return targetType;
    }

        @Override
    public ConstraintMode getMode() {
        return mode;
    }

    @Override
    public ConstraintType getTheConstraintType() {
        return theConstraintType;
    }

    @Override
    public SpeedOrLevelReadOnlyInterface getSpeedOrLevel() {
        return speedOrLevel;
    }

    @Override
    public ConstraintPhase getTheConstraintPhase() {
       return theConstraintPhase;
    }

    /**
     * @return the targetSegment
     */
    @Override
    public PredefinedTargetSegmentReadOnlyInterface getTargetSegment() {
        // The segment's start point is placed relative to a reference point, at a distance before
        // or after it along the planned route, as its isIsAfter flag says.
        return targetSegment;
    }
    
    @Override
    public OrientedDirectionalFlowReadOnlyInterface getDirectionalFlow() {
        return directionalFlow;
    }

    @Override
    public StrategicConstraintRuleReadOnlyInterface getRule() {
        return rule;
    }

    @Override
    public ResponsibilityReadOnlyInterface getConstraintResp() {
        return constraintResp;
    }
    
    @Override
    public StrategicConstraintNameReadOnlyInterface getKey(){
        // The key is the name, which matches compareTo, so keyed lookup and sorted order identify
        // constraints the same way.
        return this.getName();
    }
    
    @Override
    public int compareTo(PredefinedStrategicConstraintReadOnlyInterface o) {
        int result = 0;
        PredefinedStrategicConstraintReadOnlyInterface comparable = o;
        // Ordering uses the name alone; constraints that differ only in mode, phase, segment or
        // flow compare as 0.
        result = this.getName().compareTo(comparable.getName());                    
        return result;      
    }

    @Override
    public final PredefinedConstraintPointReadOnlyInterface getTheApplicationPoint() {
        // Declared final, so subclasses cannot change which application point is reported.
        return theApplicationPoint;
    }

    @Override
    public boolean isActivatedByDefault() {
       // Reports the flag fixed at construction; nothing in this class changes it.
       return isActivatedByDefault;
    }
}
