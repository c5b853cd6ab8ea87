/*
 * Drives the monitor home screen. It is a pull-to-refresh list whose header shows device
 * connection and sync state, and whose rows are news items fetched from the network. A refresh
 * checks Bluetooth, then either connects through the shared BLEManagerWrapper or asks it to sync.
 * The wrapper reports back through the ISyncDataCallbackImpl instance, whose methods update the
 * header through helpers that post to the UI thread. A sync that returns a start time stores it in
 * mStartSleep and opens the add-notes screen; onAddNotesSuccess later reads the record for that
 * time to fill the header.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cc.rallatec.hardboiled.data.algorithm.EdAnalyze;
import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.data.database.repository.EdRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.EdRepositoryImpl;
import cc.rallatec.hardboiled.data.net.model.result.MainNewsResult;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.ble.BLEManagerWrapper;
import cc.rallatec.hardboiled.patient.data.ble.UUIDConstants;
import cc.rallatec.hardboiled.patient.data.ble.callbacks.ISyncDataCallback;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.activity.MainActivity;
import cc.rallatec.hardboiled.patient.view.adapter.RecommendationAdapter;
import cc.rallatec.hardboiled.patient.view.adapter.model.MainNews;
import cc.rallatec.hardboiled.patient.view.component.SwipeRefreshView;
import cc.rallatec.hardboiled.patient.view.component.WaveLoadingView;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Holds the views and state for the monitor screen. The host activity must implement
 * OnDeviceListener and be a MainActivity, since init and the callbacks cast getActivity() to both.
 */
public class MonitorFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshView.OnRefreshListener {

    /**
     * Bound from the fragment layout by MonitorFragment_ViewBinding. The header views below are
     * looked up by hand instead, because the header is inflated separately.
     */
    @BindView(R.id.swipe_refresh_view)
    SwipeRefreshView mSwipeRefreshView;
    @BindView(R.id.lv_hot_recommended)
    ListView mLvHotRecommended;

    private RecommendationAdapter mRecommendationAdapter;
    private WaveLoadingView mWaveLoadingView;
    private TextView mTvCurState;
    private TextView mTvCurStateHint;

    /**
     * The same instance is registered in init and removed in onDestroy, so replacing it in between
     * would make the removal miss the registered callback.
     */
    private ISyncDataCallback mISyncDataCallback = new ISyncDataCallbackImpl();

    private BLEManagerWrapper mBleManagerWrapper;

