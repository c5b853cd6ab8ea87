/*
 * Chat screen for one partner, whose name and id come from the fragment arguments. It loads the
 * stored messages that involve that partner into a list and wires an emoji, voice and input panel
 * around it. Outgoing messages arrive through EventBus. Each is stamped with sender, receiver and
 * time, sent to the server by type, added to the list and saved as the partner's conversation. A
 * local new-message broadcast reloads the whole list from storage, and tapping a voice row plays
 * its audio while animating the tapped icon.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.rallatec.hardboiled.data.database.model.ChatMessage;
import cc.rallatec.hardboiled.data.database.model.Conversation;
import cc.rallatec.hardboiled.data.database.repository.ConversationRepo;
import cc.rallatec.hardboiled.data.database.repository.DoctorRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.ChatMsgRepoImpl;
import cc.rallatec.hardboiled.data.database.repository.impl.ConversationRepoImpl;
import cc.rallatec.hardboiled.data.database.repository.impl.DoctorRepositoryImpl;
import cc.rallatec.hardboiled.data.database.repository.impl.PatientDaoImpl;
import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.data.model.Patient;
import cc.rallatec.hardboiled.data.net.HttpUtils;
import cc.rallatec.hardboiled.data.net.NetworkDao;
import cc.rallatec.hardboiled.data.net.model.request.TextMessageRequest;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.SendChatImageResult;
import cc.rallatec.hardboiled.data.net.model.result.TextMessageResult;
import cc.rallatec.hardboiled.data.net.model.result.VoiceMessageResult;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.adapter.CommonFragmentPagerAdapter;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.ui.widget.EmotionInputDetector;
import cc.rallatec.hardboiled.ui.widget.NoScrollViewPager;
import cc.rallatec.hardboiled.utils.MediaManager;
import cc.rallatec.hardboiled.utils.global.UserConfig;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment {

  @BindView(R.id.rl_input_disease) EasyRecyclerView mChatList;
  protected ChatPanelAdapter mChatAdapter;
  @BindView(R.id.tv_doctor_name) protected EditText editText;
  @BindView(R.id.tv_doctor_workplace) protected ImageView emotionAdd;
  @BindView(R.id.tv_doctor_introduction) protected NoScrollViewPager viewpager;
  @BindView(R.id.tv_doctor_education) protected RelativeLayout emotionLayout;

  @BindView(R.id.doctor_image) protected ImageView emotionVoice;
  @BindView(R.id.tv_doctor_title) protected TextView voiceText;

  @BindView(R.id.tv_doctor_specialty) protected Button emotionSend;

  protected EmotionInputDetector mDetector;

  protected CommonFragmentPagerAdapter mPagerAdapter;

  protected ArrayList<Fragment> fragments;

  protected ChatFunctionFragment chatFunctionFragment;

  /**
   * Built once in initRecyclerView and handed to the adapter; the click handlers look messages up
   * in it by position.
   */
  private List<ChatMessage> chatMessageList;

  /**
   * recyclerView item中的语音图片
   */
  private ImageView animView;
  /**
   * animationRes is the animated drawable set on the tapped voice icon, and res is the still frame
   * put back when playback ends or another voice row is tapped. Both stay 0 until the first tap.
   */
  private int animationRes = 0;
  private int res = 0;
  private AnimationDrawable animationDrawable = null;

  /**
   * 聊天列表布局管理器
   */
  private LinearLayoutManager mChatLayoutManager;
  private String mChatUserName;
  private String mChatUserId;

  /**
   * onCreate reads both values back from the arguments, so the fragment has to be created through
   * this method or getArguments is null there.
   */
  public static ChatFragment newInstance(String chatUserName,String chatUserId) {
    ChatFragment fragment = new ChatFragment();
    Bundle bundle = new Bundle();
    bundle.putString("CHAT_USER_NAME",chatUserName);
    bundle.putString("CHAT_USER_ID",chatUserId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int provideLayoutId() {
    return cc.rallatec.hardboiled.ui.R.layout.fragment_chat;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and released in onDestroy, so both outgoing messages and new-message
    // broadcasts are handled from creation until destruction.
    EventBus.getDefault().register(this);
    registerNewMessageBroadcastReceiver();
    Bundle bundle = getArguments();
    mChatUserName = bundle.getString("CHAT_USER_NAME");
    // mChatUserId is the filter getData uses and the receiver of every outgoing message.
    mChatUserId = bundle.getString("CHAT_USER_ID");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    unregisterBroadcastReceiver();
  }

  /**
   * Builds the message list first, then a pager that holds only ChatFunctionFragment, then the
   * EmotionInputDetector that ties the input views, the pager and the list together.
   */
  @Override protected void init(Bundle savedInstanceState) {

    initRecyclerView();

    fragments = new ArrayList<>();
    chatFunctionFragment = new ChatFunctionFragment();
    fragments.add(chatFunctionFragment);
    mPagerAdapter = new CommonFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
    viewpager.setAdapter(mPagerAdapter);
    viewpager.setCurrentItem(0);

    mDetector = EmotionInputDetector.with(getActivity())
        .setEmotionView(emotionLayout)
        .setViewPager(viewpager)
        .bindToContent(mChatList)
        .bindToEditText(editText)
        .bindToAddButton(emotionAdd)
        .bindToSendButton(emotionSend)
        .bindToVoiceButton(emotionVoice)
        .bindToVoiceText(voiceText)
        .build();
  }

  /**
   * 发送消息的Eventbus
   * @param chatMessage object
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void MessageEventBus(ChatMessage chatMessage) {
    // The posted message is completed here: the sender is the signed-in user, the receiver is this
    // partner, it is marked read, and the time is in whole seconds (5999 ms becomes 5).
    chatMessage.setSenderId(UserConfig.UserInfo.getUid());
    chatMessage.setReceiverId(mChatUserId);
    // 1002: 自己发出的消息
    chatMessage.setMessageFrom(1002);
    chatMessage.setRead(true);
    chatMessage.setTimestamp(System.currentTimeMillis() / 1000);

    // The type is compared with the enum ordinals. A type that matches none is still shown and
    // saved but never sent.
    if(chatMessage.getMessageType() == ChatMessage.MessageType.TEXT.ordinal())
      sendTextMessage(chatMessage.getTextMessage());
    else if(chatMessage.getMessageType() == ChatMessage.MessageType.PICTURE.ordinal())
      sendImageMessage(chatMessage);
    else if(chatMessage.getMessageType() == ChatMessage.MessageType.VOICE.ordinal())
      sendVoiceMessage(chatMessage);

    // The network calls above only start asynchronous requests, so the message is shown and saved
    // before any reply. A failed send only shows a toast.
    updateRecyclerViewMessage(chatMessage);
    saveChatMessage(chatMessage);
  }

  private void initRecyclerView() {
    chatMessageList = getData();
    mChatAdapter = new ChatPanelAdapter(getActivity(), chatMessageList);
    mChatAdapter.addItemClickListener(new ChatPanelAdapter.onItemClickListener() {
      @Override public void onHeaderClick(int position) {

      }

      @Override public void onImageClick(View view, int position) {
        // Posted as a sticky event so that FullImageActivity can still receive the path after it
        // starts.
        EventBus.getDefault().postSticky(chatMessageList.get(position).getImagePath());
        startActivity(new Intent(getActivity(), FullImageActivity.class));
      }

      @Override public void onVoiceClick(ImageView imageView, int position) {
        // Puts the previously animating icon back to its still frame first, so that only one voice
        // icon animates at a time.
        if (animView != null) {
          animView.setImageResource(res);
          animView = null;
        }
        // 1002 marks the user's own messages, as set in MessageEventBus, and 1003 marks the
        // partner's. Any other value keeps the drawables from the previous tap, or 0 on the first
        // tap.
        switch (chatMessageList.get(position).getMessageFrom()) {
          // 自己发出的消息
          case 1002:
            animationRes = cc.rallatec.hardboiled.ui.R.drawable.voice_right;
            res = cc.rallatec.hardboiled.ui.R.drawable.icon_voice_right3;
            break;
          // 对方发来的消息
          case 1003:
            animationRes = cc.rallatec.hardboiled.ui.R.drawable.voice_left;
            res = cc.rallatec.hardboiled.ui.R.drawable.icon_voice_left3;
            break;
          default:
            break;
        }
        animView = imageView;
        animView.setImageResource(animationRes);
        // The cast relies on animationRes being an animation-list drawable.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        MediaManager.playSound(chatMessageList.get(position).getVoicePath(), new MediaPlayer.OnCompletionListener() {
          @Override public void onCompletion(MediaPlayer mp) {
            // animView is read when playback completes, so this resets whichever icon was tapped
            // last.
            animView.setImageResource(res);
          }
        });
      }
    });
    mChatLayoutManager = new LinearLayoutManager(getActivity());
    mChatLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // Stacking from the end keeps a short list against the bottom, next to the input area.
    mChatLayoutManager.setStackFromEnd(true);
    mChatList.setLayoutManager(mChatLayoutManager);
    mChatList.setAdapter(mChatAdapter);
  }

  /**
   * A new repository is built on every call; of the full message list it keeps those sent to or
   * received from this chat partner.
   */
  private List<ChatMessage> getData() {
    ChatMsgRepoImpl chatMsgRepo = new ChatMsgRepoImpl();
    List<ChatMessage> chatMessageList = new ArrayList<>();
    for (ChatMessage message : chatMsgRepo.getChatMessageList()) {
      // The receiver id is compared directly, but the sender id goes through String.valueOf, so
      // both sides are compared as text with mChatUserId.
      if (mChatUserId.equals(message.getReceiverId()) || mChatUserId.equals(String.valueOf(message.getSenderId()))) {
        chatMessageList.add(message);
      }
    }
    return chatMessageList;
  }

  private void sendTextMessage(String msg) {
    TextMessageRequest textMessageRequest = new TextMessageRequest();
    // Only the partner id and the text are sent; the other ChatMessage fields stay local.
    textMessageRequest.uid = mChatUserId;
    textMessageRequest.text = msg;
    NetworkDao.getMessageApi().sendTextMsg(textMessageRequest).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Result<TextMessageResult>>() {
          // A success is only logged; the result content is not checked.
          @Override public void accept(Result<TextMessageResult> objectResult) {
            KLog.i(objectResult);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable){
            KLog.i(throwable);
            showSendFailed();
          }
        });
  }

  /**
   * The reply can arrive after the fragment has left its activity, hence the null check before
   * making the toast.
   */
  private void showSendFailed() {
    if (getActivity() != null) {
      Toast.makeText(getActivity(), R.string.error_im_text_send, Toast.LENGTH_SHORT).show();
    }
  }

  private void sendImageMessage(ChatMessage message) {
    Map<String, RequestBody> params = new HashMap<>();
    params.put("uid", HttpUtils.toRequestBody(message.getReceiverId()));
    // Width and height are always sent as 200, whatever dimensions the message stores.
    params.put("width", HttpUtils.toRequestBody("200"));
    params.put("height", HttpUtils.toRequestBody("200"));
    NetworkDao.getMessageApi().sendImageMsg(HttpUtils.createMultipartBodyPart(message.getImagePath()), params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Result<SendChatImageResult>>() {
          @Override
          public void accept(Result<SendChatImageResult> sendChatImageResultResult) {
            KLog.i(sendChatImageResultResult);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable){
            KLog.i(throwable);
            showSendFailed();
          }
        });
  }

  private void sendVoiceMessage(ChatMessage message) {
    Map<String, RequestBody> params = new HashMap<>();
    params.put("uid", HttpUtils.toRequestBody(message.getReceiverId()));
    // The duration is sent as Double.toString text, for example 3.5 as "3.5", unlike the whole
    // seconds shown in rows.
    params.put("audioTime", HttpUtils.toRequestBody(Double.toString(message.getVoiceTime())));
    NetworkDao.getMessageApi().sendVoiceMsg(HttpUtils.createMultipartBodyPart(message.getVoicePath()), params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Result<VoiceMessageResult>>() {
          @Override
          public void accept(Result<VoiceMessageResult> voiceMessageResultResult) {
            KLog.i(voiceMessageResultResult);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable){
            KLog.i(throwable);
            showSendFailed();
          }
        });
  }

  /**
   * Builds a Conversation for the receiver with this message as its last one. The avatar URLs come
   * from the local patient store when the user is a doctor, or from the doctor store when the user
   * is a patient.
   */
  private void saveChatMessage(ChatMessage message) {
    Conversation conversation = new Conversation();
    conversation.setFriendId(message.getReceiverId());
    conversation.setFriendName(mChatUserName);
    conversation.setLastMessage(message);
    conversation.setLastMessageTime(message.getTimestamp());
    conversation.setRead(true);
    if (UserConfig.UserInfo.isDoctor()) {
      PatientDaoImpl patientRepo = new PatientDaoImpl();
      Patient patient = patientRepo.getPatientByUid(conversation.getFriendId());
      conversation.setImageUrl(patient.getHeadurl());
      conversation.setThumbUrl(patient.getThumburl());
    } else if (UserConfig.UserInfo.isPatient()) {
      DoctorRepository doctorRepo = new DoctorRepositoryImpl();
      Doctor doctor = doctorRepo.getDoctorById(conversation.getFriendId());
      conversation.setImageUrl(doctor.getHeadImageUrl());
      conversation.setThumbUrl(doctor.getThumbUrl());
    }
    ConversationRepo conversationRepo = new ConversationRepoImpl();
    conversationRepo.saveConversation(conversation);
  }

  private void updateRecyclerViewMessage(ChatMessage chatMessage) {
    // With notify on, add refreshes the list at once. The scroll then targets the new last row;
    // with 8 messages that is index 7.
    mChatAdapter.setNotifyOnChange(true);
    mChatAdapter.add(chatMessage);
    mChatList.scrollToPosition(mChatAdapter.getCount() - 1);
  }

  private void registerNewMessageBroadcastReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("action_new_message");
    // A local broadcast stays inside the app, and the action here must match the one checked in
    // onReceive.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mNewMessageReceiver, filter);
  }

  private void unregisterBroadcastReceiver() {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNewMessageReceiver);
  }

  /**
   * Clears the list and reloads every matching message from storage instead of inserting one, so
   * anything saved before the broadcast appears in stored order.
   */
  private BroadcastReceiver mNewMessageReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if ("action_new_message".equals(intent.getAction())) {
        mChatAdapter.clear();
        mChatAdapter.addAll(getData());
      }
    }
  };




}
