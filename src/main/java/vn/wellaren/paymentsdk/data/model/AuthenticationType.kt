/*
 * Code 0 is shared by four types and 9036 by two, so mapping a code back to a type is ambiguous
 * for those codes.
 */
package vn.wellaren.paymentsdk.data.model

/**
 * How the bank authenticates a payment the SDK processes itself. code is the server answer that
 * starts the step (0 for the flows that run outside the confirm screen); it goes back to the
 * server as the authentication's AppAuthType.
 */
enum class AuthenticationType(val code: Int) {
    OTP(9019),
    CHALLENGE(0),
    COLLECT_DATA(9035),
    POST_FORM_BY_COOKIE(9028),
    POST_FORM_BY_ACCESS_TOKEN(9036),
    /**
     * Same 9036 as the constant above; only the name tells the two apart.
     */
    POST_FORM_BY_ACCESS_TOKEN_BACKGROUND(9036),
    POST_FORM_BY_ACCESS_TOKEN_DIALOG(9033),
    REDIRECT_AUTHENTICATE_URL(9027),
    WELLAREN(0),
    SAMSUNG_PAY(0),
    TOKENIZATION(0)
}
