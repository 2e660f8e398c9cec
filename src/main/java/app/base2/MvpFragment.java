/*
 * Ties a screen fragment's lifecycle to a presenter it builds lazily. Start reattaches the view,
 * resume attaches it, pause pauses the presenter, and destroy tears it down. Every hook goes
 * through getPresenter, so the presenter exists from the first callback onward.
 */
package app.base2;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MvpFragment extends BaseScreenFragment {

  public Presenter presenter;

  @NotNull
  public abstract Presenter createPresenter();

  // Created on first call and cached until onDestroy clears the field.
  public final Presenter getPresenter() {
    if (presenter == null) {
      presenter = createPresenter();
    }
    return presenter;
  }

  @Override
  public void onDestroy() {
    Presenter presenter = getPresenter();
    if (presenter != null) {
      presenter.destroy();
    }
    // Clearing the field means any later getPresenter call builds a fresh presenter.
    this.presenter = null;
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    Presenter presenter = getPresenter();
    if (presenter != null) {
      presenter.pause();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onResume() {
    super.onResume();
    Presenter presenter = getPresenter();
    if (presenter != null) {
      // The cast needs the concrete subclass to implement View2, or a ClassCastException is thrown
      // here.
      presenter.attachView((View2) this);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onStart() {
    super.onStart();
    Presenter presenter = getPresenter();
    if (presenter != null) {
      presenter.reattachView((View2) this);
    }
  }
}
