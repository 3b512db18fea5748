package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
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
public interface PredefinedStrategicConstraintReadOnlyInterface extends AbstractStrategicConstraintReadOnlyInterface, DataWithKey<StrategicConstraintNameReadOnlyInterface>,Comparable<PredefinedStrategicConstraintReadOnlyInterface>{
    
    /**
     * the target type to which this predefined constraint can be applied
     * @return 
     */
    public ConstraintTargetType getTargetType();
    
    /**
     * predefined constraint mode, if it should be a level or a speed or both
     * @return 
     */
    public ConstraintMode getMode();
    
    /**
     * type of the constraint, if it should be a cruise level or a start of 
     * crossing alt/fl or if it should end crossing constraints
     * @return 
     */
    public ConstraintType getTheConstraintType();
    
    /**
     * the speed and level targeted by this predefined strategic constraint
     * @return 
     */
    public SpeedOrLevelReadOnlyInterface getSpeedOrLevel();
    
    /**
     * the AIRCRAFT phase in which this predefined constraint should be applied
     * (ground/climb/descent)
     * @return 
     */
    public ConstraintPhase getTheConstraintPhase();
    
    /**
     * begin point and length of the segment affected by the predefined 
     * strategic constraint 
     * @return 
     */
    public PredefinedTargetSegmentReadOnlyInterface getTargetSegment();

    /**
     * get the flow on which this strategic constraint can be applied
     * @return 
     */
    public OrientedDirectionalFlowReadOnlyInterface getDirectionalFlow();
        
    /**
     * rule to indicate in which validity context this predefined constraint is 
     * noticed
     * @return 
     */
    public StrategicConstraintRuleReadOnlyInterface getRule();
    
    /**
     * the constraint provider
     * @return 
     */
    public ResponsibilityReadOnlyInterface getConstraintResp();
    
    /**
     * Get the application point of the constraint
     * @return 
     */
    public PredefinedConstraintPointReadOnlyInterface getTheApplicationPoint();
    
    /**
     * The flag indicating that this predefined constraint is currently applied
     * by default in the default predefined constraints list
     * @return 
     */
    public boolean isActivatedByDefault();
}
