/*
 * Stand-in for the component middleware's logging level (cdmw.logging.LevelType),
 * which can't be had here. A level is a bit of the middleware's level mask; it is
 * handed on to a java.util.logging level.
 */
package cdmw.logging;

import java.util.logging.Level;

/**
 * A logging level: one bit of the level mask, with the java.util.logging level it is logged at.
 */
public class LevelType {

    /** The bit of this level. */
    private final int value;

    /** The java.util.logging level messages of this level are logged at. */
    private final Level julLevel;

    /**
     * Level of the given bit; a level of the application (not one of the Logger constants)
     * is logged at FINEST.
     * @param value the bit of the level
     */
    public LevelType(int value) {
        this(value, Level.FINEST);
    }

    LevelType(int value, Level julLevel) {
        this.value = value;
        this.julLevel = julLevel;
    }

    /** @return the bit of this level */
    public int value() {
        return value;
    }

    /** @return the java.util.logging level this level is logged at */
    Level toJulLevel() {
        return julLevel;
    }
}
