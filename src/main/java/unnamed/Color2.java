/*
 * Three named colour constants, declared in order red, green, blue.
 */
package unnamed;

public enum Color2 {
    RED,
    GREEN,
    BLUE
}
