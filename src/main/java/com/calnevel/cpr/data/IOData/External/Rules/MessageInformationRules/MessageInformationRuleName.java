/*
 * Wraps a rule designator string as a value object whose equality, hashing and ordering all derive
 * from the designator alone.
 */
package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

public class MessageInformationRuleName implements MessageInformationRuleNameReadOnlyInterface
{
    private final String designator;

    public MessageInformationRuleName(String designator)
    {
        this.designator = designator;
    }

    @Override
    public String getDesignator()
    {
        return designator;
    }

    @Override
    public int compareTo(MessageInformationRuleNameReadOnlyInterface o)
    {
        int result = 0;

        if (result == 0)
        {
            // Plain case-sensitive String order; a null designator, or a null argument, throws
            // NullPointerException here even though equals and hashCode accept a null designator.
            result = designator.compareTo(o.getDesignator());
        }
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean ret = true;

        if (this != obj)
        {
            // An exact class match is required, so another implementation of the interface with
            // the same designator is never equal.
            if (obj == null || getClass() != obj.getClass())
            {
                ret = false;
            }
            else
            {
                MessageInformationRuleName other = (MessageInformationRuleName) obj;
                if ((designator == null) ? (other.designator != null) : (!designator.equals(other.designator)))
                {
                    ret = false;
                }
            }
        }
        return ret;
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;

        // Yields 31 + designator hash, or 31 when the designator is null, consistent with equals
        // treating two null designators as equal.
        result = (PRIME * result) + ((this.designator == null) ? 0 : designator.hashCode());

        return result;
    }

}
