/*
 * Callback receiving an authentication URL, its data and the authentication type.
 */
package app.payment.confirm;

import org.jetbrains.annotations.NotNull;

import vn.wellaren.paymentsdk.data.model.AuthenticationType;

public interface AuthenticationListener {
  void onAuthenticate(@NotNull String url, @NotNull String data, @NotNull AuthenticationType type);
}
