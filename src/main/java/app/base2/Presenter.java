package app.base2;

import org.jetbrains.annotations.NotNull;

/**
 * Lifecycle contract driven by MvpFragment callbacks: attach, reattach, pause, destroy.
 */
public interface Presenter<V extends View2> {

  void attachView(@NotNull V view);

  void reattachView(@NotNull V view);

  void pause();

  void destroy();
}
