/*
 * Walks reflection types through the TypeVisitor callbacks, with the mode deciding what each
 * callback does. Mode 0 records bindings and climbs from each parameterized type to its raw
 * class's generic supertypes. Mode 1 walks into arguments, owners, bounds and components, so any
 * nested type variable is caught. Mode 2 stores what one callback finds and walks no further.
 * Callbacks without a branch for the current mode do nothing.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

// Mode 0 collects type variable mappings into a map, mode 1 rejects type variables,
// mode 2 stores a component type in an AtomicReference.
public final class TypeArgumentMapper extends TypeVisitor {
    public final byte mode;
    /**
     * A HashMap in mode 0, a TypeToken in mode 1 and an AtomicReference in mode 2; each callback
     * casts it accordingly, so a mismatched pair throws ClassCastException when cast.
     */
    public final Serializable container;

    /**
     * The no-argument form always means mode 0 with a fresh, empty map.
     */
    public TypeArgumentMapper() {
        this.mode = (byte) 0;
        this.container = Maps.newHashMap();
    }

    @Override
    public void visitClass(Class cls) {
        switch (this.mode) {
            case 0:
                // Mode 0 climbs to the generic superclass and then every generic interface, so
                // bindings declared higher up are gathered too.
                visit(cls.getGenericSuperclass());
                visit(cls.getGenericInterfaces());
                break;
            case 2:
                ((AtomicReference) this.container).set(cls.getComponentType());
                break;
        }
    }

    @Override
    public void visitGenericArrayType(GenericArrayType genericArrayType) {
        switch (this.mode) {
            case 1:
                visit(genericArrayType.getGenericComponentType());
                break;
            case 2:
                ((AtomicReference) this.container).set(genericArrayType.getGenericComponentType());
                break;
        }
    }

    @Override
    public final void visitWildcardType(WildcardType wildcardType) {
        switch (this.mode) {
            case 0:
                visit(wildcardType.getUpperBounds());
                break;
            case 1:
                // Mode 1 checks both lower and upper bounds, since either could hold a type
                // variable.
                visit(wildcardType.getLowerBounds());
                visit(wildcardType.getUpperBounds());
                break;
            default:
                ((AtomicReference) this.container).set(TypeArrays.copyOf(wildcardType.getUpperBounds()));
                break;
        }
    }

    @Override
    public final void visitTypeVariable(TypeVariable typeVariable) {
        Serializable serializable = this.container;
        switch (this.mode) {
            case 0:
                visit(typeVariable.getBounds());
                break;
            case 1:
                // Reaching any type variable in mode 1 aborts with IllegalArgumentException, with
                // a message built from the token.
                throw new IllegalArgumentException(TypeToken.W((TypeToken) serializable) + "contains a type variable and is not safe for the operation");
            default:
                ((AtomicReference) serializable).set(TypeArrays.copyOf(typeVariable.getBounds()));
                break;
        }
    }

    @Override
    public void visitParameterizedType(ParameterizedType parameterizedType) {
        switch (this.mode) {
            case 0:
                Class cls = (Class) parameterizedType.getRawType();
                TypeVariable[] typeParameters = cls.getTypeParameters();
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                // Throws IllegalStateException if the raw class's parameter count differs from the
                // argument count.
                Preconditions.checkState(typeParameters.length == actualTypeArguments.length);
                for (int i = 0; i < typeParameters.length; i++) {
                    TypeVariableKey typeVariableKey = new TypeVariableKey(typeParameters[i]);
                    Type argument = actualTypeArguments[i];
                    HashMap map = (HashMap) this.container;
                    // The first binding stored for a key wins; later ones for the same parameter
                    // are ignored.
                    if (!map.containsKey(typeVariableKey)) {
                        Type current = argument;
                        // Follows the argument through stored bindings; a non-variable step looks
                        // up the null key, finds nothing and ends the chain, so the argument is
                        // stored. Example: with U→T stored, binding T to U walks U, then T, which
                        // matches the key, so U→T is removed and T stays unbound.
                        while (true) {
                            if (current == null) {
                                map.put(typeVariableKey, argument);
                                break;
                            }
                            boolean matchesKey = current instanceof TypeVariable ? typeVariableKey.matches((TypeVariable) current) : false;
                            TypeVariableKey nextKey = null;
                            if (matchesKey) {
                                // The chain leads back to this key: drop the whole chain instead of mapping it.
                                for (Type removed = argument; removed != null; removed = (Type) map.remove(removed instanceof TypeVariable ? new TypeVariableKey((TypeVariable) removed) : null)) {
                                }
                                break;
                            } else {
                                if (current instanceof TypeVariable) {
                                    nextKey = new TypeVariableKey((TypeVariable) current);
                                }
                                current = (Type) map.get(nextKey);
                            }
                        }
                    }
                }
                // Bindings are stored before the raw class is visited, so subtype bindings are in
                // place before supertype ones are met.
                visit(cls);
                visit(parameterizedType.getOwnerType());
                break;
            case 1:
                visit(parameterizedType.getActualTypeArguments());
                visit(parameterizedType.getOwnerType());
                break;
        }
    }

    public TypeArgumentMapper(Serializable serializable, byte mode) {
        this.mode = mode;
        this.container = serializable;
    }
}
