package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.response.GetImMsg
import cc.rallatec.hardboiled.patient.http.response.QueryHealthEdRecord
import cc.rallatec.hardboiled.patient.repository.EdRepository
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import cc.rallatec.hardboiled.patient.room.entity.Ed
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.UiState
import app.support.UserSession

class MainViewModel {

    fun getDeviceRepo() = edRecordRepo

    private val edRecordRepo by lazy {
        EdRepository()
    }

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
                    isSelected = isSelected(it.sender, isService),
                    cmd = it.cmd,
                    date = it.date * 1000L,
                )

                val chatList = ChatList(
                    id = null,
                    owner = UserSession.getUserId(),
                    peerId = it.sender,
                    isService = isService,
                    unreadCount = 0,
                    lastMessage = "",
                    date = it.date * 1000L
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
                            // ED records are reloaded for the sender only on non-service chats.
                            if (!isService) {
                                loadEdInfos(it.sender)
                            }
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


    /**
     * 初始化数据获取并监听
     */
    suspend fun initialize() {

        // Any failure here leaves the time offset unchanged and does not stop the record and
        // message loading below.
        try {
            // The stored value is divided by 1000 to give seconds; a missing value gives an offset
            // of 0.
            val offsetSeconds = withContext(Dispatchers.IO) {
                ((edRecordRepo.getEdInfo(UserSession.getUserId()) ?: 0L) / 1000).toInt()
            }
            UserSession.setTimeOffset(offsetSeconds)
        } catch (e: Exception) {
        }

        // Fetches health records from the last 30 days: 30 * 24 * 60 * 60 = 2592000 seconds before
        // now.
        edRecordRepo.getHealthEdRecords(
            UserSession.getUserId(),
            System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60L
        )
            .catch { e ->
                getChats().postValue(UiState.error(StringResources.error_health_ed_record_get, e))
            }
            .collect {
                saveEdRecords(it)
            }

        // Runs only after the health record flow completes, since collect suspends until then.
        edRecordRepo.getMessageList(UserSession.getUserId())
            .collect {
                bridgeDeleteChats(it)
            }



        edRecordRepo.getFollowChatList(UserSession.getUserId())
    }

    /**
     * Converts the server records to local Ed entities and stores them.
     */
    private fun saveEdRecords(edRecord: List<QueryHealthEdRecord>?) {
        GlobalScope.launch {
            val list = ArrayList<Ed>()
            if (edRecord != null) {
                for (record in edRecord) {
                    list.add(
                        Ed(
                            null,
                            UserSession.getUserId(),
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

    fun clear(){
        resetFollowUpChatStatus()
        getChats().clear()
    }

    fun loadEdInfos(sender: String) {
        GlobalScope.launch {
            edRecordRepo.getEdRecords(UserSession.getUserId(), sender)
                .collect {
                    // Only a sender with more than one record is moved; the matching doctor item
                    // is placed at index 1 with its updated count.
                    if (1 < it.count()) {
                        getChats().filterIsInstance<DoctorItem>().find { item ->
                            item.id == sender
                        }?.let { chat ->
                            chat.edCount = it.count()
                            getChats().remove(chat)
                            // Index 1 keeps whatever item sits at index 0 in front; this throws if
                            // the list is empty after the removal.
                            getChats().add(1, chat)
                        }
                    }
                }
        }
    }

}
