/*
 * Connects a search input, either an EditText or the SearchView of a menu item, to a
 * SearchQueryController. Typing is reported after a 400 ms pause, while submitting is reported at
 * once. A main-looper Handler is the debouncer: each change cancels pending runnables and posts a
 * new one, and searchDirectly drops a query equal to the last one reported. displayType records
 * which binding was made, so onResume restores the expand/collapse state only for the menu item,
 * and onPause cancels pending searches.
 */
package de.bradetor.mobil.service.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

public class SearchQueryUIManager {

    private final SearchQueryController controller;
    private final Handler debouncer;
    /**
     * The last query passed to the controller; null until the first search.
     */
    private String lastQuery;
    private DisplayType displayType;
    private MenuItem searchViewItem;

    public SearchQueryUIManager(SearchQueryController controller) {
        this.controller = controller;
        this.displayType = DisplayType.NONE;
        this.debouncer = new Handler(Looper.getMainLooper());
    }

    public void onResume() {
        if(this.displayType == DisplayType.SEARCHBAR) {
            restoreActionviewState();
        }
    }

    public void onPause(){
        // A null token removes every pending debounced search, so none fires while the screen is
        // paused.
        this.debouncer.removeCallbacksAndMessages(null);
    }

    public void bindToEditTextView(final EditText searchEditText) {

        this.displayType = DisplayType.EDITTEXT;
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchDebounced(searchEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Only the IME search action triggers an immediate search and hides the keyboard;
        // returning false for other actions leaves their default handling in place.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchDirectly(searchEditText.getText().toString());
                Device.hideKeyboard(v);
                return true;
            }
            return false;
        });
    }

    public void bindToMenuItem(MenuItem searchViewItem) {

        this.displayType = DisplayType.SEARCHBAR;
        this.searchViewItem = searchViewItem;
        // The menu item's action view must be a SearchView, or the cast fails.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {

            if(hasFocus) {
                // The controller's current query is put back first, and the listener is attached
                // afterwards, so restoring the text is not reported as typing.
                String suchParameter = this.controller.getSearchQuery();
                searchView.setQuery(suchParameter, false);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        searchDirectly(query);
                        Device.hideKeyboard(searchView);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        searchDebounced(newText);
                        return true;
                    }
                });
            } else {
                // Without focus the listener is detached, so text changes such as clearing on
                // collapse trigger no search.
                searchView.setOnQueryTextListener(null);
            }
        });
        // Expands the search bar right away if the controller already holds a non-empty query.
        restoreActionviewState();
    }

    private void restoreActionviewState() {
        if (!TextUtils.isEmpty(this.controller.getSearchQuery())) {
            MenuItemCompat.expandActionView(this.searchViewItem);
        } else {
            MenuItemCompat.collapseActionView(this.searchViewItem);
        }
    }

    private void searchDebounced(final String query) {
        final int STANDARD_DELAY = 400;
        this.debouncer.removeCallbacksAndMessages(null);
        this.debouncer.postDelayed(() -> searchDirectly(query), STANDARD_DELAY);
    }

    private void searchDirectly(String searchQuery) {
        // Equal queries are ignored; for example, typing "ab", deleting "b" and retyping it
        // reports "ab" only once.
        if (this.lastQuery != null && this.lastQuery.equals(searchQuery)) {
            // no action needed since query has not been changed
            return;
        }
        // Cancels any pending debounced search so that it cannot fire later with older text after
        // an immediate search.
        this.debouncer.removeCallbacksAndMessages(null);
        this.controller.onSearchQueryChanged(searchQuery);
        this.lastQuery = searchQuery;
    }

    public interface SearchQueryController {
        void onSearchQueryChanged(String searchQuery);

        /**
         * Supplies the query used to restore the search bar's text and its expanded state.
         */
        String getSearchQuery();
    }

    private enum DisplayType{
        NONE,
        SEARCHBAR,
        EDITTEXT
    }
}
