/*
 * Function1 whose invoke branches on a kind byte fixed at construction, and each branch casts its
 * argument to its own type. Kind 0 turns a string into a Name, 1 tests whether a type parameter is
 * not captured from an outer declaration, and 2 calls a provider's factory. Kind 3 configures
 * renderer options, and kind 4 and every other value return the callable descriptor unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;

public final class DescriptorMapper implements Function1 {
    public final byte kind;

    @Override
    public final Object invoke(Object value) {

        switch(kind) {
            case 0:
        String string = (String) value;
        return Name.guessByFirstCharacter(string);
            case 1:
        TypeParameterDescriptor typeParameter = (TypeParameterDescriptor) value;
        // The boolean is returned boxed, as Function1 requires an Object.
        return !typeParameter.isCapturedFromOuterDeclaration();
            case 2:
        DescriptorProvider provider = (DescriptorProvider) value;
        return provider.factory.invoke();
            case 3:
        DescriptorRendererOptions options = (DescriptorRendererOptions) value;
        // Mutates the options in place and returns Unit. Definition location is omitted, output is
        // verbose, annotation arguments show only when non-empty, and all modifiers are rendered.
        options.setWithDefinedIn(false);
        options.setVerbose(true);
        options.setAnnotationArgumentsRenderingPolicy(AnnotationArgumentsRenderingPolicy.UNLESS_EMPTY);
        options.setModifiers(DescriptorRendererModifier.ALL);
        return Unit.INSTANCE;
            case 4:
        CallableMemberDescriptor descriptor = (CallableMemberDescriptor) value;
        return descriptor;
            default:
        descriptor = (CallableMemberDescriptor) value;
        return descriptor;
            }
    }

    public DescriptorMapper(byte kind) {
        this.kind = kind;
    }

}
