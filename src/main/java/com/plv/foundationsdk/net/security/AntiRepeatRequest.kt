/*
 * Marks a Retrofit method for an anti-repeat step; the companion runs the chosen type's handler
 * only when the annotation was found on the method.
 */
package com.plv.foundationsdk.net.security

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AntiRepeatRequest(
    val type: AntiRepeatRequestType = AntiRepeatRequestType.GLOBAL_SETTING
) {
    companion object {
        fun handleRequest(context: PLVSecurityRequestContext) {
            context.antiRepeatRequest?.let { antiRepeatRequest ->
                antiRepeatRequest.type.handleRequest(context)
            }
        }
    }
}
