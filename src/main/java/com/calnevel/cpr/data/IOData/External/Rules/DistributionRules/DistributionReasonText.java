/*
 * Wraps a reason text string: getText and toString return it unchanged, and compareTo orders two
 * reasons by the order of their texts.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

/**
 * This class implements the DistributionReasonText entity.
 */
public class DistributionReasonText implements DistributionReasonTextReadOnlyInterface {

    /**
     * The reason text.
     */
    private final String text;

    /**
     * Constructor.
     */
    public DistributionReasonText(String pText) {
        text = pText;
    }
    
    @Override
    public String getText() {
        return this.text;
    }

    public int compareTo(DistributionReasonTextReadOnlyInterface o) {
        final DistributionReasonTextReadOnlyInterface comparable = o;
        // String.compareTo compares UTF-16 char values, so "B" (66) sorts before "a" (97).
        return this.text.compareTo(comparable.getText());
    }
    
    @Override
    public String toString() {
        return this.getText();
    }
}
