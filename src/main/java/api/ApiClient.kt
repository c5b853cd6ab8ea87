/*
 * Holds the single PatientApi, built lazily. The first getPatientApi call reads the system
 * property, creates the service and keeps it; later calls reuse it.
 */
package api

import cc.rallatec.hardboiled.patient.http.base.BaseHttpService
import okhttp3.OkHttpClient

/**
 * The app's one HTTP client for the patient backend. The base URL is the system property
 * `patient.api.url` when it is set (the README's start command and the tests point it at the
 * stand-in backend on this machine).
 */
object ApiClient : BaseHttpService() {

    private const val BASE_URL = "https://api.vendor.example/"

    private val api: PatientApi by lazy {
        // The property is read only once, so setting it after the first call has no effect.
        createService(PatientApi::class.java, System.getProperty("patient.api.url") ?: BASE_URL) as PatientApi
    }

    fun getPatientApi(): PatientApi = api

    /**
     * Leaves the OkHttp builder as it comes.
     */
    override fun configureClient(builder: OkHttpClient.Builder) {}
}
