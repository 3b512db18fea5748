/*
 * Checked base exception for logical-expression errors, extended by the consistency,
 * missing-parameter and no-more-element exceptions. Besides carrying a message, it offers
 * viewStackTrace, which turns the stack captured at construction into readable text.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical.exception;

public class LogicalExpressionException extends Exception
{
   private static final long serialVersionUID = 5893341613482946446L;

   /**
    * @param pCause
    */
   public LogicalExpressionException(String pCause)
   {
      super(pCause);
   }

   /**
    * Builds a fixed header, then one line per stack frame, most recent call first, giving file,
    * class, method and line. Frames without that information print the file as null and the line
    * as a negative number.
    */
   public String viewStackTrace()
   {
      // Variables
      StringBuilder exceptionInfo;
      StackTraceElement[] lStackElements;
      String lFile, className, methodName;
      int lineNumber;

      // Initialisations
      exceptionInfo = new StringBuilder("\n\nDetails:\n!!!!!!LogicalExpressionError here:\n");

      lStackElements = getStackTrace();

      for (StackTraceElement stackElement : lStackElements) {
         lFile = stackElement.getFileName();
         className = stackElement.getClassName();
         methodName = stackElement.getMethodName();
         lineNumber = stackElement.getLineNumber();

         exceptionInfo.append("\nFile:" + lFile + " Class:" + className + " method: " + methodName + " line:"
               + lineNumber);
      }

      return exceptionInfo.toString();
   }
}
