/*
 * Decides how a request gets an anti-repeat nonce: GLOBAL_SETTING checks the signing setting and
 * then reuses APPEND_NONCE, which adds a random UUID with its dashes removed as a request
 * parameter.
 */
package com.plv.foundationsdk.net.security

import com.plv.foundationsdk.sign.PLVSignCreator
import java.util.UUID

enum class AntiRepeatRequestType {

    GLOBAL_SETTING {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            if (PLVSignCreator.isSignatureNonceEnabled()) {
                APPEND_NONCE.handleRequest(context)
            }
        }
    },

    APPEND_NONCE {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            // Relies on the interceptor having set the method handler already; if it is null, the
            // call throws.
            context.requestMethodHandler!!.appendRequestParam(
                context,
                "signatureNonce", // 此 nonce key 请勿修改
                UUID.randomUUID().toString().replace("-", "")
            )
        }
    };

    abstract fun handleRequest(context: PLVSecurityRequestContext)
}
