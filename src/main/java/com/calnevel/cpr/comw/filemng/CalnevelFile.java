package com.calnevel.cpr.comw.filemng;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.ShellCommand;

import java.io.File;

/**
 * CalnevelFile manages files and directories of the System, allowing operations like copy, move,
 * remote copy, delete and disk space queries through shell commands.<br/>
 * Windows system are not supported.
 */
public class CalnevelFile extends File {

    private static final Logger LOGGER = Logger.Get_Logger("FileMng");

    /**
     * <p>serialVersionUID, use this constant for serialize or deserialize CalnevelFile objects.</p>
     */
    private static final long serialVersionUID = 1L;

    private static final String EXECUTE_COMMAND = "Execute Command: ";

    /**
     * <p>Constructor with specific pathname.</p>
     * @param  aPathname String Valid pathname of file or directory on System.
     */
    public CalnevelFile(String aPathname) {

        super(aPathname);
        FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "New CalnevelFile with pathname " + aPathname);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
    }

    /**
     * <p>Constructor with a parent directory object and a child name, child can be a file or directory.</p>
     * @param  parent CalnevelFile object of Parent directory.
     * @param  child String Name of file o directory contained by parent object.
     */
    public CalnevelFile(CalnevelFile parent, String child){

        super(parent, child);
        FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "New CalnevelFile with parent " + parent + " and child " + child);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
    }

    /**
     * <p>Constructor with a parent pathname and a child name, both of the parent and child pathname
     * can be a file or directory in the system.</p>
     * @param  parent String Pathname of an existing directory on System.
     * @param  child String Name of file or directory contained by parent pathname.
     */
    public CalnevelFile(String parent, String child) {

        super(parent, child);
        FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "New CalnevelFile with parent " + parent + " and child " + child);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
    }

    /**
     *
     * <p>Returns the current process working directory, <br/>
     * it's the directory from which the current process was invoked.</p>
     * @return String The working directory of the current process,
     * will the Empty String("") if there was a any problem.
     */
    public static String ProcessWorkingDirectory(){
    	
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        String result = "";
        ShellCommand cmd = new ShellCommand("pwd");

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());

        if(cmd.run()){

            result = cmd.getResult(0);
        } else {

            Logger.CDMW_ERROR(getLogger(),
                              "In function "
                              + "ProcessWorkingDirectory()" + ", error :" + cmd.getError());
            result = "";
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return result;
    }

    /**
     *
     * <p>Copies a file or directory from, to, on a remote computer specified by its host name,
     * the method will block until the copy is completed or timeout( in this case); <br/>
     * use different "path from" and "path to" to avoid dead loop in the method.
     *</p>
     * @param  pathFrom A valid absolute pathname of file or directory on the machine 
     * where the current process was invoked.
     * @param  pathTo A valid absolute pathname format as "userid@ip:path".
     * @param  optionalTimeoutSeconds A positive integer which specifies the timeout for the copy in SECONDS.
     * After the specified amount of time elapsed the method will return false(the remote copy didn't finish).
     * @return boolean Copy is succeeded and terminated before the timeout (if it's possible for the call)
     * otherwise return false(with error report in log). <br/>
     */
    public static boolean RemoteCopy(String pathFrom, String pathTo, int optionalTimeoutSeconds){

    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        ShellCommand cmd = new ShellCommand(new String[] {"scp", "-r", pathFrom, pathTo});

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        boolean result = cmd.run(optionalTimeoutSeconds);

        if(false == result) {
            Logger.CDMW_ERROR(getLogger(), "In function RemoteCopy(), error: " + cmd.getError());
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return result;
    }

    /**
     *
     * <p>Copies a file or directory from, to, on a remote computer specified by its host name,
     * the method will block until the copy is completed or timeout( in this case); <br/>
     * the timeout is the default value as 30 second;<br/>
     * use different "pathFrom" and "pathTo" to avoid dead loop in the method.
     *</p>
     * @param  pathFrom A valid absolute pathname of file or directory on the machine 
     * where this current process was invoked.
     * @param  pathTo A valid absolute pathname format as "userid@ip:path".
     * @return boolean Copy is succeeded and terminated before 30 seconds using "scp"(if it's possible
     * for the call), otherwise return false(with error report in log).
     */
    public static boolean RemoteCopy(String pathFrom, String pathTo)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        final int DEFAULT_TIMEOUT = 30;

        boolean result = RemoteCopy(pathFrom, pathTo, DEFAULT_TIMEOUT);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");

        return result;
    }

    private static Logger getLogger() {
        return LOGGER;
    }

    /**
     * <p> Remove files or directories recursively and forcibly without prompting.</p><br/>
     * @return boolean returns false is not possible to delete the file or directory
     *  and true in other case.
     */
    public boolean recursiveDelete(){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        boolean result = false;

        ShellCommand cmd = new ShellCommand(new String[] {"rm", "-fr", this.getAbsolutePath()});
        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        result = cmd.run();

        if(false == result) {
            Logger.CDMW_ERROR(getLogger(), "In function recursiveDelete(), error: " + cmd.getError());
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return result;
    }

    /**
     * <p> Copies directory recursively to a machine specified by its host name at destination path.<br/>
     * </p>
     * @param  pathTo String destination path name in the system
     * in the format "userid@ip:path" or "ip:path".
     * @param  optionalTimeoutSeconds Integer amount of second for timeout <br/>
     * @return boolean true if success and false if something fail in copy operation.
     * In case of timeout the copy operation fail.
     */
    public boolean remoteCopyTo(String pathTo, int optionalTimeoutSeconds){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        ShellCommand cmd = new ShellCommand(new String[] {"scp", "-r", this.getAbsolutePath(), pathTo});

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        boolean result = cmd.run(optionalTimeoutSeconds);

        if(false == result) {
            Logger.CDMW_ERROR(getLogger(), "In function remoteCopyTo(), error: " + cmd.getError());
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return result;
    }

    /**
     * <p> Copies directory recursively to a machine specified by its host name at destination path.<br/>
     * The timeout is the default value as 30 second.<br/>
     * </p>
     * @param  pathTo destination path in the system. This has a format 
     * like "userid@ip:path" or "ip:path".<br/>
     * @return boolean true if success and false if something fail in copy operation.
     * In case of timeout the copy operation fail.
     */
    
    public boolean remoteCopyTo(String pathTo){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        final int DEFAULT_TIMEOUT = 30;

        boolean result = remoteCopyTo(pathTo, DEFAULT_TIMEOUT);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");

        return result;
    }

    /**
     * <p> Copies a file or directory recursively ,
     * if it is a file the only one file will be copied.
     * </p>
     * @param  destPathName String destination path name in the same operating system of the source.<br/>
     * @param  optionalTimeoutSeconds Integer amount of second for timeout <br/>
     * @return boolean true if success and false if something fail in copy operation.<br/>
     */
    public boolean copy(String destPathName, int optionalTimeoutSeconds){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        ShellCommand cmd = new ShellCommand(new String[] {"cp", "-r", this.getAbsolutePath(), destPathName});

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        boolean result = cmd.run(optionalTimeoutSeconds);

        if(false == result) {
            Logger.CDMW_ERROR(getLogger(), "In function copy(), error: " + cmd.getError());
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return result;
    }

    /**
     * <p> Copies a file or directory recursively ,
     * if it is a file the only one file will be copied.<br/>
     * The timeout is the default value as 30s.<br/>
     * </p>
     * @param  destPathName String destination path name in the same operating system of the source.<br/>
     * @return boolean true if success and false if something fail in copy operation.<br/>
     */
    public boolean copy(String destPathName){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        final int DEFAULT_TIMEOUT = 30;

        boolean result = copy(destPathName, DEFAULT_TIMEOUT);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");

        return result;
    }

    /**
     * <p> Move a file or directory recursively.
     * </p>
     * @param  destPathName String destination path name in the same operating system of the source.<br/>
     * @param  optionalTimeoutSeconds Integer amount of second for timeout <br/>
     * @return boolean true if success and false if something fail in move operation.<br/>
     */
    public boolean move(String destPathName, int optionalTimeoutSeconds){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        ShellCommand cmd = new ShellCommand(new String[] {"mv", this.getAbsolutePath(), destPathName});

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        boolean result = cmd.run(optionalTimeoutSeconds);

        if(false == result) {
            Logger.CDMW_ERROR(getLogger(), "In function move(), error: " + cmd.getError());
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return result;
    }

    /**
     * <p> Move a file or directory recursively.<br/>
     * The timeout is the default value as 30 second.<br/>
     * </p>
     * @param  destPathName String destination path name in the same operating system of the source.<br/>
     * @return boolean true if success and false if something fail in move operation.<br/>
     */
    public boolean move(String destPathName){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        final int DEFAULT_TIMEOUT = 30;

        boolean result = move(destPathName, DEFAULT_TIMEOUT);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");

        return result;
    }

    /**
     * <p> Returns available space on mount point filesystem.</p>
     * @return long long integer represents available space in kilobytes, -1 available space result of error.
     */
    public long freeSpace(){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        long res = -1;

        ShellCommand cmd = new ShellCommand(new String[] {"df", "-kP", this.getAbsolutePath()});

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        if( cmd.run() ) {
            final int DF_RESULT_WANTED = 10;
            String result = cmd.getResult(DF_RESULT_WANTED);

            if(null == result) {
                Logger.CDMW_ERROR(getLogger(), "In function freeSpace(), unknown error.");
                res = -1;
            }
            try {
                res = Long.parseLong(result);
            } catch (Exception e) {
                Logger.CDMW_ERROR(getLogger(), "In function freeSpace(), invalid result: " + result);
                res = -1;
            }
        } else {
            Logger.CDMW_ERROR(getLogger(), "In function freeSpace(), error: " + cmd.getError());
            res = -1;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return res;
    }

    /**
     * <p> Returns used space on mount point filesystem.</p>
     * @return long long integer represents used space in kilobytes, -1  result of error.
     */
    public long usedSpace(){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        long res = -1;

        ShellCommand cmd = new ShellCommand(new String[] {"df", "-kP", this.getAbsolutePath()});

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        if( cmd.run() ) {
            final int DF_RESULT_WANTED = 9;
            String result = cmd.getResult(DF_RESULT_WANTED);
            if(null == result) {
                Logger.CDMW_ERROR(getLogger(), "In function usedSpace(), unknown error.");
                res = -1;
            }
            try {
                res = Long.decode(result);
            } catch (Exception e) {
                Logger.CDMW_ERROR(getLogger(), "In function usedSpace(), invalid result: " + result);
                res = -1;
            }
        } else {
            Logger.CDMW_ERROR(getLogger(), "In function usedSpace(), error: " + cmd.getError());
            res = -1;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return res;
    }

    /**
     * <p> Returns total space on mount point filesystem.</p>
     * @return long long integer represents total space in kilobytes, -1 if result of error.
     */
    public long totalSpace(){
    	FunctionLogger.CDMW_LOG_FUNCTION(getLogger(), "");
        long res = -1;
        ShellCommand cmd = new ShellCommand(new String[] {"df", "-kP", this.getAbsolutePath()});

        Logger.CDMW_DEBUG_NOALERT(getLogger(), EXECUTE_COMMAND + cmd.getCommand());
        if( cmd.run() ) {
            final int DF_RESULT_WANTED = 8;
            String result = cmd.getResult(DF_RESULT_WANTED);

            if(null == result) {
                Logger.CDMW_ERROR(getLogger(), "In function totalSpace(), unknown error.");
                res = -1;
            }
            try {
                res = Long.decode(result);
            } catch (Exception e) {
                Logger.CDMW_ERROR(getLogger(), "In function totalSpace(), invalid result: " + result);
                res = -1;
            }
        } else {
            Logger.CDMW_ERROR(getLogger(), "In function totalSpace(), error: " + cmd.getError());
            res = -1;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(getLogger(), "");
        return res;
    }
}
