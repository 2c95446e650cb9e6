/*
 * Keeps loader infos in a sparse array keyed by int id. When the ViewModel is cleared, each stored
 * info is destroyed and the array is emptied.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.loader.app.LoaderManagerImpl$LoaderInfo;

/**
 * Stores and retains LoaderManager state across the clearing/creation of a
 * ViewModel instance within a Lifecycle.
 */
public class LoaderViewModel extends ViewModel
{
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory();

    public final SparseArrayCompat loaders;
    public boolean cleared;

    public LoaderViewModel()
    {
        this.loaders = new SparseArrayCompat();
        this.cleared = false;
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        SparseArrayCompat sparseArrayCompat = this.loaders;
        int i = sparseArrayCompat.size();
        // The size is read once before the loop, so destroy must not add or remove entries while
        // the loop runs, or indexes would shift.
        for (int index = 0; index < i; index++)
        {
            ((LoaderManagerImpl$LoaderInfo) sparseArrayCompat.valueAt(index))
                    .destroy(true);
        }
        // Clearing after the loop drops the destroyed infos, so a later clear finds nothing to
        // destroy again.
        sparseArrayCompat.clear();
    }
}
