/*
 * Builds the app's Retrofit services as lazily created singletons and sends RxJava requests
 * through an observer tied to a lifecycle. init reads a host from manifest metadata into baseUrl.
 * buildApiService reads baseUrl only once, on the first access of apiService, so init must run
 * before that. Both services use the same OkHttp setup, which adds device headers to every request
 * and logs it. doRequest turns each Result into RequestCallBack calls on the main thread.
 */
package com.landarix.phomemo.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.content.pm.PackageManager

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.utils.ToastUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.ResourceObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Default host, which init may replace; a change made after apiService is built has no effect,
     * because the lazy instance keeps the URL it was built with.
     */
    var baseUrl = "https://api-test.example/"
    /**
     * SYNCHRONIZED makes concurrent first accesses build only one instance.
     */
    val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        buildApiService()
    }
    /**
     * Unlike apiService, this service ignores baseUrl and always uses its own fixed host.
     */
    val aimoApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        buildAimoApiService()
    }

    fun init(context: Context) {
        try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // getString returns the current baseUrl when the API_HOST key is absent, so the
            // default survives a manifest without that entry.
            baseUrl = appInfo.metaData.getString("API_HOST", baseUrl)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the observable on the io scheduler and delivers its results on the main thread. A
     * Result whose status equals Result.SUCCESS calls both onSuccess overloads in turn, so a
     * subclass should override only the one it needs; any other status goes to onFail with status
     * and msg. The returned observer lets the caller dispose of it early.
     */
    fun <T> doRequest(lifecycleOwner: LifecycleOwner, observable: Observable<Result<T>>, callback: RequestCallBack<T>): ResourceObserver<Result<T>> {

        val provider = AndroidLifecycle.createLifecycleProvider(lifecycleOwner)
        val observer = object : ResourceObserver<Result<T>>() {
            override fun onNext(result: Result<T>) {
                if (result.status == Result.SUCCESS) {
                    callback.onSuccess(result.data)
                    callback.onSuccess(result.hasNextPage, result.data)
                } else {
                    callback.onFail(result.status, result.msg)
                }
            }

            // An error ends the stream without reaching onComplete, so onComplete is called here
            // too; this makes it the one hook that runs on both the success and the error path.
            override fun onError(e: Throwable) {
                GlobalScope.launch(Dispatchers.Main) {
                    callback.onError(e)
                    callback.onComplete()
                }
            }

            override fun onComplete() {
                callback.onComplete()
            }
        }
        // bindUntilEvent ends the stream at ON_DESTROY, so no later onNext reaches an owner that
        // has been destroyed.
        observable.compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        return observer
    }

    /**
     * The coroutine adapter is registered before the RxJava one; Retrofit picks the first factory
     * that accepts a method's return type, so Deferred methods and Observable methods each find
     * their own adapter.
     */
    private fun buildApiService(): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(provideOkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build().create(ApiService::class.java)

    private fun buildAimoApiService(): AimoApiService = Retrofit.Builder()
            .baseUrl("https://www.cloud.example")
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(provideOkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build().create(AimoApiService::class.java)

    /**
     * Each call builds a new client, so the two services hold separate connection pools; 30000 ms
     * gives 30 seconds for connecting and for each read.
     */
    private fun provideOkHttpClient(): OkHttpClient {
        // The header interceptor is added first, so the logging interceptor prints the request
        // with the added headers.
        val client = OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(provideHeaderInterceptor())
                .addInterceptor(provideLoggingInterceptor())
                .build()
        return client
    }

    /**
     * BODY level writes the full request and response headers and bodies to the debug log under
     * the phomemo tag.
     */
    private fun provideLoggingInterceptor() = HttpLoggingInterceptor { android.util.Log.d("phomemo", it) }.apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private fun provideHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            var request = chain.request()
            val builder = request.newBuilder()

            // header() replaces any value of the same name the request already had; lang is
            // lowercased, so a value such as EN-US is sent as en-us.
            builder.header("device", "android")
                    .header("ua", DeviceUtils.getAndroidID())
                    .header("versionCode", AppUtils.getAppVersionName())
                    .header("versionName", "phomemo")
                    .header("lang", AppLanguageHelper.getLanguageCountry().lowercase())
                    .method(request.method, request.body)
            request = builder.build()
            chain.proceed(request)
        }
    }


    /**
     * Every hook does nothing by default except onFail, which shows the server message as a toast
     * on the main thread; only onError must be implemented.
     */
    abstract class RequestCallBack<T>(val context: Context) {
        abstract fun onError(e: Throwable)
        open fun onComplete() {}
        open fun onSuccess(responseBody: T?) {}
        open fun onSuccess(hasNextPage: Boolean, responseBody: T?) {}

        open fun onFail(statusCode: Int, message: String) {
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtil.toast(message)
            }
        }
    }
}
