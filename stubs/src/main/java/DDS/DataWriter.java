/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: the untyped data writer; the typed writers extend DataWriterImpl.
 */
package DDS;

/** An untyped data writer. */
public interface DataWriter {

    /** @return the topic the writer writes */
    Topic get_topic();

    /** @return the publisher that made the writer */
    Publisher get_publisher();
}
