/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a listener status passed to the listener, no field read.
 */
package DDS;

/** Status given to listeners. */
public class SampleLostStatus {

    /** An empty status. */
    public SampleLostStatus() {
    }
}
