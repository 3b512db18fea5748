/*
 * Checked exception for a missing parameter; it only forwards its message to
 * LogicalExpressionException and keeps no extra fields.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical.exception;

public class MissingParamException extends LogicalExpressionException
{
   private static final long serialVersionUID = 6767542808208249056L;

   /**
    * @param pCause
    */
   public MissingParamException(String pCause)
   {
      super(pCause);
   }
}
