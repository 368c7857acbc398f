/*
 * Holds per-request state that the interceptor fills from annotations and request tags, and that
 * each security step reads or adds to. The linked maps and set keep parameters and headers in
 * insertion order.
 */
package com.plv.foundationsdk.net.security

data class PLVSecurityRequestContext(

    var requestMethodHandler: RequestMethodHandler? = null,

    var antiRepeatRequest: AntiRepeatRequest? = null,
    var responseEncryption: ResponseEncryption? = null,
    var requestSignature: RequestSignature? = null,
    var requestEncryption: RequestEncryption? = null,

    var requestSignatureHandler: RequestSignatureHandler? = null,
    var requestEncryptionHandler: RequestEncryptionHandler? = null,

    val urlRequestParamMap: MutableMap<String, String> = LinkedHashMap(),
    val formRequestParamMap: MutableMap<String, String> = LinkedHashMap(),
    val signExcludeParamKeySet: MutableSet<String> = LinkedHashSet(),

    val securityExtraHeaderMap: MutableMap<String, String> = LinkedHashMap()
) {
    /**
     * True only when there is a method handler and at least one of the four annotations; tagged
     * handlers alone do not count.
     */
    fun shouldIntercept() = requestMethodHandler != null
            && listOf(
        antiRepeatRequest,
        responseEncryption,
        requestSignature,
        requestEncryption
    ).any { it != null }
}
