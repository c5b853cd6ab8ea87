package cc.rallatec.hardboiled.patient.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.request.UploadHealthEdRecordRequest
import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo
import cc.rallatec.hardboiled.patient.http.response.GetImCustomerMsg
import cc.rallatec.hardboiled.patient.http.response.GetImMsg
import cc.rallatec.hardboiled.patient.http.response.NewVersion
import cc.rallatec.hardboiled.patient.http.response.QueryHealthEdRecord
import cc.rallatec.hardboiled.patient.room.entity.ChatAudio
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import cc.rallatec.hardboiled.patient.room.entity.ChatText
import cc.rallatec.hardboiled.patient.room.entity.ChatWithInfo
import cc.rallatec.hardboiled.patient.room.entity.Ed
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.support.DoctorTitles
import app.support.UserSession

/**
 * The main screen's model: stores the messages of the doctors and of customer service that the
 * backend holds for the user (on the socket's notice and when the screen starts), the doctors of
 * chats not yet known, and the ED records of the last 30 days; uploads the records the device
 * gave. The unread badges follow what it stores.
 */
class MainViewModel : BaseViewModel() {

    fun getDeviceRepo() = edRecordRepo

    internal val edRecordRepo by lazy(RecordRepositoryProvider)
    internal val userRepo by lazy(SyncStoreProvider)
    internal val doctorRepo by lazy(DoctorRepositoryProvider)
    private val doctorRepository by lazy(PreferenceStoreProvider)
    private val healthRepository by lazy(RemoteStoreProvider)
    private val chatListRepository by lazy(AccountStoreProvider)
    private val chatMessageRepository by lazy(CacheStoreProvider)
    internal val patientRepository by lazy(RepositoryFactory)
    private val uid = UserSession.helper.uid
    private val uploading = Mutex()

    /** Error texts for the main screen to show. */
    val chats = MutableLiveData<String>()

    /** The newer version that the backend offers: the main screen opens the update screen with it. */
    val messages = MutableLiveData<NewVersion>()

    /** The messages to the user not read yet, from doctors and customer service: the doctor tab's badge. */
    val unreadCount: LiveData<Int> =
        chatMessageRepository.observeMessages(uid).map { list -> list.count { !it.isRead && it.receiverId == uid } }

    /** The doctor whose chat is open (EVENT_NOTIFY_CHAT_OPEN), or -1; and whether customer service's is. */
    @Volatile
    var openChat = -1
    @Volatile
    var serviceOpen = false

    /** Whether a message from sender lands in the chat that is open, and so is read at once. */
    fun isSelected(sender: Int, isService: Boolean) = if (isService) serviceOpen else openChat == sender

