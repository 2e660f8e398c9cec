/*
 * @Keep preserves the constants' names through code shrinking and renaming.
 */
package vn.wellaren.model

import androidx.annotation.Keep

/**
 * Which payment backend the SDK talks to.
 */
@Keep
enum class WellarenEnvironment {
    DEVELOPMENT,
    PRODUCTION
}
