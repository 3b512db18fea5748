/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: what a reader is made for (here always a Topic).
 */
package DDS;

/** A topic description: a name and a type name. */
public interface TopicDescription {

    /** @return the topic name */
    String get_name();

    /** @return the registered type name */
    String get_type_name();
}
