/*
 * Holds a predefined DF leg whose end fix is a full significant point. compareTo defers to Leg
 * first and breaks ties by turn type, then by end fix; equals and hashCode are built on the same
 * fields.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public class DFLegPreDef extends Leg implements DFLegPreDefReadOnlyInterface {

    private final TurnTypes typeOfTurn;

    private final SignificantPointReadOnlyInterface endFix;

    public DFLegPreDef(final TurnDirection DirectionOfTurn, final TurnTypes typeOfTurn, final SignificantPointReadOnlyInterface endFix) {
        super(DirectionOfTurn);

        this.typeOfTurn = typeOfTurn;
        this.endFix = endFix;
    }

    /**
     * @return the typeOfTurn
     */
    @Override
    public TurnTypes getTypeOfTurn() {
        return this.typeOfTurn;
    }

    /**
     * @return the endFix
     */
    @Override
    public SignificantPointReadOnlyInterface getEndFix() {
        return this.endFix;
    }

    @Override
    public int compareTo(final LegReadOnlyInterface o) {
        int result = 0;
        // A leg of another kind leaves comparable null, so only Leg's comparison decides the
        // result.
        final DFLegPreDefReadOnlyInterface comparable = (o instanceof DFLegPreDefReadOnlyInterface) ? (DFLegPreDefReadOnlyInterface) o : null;

        result = super.compareTo(o);

        if (result == 0 && comparable != null) {
            // A null turn type sorts before a set one, and two nulls tie; e.g. null here against a
            // set value gives -1.
            if (this.typeOfTurn != null && comparable.getTypeOfTurn() != null) {
                result = this.typeOfTurn.compareTo(comparable.getTypeOfTurn());
            } else {
                if (this.typeOfTurn == null && comparable.getTypeOfTurn() == null) {
                    result = 0;
                } else {
                    if (this.typeOfTurn == null) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                }
            }
        }
        if (result == 0 && comparable != null) {
            // This leg's end fix must be non-null here, since its compareTo is called directly.
            result = this.endFix.compareTo(comparable.getEndFix());
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Only DFLegPreDef instances can be equal, and they are equal exactly when compareTo
        // returns 0.
        return this == obj ? true : obj instanceof DFLegPreDef ? this.compareTo((DFLegPreDef) obj) == 0 : false;
    }

    private static final int HASH_FACTOR = 7;
    private static final int NBR_HASH = 23;

    @Override
    public int hashCode() {
        // Starts from 23 and multiplies by 7 before adding Leg's hash, the turn type (0 when null)
        // and the end fix, wrapping on int overflow; e.g. 0, null and 1 give 161, 1127, then 7890.
        int hash = NBR_HASH;
        hash = HASH_FACTOR * hash + super.hashCode();
        hash = HASH_FACTOR * hash + (this.typeOfTurn == null ? 0 : this.typeOfTurn.hashCode());
        hash = HASH_FACTOR * hash + this.endFix.hashCode();
        return hash;
    }

}
