/*
 * Loads the current IIEF-5 record for a user and publishes it through LiveData for the score
 * screen. loadScore sets the loading flag, runs the repository flow on the IO dispatcher, and
 * posts either the record or an error message. The loading flag is cleared in onCompletion, which
 * runs when the flow ends, whether it succeeds or fails.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.iief5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.GetHealthIIEF
import cc.rallatec.hardboiled.patient.repository.PatientRepository2
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class IIEF5ViewModel : BaseViewModel() {
	private val repository by lazy { PatientRepository2() }

	val loading = MutableLiveData(false)
	val errorMessage = MutableLiveData<String>()
	val scoreData = MutableLiveData<GetHealthIIEF>()

	fun loadScore(uid: Int) {
		viewModelScope.launch(Dispatchers.Main) {
			loading.postValue(true)
			repository.fetchByTag(uid)
				.flowOn(Dispatchers.IO)
				.catch {
					errorMessage.postValue(
						DoctorTitles.helper.getErrorMessage(StringResources.error_health_iief_get, it)
					)
				}
				.onCompletion { loading.postValue(false) }
				.collect {
					// A null record is reported with the same error text used for failures, and
					// scoreData keeps its previous value.
					if (it != null) {
						scoreData.postValue(it)
					} else {
						errorMessage.postValue(StringUtils.getString(StringResources.error_health_iief_get))
					}
				}
		}
	}
}
