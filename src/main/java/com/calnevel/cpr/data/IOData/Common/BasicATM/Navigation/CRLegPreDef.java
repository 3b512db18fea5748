package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class CRLegPreDef extends CLeg implements CRLegPreDefReadOnlyInterface {

    private final AngleDegreesReadOnlyInterface vORRadial;

    private final TurnTypes typeOfTurn;

    private final SignificantPointReadOnlyInterface vORFix;

    public CRLegPreDef(final AngleDegreesReadOnlyInterface Course, final TurnDirection DirectionOfTurn, final AngleDegreesReadOnlyInterface VORRadial, final TurnTypes TypeOfTurn,
            final SignificantPointReadOnlyInterface VORFix) {
        // CLeg takes the turn direction first and the course second, the reverse of this
        // constructor's parameter order.
        super(DirectionOfTurn, Course);

        this.vORRadial = VORRadial;
        this.typeOfTurn = TypeOfTurn;
        this.vORFix = VORFix;
    }

    /**
     * @return the vORRadial
     */
    @Override
    public AngleDegreesReadOnlyInterface getVORRadial() {
        return this.vORRadial;
    }

    /**
     * @return the typeOfTurn
     */
    @Override
    public TurnTypes getTypeOfTurn() {
        return this.typeOfTurn;
    }

    /**
     * @return the vORFix
     */
    @Override
    public SignificantPointReadOnlyInterface getVORFix() {
        return this.vORFix;
    }

    /**
     * An o that is not a CRLegPreDefReadOnlyInterface is ordered by the inherited fields alone. Ties
     * on the inherited fields are broken by VOR radial, then turn type, then VOR fix, and none of
     * the three may be null.
     */
    @Override
    public int compareTo(final LegReadOnlyInterface o) {
        int result = 0;
        final CRLegPreDefReadOnlyInterface comparable = (o instanceof CRLegPreDefReadOnlyInterface) ? (CRLegPreDefReadOnlyInterface) o : null;

        result = super.compareTo(o);

        if (result == 0 && comparable != null) {
            result = this.vORRadial.compareTo(comparable.getVORRadial());
        }
        if (result == 0 && comparable != null) {
            result = this.typeOfTurn.compareTo(comparable.getTypeOfTurn());
        }
        if (result == 0 && comparable != null) {
            result = this.vORFix.compareTo(comparable.getVORFix());
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        return this == obj ? true : obj instanceof CRLegPreDef ? this.compareTo((CRLegPreDef) obj) == 0 : false;
    }

    @Override
    public int hashCode() {
        // The hash comes from the inherited fields only, so radial, turn type and VOR fix never
        // change it.
        return super.hashCode();
    }

}
