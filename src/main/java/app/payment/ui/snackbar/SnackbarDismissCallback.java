/*
 * Snackbar callback that runs a given function whenever the snackbar is dismissed.
 */
package app.payment.ui.snackbar;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class SnackbarDismissCallback extends Snackbar.Callback {

  public SnackbarDismissCallback(Function0<Unit> onDismissAction) {
    super();
    this.onDismissAction = onDismissAction;
  }

  @Override
  public void onDismissed(@Nullable Snackbar transientBottomBar, int event) {
      // Runs for every dismiss event code and never reads the snackbar argument, so a null
      // snackbar causes no error here.
      onDismissAction.invoke();
  }

  public final Function0<Unit> onDismissAction;
}
