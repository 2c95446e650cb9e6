/*
 * Holds one EventStoreModule_SchemaVersionFactory instance, created when the class initializes and
 * shared statically.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;

public abstract class SchemaVersionFactoryHolder {
    public static final EventStoreModule_SchemaVersionFactory schemaVersionFactory = new EventStoreModule_SchemaVersionFactory();
}
