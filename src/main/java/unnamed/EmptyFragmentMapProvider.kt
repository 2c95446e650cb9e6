/*
 * A function that ignores the given Fragment and always returns an empty map.
 */
package unnamed

import androidx.fragment.app.Fragment

public val EmptyFragmentMapProvider: (Fragment) -> Map<String, String> = { emptyMap() }
