/*
 * Checked exception for consistency failures; it passes its message to LogicalExpressionException
 * and adds no state of its own.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical.exception;

public class ConsistencyException extends LogicalExpressionException
{
   private static final long serialVersionUID = 2536024396736896944L;

   /**
    * @param pCause
    */
   public ConsistencyException(String pCause)
   {
      super(pCause);
   }
}
