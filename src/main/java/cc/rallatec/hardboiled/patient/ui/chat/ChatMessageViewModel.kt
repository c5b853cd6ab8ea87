/*
 * ViewModel for one chat screen, with either a doctor or customer service; doctorIdState picks
 * which one, and 0 selects the service chat. Audio and image messages take two steps. First the
 * files are uploaded to Aliyun OSS, and a token is fetched when the uploader's one is no longer
 * valid. Then the OSS paths are sent through imRepository, and only when that send flow emits is
 * the message handed on to be recorded. Audio playback flags and read state are written to the
 * chat message repository on the IO dispatcher. refreshChat and loadDoctor pull order, product and
 * doctor data as flows, and separate handler and collector objects take the results.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.bean.AliOssResult
import cc.rallatec.hardboiled.patient.http.request.SendImImageRequest
import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo
import cc.rallatec.hardboiled.patient.http.response.GetDoctorProduct
import cc.rallatec.hardboiled.patient.http.response.QueryOrderUsable
import cc.rallatec.hardboiled.patient.repository.PatientRepository
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import com.blankj.utilcode.util.StringUtils
import app.support.OssUploader
import app.support.UserSession
import java.text.DecimalFormat
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every operation reads doctorIdState.value when it runs, so the id must be set before messages
 * are sent, read or refreshed.
 */
class ChatMessageViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    private val savedStateHandle = savedStateHandle
    /**
     * Each repository and the DAO is built by its lazy initializer on first access. The property
     * names do not match the factories: imRepository, for example, comes from OrderRepoFactory, so
     * check the factory before changing a call.
     */
    private val imRepository by lazy(OrderRepoFactory)
    private val chatMessageRepository by lazy(DoctorRepoFactory)
    private val chatListRepository by lazy(PatientRepoFactory)
    private val doctorRepository by lazy(ProductRepoFactory)
    private val patientRepository by lazy { PatientRepository() }
    private val consultRepository by lazy(ChatRecordRepoFactory)
    private val ossRepository by lazy(RepositoryFactory)
    private val doctorDao by lazy(DoctorDaoFactory)

    /** The local doctor store that a loaded doctor is saved to. */
    fun userRepositoryOf() = doctorDao

    /**
     * Passed as the upload type by sendImageFiles. Its value of 0 differs from audioType, so image
     * uploads get a chat/…jpg key.
     */
    private var pageIndex = 0

    /**
     * The upload type that selects the audio/…amr key in uploadFiles; any other value gives an
     * image key.
     */
    private val audioType = 1

    /**
     * Starts at -1. doctorFlow treats 0 as the service chat. markMessagesRead treats only values
     * above 0 as a doctor, so both 0 and -1 read messages by user id alone.
     */
    val doctorIdState = MutableStateFlow(-1)

    /**
     * flatMapLatest drops the previous pager whenever the id changes, so collectors only see
     * messages of the latest chat.
     */
    val doctorFlow = doctorIdState.flatMapLatest {
        if (it == 0) {
            chatMessageRepository.getServiceChatMessagePager()
        } else {
            chatMessageRepository.getChatMessagePager(doctorIdState.value, UserSession.helper.uid)
        }
    }

    //loading
    val loading = MutableLiveData(false)

    //异常消息提示
    val toast = MutableLiveData<String>()

    /** The doctor of this chat; null once the backend says the account is gone. */
    val doctor =
        MutableStateFlow<Doctor?>(Doctor(0, "", "", 0, "", "", "", 0, 0, 0))

    /** Whether a paid consultation of this doctor waits to be used. */
    val selectedIdLiveData = MutableLiveData<QueryOrderUsable>()

    /** The doctor's prices, for continuing the consultation. */
    val sendState = MutableLiveData<GetDoctorProduct>()

    /** When the open consultation ends, in milliseconds. */
    val uploadState = MutableLiveData<Long>()

    /**
     * DoctorInfoLoader gets this ViewModel, so it can write to the public state here; it runs on
     * the main dispatcher.
     */
    fun updateDoctorInfo(d: GetDoctorInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            DoctorInfoLoader(d, this@ChatMessageViewModel).load()
        }
    }

    //发送语音消息
    private fun sendAudioMessage(url: String, duration: Long, isService: Boolean) {
        // This private method is called only after the server has accepted the audio in
        // sendAudioFile. The OSS path and the full duration in milliseconds are passed on.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                sendAudio(chatListRepository, chatMessageRepository, doctorIdState, isService, url, duration)
            }
        }
    }


    //发送图片消息
    fun sendImageMessages(images: MutableList<SendImImageRequest.Image>, isService: Boolean) {

        // Takes images that are already uploaded. The work runs on IO and is cancelled together
        // with viewModelScope.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                sendImages(chatListRepository, chatMessageRepository, doctorIdState, isService, images)
            }
        }
    }


    //发送文字消息
    fun postTextMessage(content: String, isService: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                sendText(chatListRepository, chatMessageRepository, doctorIdState, isService, content)
            }
        }
    }


    //返回值 Map<原图片路径，上传后的阿里OSS路径>
    private suspend fun uploadFilesToOss(files: List<String>, type: Int): Map<String, String>? {

        // A valid token lets the upload skip the token request.
        if (OssUploader.isTokenValid()) {
            return uploadFiles(files, type)
        }

        // Only this path is guarded. An exception in the token request or in the upload after it
        // gives the same toast and a null result.
        try {
            val ossTokenResp = withContext(Dispatchers.IO) {
                ossRepository.fetchResult()
            }

            // A null token response is reported like a failure, and callers treat null as nothing
            // uploaded.
            if (ossTokenResp == null) {
                toast.postValue(StringUtils.getString(R.string.error_system_ali_oss_get))
                return null
            }
            // Sets up the shared uploader with the temporary credentials and their expiry, so
            // later uploads can pass isTokenValid without fetching again.
            OssUploader.initClient(
                ossTokenResp.access_key_id,
                ossTokenResp.access_key_secret,
                ossTokenResp.security_token,
                ossTokenResp.expiration
            )
            return uploadFiles(files, type)
        } catch (e: Exception) {
            toast.postValue(StringUtils.getString(R.string.error_system_ali_oss_get))
            return null
        }
    }


    /**
     * Uploads files one by one and returns only the successes, keyed by local path. A failed file
     * is left out rather than stopping the loop, so callers must compare the result with their
     * input.
     */
    suspend fun uploadFiles(files: List<String>, type: Int): Map<String, String> {
        val map = mutableMapOf<String, String>()
        files.forEach {
            // The key is the folder, then "android", the current milliseconds and a random 0–999
            // padded to three digits. For example, millis 1700 and random 7 give
            // audio/android1700007.amr.
            val prefix: String = if (type == audioType) {
                //语音类型
                "audio/android${System.currentTimeMillis()}" + DecimalFormat("000").format(Random.nextInt(1000)) + ".amr"
            } else {
                //图片类型
                "chat/android${System.currentTimeMillis()}" + DecimalFormat("000").format(Random.nextInt(1000)) + ".jpg"
            }
            val result = OssUploader.uploadFile(it, prefix, EmptyProgressListener)

            // Any result other than Success is dropped without a message.
            if (result is AliOssResult.Success) {
                map[it] = result.data
            }
        }


        return map

    }

    fun markMessagesRead() {
        viewModelScope.launch(Dispatchers.IO) {
            // A doctor chat reads the messages of that doctor and user. Otherwise the messages are
            // read by the user's uid only.
            val allMessages = if (doctorIdState.value > 0) {
                this@ChatMessageViewModel.chatMessageRepository.let {
                    it.getMessageAt(doctorIdState.value, UserSession.helper.uid)
                }
            } else {
                this@ChatMessageViewModel.chatMessageRepository.getMessageById(UserSession.helper.uid)
            }
            // All fetched messages are marked read and written back in one update call.
            allMessages.forEach { it.isRead = true }
            this@ChatMessageViewModel.chatMessageRepository.updateChatMessages(*allMessages.toTypedArray())
            // Clears the unread counter of the chat list entry for this user and id. If no entry
            // exists, nothing more changes.
            val targetChatList = this@ChatMessageViewModel.chatListRepository.loadChatLists(
                UserSession.helper.uid,
                doctorIdState.value
            )
            if (null != targetChatList) {
                targetChatList.noReadCount = 0

                this@ChatMessageViewModel.chatListRepository.updateChatLists(targetChatList)
            }
        }
    }

    fun refreshChat() {
        viewModelScope.launch(Dispatchers.Main) {
            // collectLatest returns only when its flow completes. The three requests therefore run
            // one after another with 500 ms pauses between them: orderDetail, orderRecord, then
            // fetchPatientRecords. Each request has its own error, completion and result handler
            // built with this ViewModel.
            consultRepository.orderDetail(doctorIdState.value)
                .flowOn(Dispatchers.IO)
                .catch { with(OrderOpenedErrorHandler(this@ChatMessageViewModel)) { invoke(it) } }
                .onCompletion { with(OrderOpenedEmptyHandler()) { invoke(it) } }
                .collectLatest { OrderOpenedCollector(this@ChatMessageViewModel).onOpened(it) }
            delay(500)
            consultRepository.orderRecord(doctorIdState.value)
                .flowOn(Dispatchers.IO)
                .catch { with(OrderUsableErrorHandler(this@ChatMessageViewModel)) { invoke(it) } }
                .onCompletion { with(OrderUsableEmptyHandler()) { invoke(it) } }
                .collectLatest { OrderUsableCollector(this@ChatMessageViewModel).onUsable(it) }
            delay(500)
            doctorRepository.fetchPatientRecords(doctorIdState.value)
                .flowOn(Dispatchers.IO)
                .catch { with(DoctorProductErrorHandler(this@ChatMessageViewModel)) { invoke(it) } }
                .onCompletion { with(DoctorProductEmptyHandler()) { invoke(it) } }
                .collectLatest { DoctorProductCollector(this@ChatMessageViewModel).onProduct(it) }
        }
    }

    //触发获取医生信息
    fun loadDoctor() {
        viewModelScope.launch(Dispatchers.Main) {

            // The result is passed to checkDoctor together with the id flow and the doctor flow.
            doctorRepository.fetchDoctor(doctorIdState.value)
                .flowOn(Dispatchers.IO)
                .catch { with(DoctorInfoErrorHandler(this@ChatMessageViewModel)) { invoke(it) } }
                .onCompletion { with(DoctorInfoEmptyHandler()) { invoke(it) } }
                .collectLatest { checkDoctor(doctorIdState, doctor, it) }

        }
    }

    //停止所有的播放中的音频消息
    fun stopAllAudio() {
        viewModelScope.launch(Dispatchers.IO) {
            // Clears the playing flag on every message that getLiveMessages returns and saves them
            // in one update.
            val liveChatImage = this@ChatMessageViewModel.chatMessageRepository.getLiveMessages()
            liveChatImage.forEach { it.audioPlaying = false }
            this@ChatMessageViewModel.chatMessageRepository.updateChatAudios(*liveChatImage.toTypedArray())

        }
    }

    //更新音频状态为播放中
    fun playAudio(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Clearing all flags first and then setting the chosen row keeps at most one of these
            // messages marked as playing. Both writes happen in order within this single
            // coroutine.
            val allAudios = this@ChatMessageViewModel.chatMessageRepository.getLiveMessages()
            allAudios.forEach { it.audioPlaying = false }
            this@ChatMessageViewModel.chatMessageRepository.updateChatAudios(*allAudios.toTypedArray())
            val liveChatImage = this@ChatMessageViewModel.chatMessageRepository.getChatMessageByRowId(id)
            // If the row is missing, all flags stay cleared. Otherwise the row is marked as both
            // playing and played.
            liveChatImage?.run {
                audioPlaying = true
                audioPlayed = true
                this@ChatMessageViewModel.chatMessageRepository.updateChatAudios(this)
            }

        }
    }

    //更新音频状态为暂停中
    fun stopAudio(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val liveChatImage = this@ChatMessageViewModel.chatMessageRepository.getChatMessageByRowId(id)
            // Only this row changes, and its audioPlayed flag stays set.
            liveChatImage?.run {
                audioPlaying = false

                this@ChatMessageViewModel.chatMessageRepository.updateChatAudios(this)
            }

        }
    }

    //上传并发送音频消息
    fun sendAudioFile(filePath: String, duration: Long, isService: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            val uploaded = withContext(Dispatchers.IO) {
                uploadFilesToOss(mutableListOf(filePath), audioType)
            }
            var resultPath = ""
            if (uploaded != null) {
                // Picks the OSS path of this file. An empty string after the loop means the upload
                // failed or no token could be fetched.
                for ((originPath, ossPath) in uploaded) {
                    if (originPath == filePath) {
                        resultPath = ossPath
                    }
                }
            }
            // Stops before sending and turns loading off, because no send flow will run to reset
            // it.
            if (resultPath.isEmpty()) {
                toast.postValue(StringUtils.getString(R.string.error_oss_update))
                loading.postValue(false)
                return@launch
            }
            val doctor = doctorIdState.value
            // The server gets whole seconds, rounded down: 4500 ms becomes 4, while
            // sendAudioMessage keeps the full 4500.
            val sendResult = imRepository.sendAudio(
                doctor,
                resultPath, (duration / 1000).toInt()
            )
            // The message is recorded only when this flow emits, so a caught error means it is
            // never recorded.
            sendResult.flowOn(Dispatchers.IO)
                .catch {
                    audioSendError(toast, it)
                }.onCompletion {
                    ResetLoadingOnComplete(this@ChatMessageViewModel)(this, it)
                }.collectLatest {
                    sendAudioMessage(resultPath, duration, isService)
                }
        }
    }

    //上传并发送图片消息
    fun sendImageFiles(list: MutableList<ChatImage>, isService: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            val urls = withContext(Dispatchers.IO) {
                // pageIndex is passed as the type here, which gives the image key.
                uploadFilesToOss(list.map { it.url }.toMutableList(), pageIndex)
            }
            val updatedImages = mutableListOf<SendImImageRequest.Image>()
            if (urls != null) {
                // Each uploaded path is matched to every image with the same local url, and that
                // image's width and height are kept.
                for ((originUrl, transferUrl) in urls) {
                    for (image in list) {
                        if (originUrl == image.url) {
                            updatedImages += SendImImageRequest.Image(
                                transferUrl,
                                image.width,
                                image.height
                            )
                        }
                    }
                }
            }

            // Any failed upload stops the whole batch. For example, 3 images with only 2 uploaded
            // gives 2 against 3. Two images that share one url both match the single map entry, so
            // they still count as 2.
            if (list.size != updatedImages.size) {
                toast.postValue(StringUtils.getString(R.string.error_oss_update))
                loading.postValue(false)
                return@launch
            }

            val doctorId = doctorIdState.value
            val sendResult = imRepository.sendImages(doctorId, updatedImages)
            sendResult.flowOn(Dispatchers.IO)
                .catch {
                    imageSendError(toast, it)
                }.onCompletion {
                    ResetLoadingOnComplete(this@ChatMessageViewModel)(this, it)
                }.collectLatest(SendImagesAction(this@ChatMessageViewModel, updatedImages, isService))
        }
    }

    //文字消息发送
    fun sendTextMessage(content: String, isService: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            // Customer service text goes through sendCustomerText without a doctor id; other text
            // is sent to the current doctor.
            val sendResult = if (!isService) {
                val doctorId = doctorIdState.value
                imRepository.sendText(doctorId, content)
            } else {
                imRepository.sendCustomerText(content)
            }
            // The error, completion and result steps each get this ViewModel. The result step also
            // gets the content and the isService flag.
            sendResult.flowOn(Dispatchers.IO)
                .catch {
                    SendTextErrorHandler(this@ChatMessageViewModel)(this, it)
                }.onCompletion {
                    SendTextCompleteHandler(this@ChatMessageViewModel)(this, it)
                }.collectLatest(SendTextAction(this@ChatMessageViewModel, content, isService))
        }
    }

}
