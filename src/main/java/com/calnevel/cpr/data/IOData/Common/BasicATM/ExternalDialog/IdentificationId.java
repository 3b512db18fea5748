/*
 * Immutable identification id that is checked once, in the constructor, so every instance that
 * gets built holds exactly three uppercase ASCII letters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.regex.Pattern;

public class IdentificationId implements IdentificationIdReadOnlyInterface {

    /**
     * A 3-character alphabetic OLDI Identification Id.
     */
    private final String id;
    private final static String pattern = "[A-Z]{3}";

    public String getId() {
        return id;
    }

    public IdentificationId(final String id) throws AoCreationException {
        Pattern p = Pattern.compile(pattern);
        // matches() must cover the whole string, so "ABCD" or "abc" throw AoCreationException. A
        // null id makes Pattern.matcher throw NullPointerException instead.
        if (!p.matcher(id).matches()) throw new AoCreationException("Value ["+id+"] does not match pattern ["+pattern+"]");
        this.id = id;
    }
}