    private fun save(beanList: List<GetImMsg>, isService: Boolean) {

        GlobalScope.launch {

            // Messages are processed oldest first, so the chat list entry written last carries the
            // newest lastMessage and date.
            beanList.sortedBy { it.date }.forEach {

                // Server dates are in seconds; multiplying by 1000 stores milliseconds, so a date
                // of 1700000000 becomes 1700000000000.
                val message = ChatMessage(
                    id = null,
                    senderId = it.sender,
                    receiverId = it.receiver,
                    isService = isService,
                    version = it.version,
                    isRead = isSelected(it.sender, isService),
                    cmd = it.cmd,
                    date = it.date * 1000L,
                )

                val chatList = ChatList(
                    id = null,
                    myId = UserSession.helper.uid,
                    showId = it.sender,
                    isService = isService,
                    noReadCount = 0,
                    lastMessage = "",
                    timestamp = it.date * 1000L
                )

                // A body that fails Base64 or JSON decoding only skips that one message; the rest
                // of the batch is still saved.
                try {
                    val body = EncodeUtils.base64Decode(it.body).toString(Charsets.UTF_8)
                    when (it.cmd) {
                        1 -> {
                            val bodyText = Gson().fromJson(body, GetImMsg.BodyText::class.java)
                            val entity = buildChatWithInfo(message, text = bodyText.text)
                            saveChatWithInfo(entity)
                            chatList.lastMessage = bodyText.text
                        }

                        2 -> {
                            val bodyImage = Gson().fromJson<ArrayList<GetImMsg.BodyImage>>(
                                body, object : TypeToken<ArrayList<GetImMsg.BodyImage>>() {}.type
                            )
                            val entity = buildChatWithInfo(message, images = bodyImage)
                            saveChatWithInfo(entity)
                            // The preview shows the image label and the count, e.g. three images
                            // give the label followed by "*3".
                            chatList.lastMessage =
                                StringUtils.getString(StringResources.chat_message_image) + "*" + bodyImage.size
                        }

                        3 -> {
                            val bodyAudio = Gson().fromJson(body, GetImMsg.BodyAudio::class.java)
                            val entity = buildChatWithInfo(message, audio = bodyAudio)
                            saveChatWithInfo(entity)
                            chatList.lastMessage =
                                StringUtils.getString(StringResources.chat_message_Audio)
                        }

                        4 -> {
                            val bodyImageText =
                                Gson().fromJson(body, GetImMsg.BodyTextImage::class.java)
                            // Command 4 swaps sender and receiver and marks the message read, so
                            // the stored entry is attributed the reverse way from commands 1 to 3.
                            message.receiverId = it.sender
                            message.senderId = it.receiver
                            message.isRead = true
                            val entity = buildChatWithInfo(
                                message,
                                bodyImageText.text,
                                bodyImageText.images
                            )
                            saveChatWithInfo(entity)
                            chatList.lastMessage =
                                StringUtils.getString(StringResources.chat_message_text_image)
                        }
                    }

                    // Only reached after a known command's body decoded; any other cmd value still
                    // updates the chat list, but with an empty lastMessage.
                    updateChatList(chatList, it.cmd, isService)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /** The message with its text, pictures or voice, as the database keeps them. */
    private fun buildChatWithInfo(
        message: ChatMessage,
        text: String? = null,
        images: List<GetImMsg.BodyImage>? = null,
        audio: GetImMsg.BodyAudio? = null
    ) = ChatWithInfo(
        message,
        text?.let { ChatText(null, text = it) },
        images.orEmpty().map { ChatImage(null, 0, it.url, it.width, it.height) },
        // The server gives the duration in seconds; the database keeps milliseconds.
        audio?.let { ChatAudio(null, audioUrl = it.url, audioDuration = it.duration * 1000L) }
    )

    /** Stores the message, then its parts under the message's new id. */
    private suspend fun saveChatWithInfo(entity: ChatWithInfo) {
        val id = chatMessageRepository.insertChatMessage(entity.chat)
        entity.text?.let { it.chatCreatorId = id; chatMessageRepository.updateChatTexts(it) }
        entity.imageList.forEach { it.chatCreatorId = id }
        chatMessageRepository.insertChatImages(*entity.imageList.toTypedArray())
        entity.audio?.let { it.chatCreatorId = id; chatMessageRepository.updateChatAudios(it) }
    }

    /**
     * Makes the message the chat list row's last one; it counts as unread there unless its chat is
     * open or it is the user's own inquiry (cmd 4).
     */
    private suspend fun updateChatList(chatList: ChatList, cmd: Int, isService: Boolean) {
        val unread = if (cmd == 4 || isSelected(chatList.showId, isService)) 0 else 1
        val stored = chatListRepository.loadChatLists(chatList.myId, chatList.showId)
        if (stored == null) {
            chatList.noReadCount = unread
            chatListRepository.insertChatLists(chatList)
        } else {
            stored.noReadCount += unread
            stored.lastMessage = chatList.lastMessage
            stored.timestamp = chatList.timestamp
            chatListRepository.updateChatLists(stored)
        }
    }

    /** Stores the messages fetched; customer service's come as GetImCustomerMsg, of the same shape. */
    fun bridgeUpdateReadStatus(isService: Boolean, list: List<Any>) {
        save(list.map { if (it is GetImCustomerMsg) GetImMsg(it.body, it.cmd, it.date, it.receiver, it.sender, it.version) else it as GetImMsg }, isService)
    }

    /** Fetches the new messages of the doctors and of customer service (on the socket's notice). */
    fun loadMessages() {
        viewModelScope.launch { LoadDoctorsJob(this@MainViewModel, false, 0) }
        viewModelScope.launch { LoadDoctorsJob(this@MainViewModel, true, 0) }
    }

    /** Fetches the doctor of a chat list row (EVENT_NOTIFY_UPDATE_DOCTOR) and stores it. */
    fun updateDoctor(id: Int) {
        viewModelScope.launch {
            doctorRepository.fetchDoctor(id)
                .catch { FlowErrorHandler()(this, it) }
                .collect { DoctorInfoHandler(this@MainViewModel, id).invokeWithInfo(it) }
        }
    }

    suspend fun sendDoctorInfo(info: GetDoctorInfo) = DoctorInfoMappingJob(this, info)

    /** Marks the messages of this doctor's chat read, and its row. */
    suspend fun markRead(id: Int) {
        val unread = chatMessageRepository.getMessageAt(id, uid)
        unread.forEach { it.isRead = true }
        chatMessageRepository.updateChatMessages(*unread.toTypedArray())
        chatListRepository.loadChatLists(uid, id)?.takeIf { it.noReadCount > 0 }?.let {
            it.noReadCount = 0
            chatListRepository.updateChatLists(it)
        }
    }

    /** Uploads the ED records not on the server yet (EVENT_NOTIFY_SYNC_ED), one upload at a time. */
    fun syncRecords() {
        viewModelScope.launch {
            uploading.withLock { ApplyUpdateListJob(this@MainViewModel, LoadRecordsJob(this@MainViewModel)) }
        }
    }

    /** Uploads the user's records of updateList that are not synced, with their samples, then marks them synced. */
    suspend fun bridgeSendChats(updateList: List<Ed>) {
        val records = updateList.filter { !it.sync && it.uid == uid }
        if (records.isEmpty()) return
        val body = records.map { ed ->
            UploadHealthEdRecordRequest(
                (ed.startTimestamp / 1000).toInt(), (ed.endTimestamp / 1000).toInt(), ed.interferenceFactor,
                ed.monitorType, ed.averageStrength,
                edRecordRepo.getEdInfo(ed.id!!).map { UploadHealthEdRecordRequest.InfoItem(it.strength, (it.startTime / 1000).toInt()) }
            )
        }
        healthRepository.uploadList(body.toMutableList<Any>())
            .catch { HealthRecordUploadErrorHandler(this@MainViewModel, it) }
            .collect { coroutineScope { SyncRecordsCoroutine(records, this@MainViewModel)(this) } }
    }

    /**
     * 初始化数据获取并监听
     */
    suspend fun initialize() {
        viewModelScope.launch { checkUpdate() }

        // Fetches health records from the last 30 days: 30 * 24 * 60 * 60 = 2592000 seconds before
        // now.
        healthRepository.fetchByUidTime(
            UserSession.helper.uid,
            (System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60L).toInt()
        )
            .catch { e ->
                chats.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_health_ed_record_get, e))
            }
            .collect {
                saveEdRecords(it)
            }

        // Runs only after the health record flow completes, since collect suspends until then.
        LoadDoctorsJob(this, false, 0)



        LoadDoctorsJob(this, true, 0)
    }

    /** Asks the backend for a newer version of the app (platform 1: Android); it answers none when this one is the newest. */
    private suspend fun checkUpdate() {
        patientRepository.checkUpdate(1, AppUtils.getAppVersionCode())
            .catch { VersionErrorHandler(this@MainViewModel, it) }
            .collect { body -> body?.let { VersionUpdateJob(this@MainViewModel, Gson().fromJson(Gson().toJsonTree(it), NewVersion::class.java)) } }
    }

    /**
     * Converts the server records to local Ed entities and stores them.
     */
    private fun saveEdRecords(edRecord: List<QueryHealthEdRecord>?) {
        GlobalScope.launch {
            val list = ArrayList<Ed>()
            // Records stored before (by an earlier start) are not stored again.
            val stored = edRecordRepo.getAllEds().filter { it.uid == uid }.map { it.startTimestamp }.toSet()
            if (edRecord != null) {
                for (record in edRecord.filter { it.s_time * 1000L !in stored }) {
                    list.add(
                        Ed(
                            null,
                            UserSession.helper.uid,
                            record.s_time * 1000L,
                            1000L * record.e_time,
                            false,
                            record.type,
                            record.factors ?: "",
                            null,
                            null,
                            record.ave_strength,
                            0,
                            true
                        )
                    )
                }
            }
            // The insert runs on the IO dispatcher, off the launching coroutine's thread.
            withContext(Dispatchers.IO) {
                edRecordRepo.insertEds(*list.toTypedArray())
            }
        }
    }
}
