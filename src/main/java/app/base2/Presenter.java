package app.base2;

import org.jetbrains.annotations.NotNull;

/**
 * Lifecycle contract driven by MvpFragment callbacks: attach, detach, pause, destroy.
 */
public interface Presenter<V extends View2> {

  void attachView(@NotNull V view);

  void detachView(@NotNull V view);

  void pause();

  void destroy();
}
