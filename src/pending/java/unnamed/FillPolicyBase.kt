/*
 * Subclass that passes its integer straight to BufferFillPolicy's constructor.
 */
package unnamed

import androidx.core.os.BufferFillPolicy

public class FillPolicyBase(value: Int) : BufferFillPolicy(value) {
}
