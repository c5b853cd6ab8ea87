/*
 * Feeds a list of ChatMessage items to an EasyRecyclerView and picks a row holder from each
 * message's getMessageFrom value. The click listener and handler are passed into each holder when
 * it is created. Both should therefore be set before rows are built, since a holder made earlier
 * keeps what it was given.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.rallatec.hardboiled.data.database.model.ChatMessage;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 聊天面板适配器
 */

public class ChatPanelAdapter extends RecyclerArrayAdapter<ChatMessage> {

    private onItemClickListener onItemClickListener;

    /**
     * Public so the owner can assign it directly. It is handed to every holder this adapter
     * creates.
     */
    public Handler handler;


    public ChatPanelAdapter(Context context, List<ChatMessage> mDatas) {
        super(context, mDatas);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // viewType is the getMessageFrom value returned by getViewType. 1002 builds a
        // ChatSendViewHolder, 1003 a ChatAcceptViewHolder, and any other value leaves viewHolder
        // null.
        switch (viewType) {
            case 1002:
                viewHolder = new ChatSendViewHolder(parent, onItemClickListener, handler);
                break;
            case 1003:
                viewHolder = new ChatAcceptViewHolder(parent, onItemClickListener, handler);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        return getAllData().get(position).getMessageFrom();
    }

    /**
     * Replaces any earlier listener. Only holders created after this call receive the new one.
     */
    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {

        void onHeaderClick(int position);

        void onVoiceClick(ImageView voice, int position);

        void onImageClick(View view, int position);

    }
}
