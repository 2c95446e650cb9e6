/*
 * Gson ObjectConstructor that produces an object by passing its stored InstanceCreator and Type to
 * a static ConstructorConstructor helper: g when id is 0, i for every other id.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class ConstructorFactory implements ObjectConstructor {
    public final byte id;
    public final InstanceCreator creator;
    public final Type type;

    public ConstructorFactory(InstanceCreator instanceCreator, Type type, byte id) {
        this.id = id;
        this.creator = instanceCreator;
        this.type = type;
    }

    @Override
    public final Object construct() {
        // Any id other than 0, including negative bytes, takes the i branch.
        switch (this.id) {
            case 0:
                return ConstructorConstructor.g(this.creator, this.type);
            default:
                return ConstructorConstructor.i(this.creator, this.type);
        }
    }
}
