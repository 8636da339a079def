/*
 * Binds a list of system messages to rows of item_msg_msg. Each row shows a date built from the
 * message's creation time, the title, collapsible content, and a dot that is visible only for
 * unread messages. Views are reused through a Holder stored as each row's tag, so every bind
 * resets all fields from the current item.
 */
package com.dalteria.zhongqing.activity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.bean.model.SysMsgListBean;

import java.util.List;

public class MsgAdapter extends BaseAdapter {

    /**
     * Stored by reference; the list must be non-null, or getCount throws.
     */
    private List<SysMsgListBean> list;
    private String timeStr;
    private LayoutInflater layoutInflater;
    public MsgAdapter(List<SysMsgListBean> list,Context context){
        this.list=list;
        // 使用LayoutInflater解析布局文件
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its child views looked up only once; recycled rows get their
        // Holder back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.item_msg_msg, parent,
                    false);
            holder = new Holder();
            holder.imageView= (ImageView) convertView.findViewById(R.id.dot_iv_unread);
            holder.titleTextView=convertView.findViewById(R.id.msg_tv_title);
            holder.contentTextView=convertView.findViewById(R.id.msg_collapse_tv);
            holder.timeTextView=convertView.findViewById(R.id.msg_tv_time);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
       // A shared field that is overwritten for every row bound.
       timeStr = list.get(position).getSystemMessage().getCreate_time();
        // The string must be at least 10 characters long, or substring throws. Characters 0-3, 5-6
        // and 8-9 are joined with slashes, so "YYYY-MM-DD hh:mm" becomes "YYYY/MM/DD".
        holder.timeTextView.
                setText(timeStr.substring(0,4)+"/"+timeStr.substring(5,7)+
                        "/"+timeStr.substring(8,10));
        holder.titleTextView.setText(list.get(position).getSystemMessage().getTitle());
        // Set on every bind, because the same CollapsibleTextView is reused across different
        // messages.
        holder.contentTextView.setFlag(false);
        holder.contentTextView.setDesc(list.get(position).getSystemMessage().getContent(), TextView.BufferType.NORMAL);
        // Both branches set the visibility, so a recycled row never keeps the previous message's
        // dot state.
        if (list.get(position).is_read()) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views to avoid repeated findViewById calls on reused rows.
     */
    class Holder {
        ImageView imageView;
        TextView titleTextView, timeTextView;
        CollapsibleTextView contentTextView;
    }
}
