/*
 * Keeps, per host, candidate IPs with their measured delays and returns the fastest, preferring
 * HTTPDNS answers. saveDnsResolveResult adds new IPs and starts a refresh. A refresh merges the
 * host's system-DNS IPv4 answers, then probes each stored IP in parallel on the shared IO scope
 * and writes the delays back into the entries. Refreshes also run from a timer and a listener,
 * both registered at construction.
 */
package com.plv.httpdns.inner

import com.alibaba.sdk.android.httpdns.net.c_2
import java.net.Inet4Address
import java.net.InetAddress
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class PLVHttpDnsRepo {
    companion object {
        /**
         * The first timer run comes 30 s after construction, then one every 30 s.
         */
        const val REFRESH_DELAY_TIMER_PERIOD = 30 * 1000L
        const val DELAY_TIMEOUT = 10 * 1000
        /**
         * Marks an entry that was never measured or was unreachable within DELAY_TIMEOUT, so it
         * sorts last.
         */
        const val DELAY_UNKNOWN = Long.MAX_VALUE
    }

    var dnsOptimizeEnabled = false
    /**
     * The lists are copy-on-write, so measuring coroutines can iterate while new IPs are appended.
     */
    private val dnsResolveMap = ConcurrentHashMap<String, MutableList<DnsResolveResult>>()
    private var refreshDeferred: Deferred<*>? = null

    init {
        startRefreshTimer()
        startRefreshObserveNetwork()
    }

    fun saveDnsResolveResult(host: String, ips: List<String>) {
        for (ip in ips) {
            // Duplicates are skipped, and an IP already stored from system DNS keeps isHttpDns
            // false.
            val item = dnsResolveMap.getOrPut(host) { CopyOnWriteArrayList() }.find { it.ip == ip }
            if (item == null) {
                dnsResolveMap.getOrPut(host) { CopyOnWriteArrayList() }
                    .add(DnsResolveResult(host, ip, true))
            }
        }
        refreshDelay()
    }

    /**
     * 根据host返回最优的ip地址，优先返回httpdns解析的结果
     */
    fun getIpByHost(host: String): String? {
        val result = dnsResolveMap[host]
            ?.filter { it.isHttpDns }
            ?.minByOrNull { it.delay }
        // E.g. HTTPDNS delays of 120 and MAX_VALUE give 120. If all are MAX_VALUE, it falls back
        // to the fastest entry of any origin, such as a system-DNS IP at 50.
        if (result != null && result.delay < DELAY_TIMEOUT) {
            return result.ip
        }
        return dnsResolveMap[host]
            ?.minByOrNull { it.delay }
            ?.ip
    }

    fun getIpsByHost(host: String): List<String> {
        return dnsResolveMap[host]?.map { it.ip } ?: emptyList()
    }

    private fun refreshDelay() {
        // This runs before the enabled check, so a pass in flight is cancelled even when
        // optimisation is off.
        refreshDeferred?.cancel()
        if (!dnsOptimizeEnabled) {
            return
        }
        refreshDeferred = PLVHttpDnsCoroutine.ioScope.async {
            val mapIterator = dnsResolveMap.iterator()
            while (mapIterator.hasNext()) {
                val entry = mapIterator.next()
                try {
                    InetAddress.getAllByName(entry.key).forEach {
                        if (it is Inet4Address) { // 只考虑 IPv4 的地址
                            // System-resolved IPs join with isHttpDns false, so they only win
                            // through the fallback in getIpByHost.
                            entry.value.find { ip -> ip.ip == it.hostAddress }
                                ?: entry.value.add(DnsResolveResult(entry.key, it.hostAddress))
                        }
                    }
                } catch (e: Throwable) {
                    // 解析失败时只测量已有的ip
                }

                val listIterator = entry.value.iterator()
                while (listIterator.hasNext()) {
                    val item = listIterator.next()
                    // Each IP is probed in its own child coroutine, so one slow or unreachable
                    // address does not hold up the rest.
                    launch {
                        val start = System.currentTimeMillis()
                        val address = InetAddress.getByName(item.ip)
                        item.delay = if (address.isReachable(DELAY_TIMEOUT)) {
                            System.currentTimeMillis() - start
                        } else {
                            DELAY_UNKNOWN
                        }
                    }
                }
            }
        }
    }

    private fun startRefreshTimer() {
        Timer("plv_httpdns_refresh_timer", false).scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    refreshDelay()
                }
            },
            REFRESH_DELAY_TIMER_PERIOD,
            REFRESH_DELAY_TIMER_PERIOD
        )
    }

    private fun startRefreshObserveNetwork() {
        // The callback also reruns refreshDelay.
        c_2.a().a(object : c_2.b_2 {
            override fun f(p0: String?) {
                refreshDelay()
            }
        })
    }

    data class DnsResolveResult(
        val host: String,
        val ip: String,
        var isHttpDns: Boolean = false,
        var delay: Long = DELAY_UNKNOWN,
    )

}
