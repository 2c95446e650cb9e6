/*
 * Declares lookup of a ServiceProvider by contract class, plus an existence check.
 */
package unnamed;

public interface ProviderRegistry {
    ServiceProvider getProvider(Class contract);
    boolean hasProvider(Class contract);
}
