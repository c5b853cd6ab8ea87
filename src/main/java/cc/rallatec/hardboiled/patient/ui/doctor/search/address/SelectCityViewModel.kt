/*
 * Loads the province and city list from the repository and turns it into a two-level tree for the
 * selection screen. It exposes loading, error and result state as LiveData. The selected province
 * and city are then written into the user session.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.search.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.support.DoctorTitles
import app.support.UserSession

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.GetCity
import cc.rallatec.hardboiled.patient.http.response.GetCityOriginal
import cc.rallatec.hardboiled.patient.repository.PatientRepository3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class SelectCityViewModel : BaseViewModel() {


    /**
     * Created on first use, so the repository is only built once loadCities runs.
     */
    private val repository by lazy {
        PatientRepository3()
    }

    /**
     * Starts false, is set true when a load begins, and is reset by onCompletion whether the load
     * succeeds or fails.
     */
    val loading = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<String>()
    val cities = MutableLiveData<List<GetCity>>()

    /**
     * Each province becomes one parent node whose children are its city names, with empty codes
     * and false flags. For example, one province listing two cities yields one GetCity holding two
     * Children.
     */
    private fun buildCityTree(list: List<GetCityOriginal>?): List<GetCity> {
        // A null response gives an empty list rather than null, so observers of cities never
        // receive null from this path.
        list ?: return ArrayList();
        val cities = ArrayList<GetCity>()
        for (item in list) {
            val children = ArrayList<GetCity.Children>()
            for (cityName in item.cities) {
                val child = GetCity.Children("", cityName, false)
                children.add(child)
            }
            val city = GetCity(children, "", item.province, false)
            cities.add(city)
        }
        return cities
    }

    fun loadCities() {
        // flowOn(Dispatchers.IO) moves only the upstream fetch onto IO, while catch, onCompletion
        // and collect run on Main.
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            repository.fetchFlow()
                .flowOn(Dispatchers.IO)
                .catch {
                    errorMessage.postValue(
                        DoctorTitles.helper
                            .getErrorMessage(
                                StringResources.error_system_city_get, it
                            )
                    )
                }
                .onCompletion {
                    this@SelectCityViewModel.loading.postValue(false)
                }
                .collect {
                    this@SelectCityViewModel.cities.postValue(buildCityTree(it));
                }
        }
    }

    /**
     * Reads cities.value, which postValue updates asynchronously. A call made right after
     * loadCities may still see the old list or null and fall through to the fallback.
     */
    fun selectCity(provinceName: String, cityName: String) {
        cities.value?.forEach {
            if (provinceName == it.name) {
                for (child in it.children) {
                    if (cityName == child.name) {
                        UserSession.helper.cityName = cityName
                        UserSession.helper.setCityCode(child.code)
                        // Returning here stops at the first matching province and city, so the
                        // fallback below runs only when nothing matched.
                        return;
                    }
                }
            }
        }
        // No matching city: fall back to the nationwide entry
        UserSession.helper.cityName = "全国"
        UserSession.helper.setCityCode("0")
    }
}
