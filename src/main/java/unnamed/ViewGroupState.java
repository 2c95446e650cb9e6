/*
 * A plain mutable holder for two int sizes, two ViewGroup references and two boolean flags, with
 * no logic of its own.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupState {

    public int height;
    public int width;
    public ViewGroup container;
    public ViewGroup parentContainer;
    public boolean enabled;
    public boolean selected;
}
