/*
 * Inflates layouts whose tags use bare class names by trying the android.widget, android.webkit
 * and android.app packages in turn, then the base inflater's own lookup.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class PrefixedLayoutInflater extends LayoutInflater {
    /**
     * Order matters: the first prefix whose createView gives a view wins.
     */
    public static final String[] classPrefixes = {
        "android.widget.",
        "android.webkit.",
        "android.app."
    };

    @Override
    public final LayoutInflater cloneInContext(Context context) {
        // Clones go through the two-argument constructor, whose int is not used.
        return new PrefixedLayoutInflater(context, 0);
    }

    public PrefixedLayoutInflater(Context context) {
        super(context);
    }

    @Override
    public final View onCreateView(String name, AttributeSet attrs)
        throws ClassNotFoundException {
        for (String prefix : classPrefixes) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // Not under this prefix; try the next one.
            }
        }

        // Reached only when no prefix yields a non-null view; the base class then does its own
        // lookup.
        return super.onCreateView(name, attrs);
    }

    public PrefixedLayoutInflater(Context context, int ignored) {
        super(context);
    }
}
