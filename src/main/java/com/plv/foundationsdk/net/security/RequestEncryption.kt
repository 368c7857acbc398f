/*
 * Marks a method whose request body is encrypted; the companion accepts the annotation only on a
 * POST form request, then runs the chosen type's handler.
 */
package com.plv.foundationsdk.net.security

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestEncryption(
    val requestEncryptionType: RequestEncryptionType = RequestEncryptionType.GLOBAL_SETTING
) {
    companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            // The exception propagates out of intercept, so the call fails before anything is
            // sent.
            if (context.requestEncryption != null && context.requestMethodHandler !is RequestMethodHandler.PostFormHandler) {
                throw IllegalArgumentException("RequestEncryption only support POST form request")
            }
            context.requestEncryption?.let { requestEncryption ->
                requestEncryption.requestEncryptionType.handleRequest(context)
            }
        }
    }
}