    private Handler mHandler = new Handler();
    private Runnable mConnectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Navigator.navigateToNotFoundDeviceActivity(getActivity());
        }
    };

    /**
     * Cast from the host activity in init; it receives the connection state and the battery level,
     * where -1 means not connected.
     */
    private OnDeviceListener mOnDeviceListener;

    /**
     * Start time of the last synced sleep record, written by onSyncSuccessful and used as the
     * lookup key in onAddNotesSuccess. It is 0 until a sync reports a value.
     */
    private long mStartSleep;

    public static MonitorFragment newInstance(){
        return new MonitorFragment();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_monitor;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity does not implement OnDeviceListener.
        mOnDeviceListener = (OnDeviceListener) getActivity();
        mBleManagerWrapper = BLEManagerWrapper.getInstance();
        mBleManagerWrapper.addSyncDataCallback(mISyncDataCallback);

        // The header is inflated without a parent and attached to the list in initView; the
        // @BindView fields do not cover its views.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.head_yhanbon,null);
        // initView adds the header before initListView calls setAdapter, which is the order
        // ListView required for header views before API 19.
        initView(rootView);
        initListView();
        // Starts the first connect or sync as soon as the screen is built, without waiting for a
        // pull gesture.
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addSyncDataCallback in init, so the singleton wrapper stops calling into this
        // fragment once it is destroyed.
        mBleManagerWrapper.removeSyncDataCallback(mISyncDataCallback);
    }

    private void initView(View root){
        mWaveLoadingView = ButterKnife.findById(root, R.id.wave_loading_view);

        // Adding the header into the list moves every news row down by one position, which
        // onNewsItemClick corrects for.
        mLvHotRecommended.addHeaderView(root);
        mSwipeRefreshView.setOnRefreshListener(this);

        mTvCurState = ButterKnife.findById(root, R.id.tv_cur_state);
        mTvCurStateHint = ButterKnife.findById(root, R.id.tv_cur_state_hint);

        ButterKnife.findById(root, R.id.rl_cur_state_container).setOnClickListener(this);
        ButterKnife.findById(root, R.id.fl_my_diagnose).setOnClickListener(this);
        ButterKnife.findById(root, R.id.fl_free_ehs_assessment).setOnClickListener(this);
        ButterKnife.findById(root, R.id.fl_my_record).setOnClickListener(this);
        ButterKnife.findById(root, R.id.fl_iief5_assessment).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each header tile opens its own screen; clicks from any other view id are ignored.
        switch (v.getId()){
            case R.id.rl_cur_state_container:
                Navigator.navigateToMonitorAnalysis(getContext(), -1);
                break;

            case R.id.fl_my_diagnose:
                Navigator.navigateToMyReport(getContext());
                break;

            case R.id.fl_free_ehs_assessment:
                Navigator.navigateToEHSScore(getContext());
                break;

            case R.id.fl_my_record:
                Navigator.navigateToHealthRecords(getContext(), false);
                break;

            case R.id.fl_iief5_assessment:
                Navigator.navigateToIIEF5Score(getContext());
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Called by init, by the pull gesture and by onBleStateOn through syncData's path. With
        // Bluetooth off it only asks the wrapper to enable it and stops the spinner; onBleStateOn
        // then calls syncData, so the sync resumes when the wrapper reports Bluetooth on.
        if (mBleManagerWrapper.isBlueEnable()){
            syncData();
        }else {
            mBleManagerWrapper.enableBluetooth();
            mSwipeRefreshView.setRefreshing(false);
        }
    }

    @OnItemClick(R.id.lv_hot_recommended)
    public void onNewsItemClick(AdapterView<?> parent, View view, int position, long id){
        // The position counts the header as row 0, so position - 1 gives the adapter index: a tap
        // on the first news row gives position 1 and item 0. Math.max turns position 0 into index
        // 0 instead of -1.
        Navigator.navigateToNews(getActivity(), mRecommendationAdapter.getItem(Math.max(0, position - 1)));
    }

    private void refreshNews(){
        // Fetches the news on an io thread and handles the result on the main thread, where the
        // adapter may be changed.
        PatientNetworkDao.getNewsApi().getMainNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<MainNewsResult[]>>() {
                    @Override
                    public void accept(@NonNull Result<MainNewsResult[]> result) {
                        // Only a result code of 0 counts as success; any other code leaves the
                        // list unchanged.
                        if (result.result == 0){
                            MainNewsResult[] mainNewsResults = result.datas;
                            for (int i=0; i<mainNewsResults.length; i++){
                                MainNews mainNews = new MainNews();
                                mainNews.setTitle(mainNewsResults[i].title);
                                mainNews.setUrl(mainNewsResults[i].url);

                                // Items are appended to the adapter's current list, so each
                                // successful call adds to what is already shown;
                                // notifyDataSetChanged runs once after the loop.
                                mRecommendationAdapter.getList().add(mainNews);
                            }
                            mRecommendationAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // A network or parsing error leaves the news list as it is.
                        KLog.e("load main news failed: " + throwable);
                    }
                });
    }

    /**
     * 添加备注成功
     */
    public void onAddNotesSuccess(){
        // Looks up the Ed record by mStartSleep, so the result depends on onSyncSuccessful having
        // stored a positive start time. The lookup runs on an io thread and the header is updated
        // on the main thread.
        EdRepository edRepository = new EdRepositoryImpl();
        edRepository.getEd(mStartSleep)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Ed>() {
                    @Override
                    public void accept(@NonNull Ed ed) {
                        // An NPT record lasting more than 5 hours gets its analysed grade, and a
                        // shorter one shows --. Any other record shows the intervene state, with a
                        // night or daytime hint chosen by EdAnalyze.isNormalNPT on its time span.
                        if (EdAnalyze.isNPT(ed)){
                            if (EdAnalyze.isMoreThan5h(ed.getStartTimestamp(), ed.getEndTimestamp())){
                                String edResult = getEdResult(ed);
                                mTvCurState.setText(edResult);
                                mTvCurStateHint.setText(getString(R.string.npt_hint));
                            }else {
                                mTvCurState.setText("--");
                                mTvCurStateHint.setText(getString(R.string.less_than_8h_hint));
                            }
                        }else {
                            mTvCurState.setText(getString(R.string.intervene_state));

                            if (EdAnalyze.isNormalNPT(ed.getStartTimestamp(), ed.getEndTimestamp())){
                                mTvCurStateHint.setText(getString(R.string.night_hint));
                            }else {
                                mTvCurStateHint.setText(getString(R.string.daytime_hint));
                            }
                        }

                        // The analysis screen opens after the header is set, whichever branch ran.
                        Navigator.navigateToMonitorAnalysis(getActivity(), -1);
                    }
                });
    }

    /**
     * ED分析
     * @param ed
     */
    private String getEdResult(Ed ed){
        String edResult = "";
        // The code comes from the record's maximum strength and longest duration in minutes: -1
        // shows --, while 0, 1 and 2 each map to their own string resource.
        int result = EdAnalyze.analyseNPT(ed.getMaxStrength(), ed.getMaxDurationMin());
        switch (result){
            case -1:
                edResult = "--";
                break;

            case 0:
                edResult = getString(R.string.very_good);
                break;

            case 1:
                edResult = getString(R.string.l_mixed_ed);
                break;

            case 2:
                edResult = getString(R.string.organic_ed);
                break;

            default:
                break;
        }

        return edResult;
    }

    private void syncData(){
        // When already connected, shows the syncing state and asks the wrapper to sync at once.
        // Otherwise it shows the connecting state and starts a connection, and later steps arrive
        // through the callbacks. Both branches start the wave and the spinner.
        if (mBleManagerWrapper.isConnected()){
            updateSyncState();
            mBleManagerWrapper.syncData();
        }else {
            setWaveState();
            setCurrentStateText(getString(R.string.connecting));
            setCurrentStateHintText(getString(R.string.message_waiting_connection));

            mBleManagerWrapper.connectDevice();
        }
    }

    /**
     * Shared by syncData and onSyncData, so the header looks the same whether the sync started
     * here or was reported by the wrapper.
     */
    private void updateSyncState(){
        setWaveState();
        setCurrentStateText(getString(R.string.connected));
        setCurrentStateHintText(getString(R.string.data_syncing));
    }

    /**
     * Receives BLE events from the wrapper; its header and loading-view updates go through the
     * runOnUiThread helpers below.
     */
    private class ISyncDataCallbackImpl implements ISyncDataCallback{
        @Override
        public void onBattery(final int value) {
            setBatteryValue(value);
        }

        @Override
        public void onBleStateOn() {
            // Bluetooth has been switched on, for example after onRefresh asked to enable it, so
            // the connect or sync starts now.
            syncData();
        }

        @Override
        public void onBleStateOff() {
            cancelHandlerTimeout();
            // No connection or sync can proceed with Bluetooth off, so the wave and the spinner
            // are stopped.
            resetLoadingView();
        }

        @Override
        public void onConnectionSuccessful(BluetoothDevice bluetoothDevice) {
            KLog.i("-->> onConnectionSuccessful " + bluetoothDevice.getName());
            cancelHandlerTimeout();

            // Sets the connected header text, tells the host activity and stops the loading views.
            setConnectionState(true);

            //提示
            ((MainActivity)getActivity()).showDeviceMessage(getString(R.string.message_connect_success), 1);
        }

        @Override
        public void onConnectionFailed() {
            // Takes the same steps, and shows the same message, as onNotFoundDevice.
            KLog.i("-->> onConnectionFailed");
            cancelHandlerTimeout();
            resetLoadingView();
            setConnectionState(false);
            // A value of -1 tells the host activity that the device is not connected, following
            // OnDeviceListener.onBattery.
            setBatteryValue(-1);

            //提示
            ((MainActivity)getActivity()).showDeviceMessage(getString(R.string.not_found_device_details), 0);
        }

        @Override
        public void onNotFoundDevice() {
            KLog.i("-->> onNotFoundDevice");
            cancelHandlerTimeout();
            resetLoadingView();
            setConnectionState(false);
            setBatteryValue(-1);

            //提示
            ((MainActivity)getActivity()).showDeviceMessage(getString(R.string.not_found_device_details), 0);
        }

        @Override
        public void onServiceDiscovered(BluetoothGatt bluetoothGatt, final int status) {
            // Enables notifications on the device service once GATT services are known; the status
            // argument is not used.
            notifyCharacteristics(bluetoothGatt);
        }

        @Override
        public void onSetTimeFailed() {
            KLog.i("set time failed");
        }

        @Override
        public void onSyncData() {
            updateSyncState();
        }

        @Override
        public void onSyncProgressUpdate(final int progress) {
        }

        @Override
        public void onSyncSuccessful(final long startSleep) {
            // Stored before the branch, so a result of 0 also replaces the previous start time.
            mStartSleep = startSleep;

            // A positive start time means new data was matched, and the add-notes screen opens for
            // that time with request code 101. Otherwise the header reports that there is no new
            // data.
            if (startSleep > 0){
                //同步数据成功，提示
                ((MainActivity)getActivity()).showDeviceMessage(getString(R.string.data_sync_success), 1);

                //扫描、匹配ED数据完成，跳转添加备注
                Navigator.navigateToAddNotes(getActivity(), startSleep, 101);
            }else {
                //没有最新数据
                ((MainActivity)getActivity()).showDeviceMessage(getString(R.string.no_latest_data), 1);
                setCurrentStateText(getString(R.string.no_latest_data));
                setCurrentStateHintText(getString(R.string.connected_hint));
            }

            // Runs on both branches and ends the loading views started by syncData or
            // updateSyncState.
            resetLoadingView();
        }

        @Override
        public void onSyncFailed() {
            // Puts the hint back to the connected text and leaves the state text as it was.
            resetLoadingView();
            setCurrentStateHintText(getString(R.string.connected_hint));
            ((MainActivity)getActivity()).showDeviceMessage(getString(R.string.sync_failed), 0);
        }
    }

    private void initListView(){
        // Starts with an empty ArrayList that refreshNews appends to through getList.
        mRecommendationAdapter = new RecommendationAdapter(getActivity(), new ArrayList<MainNews>());
        mLvHotRecommended.setAdapter(mRecommendationAdapter);

        // News is requested only here, once per init; pull-to-refresh reruns the device sync, not
        // this request.
        refreshNews();
    }

    private void resetLoadingView(){
        // Stops both the wave animation and the pull-to-refresh spinner, posted to the UI thread
        // so BLE callbacks can call it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWaveLoadingView.setLoading(false);
                mSwipeRefreshView.setRefreshing(false);
            }
        });
    }

    private void cancelHandlerTimeout(){
    }

    private void setConnectionState(final boolean isConnected){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The disconnected texts are the default and are replaced only when isConnected is
                // true.
                String state = getString(R.string.disconnected1);
                String stateHint = getString(R.string.disconnected1_hint);

                if (isConnected){
                    state = getString(R.string.connected);
                    stateHint = getString(R.string.connected_hint);
                }

                setCurrentStateText(state);
                setCurrentStateHintText(stateHint);

                if (mOnDeviceListener != null){
                    mOnDeviceListener.onConnectionState(isConnected);
                }

                // This runs on the UI thread already, so runOnUiThread here and in the text
                // setters runs its Runnable at once rather than queueing it.
                resetLoadingView();
            }
        });
    }

    private void setBatteryValue(final int value){
        // Forwards the level to the host activity on the UI thread; the null check covers calls
        // made before init has set the listener.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //设置电量
                if (mOnDeviceListener != null){
                    mOnDeviceListener.onBattery(value);
                }
            }
        });
    }

    private void setCurrentStateText(final String text){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvCurState.setText(text);
            }
        });
    }

    private void setCurrentStateHintText(String text){
        // Copied into a final local so the anonymous Runnable can capture it.
        final String content = text;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvCurStateHint.setText(content);
            }
        });
    }

    private void setWaveState(){
        // Starts the wave animation. The spinner is switched on only if it is not already showing,
        // as after a pull gesture; in that case only a log line is written.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWaveLoadingView.setLoading(true);

                if (!mSwipeRefreshView.isRefreshing()){
                    mSwipeRefreshView.setRefreshing(true);
                }else {
                    KLog.i("refreshing");
                }
            }
        });
    }

    private void notifyCharacteristics(final BluetoothGatt bluetoothGatt){
        // Looks up the service by UUIDConstants.SERVICE on the connected GATT and hands it to the
        // wrapper on the UI thread, so it can enable notifications on that service's
        // characteristics.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBleManagerWrapper.notifyCharacteristics(bluetoothGatt.getService(UUIDConstants.SERVICE));
            }
        });
    }

    /**
     * Implemented by the host activity to mirror the connection state and battery level outside
     * this fragment.
     */
    public interface OnDeviceListener {
        /**
         * 连接状态
         * @param isConnected
         */
        void onConnectionState(boolean isConnected);

        /**
         * 电量
         * @param value -1未连接
         */
        void onBattery(int value);
    }
}
