/*
 * Works as an OkHttp interceptor that reads security annotations from the Retrofit method behind
 * each request and, when any is present, rewrites the request before sending it. A fresh context
 * per call gathers the annotations, tagged handlers and parameters. The request steps then read
 * and add to that context in a fixed order. The method handler builds the outgoing request from
 * the result, and the response passes back through the response-encryption step.
 */
package com.plv.foundationsdk.net.security

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

object PLVSecurityInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val context = PLVSecurityRequestContext()
        parseAnnotations(context, chain.request())

        // Requests with no Retrofit invocation, no recognized method handler, or none of the four
        // annotations go out unchanged.
        if (!context.shouldIntercept()) {
            return chain.proceed(chain.request())
        }

        context.requestMethodHandler!!.parseRequestParam(context, chain.request())

        // The nonce is appended before the signature step runs, so any parameter it adds is
        // already in the context when signing reads it.
        AntiRepeatRequest.handleRequest(context) // 这里的顺序不要轻易更改，不能影响结果
        ResponseEncryption.handleRequest(context) // 这里的顺序不要轻易更改，不能影响结果
        RequestSignature.handleRequest(context) // 这里的顺序不要轻易更改，不能影响结果
        RequestEncryption.handleRequest(context)

        val request = context.requestMethodHandler!!.newRequest(context, chain.request())
        return chain.proceed(request).let {
            ResponseEncryption.handleResponse(context, it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseAnnotations(context: PLVSecurityRequestContext, request: Request) {
        request.tag(Invocation::class.java)?.let { invocation ->
            context.requestMethodHandler = RequestMethodHandler.parseMethod(invocation.method())
            context.antiRepeatRequest = invocation.method().getAnnotation(AntiRepeatRequest::class.java)
            context.responseEncryption = invocation.method().getAnnotation(ResponseEncryption::class.java)
            context.requestSignature = invocation.method().getAnnotation(RequestSignature::class.java)
            context.requestEncryption = invocation.method().getAnnotation(RequestEncryption::class.java)

            context.requestSignatureHandler = request.tag(RequestSignatureHandler::class.java)
            context.requestEncryptionHandler = request.tag(RequestEncryptionHandler::class.java)

            // For each parameter that is also marked SignExclude, collect its keys into the
            // context: the annotation value for Field or Query, or the keys of the argument map
            // for FieldMap or QueryMap.
            invocation.method().parameterAnnotations.forEachIndexed { index, annotations ->
                if (annotations.any { it is SignExclude }) {
                    val keys = annotations.mapNotNull { annotation ->
                        when (annotation) {
                            is Field -> listOf(annotation.value)
                            is FieldMap -> (invocation.arguments()[index] as Map<String, *>).keys
                            is Query -> listOf(annotation.value)
                            is QueryMap -> (invocation.arguments()[index] as Map<String, *>).keys
                            else -> null
                        }
                    }.flatten()
                    context.signExcludeParamKeySet.addAll(keys)
                }
            }
        }
    }
}
