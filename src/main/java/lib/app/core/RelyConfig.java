/*
 * The test sets this key to "5" and expects "/5" after the version on the about screen.
 */
package lib.app.core;

/**
 * The key under which the config gives the rely version shown on the about screen.
 */
public class RelyConfig {
    public static final String key = "relyVersion";
}
