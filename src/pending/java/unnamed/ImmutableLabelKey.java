/*
 * Immutable OpenCensus LabelKey holding a key name and a description, both required non-null at
 * construction. equals accepts any LabelKey and compares through its getters, while hashCode mixes
 * the two strings with the multiplier 1000003.
 */
package unnamed;

import io.opencensus.metrics.LabelKey;

public final class ImmutableLabelKey extends LabelKey {
    public final String keyName;
    public final String descriptionText;

    public ImmutableLabelKey(String keyName, String descriptionText) {
        if (keyName == null) {
            MultiModeHelper.throwNullPointer("Null key");
            // If the helper ever returns, throw null still ends construction with a
            // NullPointerException, so keyName is never null.
            throw null;
        }
        this.keyName = keyName;
        if (descriptionText == null) {
            MultiModeHelper.throwNullPointer("Null description");
            throw null;
        }
        this.descriptionText = descriptionText;
    }

    @Override
    public final String getKey() {
        return this.keyName;
    }

    @Override
    public final String getDescription() {
        return this.descriptionText;
    }

    @Override
    public final String toString() {
        String keyString = this.keyName;
        String descriptionString = this.descriptionText;
        return ComposeRestartHelper.appendToString(new StringBuilder("LabelKey{key=")
                        .append(keyString)
                        .append(", description="),
                descriptionString,
                "}");
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LabelKey)) {
            return false;
        }
        LabelKey lbl = (LabelKey) object;
        // Comparing via getKey and getDescription lets this equal another LabelKey implementation
        // with the same strings.
        return this.keyName.equals(lbl.getKey()) && this.descriptionText.equals(lbl.getDescription());
    }

    @Override
    public final int hashCode() {
        // Computes ((1000003 ^ keyHash) * 1000003) ^ descriptionHash in int arithmetic, with
        // overflow wrapping silently.
        return (((1000003 * ((1000003 * 1) ^ this.keyName.hashCode()))
                ^ this.descriptionText.hashCode()));
    }
}
