/*
 * Immutable int frequency in kilohertz, comparable with other frequencies by value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class KiloHertz implements KiloHertzReadOnlyInterface {

    private final int value;

    public KiloHertz(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int compareTo(KiloHertzReadOnlyInterface o) {
        KiloHertzReadOnlyInterface comparable = o;
        int result = 0;

        if (result == 0) {
            // Returns only -1, 0 or 1, so 118000 against 121500 gives -1 whatever the gap.
            result = value < comparable.getValue() ? -1 : (value == comparable
                            .getValue() ? 0 : 1);
        }

        return result;
    }
}
