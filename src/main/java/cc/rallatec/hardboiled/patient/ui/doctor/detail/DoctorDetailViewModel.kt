/*
 * Loads the data for one doctor's detail screen and publishes each result through its own LiveData
 * for observers. Each public loader launches a coroutine on the main dispatcher, runs a repository
 * flow upstream on the IO dispatcher, and collects the result back on main. A failure or a null
 * result posts a message to errorMessage. loadDoctorInfo also caches the doctor locally and then
 * calls loadProduct. toggleFollow reads the followStatus set by loadFollowStatus or by an earlier
 * toggle.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo
import cc.rallatec.hardboiled.patient.http.response.GetDoctorProduct
import cc.rallatec.hardboiled.patient.http.response.QueryOrderOpened
import cc.rallatec.hardboiled.patient.repository.ChatListRepository
import cc.rallatec.hardboiled.patient.repository.ChatMessageRepository
import cc.rallatec.hardboiled.patient.repository.DoctorRepository
import cc.rallatec.hardboiled.patient.repository.DoctorRepository2
import cc.rallatec.hardboiled.patient.repository.OrderRepository
import cc.rallatec.hardboiled.patient.repository.PatientRepository
import cc.rallatec.hardboiled.patient.repository.UserRepository
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class DoctorDetailViewModel : BaseViewModel() {
  /**
   * Each repository is built on first access through lazy, so a repository is never constructed if
   * no loader that uses it is called.
   */
  private val doctorRepository: DoctorRepository by lazy { DoctorRepository() }
  private val doctorDao: DoctorRepository2 by lazy { DoctorRepository2() }
  private val orderRepository: OrderRepository by lazy { OrderRepository() }
  private val followRepository: UserRepository by lazy { UserRepository() }
  private val productRepository: PatientRepository by lazy { PatientRepository() }
  private val rateRepository: ChatMessageRepository by lazy { ChatMessageRepository() }
  private val cacheRepository: ChatListRepository by lazy { ChatListRepository() }

  /**
   * Only loadDoctorInfo and toggleFollow drive this flag; the other loaders run without changing
   * it.
   */
  val loading: MutableLiveData<Boolean> = MutableLiveData(false)
  /**
   * Receives either a message built from the thrown exception or the plain resource string when a
   * flow emits null.
   */
  val errorMessage: MutableLiveData<String> = MutableLiveData()
  val doctor: MutableLiveData<Doctor> = MutableLiveData()

  val product: MutableLiveData<GetDoctorProduct> = MutableLiveData()
  /**
   * The private setter only stops other classes from swapping the LiveData instance; its value can
   * still be posted from outside.
   */
  var productList: MutableLiveData<List<GetDoctorRate>> = MutableLiveData()
    private set
  val orderOpened: MutableLiveData<QueryOrderOpened> = MutableLiveData()
  private val initialFollow: MutableLiveData<Boolean> = MutableLiveData(false)
  /**
   * Stays null until loadFollowStatus or toggleFollow sets it; toggleFollow treats null as not
   * followed.
   */
  val followStatus: MutableLiveData<Boolean?> = MutableLiveData(null)

  // Caches the fetched doctor in the local database.
  private fun insertDoctor(doctor: GetDoctorInfo) {
    // Runs as a separate coroutine, so the caller's collect goes on without waiting for the
    // database write; the row is built on main and only the insert moves to IO.
    viewModelScope.launch(Dispatchers.Main) {
      doctor.run {
        val row = Doctor(
          doctorId = did,
          avatar = avatar,
          name = name,
          title = title,
          workplace = workplace,
          goodAt = good_at,
          intro = intro,
          scores = scores,
          count = count,
          pid = pid,
        )
        withContext(Dispatchers.IO) {
          doctorDao.insertDoctors(row)
        }
      }
    }
  }

  fun loadDoctorInfo(did: Int) {
    viewModelScope.launch(Dispatchers.Main) {
      loading.postValue(true)
      // flowOn applies only to the upstream fetch, so catch, onCompletion and collect all run on
      // the main dispatcher.
      doctorRepository.fetchDoctor(did).flowOn(Dispatchers.IO).catch { e ->
        errorMessage.postValue(
          DoctorTitles.helper.getErrorMessage(
            StringResources.error_doctor_info_get, e
          )
        )
      }.onCompletion {
        // onCompletion runs after success, failure or cancellation, so the loading flag is cleared
        // even when catch has posted an error.
        loading.postValue(false)
      }.collect { item ->
        if (item != null) {
          insertDoctor(item)
          // A second Doctor with the same fields is built for the UI, separate from the row handed
          // to insertDoctor.
          Doctor(
            doctorId = item.did,
            avatar = item.avatar,
            name = item.name,
            title = item.title,
            workplace = item.workplace,
            goodAt = item.good_at,
            intro = item.intro,
            scores = item.scores,
            count = item.count,
            pid = item.pid,
          ).apply {
            doctor.postValue(this)
          }
          // Product loading starts only after a non-null doctor arrives; it runs in its own
          // coroutine and reports its own errors.
          loadProduct(item.did)
        } else {
          errorMessage.postValue(StringUtils.getString(StringResources.error_doctor_info_get))
        }
      }
    }
  }

  fun loadFollowStatus(did: Int) {
    viewModelScope.launch(Dispatchers.Main) {
      doctorRepository.fetchDoctorRate(did).flowOn(Dispatchers.IO).catch { e ->
        errorMessage.postValue(
          DoctorTitles.helper.getErrorMessage(
            StringResources.error_doctor_is_follow_get, e
          )
        )
      }.onCompletion {
      }.collect { item ->
        if (item != null) {
          // Setting value directly is valid because collect runs on main, and toggleFollow can
          // read the new value at once.
          followStatus.value = item.status
        } else {
          errorMessage.postValue(StringUtils.getString(StringResources.error_doctor_is_follow_get))
        }
      }
    }
  }

  fun loadProduct(did: Int) {
    viewModelScope.launch(Dispatchers.Main) {
      doctorRepository.fetchPatientRecords(did).flowOn(Dispatchers.IO).catch { e ->
        errorMessage.postValue(
          DoctorTitles.helper.getErrorMessage(
            StringResources.error_doctor_product_get, e
          )
        )
      }.onCompletion {
      }.collect { item ->
        if (item != null) {
          product.postValue(item)
        } else {
          errorMessage.postValue(StringUtils.getString(StringResources.error_doctor_product_get))
        }
      }
    }
  }

  fun loadRate(did: Int) {
    viewModelScope.launch(Dispatchers.Main) {
      // A null emission becomes an empty list, so observers still receive a value rather than
      // nothing.
      doctorRepository.fetchDoctorPage(did, 10).flowOn(Dispatchers.IO).catch { e ->
        errorMessage.postValue(
          DoctorTitles.helper.getErrorMessage(
            StringResources.error_doctor_rate_get, e
          )
        )
      }.onCompletion {
      }.collect { item ->
        productList.postValue(item ?: arrayListOf())
      }
    }
  }

  fun loadOrderOpened(did: Int) {
    viewModelScope.launch(Dispatchers.Main) {
      orderRepository.orderDetail(did).flowOn(Dispatchers.IO).catch { e ->
        errorMessage.postValue(
          DoctorTitles.helper.getErrorMessage(
            StringResources.error_order_opened_query, e
          )
        )
      }.onCompletion {
      }.collect { item ->
        if (item != null) {
          orderOpened.postValue(item)
        } else {
          errorMessage.postValue(StringUtils.getString(StringResources.error_order_opened_query))
        }
      }
    }
  }

  fun toggleFollow(did: Int) {
    viewModelScope.launch(Dispatchers.Main) {
      loading.postValue(true)
      // Snapshots the current state first; for example, with true the request sends false, and on
      // success followStatus becomes false.
      val isFollow = followStatus.value ?: false
      doctorRepository.followDoctor(
        did, !isFollow
      ).flowOn(Dispatchers.IO).catch { e ->
        errorMessage.postValue(
          DoctorTitles.helper.getErrorMessage(
            StringResources.error_doctor_follow_send, e
          )
        )
      }.onCompletion {
        // The loading flag is cleared whether the request succeeded or failed.
        loading.postValue(false)
      }.collect {
        // Runs for each emitted value whatever its content. If the request throws, catch handles
        // it and this line never runs, so followStatus keeps its old value.
        followStatus.value = !isFollow
      }
    }
  }
}
