/*
 * Sends a file to a named printer by running the lp command as a separate process, and reports
 * success as a boolean. The constructor only stores the printer name. The print method then checks
 * the copy count and whether the file is readable, starts lp, reads its output and waits for its
 * exit status. Failures are logged rather than thrown.
 */
package com.calnevel.cpr.comw.printmng;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.filemng.CalnevelFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 This class represents a printer.
*/
public class Printer {

    /**
     * Name of Printer
     */
    private String printerName;

    private Logger logger = Logger.Get_Logger("PrintMng");

    /**
     * Constructor
     * @param aPrinter Printer name
     */
    public Printer(String aPrinter) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "New Printer object for printer:" +
                                         aPrinter);
        this.printerName = aPrinter;
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
    }


    /**
     * <p>Print the file "nbCopies" times without option.</p>
     * <p>Uses lp command.</p>
     * @param file File name to print
    * @param nbCopies Number of copies
    * @return true if print is valid, false if an error occurs
     */
    public boolean print(String file, int nbCopies) {

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "Print file " + file + ", " +
                                         nbCopies + " time(s).");
        boolean result = false;
        CalnevelFile toPrint = null;
        Integer nb = null;

        // A zero or negative count is replaced by one copy, so a call with nbCopies -3 prints the
        // file once.
        if (0 >= nbCopies) {
            // Bad usage of number of copies : we set it to 1
            Logger.CDMW_ERROR(this.logger,
                              "In function print - bad usage of nbCopies argument (must be positive). We set it to 1.");
            nb = Integer.valueOf(1);
        } else nb = Integer.valueOf(nbCopies);

        toPrint = new CalnevelFile(file);
        // When the file cannot be read, no process starts and false is returned.
        if (!toPrint.canRead()) {
            Logger.CDMW_ERROR(this.logger,
                              "In function print - file does not exist or not readable.");
            result = false;
        } else {
            // This joined string is used only for the debug log; the process receives the separate
            // array below.
            String command =
                "lp " + file + " -n " + nb.toString() + " -d " + printerName;
            // Each argument is its own array element, so a file name with spaces stays one
            // argument. String.valueOf turns a null printer name into the text "null".
            String[] commandArgs =
                { "lp", file, "-n", nb.toString(), "-d", String.valueOf(printerName) };
            Logger.CDMW_DEBUG_NOALERT(this.logger, "Run command: " + command);
            String error = "";
            try {
                ProcessBuilder builder = new ProcessBuilder(commandArgs);
                // Merging stderr into stdout gives one stream to read, so lp's error text is
                // captured for the log.
                builder.redirectErrorStream(true);
                Process process = builder.start();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                InputStream in = process.getInputStream();
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    // Output is read to end of stream before waitFor, so a full pipe cannot leave
                    // the child process blocked.
                    while ((len = in.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // Exit code 0 counts as success; any other code returns false.
                result = (process.waitFor() == 0);
                error = output.toString();
            } catch (IOException e) {
                result = false;
                error = e.getMessage();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers can still see the interruption.
                Thread.currentThread().interrupt();
                result = false;
                error = e.getMessage();
            }
            if (!result) {
                Logger.CDMW_ERROR(this.logger,
                                  "In function print - print failed : " +
                                  error);
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger, "");
        return result;
    } // print
}
