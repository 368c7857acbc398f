/*
 * Shared IO-dispatcher coroutine scope; uncaught exceptions are printed rather than propagated.
 */
package com.plv.httpdns.inner

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 协程的上下文辅助类
 */
internal object PLVHttpDnsCoroutine {

    val exceptionHandler =
        CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }

    /**
     * Keeps one failing child from cancelling its siblings.
     */
    val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

}
