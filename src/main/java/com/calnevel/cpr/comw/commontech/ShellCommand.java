package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs one command in its own thread so the caller can wait with a timeout and kill the child
 * process. After run(), the result, error and return code are kept in fields for the getters, and
 * each call to run() resets them.
 */
public class ShellCommand {

	private static final String GOING_TO_LAUNCH_A_SHELL_COMMAND = "Going to launch a shell command. ";
	private static final String SHELL_COMMAND = "Shell command: ";
	private static final String COMMAND = "Command: ";

	private Logger logger = Logger.Get_Logger("CommonTech");
	private String command;
	private String[] commandArgs;
	private String result;
	private String error;
	private int returnCode;
	private CommandThread commandThread;

	/*
	 This class is used to create a thread which will perform the command,
	 it can be kill if the timeout is reached.
	 */
	protected class CommandThread extends Thread {
		public ReentrantLock timeoutMutex;
		public Condition timeoutCondition;
		public String theError;
		public String theResult;
		public String theCommand;
		public String[] theCommandArgs;
		public int theReturnCode;
		public boolean theReturnBool;
		public boolean theFinished;
		public int timeoutValue;
		private Logger theLogger = Logger.Get_Logger("CommonTech");

		private Process process;

		public CommandThread() {
			FunctionLogger.CDMW_LOG_FUNCTION(theLogger,"");
			timeoutMutex = new ReentrantLock();
			timeoutCondition = timeoutMutex.newCondition();
			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(theLogger,"");
		}

		// Executes the command, then wakes up the thread waiting on the timeout condition.
		@Override
		public void run() {
			FunctionLogger.CDMW_LOG_FUNCTION(theLogger,"");

			this.theReturnBool = forkAndExec();

			Logger.CDMW_DEBUG_9(theLogger, new Object[]{"Shell command has return. Broadcast timeout condition and exit this thread: ", theCommand});

			timeoutMutex.lock();
			try {
				// The caller holds the lock from before start() until it is inside await, so this
				// signal cannot arrive before it waits.
				theFinished = true;
				timeoutCondition.signalAll();
			} finally {
				timeoutMutex.unlock();
			}

			Logger.CDMW_DEBUG_9(theLogger, new Object[]{"End of thread for shell command: ", theCommand});

			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(theLogger,"");
		}

		private boolean forkAndExec() {
			FunctionLogger.CDMW_LOG_FUNCTION(theLogger,"");

			boolean res = true;
			this.process = null;

			try {
				// Execute command:
				Logger.CDMW_DEBUG_1_NOALERT(theLogger, new Object[]{"Commontech fork to execute this shell command: ", theCommand});
				// Runtime.exec(String) splits the command on whitespace and starts it without a
				// shell, so pipes, redirections and quotes reach the program as literal arguments.
				// An argument list is passed as given, so one argument may hold whitespace.
				if (null != theCommandArgs) {
					this.process = Runtime.getRuntime().exec(theCommandArgs);
				} else {
					this.process = Runtime.getRuntime().exec(theCommand);
				}
				/* if timeout is equal to 0 we don't wait child process */
				if (0 != this.timeoutValue) {
					// Process return code:
					InputStream resultStream = null;
					InputStream errorStream = null;

					// Process results outputs, read while the child runs so it never blocks on a full pipe:
					resultStream = this.process.getInputStream();
					errorStream = this.process.getErrorStream();
					final InputStream errorSource = errorStream;
					final String[] errorText = new String[1];
					final IOException[] errorFailure = new IOException[1];
					Thread errorReader = new Thread() {
						@Override
						public void run() {
							try {
								errorText[0] = CommandThread.this.toString(errorSource);
							} catch (IOException e) {
								errorFailure[0] = e;
							}
						}
					};

					try {
						errorReader.start();
						theResult = toString(resultStream);
						try {
							errorReader.join();
							theError = errorText[0];
							theReturnCode = process.waitFor();
						} catch (InterruptedException e) {
							Logger.CDMW_ERROR(theLogger, "In function run(), child process error: " + e);
							res = false;
						}
						if (null != errorFailure[0]) {
							throw errorFailure[0];
						}
					} finally {
						errorStream.close();
						resultStream.close();
					}

					// A non-zero exit fails the run, but the output and error text are still
					// captured for the caller.
					if (0 != theReturnCode) {
						res = false;
					}
				}
			} catch (IOException e) {
				Logger.CDMW_ERROR(theLogger, new Object[]{"In function run(), error :" + e, Boolean.valueOf(true)});
				theError = e.toString();
				res = false;
			}

			Logger.CDMW_DEBUG_1_NOALERT(theLogger, new Object[]{"In function run(), Execution terminated for shell command ", theCommand});

			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(theLogger,"");
			return res;
		}

