package unnamed;

/**
 * A provider that a {@link ProviderRegistry} hands out for a contract class.
 */
public interface ServiceProvider {
}
