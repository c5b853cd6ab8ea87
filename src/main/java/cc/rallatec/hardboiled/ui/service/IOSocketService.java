/*
 * Keeps the application's shared socket connected in the background and turns server pushes into
 * local storage writes and in-process broadcasts. onCreate registers the listeners and connects,
 * onStartCommand reconnects on each start if the link is down, and onDestroy removes the same
 * listener objects and closes the socket. A "message" push is stored as conversations, enriched
 * from local patient or doctor records, then announced. A "friend" push depends on the user's
 * role: doctors fetch the new patients' profiles from the network and store them, while patients
 * mark the listed doctors in local storage.
 */
package cc.rallatec.hardboiled.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import cc.rallatec.hardboiled.data.database.model.Conversation;
import cc.rallatec.hardboiled.data.database.repository.DoctorRepository;
import cc.rallatec.hardboiled.data.database.repository.PatientDaoIntf;
import cc.rallatec.hardboiled.data.database.repository.impl.ConversationRepoImpl;
import cc.rallatec.hardboiled.data.database.repository.impl.DoctorRepositoryImpl;
import cc.rallatec.hardboiled.data.database.repository.impl.PatientDaoImpl;
import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.data.model.Patient;
import cc.rallatec.hardboiled.data.net.NetworkDao;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.ui.BaseApplication;
import cc.rallatec.hardboiled.utils.global.UserConfig;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOSocketService extends Service {

    /**
     * The plain explicit intent that callers pass to startService.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IOSocketService.class);
    }

    private Socket mSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication application = (BaseApplication) getApplication();
        mSocket = application.getSocket();

        // Listeners are held in fields so the very same objects can be passed to off() when the
        // service is destroyed.
        mSocket.on(Socket.EVENT_CONNECT, onConnectListener);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnectListener);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectErrorListener);
        // A timeout is handled like a connect error and only logged.
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectErrorListener);
        mSocket.on("friend", onNewFriendListener);
        mSocket.on("message", onMessageListener);

        mSocket.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so a dropped connection is reopened whenever a screen
        // starts the service again.
        if (!mSocket.connected()) {
            mSocket.connect();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used in started mode.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSocket.off(Socket.EVENT_CONNECT, onConnectListener);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnectListener);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectErrorListener);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectErrorListener);
        mSocket.off("friend", onNewFriendListener);
        mSocket.off("message", onMessageListener);

        // Listeners are removed first so no push is handled while the connection shuts down.
        mSocket.disconnect();
        mSocket.close();
    }

    private Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            KLog.i(args);
        }
    };

    private Emitter.Listener onDisconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            KLog.i(args);
        }
    };

    private Emitter.Listener onConnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            KLog.i(args);
        }
    };

    private Emitter.Listener onNewFriendListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            KLog.i(args);
            // The first argument is cast to a JSONArray; an empty array is ignored.
            JSONArray jsonArray = (JSONArray) args[0];
            if (jsonArray.length() != 0) {
                processNewFriends(jsonArray);
            }
        }
    };

    private Emitter.Listener onMessageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONArray jsonArray = (JSONArray) args[0];
            if (jsonArray.length() != 0)
                processNewMessage(jsonArray);
        }
    };

    // 处理新消息
    private void processNewMessage(JSONArray jsonArray) {
        // 存储消息入库
        saveChatMessageList(jsonArray);
        // 刷新消息页面
        sendNewMessageBroadcast();
    }

    // 处理新朋友消息
    private void processNewFriends(JSONArray jsonArray) {
        // 存储信息入库
        if (UserConfig.UserInfo.isDoctor()) {
            // The profile fetch is asynchronous, so the broadcast below goes out before the
            // fetched patients are saved.
            saveInviteMessage(generateFriendUidArray(jsonArray));
            sendNewInviteMessageBroadcast();
        } else if (UserConfig.UserInfo.isPatient()) {
            // The patient path updates storage synchronously, so the broadcast after it follows
            // the update.
            updateDoctorListState(generateFriendUidArray(jsonArray));
            // 发送组变化广播
            sendGroupChangedBroadcast();
        }
    }

    /**
     * Reads "uid" from each element in order. If an element fails to parse the loop stops and
     * later slots stay null; for three elements where the second lacks "uid" the result is {uid0,
     * null, null}.
     */
    private String[] generateFriendUidArray(JSONArray jsonArray) {
        String[] uids = new String[jsonArray.length()];
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                uids[i] = jsonArray.getJSONObject(i).getString("uid");
            }
        } catch (JSONException e) {
        }
        return uids;
    }

    private void saveInviteMessage(String[] uids) {
        getPatientUserList(uids);
    }

    private void getPatientUserList(String[] uids) {
        // Network work runs on an io thread and the result is delivered on the main thread, so the
        // save below happens there.
        NetworkDao.getUserApi().getUserGroupByIds(uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Patient[]>>() {
                    @Override
                    public void accept(@NonNull Result<Patient[]> result) {
                        KLog.i(result);
                        // Patients are stored only when the result code is 0 and at least one
                        // record came back.
                        if (result.result == 0 && result.datas.length > 0) {
                            PatientDaoIntf patientDaoIntf = new PatientDaoImpl();
                            patientDaoIntf.savePatient(result.datas);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // Failures are only logged; nothing is retried.
                        KLog.i(throwable.getMessage());
                    }
                });
    }

    private void saveChatMessageList(JSONArray jsonArray) {
        List<Conversation> conversationList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each pushed element becomes one conversation; the lookups below overwrite its
                // name and image URLs with locally stored values.
                Conversation conversation = new Conversation(jsonObject);

                if (UserConfig.UserInfo.isDoctor()) {
                    PatientDaoIntf patientDaoIntf = new PatientDaoImpl();
                    // A patient not yet stored locally keeps the server's name and images; a
                    // missing doctor record below throws NullPointerException.
                    Patient user = patientDaoIntf.getPatientByUid(conversation.getFriendId());
                    if (user != null) {
                        conversation.setFriendName(user.getName());
                        conversation.setImageUrl(user.getHeadurl());
                        conversation.setThumbUrl(user.getThumburl());
                    }
                } else if (UserConfig.UserInfo.isPatient()) {
                    // 客服会话不查询医生信息
                    if (!"customservice01".equals(conversation.getFriendId())) {
                        DoctorRepository repository = new DoctorRepositoryImpl();
                        Doctor doctor = repository.getDoctorById(conversation.getFriendId());
                        conversation.setFriendName(doctor.getName());
                        conversation.setImageUrl(doctor.getHeadImageUrl());
                        conversation.setThumbUrl(doctor.getThumbUrl());
                    }
                }

                // A parse error ends the loop, but conversations already built are still saved
                // below.
                conversationList.add(conversation);
            }
        } catch (JSONException e) {
            KLog.i(e);
        }

        ConversationRepoImpl conversationDao = new ConversationRepoImpl();
        conversationDao.saveConversation(conversationList);
    }

    private void updateDoctorListState(String[] uids) {
        DoctorRepositoryImpl doctorDao = new DoctorRepositoryImpl();
        // Every listed doctor is set to the true state in one call.
        doctorDao.updateDoctorState(uids, true);
    }

    private void sendNewMessageBroadcast() {
        String action = "action_new_message";
        sendBroadcast(action);
    }

    private void sendNewInviteMessageBroadcast() {
        String action = "action_invite_message";
        sendBroadcast(action);
    }

    private void sendGroupChangedBroadcast() {
        String action = "action_group_changed";
        sendBroadcast(action);
    }

    /**
     * Goes through LocalBroadcastManager, so only receivers registered in this app's process get
     * these actions.
     */
    private void sendBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }
}
