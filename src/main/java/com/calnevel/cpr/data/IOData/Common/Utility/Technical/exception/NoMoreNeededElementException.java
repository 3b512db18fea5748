/*
 * Checked exception raised when no element is left to evaluate a logical expression; callers may
 * give a message or use the default one.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical.exception;

public class NoMoreNeededElementException extends LogicalExpressionException
{
   private static final long serialVersionUID = -4969413751432906160L;

   /**
    * @param pCause
    */
   public NoMoreNeededElementException(String pCause)
   {
      super(pCause);
   }

   /**
    * The no-argument form delegates to the message constructor with a fixed default text.
    */
   public NoMoreNeededElementException()
   {
      this("No more needed elements to evaluate logical expression");
   }
}
