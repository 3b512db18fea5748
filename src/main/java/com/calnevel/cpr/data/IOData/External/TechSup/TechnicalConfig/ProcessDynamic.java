/*
 * Runtime settings for a static process: whether automatic restart is allowed and a restart count.
 * The static process is both key and sort key, since compareTo defers to its compareTo, which
 * ProcessStatic bases on the name.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * @stereotype SystemData
 *
 */
public class ProcessDynamic implements ProcessDynamicReadOnlyInterface
{
    private final boolean autoRestartAllowed;
    /**
     * Stored exactly as given, with no range check, so zero or negative counts pass through.
     */
    private final int nbAutoRestart;
    /**
	 * @aggregation shared
	 */
    private final ProcessStaticReadOnlyInterface theProcess;

	public ProcessDynamic(final boolean autoRestartAllowed,
    		final int nbAutoRestart,
    		final ProcessStaticReadOnlyInterface theProcess)
    {
        this.autoRestartAllowed = autoRestartAllowed;
        this.nbAutoRestart = nbAutoRestart;
        this.theProcess = theProcess;
    }

	public boolean isAutoRestartAllowed() {
		return autoRestartAllowed;
	}

	public int getNbAutoRestart() {
		return nbAutoRestart;
	}

	public ProcessStaticReadOnlyInterface getTheProcess() {
		return theProcess;
	}

	public ProcessStaticReadOnlyInterface getKey() {
		return  getTheProcess();
	}
    public int compareTo(ProcessDynamicReadOnlyInterface o) {
        int result = 0;
        @SuppressWarnings("hiding")
		ProcessDynamicReadOnlyInterface comparable = o;

        if (result == 0) {
            result = theProcess.compareTo(comparable.getTheProcess());
        }
        return result;
    }
}
