@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.internal.canonicalName
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.savedstate.serialization.encodeToSavedState

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import kotlinx.serialization.KSerializer

/**
 * Property delegate whose value is restored from and saved to a [SavedStateRegistry].
 * @param registry holds the saved state restore and save callbacks
 * @param serializer is used to convert the state to and from a bundle
 * @param key is the identifier used for accessing previously saved state; when null it is built from the owner class and the property name
 * @param configuration is the configuration passed to the savedstate serialization during encoding and decoding
 * @param default provides a default value if no saved state exists
 */
class SavedStateProperty<T : Any>(
    val registry: SavedStateRegistry,
    val serializer: KSerializer<T>,
    val key: String?,
    val configuration: SavedStateConfiguration,
    val default: () -> T
) : ReadWriteProperty<Any?, T> {

    /**
     * Whether this is initialized also records whether the save provider has been registered.
     */
    lateinit var value: T

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Only the first access registers the provider and restores the value. Later reads return
        // the cached value.
        if (!this::value.isInitialized) {
            val identifier = key ?: keyFor(thisRef, property)

            // The provider reads the field when state is saved, so the latest value is written,
            // not the one restored here.
            registry.registerSavedStateProvider(identifier) {
                encodeToSavedState(serializer, value, configuration)
            }

            // Restored state for a key is handed out once. If nothing was saved, default() is
            // called.
            val saved = registry.consumeRestoredStateForKey(identifier)
            value = saved?.let { decodeFromSavedState(serializer, it, configuration) } ?: default()
        }
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // When the first access is a write, the provider is registered but restored state for the
        // key is never consumed, and the written value wins.
        if (!this::value.isInitialized) {
            val identifier = key ?: keyFor(thisRef, property)
            registry.registerSavedStateProvider(identifier) {
                encodeToSavedState(serializer, this.value, configuration)
            }
        }

        this.value = value
    }

    companion object {
        /** Builds the default key from the owner's canonical class name and the property name. */
        @JvmStatic
        fun keyFor(thisRef: Any?, property: KProperty<*>): String {
            // For example, an owner of class a.b.Foo with a property count gives "a.b.Foo.count";
            // a null owner gives just "count".
            val prefix = if (thisRef != null) "${thisRef::class.canonicalName}." else ""
            return prefix + property.name
        }
    }
}
