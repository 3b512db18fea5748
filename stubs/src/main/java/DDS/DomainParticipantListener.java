/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: a listener marker interface, no callback used.
 */
package DDS;

/** Listener with no callback used here. */
public interface DomainParticipantListener {
}
