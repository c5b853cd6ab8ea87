/*
 * Supplies the paged list that CurrentFragment observes, built by ChatListRepository for the
 * session user.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.current

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.support.UserSession
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.ChatListRepository

class CurrentViewModel : BaseViewModel() {

    private val repository by lazy { ChatListRepository() }

    /**
     * The uid is read once, when the view model is created, and cachedIn keeps loaded pages across
     * configuration changes.
     */
    val pagingData = repository.getChatListPager(UserSession.helper.uid)
        .cachedIn(viewModelScope).asLiveData()
}
