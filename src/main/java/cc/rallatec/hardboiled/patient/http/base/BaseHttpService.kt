package cc.rallatec.hardboiled.patient.http.base

import com.blankj.utilcode.util.AppUtils
import retrofit2.converter.gson.GsonConverterFactory as BodyConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 基础 HTTP 服务类，封装 Retrofit 服务创建与配置逻辑
 */
abstract class BaseHttpService {
    /**
     * 延迟初始化的 OkHttpClient 实例
     * 使用 lazy 保证线程安全且只初始化一次
     */
    private val lazyClient: OkHttpClient by lazy {
        // Every service shares this single client: logging runs first, then the cookie
        // interceptor, with a 5-second timeout. configureClient runs last, so a subclass can
        // override those settings.
        OkHttpClient.Builder()
            .addInterceptor(buildLoggingInterceptor())
            .addInterceptor(CookieInterceptor())
            .connectTimeout(5L, TimeUnit.SECONDS)
            .also { configureClient(it) }
            .build()
    }

    /** 获取配置好的 OkHttpClient 实例 */
    private fun getClient(): OkHttpClient = lazyClient

    /** 构建日志拦截器 */
    private fun buildLoggingInterceptor(): LoggingInterceptor {
        // Logs the full request and response bodies when AppUtils.isAppDebug() is true; otherwise it
        // logs only the request and response lines.
        val logLevel = if (AppUtils.isAppDebug()) {
            LoggingInterceptor.Level.BODY  // 记录请求体和响应体
        } else {
            LoggingInterceptor.Level.BASIC  // 仅记录请求行和响应行
        }

        return LoggingInterceptor().apply {
            this.setLevel(logLevel)
        }
    }

    /**
     * 抽象方法，允许子类自定义 OkHttpClient 配置
     * @param builder OkHttpClient.Builder 实例
     */
    abstract fun configureClient(builder: OkHttpClient.Builder)

    /**
     * Must be registered before the body converter so it sees responses first. A body that
     * declares length 0 yields null instead of a parse error. An unknown length (-1) is still
     * passed on to the next converter.
     */
    class NullOnEmptyConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            // 获取排在本工厂之后的下一个转换器
            val converter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            return Converter<ResponseBody, Any?> { body ->
                // 空响应返回 null，非空响应交给原转换器
                if (body.contentLength() == 0L) null else converter.convert(body)
            }
        }
    }

    /**
     * 创建指定类型的 Retrofit 服务实例
     * @param serviceClass 服务接口的 Class 对象
     * @param baseUrl 服务端基础 URL
     * @return 服务接口实例
     */
    open fun createService(
        serviceClass: Class<*>,
        baseUrl: String
    ) = Retrofit.Builder()
        .client(getClient())
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(BodyConverterFactory.create())
        .baseUrl(baseUrl)
        .build()
        .create(serviceClass)  // 创建服务接口实例

    /**
     * Empty companion, so extension members can be attached to BaseHttpService.
     */
    companion object
}
