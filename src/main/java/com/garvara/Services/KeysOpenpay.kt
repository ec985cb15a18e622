/*
 * Openpay public keys and group ids as compile-time constants, each with separate test and release
 * values.
 */
package com.garvara.Services

object KeysOpenpay {
    const val OPENPAY_PUBLIC_KEY_TEST = "OPENPAY_PUBLIC_KEY_TEST_PLACEHOLDER"
    const val OPENPAY_PUBLIC_KEY_RELEASE = "OPENPAY_PUBLIC_KEY_RELEASE_PLACEHOLDER"

    const val OPENPAY_GROUP_ID_TEST = "OPENPAY_GROUP_ID_TEST_PLACEHOLDER"
    const val OPENPAY_GROUP_ID_RELEASE = "OPENPAY_GROUP_ID_RELEASE_PLACEHOLDER"
}
