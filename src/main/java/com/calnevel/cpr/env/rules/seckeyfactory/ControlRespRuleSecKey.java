package com.calnevel.cpr.env.rules.seckeyfactory;

import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleTargetType;

/**
 * Secondary key for ControlRespRule map, made of a target type and a target name.
 *
 */
public class ControlRespRuleSecKey { 

    //
    // public operations
    //
    
    /**
     * <p>Constructor requires all the value to set.
     * @param targetType
     * @param targetName
     */
    public ControlRespRuleSecKey(ControlRespRuleTargetType targetType, String targetName) {
        // Neither value is checked. Both must be non-null, because equals calls equals on
        // targetName and hashCode calls hashCode on both fields.
        this.targetType = targetType;
        this.targetName = targetName;
    }
    
    /**
     * <p>Get secondary key targetType
     * @return my return value as ControlRespRuleTargetType
     */
    public ControlRespRuleTargetType getTargetType(){
        return this.targetType;
    }    
    
    /**
     * <p>Get secondary key targetName
     * @return my return value as String
     */
    public String getTargetName(){
        return this.targetName;
    }   
    
    /**
     * <p>
     * The operation calculate an equality between self and
     * the aOther object. It returns true iff aOther is not null and
     * contains the same key attributes of
     * the two objects. It returns false otherwise.
     * @param aOther the other object to be compare
     * @return my return value as a basic boolean
     */
     @Override
     public boolean equals(Object aOther){
         boolean equality = false;
         if(this == aOther){
          equality = true;            
         }                
         else if(aOther instanceof ControlRespRuleSecKey){
             // The type is compared by reference and the name by value. Null or any other class
             // gives false.
             equality = getTargetType() == ((ControlRespRuleSecKey) aOther).getTargetType() && getTargetName().equals(((ControlRespRuleSecKey) aOther).getTargetName());            
         }
         return equality;         
     } 
     
     /**
      * <p>
      * This operation gives back a hashCode for the ControlRespRuleSecKey, computed
      * from the target type and the target name.
      * @return a basic integer
      */
     @Override
     public int hashCode() {
              
         // This uses the same two fields as equals, so equal keys hash equally. Example: the name
         // "A" (String hash 65) adds 37*65 = 2405 to the type's hash. Overflow simply wraps.
         return targetType.hashCode() + HASH_FACTOR * targetName.hashCode();
     }
    
    /**
     * the hash factor used for calculate the hash code.
     */
    private static final int HASH_FACTOR = 37;
    
    /**
     * the targetType key attribute
     */
    private final ControlRespRuleTargetType targetType;
    /**
     * the targetName key attribute
     */
    private final String targetName;

    
}
