/*
 * Holds one warning definition: AbstractWarningType keeps the identifier, text, priority and
 * domain, and this class adds the family object. getKey returns the inherited warning name, so
 * that name serves as the key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public class WarningType extends AbstractWarningType implements WarningTypeReadOnlyInterface {
    private final WarningFamilyReadOnlyInterface family;
    public WarningType(WarningNameReadOnlyInterface warningId,String text,WarningPriority thePriority,WarningDomain theDomain,
        WarningFamilyReadOnlyInterface family){
        super(warningId,text,thePriority,theDomain);
        this.family=family;
    }
    
    public WarningFamilyReadOnlyInterface getFamily() {
        return family;
    }

    /**
     * The key is the warning name passed as warningId, read back through the parent's getter.
     */
    public WarningNameReadOnlyInterface getKey() {
        return getTheWarningName();
    }
   
}
