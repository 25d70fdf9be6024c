/*
 * Holds the notification entries behind a RecyclerView. onCreateViewHolder inflates
 * notification_item, and the ViewHolder looks up its title and description views once.
 * onBindViewHolder then copies the title of the entry at each row's position into that row. The
 * constructor stores the list reference, so the row count and texts come from that list's contents
 * at the time RecyclerView asks.
 */
package com.garterix.jkard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garterix.jkard.Models.NotificationModel;
import com.garterix.jkard.R;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private List<NotificationModel.DataBean> item;
    private Context context;

    public NotificationAdapter(List<NotificationModel.DataBean> item, Context context) {
        this.item = item;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the title is written here. The position indexes straight into item, so it has to be
        // below getItemCount().
        holder.title.setText(item.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        TextView title;
        HtmlTextView description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // get the reference of item view's
         description=itemView.findViewById(R.id.decreption);
            title = itemView.findViewById(R.id.title);
        }
    }
}
