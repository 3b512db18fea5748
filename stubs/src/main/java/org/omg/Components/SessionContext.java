/*
 * Stand-in for the component container's session context (org.omg.Components.SessionContext
 * of the CORBA Component Model), whose container can't be had here. The container hands it to
 * a component; the project only passes it on, so it declares nothing.
 */
package org.omg.Components;

/**
 * The context of execution of a session component, as handed over by its container.
 */
public interface SessionContext {
}
