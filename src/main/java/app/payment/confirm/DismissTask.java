/*
 * Closes the web authentication screen, then reports its result.
 */
package app.payment.confirm;

public final class DismissTask implements Runnable {

  public final WebAuthFragment fragment;

  public DismissTask(WebAuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    WebAuthFragment host = this.fragment;
    // The back press runs first, and the values below are read from the fragment after it.
    host.getHostActivity().onBackPressed();
    host = this.fragment;
    host.getOnResultListener().onAuthenticate(host.getCurrentUrl(), host.getVerifyData(), host.getAuthType());
  }
}
