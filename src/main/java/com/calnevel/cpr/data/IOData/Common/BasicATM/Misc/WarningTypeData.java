/*
 * Has the same shape as WarningType, but the family is held as a
 * WarningFamilyNameReadOnlyInterface instead of a WarningFamilyReadOnlyInterface object. getKey
 * again returns the inherited warning name.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public class WarningTypeData extends AbstractWarningType implements WarningTypeDataReadOnlyInterface {
    private final WarningFamilyNameReadOnlyInterface family;
    public WarningTypeData(WarningNameReadOnlyInterface warningId,String text,WarningPriority thePriority,WarningDomain theDomain,
        WarningFamilyNameReadOnlyInterface family){
        super(warningId,text,thePriority,theDomain);
        this.family=family;
    }
    
    public WarningFamilyNameReadOnlyInterface getFamily() {
        return family;
    }

    public WarningNameReadOnlyInterface getKey() {
        return getTheWarningName();
    }
   
}
