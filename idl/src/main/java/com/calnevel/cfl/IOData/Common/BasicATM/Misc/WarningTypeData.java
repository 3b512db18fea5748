/*
 * Describes a warning type by name, optional text, priority, domain and family; the no-argument
 * form defaults priority to WarningPriority_NORMAL and domain to WarningDomain_SFPL via
 * from_int(0).
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: struct WarningTypeData.
public final class WarningTypeData {
    public String theWarningName = "";
    public com.calnevel.cfl.Shared.Primitives.OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH text = new com.calnevel.cfl.Shared.Primitives.OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH();
    public WarningPriority thePriority = WarningPriority.from_int(0);
    public WarningDomain theDomain = WarningDomain.from_int(0);
    public String family = "";

    public WarningTypeData() {
    }

    /**
     * Stores each argument as given, with no null or range check.
     */
    public WarningTypeData(String theWarningName, com.calnevel.cfl.Shared.Primitives.OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH text, WarningPriority thePriority, WarningDomain theDomain, String family) {
        this.theWarningName = theWarningName;
        this.text = text;
        this.thePriority = thePriority;
        this.theDomain = theDomain;
        this.family = family;
    }
}
