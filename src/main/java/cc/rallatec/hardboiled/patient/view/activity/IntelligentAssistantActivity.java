/*
 * Chat screen in which a ListView shows ChatModel entries through ChatAdapter. The list starts
 * with one entry built with a null text and code 1001. Each send appends the typed text with code
 * 1002, then clears the input and hides the keyboard. The title bar is forced to a white
 * background after the base setup.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.adapter.ChatAdapter;
import cc.rallatec.hardboiled.patient.view.adapter.model.ChatModel;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.utils.KeyboardUtils;
import cc.rallatec.hardboiled.utils.SoftKeyInputHidWidget;
import cc.rallatec.hardboiled.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IntelligentAssistantActivity extends BaseTitleBarActivity {

    @BindView(R.id.lv_msg)
    ListView mLvMsg;
    @BindView(R.id.tv_send_msg)
    TextView mTvSendMsg;
    @BindView(R.id.et_input_new_msg)
    EditText mEtInputNewMsg;

    // 聊天对话展示
    private ChatAdapter mChatAdapter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IntelligentAssistantActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_assistant;
    }

    @Override
    protected Drawable getTitleBarColor() {
        return null;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        setBarTitle(R.string.title_intelligent_assistant);
        SoftKeyInputHidWidget.assistActivity(this);
        initRecyclerView();
    }

    @Override
    protected void setupTitleBar() {
        // super must run first so that mTitleBar is set up before its color is overridden.
        super.setupTitleBar();
        mTitleBar.setBackgroundColor(Color.WHITE);
    }

    private void initRecyclerView() {
        // With stack-from-bottom, a short conversation sits at the bottom next to the input box
        // instead of at the top.
        mLvMsg.setStackFromBottom(true);
        mChatAdapter = new ChatAdapter(this, getData());
        mLvMsg.setAdapter(mChatAdapter);
    }

    @OnClick(R.id.tv_send_msg)
    public void sendMsg() {
        String newMsg = mEtInputNewMsg.getText().toString();
        // The trim is used only for this test. For example, "  hi " is sent with its spaces, while
        // "   " shows a toast and nothing is added.
        if (TextUtils.isEmpty(newMsg.trim())) {
            ToastUtils.show(AppApplication.get(), "不能发送空字符");
            return;
        }
        // The adapter is expected to refresh the list itself, since no notify call is made here.
        mChatAdapter.add(new ChatModel(newMsg, 1002));
        mEtInputNewMsg.setText("");
        KeyboardUtils.hide(mEtInputNewMsg);
    }

    private List<ChatModel> getData() {
        List<ChatModel> data = new ArrayList<>();
        // The seed entry means the list is never empty when the screen opens.
        data.add(new ChatModel(null, 1001));
        return data;
    }
}
