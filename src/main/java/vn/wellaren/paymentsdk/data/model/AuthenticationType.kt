package vn.wellaren.paymentsdk.data.model

/**
 * How the bank authenticates a payment the SDK processes itself.
 */
enum class AuthenticationType {
    OTP,
    CHALLENGE,
    COLLECT_DATA,
    POST_FORM_BY_COOKIE,
    POST_FORM_BY_ACCESS_TOKEN,
    POST_FORM_BY_ACCESS_TOKEN_BACKGROUND,
    POST_FORM_BY_ACCESS_TOKEN_DIALOG,
    REDIRECT_AUTHENTICATE_URL,
    WELLAREN,
    SAMSUNG_PAY,
    TOKENIZATION
}
