/*
 * Three possible states of a load: in progress, finished, or failed.
 */
package unnamed;

public enum LoadState {
    LOADING,
    LOADED,
    FAILED
}
