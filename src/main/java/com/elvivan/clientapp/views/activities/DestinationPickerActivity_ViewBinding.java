/*
 * Binds a DestinationPickerActivity to its views: the constructor looks up the address field and
 * list by id, keeps the fake search view and sends its clicks to onSearchClick, and unbind undoes
 * all of it. Unbind must come after construction and may run only once.
 */
package com.elvivan.clientapp.views.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivan.clientapp.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class DestinationPickerActivity_ViewBinding implements Unbinder {
  private DestinationPickerActivity target;

  private View searchView;

  @UiThread
  public DestinationPickerActivity_ViewBinding(DestinationPickerActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationPickerActivity_ViewBinding(DestinationPickerActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups can leave these fields null when the layout lacks the id, while the
    // required lookup below throws instead.
    target.mEditTextAddress = Utils.findOptionalViewAsType(source, R.id.address, "field 'mEditTextAddress'", EditText.class);
    target.mListViewAddress = Utils.findOptionalViewAsType(source, R.id.list_view_address, "field 'mListViewAddress'", StickyListHeadersListView.class);
    view = Utils.findRequiredView(source, R.id.search_view_fake, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DestinationPickerActivity target = this.target;
    // A second unbind fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextAddress = null;
    target.mListViewAddress = null;

    // Detaching the listener stops the view from holding the activity through the anonymous
    // listener.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
