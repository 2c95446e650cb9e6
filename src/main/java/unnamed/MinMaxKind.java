/*
 * Two-constant enum whose Kotlin EnumEntries list is built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MinMaxKind {
    Min,
    Max;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
