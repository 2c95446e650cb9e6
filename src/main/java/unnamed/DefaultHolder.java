/*
 * Keeps one shared instance, created when the class initializes, in INSTANCE.
 */
package unnamed;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
