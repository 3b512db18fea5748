/*
 * Callsign value that accepts only uppercase letters and digits; any other value is rejected at
 * construction with AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.regex.Pattern;

public class Callsign implements CallsignReadOnlyInterface {

   private final String value;
   public static final String PATTERN = "[A-Z0-9]*";

   public Callsign(final String value) throws AoCreationException {
      final Pattern p = Pattern.compile(PATTERN);
      // matches() requires the whole string to fit, so "AB12" passes and "ab12" fails; the *
      // quantifier lets an empty string pass, and a null value throws NullPointerException from
      // matcher.
      if (p.matcher(value).matches()) {
         this.value = value;
      }
      else {
         throw new AoCreationException("Value [" + value + "] does not match pattern [" + PATTERN + "]");
      }
   }

   public String getValue() {
      return value;
   }
}