		private String toString(InputStream stream) throws IOException {
			FunctionLogger.CDMW_LOG_FUNCTION(theLogger,"");

			int NB_BYTES = 1024;
			byte[] buf = new byte[NB_BYTES];
			StringBuffer buffer = new StringBuffer();
			int len = stream.read(buf);
			// read returns -1 at end of stream, once the child has closed its output.
			while (len > 0) {
				buffer.append(new String(buf, 0, len));
				len = stream.read(buf);
			}

			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(theLogger,"");
			return buffer.toString();
		}
	}

	public ShellCommand(String aCommand) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"New shell command object with command=" + aCommand);
		command = aCommand;
		result = "";
		error = "";
		returnCode = -1;
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
	}

	/**
	 * Builds a command from its argument list. Each argument reaches the program as it is, so
	 * it may hold whitespace. getCommand() gives the arguments joined by single spaces.
	 * 	@param aCommandArgs The program followed by its arguments
	 */
	public ShellCommand(String[] aCommandArgs) {
		this(String.join(" ", aCommandArgs));
		commandArgs = aCommandArgs;
	}

	/**
	 * Public method hose aim is to launch the command with an optional timeout value in second.
	 * 	@param optionalTimeoutSeconds The timeout in seconds (negative: no timeout, 0: do not wait for the result)
	 */
	public boolean run(int optionalTimeoutSeconds) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		boolean timeoutReached = false;
		boolean returnBool = true;

		// Reset the outputs so a second run on the same object never reports the previous
		// command's output.
		result = "";
		error = "";
		returnCode = -1;

		this.commandThread = new CommandThread();
		this.commandThread.theCommand = command;
		this.commandThread.theCommandArgs = commandArgs;
		this.commandThread.timeoutValue = optionalTimeoutSeconds;

		if (logger.isInfoEnabled()) {
			if (0 > optionalTimeoutSeconds) {
				Logger.CDMW_DEBUG_NOALERT(logger,GOING_TO_LAUNCH_A_SHELL_COMMAND + "No timeout set (it can wait forever if the command never returns). " + COMMAND + command);
			} else if (0 == optionalTimeoutSeconds) {
				Logger.CDMW_DEBUG_NOALERT(logger,GOING_TO_LAUNCH_A_SHELL_COMMAND + "Timeout=0 : It will return immediately without waiting the result of the command. " + COMMAND + command);
			} else {
				Logger.CDMW_DEBUG_NOALERT(logger,GOING_TO_LAUNCH_A_SHELL_COMMAND
						+ "Timeout = " + optionalTimeoutSeconds + " seconds. " +
						COMMAND + command
				);
			}
		}

		// Take the lock before starting the thread so that its signal cannot be missed:
		commandThread.timeoutMutex.lock();

		// Launch the thread:
		commandThread.start();

		try {
			if (0 < optionalTimeoutSeconds) {
				// The timeout is reached when the time elapsed before the thread marked itself
				// finished.
				long remainingNanos = TimeUnit.SECONDS.toNanos(optionalTimeoutSeconds);
				while (!commandThread.theFinished && remainingNanos > 0) {
					remainingNanos = commandThread.timeoutCondition.awaitNanos(remainingNanos);
				}
				timeoutReached = ! commandThread.theFinished;

			} else {
				// Both negative and zero timeouts wait here without a bound. With 0 the thread
				// signals right after exec, because forkAndExec does not wait for the child.
				while (!commandThread.theFinished) {
					commandThread.timeoutCondition.await();
				}
			}
		} catch (InterruptedException e1) {
			Logger.CDMW_ERROR(logger, new Object[]{"Fail to wait the thread of the shell command (InterruptedException). Command: " + command, Boolean.valueOf(true)});
			this.error = this.error + "Fail to wait the thread of the shell command (InterruptedException). " + COMMAND + command;
			returnBool = false;
		} finally {
			commandThread.timeoutMutex.unlock();
		}

		if (timeoutReached && returnBool) {
			this.error = "The shell command is not terminated and the timeout is reached. Going to kill" +
					"the child process. " + COMMAND + command;
			Logger.CDMW_ERROR(logger, new Object[]{error, Boolean.valueOf(true)});

			// Destroying the child makes waitFor in the command thread return, so the join below
			// can finish.
			this.commandThread.process.destroy();
			try {
				this.commandThread.join();
				this.commandThread =null;
			} catch (InterruptedException e) {
				error = "InterruptedException, can not join the thread.";
				Logger.CDMW_ERROR(logger, new Object[]{error, Boolean.valueOf(true)});
			}
			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
			returnBool = false;
		}

		if (returnBool) {
			// The return code is 0 unless it is overwritten below with the child's exit code. With
			// a timeout of 0 it stays 0, and result and error stay empty.
			this.returnCode = 0;
			if (0 != optionalTimeoutSeconds) {
				if (logger.isInfoEnabled()) {
					Logger.CDMW_DEBUG_NOALERT(logger,"Shell command terminated. " + COMMAND + command);
				}
				result = this.commandThread.theResult;
				error = this.commandThread.theError;
				returnCode = this.commandThread.theReturnCode;
				// This becomes false if the child exited non-zero, the wait was interrupted, or
				// the process could not be started.
				returnBool = this.commandThread.theReturnBool;
				Logger.CDMW_DEBUG_9(logger, new Object[]{SHELL_COMMAND, command," result: ", result});
				Logger.CDMW_DEBUG_9(logger, new Object[]{SHELL_COMMAND, command," error: ", error});
				Logger.CDMW_DEBUG_9(logger, new Object[]{SHELL_COMMAND, command," returnCode: ", returnCode});
				Logger.CDMW_DEBUG_9(logger, new Object[]{SHELL_COMMAND, command," returnBool: ", returnBool});
			}

			try {
				this.commandThread.join();
				this.commandThread =null;
			} catch (InterruptedException e) {
				error = "Fail to join the thread of the shell command. " + COMMAND + command;
				Logger.CDMW_ERROR(logger, new Object[]{error, Boolean.valueOf(true)});
				returnBool = false;
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");

		return returnBool;
	}


	/**
	 * Public method used to launch the command with default timeout, equal 30 sec.
	 */
	public boolean run() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		boolean resul = false;

		int DEFAULT_TIMEOUT = 30;
		resul = run(DEFAULT_TIMEOUT); // Default timeout: 30 s

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
		return resul;
	}

	public String getResult() {
		return result;
	}

	/**
	 * Public method used to get a specific part of the result
	 * It splits the string using one or more whitespaces
	 * and returns token at position indicated by the index
	 * 
	 *  @param index Index of the token searched
	 */
	public String getResult(int index) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		String retVal = null;

		// Runs of whitespace collapse to one space before the split, e.g. "  ab  cd\n" gives "",
		// "ab", "cd". Leading whitespace therefore puts an empty token at index 0. A negative or
		// too-large index returns null.
		String [] tmp = result.replaceAll("\\s+", " ").split(" ");

		if (tmp.length > index && index >= 0) {
			retVal = tmp[index];
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger,"");
		return retVal;
	}

	public String getError() {
		return error;
	}

	public String getCommand() {
		return command;
	}

	public int getReturnCode() {
		return returnCode;
	}

}
