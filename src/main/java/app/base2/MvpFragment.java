package app.base2;

import org.jetbrains.annotations.NotNull;

public abstract class MvpFragment<V extends View2, P extends Presenter<V>> extends BaseScreenFragment {

  public P presenter;

  @NotNull
  public abstract P createPresenter();

  /**
   * Creates the presenter lazily on first use, so any lifecycle callback may be the first caller.
   */
  public final P getPresenter() {
    if (presenter == null) {
      presenter = createPresenter();
    }
    return presenter;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    releaseViews();
  }

  /**
   * The presenter is destroyed and the field cleared before the superclass teardown; a later
   * getPresenter call would build a fresh presenter.
   */
  @Override
  public void onDestroy() {
    P presenter = getPresenter();
    if (presenter != null) {
      presenter.destroy();
    }
    this.presenter = null;
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    P presenter = getPresenter();
    if (presenter != null) {
      presenter.pause();
    }
  }

  /**
   * The view is attached on resume, so presenter output only reaches a resumed fragment.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void onResume() {
    super.onResume();
    P presenter = getPresenter();
    if (presenter != null) {
      presenter.attachView((V) this);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onStart() {
    super.onStart();
    P presenter = getPresenter();
    if (presenter != null) {
      presenter.detachView((V) this);
    }
  }
}
