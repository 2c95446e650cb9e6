/*
 * A function with no input that always returns 0.0f.
 */
package unnamed

public val ZeroFloatProvider: () -> Float = { 0.0f }
