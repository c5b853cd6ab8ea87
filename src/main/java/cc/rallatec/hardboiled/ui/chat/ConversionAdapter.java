/*
 * Renders conversation rows for a ListView: avatar, unread dot, friend name, last message text and
 * last message time. getView reuses recycled rows through a ViewHolder stored in the row tag, and
 * rebinds every field for the current conversation. Tapping a row hides its dot at once, marks the
 * conversation read in the repository, and opens ChatActivity for that friend. The in-memory
 * Conversation keeps its unread flag. The dot therefore follows the stored read state only after
 * the fragment reloads its list.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.rallatec.hardboiled.data.database.model.ChatMessage;
import cc.rallatec.hardboiled.data.database.model.Conversation;
import cc.rallatec.hardboiled.data.database.repository.ConversationRepo;
import cc.rallatec.hardboiled.data.database.repository.impl.ConversationRepoImpl;
import cc.rallatec.hardboiled.ui.R;
import cc.rallatec.hardboiled.ui.adapter.AbsBaseAdapter;
import cc.rallatec.hardboiled.ui.widget.CircleImageView;
import cc.rallatec.hardboiled.utils.DateUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ConversionAdapter extends AbsBaseAdapter<Conversation> {


    public ConversionAdapter(Context context) {
        // Starts empty. The owner supplies the data later.
        super(context, new ArrayList<Conversation>());

    }

    public ConversionAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available. One is inflated, and its child
        // views are looked up once and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.conversion_item_layout, null);
            holder.imageView = (CircleImageView) convertView.findViewById(R.id.conversation_image);
            holder.newMessageDot = (ImageView) convertView.findViewById(R.id.new_message_dot);
            holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
            holder.lastMessage = (TextView) convertView.findViewById(R.id.last_message);
            holder.lastMessageTime = (TextView) convertView.findViewById(R.id.last_message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Conversation conversion = getItem(position);
        final ChatMessage last = conversion.getLastMessage();
        Glide.with(mContext).load(conversion.getThumbUrl()).into(holder.imageView);
        // Both branches set the dot, because a recycled row may still carry the previous
        // conversation's visibility.
        if (!conversion.isRead()) {
            holder.newMessageDot.setVisibility(View.VISIBLE);
        } else {
            holder.newMessageDot.setVisibility(View.GONE);
        }
        holder.friendName.setText(conversion.getFriendName());
        holder.lastMessage.setText(last.getTextMessage());
        holder.lastMessageTime.setText(DateUtils.timestampToText(conversion.getLastMessageTime()));
        // A new listener replaces the old one on each bind, so a recycled row opens the
        // conversation it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the dot immediately for feedback. The Conversation object itself is left
                // unread.
                holder.newMessageDot.setVisibility(View.GONE);
                setConversationState(conversion);
                // In ConversationListFragment the context is the hosting activity, so the chat
                // screen starts from that activity.
                Intent i = ChatActivity.getCallingIntent(getContext(), conversion.getFriendName(), conversion.getFriendId());
                getContext().startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * 设置会话状态为已读
     */
    private void setConversationState(Conversation conversion) {
        // Keyed by friend id, the same id that ChatActivity receives.
        ConversationRepo conversationRepo = new ConversationRepoImpl();
        conversationRepo.setConversationState(conversion.getFriendId(), true);
    }

    /**
     * Caches the row's child views in the row tag, so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        CircleImageView imageView;
        TextView friendName;
        TextView lastMessage;
        TextView lastMessageTime;
        ImageView newMessageDot;
    }

}
