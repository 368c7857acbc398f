/*
 * Loads SVGA animations from the assets folder through the shared SVGAParser, which this object's
 * init block prepares with the application context. One overload parses the file on every call and
 * hands a new SVGADrawable to a callback. The other binds the result to an SVGAImageView,
 * optionally starts playback, and caches the parsed entity by file name so later loads skip
 * parsing. With autoRelease on and a LifecycleOwner context, the cached entry is removed and
 * cleared once that lifecycle reaches DESTROYED.
 */
package com.plv.thirdpart.svga

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.plv.foundationsdk.log.PLVCommonLog
import com.plv.foundationsdk.utils.PLVAppUtils
import com.plv.foundationsdk.utils.PLVSugarUtil

/**
 * desc: 三方库 - svga动画绘制　帮助类
 */
object PLVSvgaHelper {

    private val TAG = PLVSvgaHelper::class.java.simpleName

    /**
     * Cache keyed by asset file name; only the view overload fills it, and its lifecycle observer
     * empties it entry by entry.
     */
    private val svgaVideoEntityMap: MutableMap<String, SVGAVideoEntity> = mutableMapOf()

    /**
     * Runs once, on first access to the object; if getApp() returns null the shared parser is not
     * initialised here.
     */
    init {
        val context = PLVAppUtils.getApp()
        if (context != null) {
            val parser = SVGAParser.shareParser()
            parser.init(context)
        }
    }

    /**
     * 加载地址在assets文件夹内的svga
     *
     * @param fileName svga文件名
     * @param onSuccess 加载成功回调
     * @param onError 加载失败回调
     */
    @JvmStatic
    @JvmOverloads
    fun loadFromAssets(fileName: String, onSuccess: PLVSugarUtil.Consumer<SVGADrawable>, onError: PLVSugarUtil.Callback? = null) {
        // No cache on this path, so repeated calls parse the same file again.
        SVGAParser.shareParser().decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                SVGADrawable(videoItem).also {
                    onSuccess.accept(it)
                }
            }

            override fun onError() {
                PLVCommonLog.e(TAG,"loadFromAssets error: $fileName")
                // onError defaults to null, so a failure may only be logged.
                onError?.onCallback()
            }
        })
    }


    /**
     * 加载地址在assets文件夹内的svga
     *
     * @param view 显示svga的控件
     * @param fileName svga文件名
     * @param autoStart 加载后是否自动播放
     * @param autoRelease 页面销毁时是否自动释放缓存
     */
    @JvmStatic
    @JvmOverloads
    fun loadFromAssets(view: SVGAImageView, fileName: String, autoStart: Boolean = true, autoRelease: Boolean = true) {
        val consumer = object : PLVSugarUtil.Consumer<SVGADrawable> {
            override fun accept(t: SVGADrawable?) {
                view.setImageDrawable(t)
                if (autoStart) {
                    view.startAnimation()
                }
            }
        }
        // A cache hit wraps the shared entity in a new drawable and skips the observer
        // registration below.
        if (svgaVideoEntityMap.containsKey(fileName)){
            consumer.accept(SVGADrawable(svgaVideoEntityMap[fileName]!!))
        } else {
            SVGAParser.shareParser().decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaVideoEntityMap[fileName] = videoItem
                    consumer.accept(SVGADrawable(videoItem))
                }

                // Failure is only logged; the view keeps whatever drawable it already had.
                override fun onError() {
                    PLVCommonLog.e(TAG,"loadFromAssets error: $fileName")
                }
            })
            val context = view.context
            // The observer is registered only on a cache miss, right after the decode request.
            if (autoRelease && context is LifecycleOwner) {
                context.lifecycle.addObserver(object : GenericLifecycleObserver {
                    override fun onStateChanged(source: LifecycleOwner?, event: Lifecycle.Event) {
                        val currentState = source?.lifecycle?.currentState
                        if (currentState == Lifecycle.State.DESTROYED) {
                            // remove returns null once the entry is gone, so later DESTROYED
                            // events do nothing.
                            svgaVideoEntityMap.remove(fileName)?.clear()
                        }
                    }
                })
            }
        }
    }
}
