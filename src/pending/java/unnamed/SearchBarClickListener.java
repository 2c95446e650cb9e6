/*
 * Handles clicks for a search bar component, with actionType choosing the action. Mode 0 defers to
 * clearIfFocused. Any other value signals the click, empties the input, resets the search term and
 * then calls onFieldCleared.
 */
package unnamed;

import android.view.View;

import com.syrino.android.app.component.searchbar.SearchBarComponent;

import kotlin.reflect.KProperty;

public final class SearchBarClickListener implements View.OnClickListener {

    // 0: clear the field if focused, otherwise: clear the search term
    public final byte actionType;
    public final SearchBarComponent component;

    public SearchBarClickListener(SearchBarComponent searchBarComponent, byte actionType) {
        this.actionType = actionType;
        this.component = searchBarComponent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = actionType;
        SearchBarComponent searchBarComponent = this.component;
        if (b == 0) {
            KProperty[] kProperty = SearchBarComponent.$$delegatedProperties;
            searchBarComponent.clearIfFocused();
            return;
        }
        KProperty[] kProperty2 = SearchBarComponent.$$delegatedProperties;
        // The model hears about the click before any state changes.
        searchBarComponent.getModel().signalClearFieldClick();
        // clearRequested is raised before the input is emptied, and onFieldCleared runs last,
        // after both the field and the term are empty.
        searchBarComponent.clearRequested = true;
        searchBarComponent.getBinding().fieldInput.clear();
        searchBarComponent.getModel().setSearchTerm("");
        searchBarComponent.onFieldCleared();
    }

}
