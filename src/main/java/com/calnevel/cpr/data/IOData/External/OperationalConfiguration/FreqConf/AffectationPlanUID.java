/*
 * Identifies a frequency affectation plan by its name and its qualification area, both fixed at
 * construction. compareTo orders by name and then by area. equals and hashCode use the same two
 * fields, so ordering and hashing agree on which identifiers match.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

/**
 * Basic implementation of the frequency affectation plan unique ID.
 * <br><b>Owning function:</b> IOFnc
 */
public class AffectationPlanUID implements AffectationPlanUIDReadOnlyInterface {

    private final FreqAffectationNameReadOnlyInterface name;
    private final QualificationAreaReadOnlyInterface qualArea;

    public AffectationPlanUID(FreqAffectationNameReadOnlyInterface name, QualificationAreaReadOnlyInterface qualArea) {
        this.name = name;
        this.qualArea = qualArea;
    }

    public FreqAffectationNameReadOnlyInterface getName() {
        return name;
    }

    public QualificationAreaReadOnlyInterface getQualArea() {
        return qualArea;
    }

    public int compareTo(AffectationPlanUIDReadOnlyInterface o) {
        int result = 0;

        // The guard is always true at this point, so the name decides the order first; for
        // example, names A and B give a negative result whatever the areas are.
        if (result == 0) {
            result = this.name.compareTo(o.getName());
        }
        // The area is compared only when the names tie.
        if (result == 0) {
            result = this.qualArea.compareTo(o.getQualArea());
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this != obj) {
            // Uses getClass rather than instanceof, so an instance of a subclass never equals an
            // AffectationPlanUID.
            if (obj == null || getClass() != obj.getClass()) {
                ret = false;
            } else {
                final AffectationPlanUID other = (AffectationPlanUID) obj;

                // Fields are compared null-safely, so two identifiers whose names are both null
                // still match on the name.
                if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
                    ret = false;
                }
                if (this.qualArea == null ? other.qualArea != null : !this.qualArea.equals(other.qualArea)) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;

        // Null fields count as 0, matching the null-safe checks in equals; with both fields null
        // the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = PRIME * result + (this.name == null ? 0 : this.name.hashCode());
        result = PRIME * result + (this.qualArea == null ? 0 : this.qualArea.hashCode());

        return result;
    }

}
