/*
 * Shows a ranked winner list in a RecyclerView. Each row gets a 1-based rank taken from its
 * position, the winner's name, and the coin value followed by " Coins". Rows are inflated from
 * winnerlist_item, and the ViewHolder finds the three TextViews once. onBindViewHolder reuses
 * those views for whatever position it is given.
 */
package com.garterix.jkard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garterix.jkard.Models.WinnerListModel;
import com.garterix.jkard.R;

import java.util.List;

public class WinnerListAdapter extends RecyclerView.Adapter<WinnerListAdapter.ViewHolder> {

    private Context context;
    private List<WinnerListModel.DataBean> datalist;

    public WinnerListAdapter(List<WinnerListModel.DataBean> datalist, Context context) {
        this.datalist = datalist;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.winnerlist_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The rank is the position plus one, so position 0 shows 1 and position 9 shows 10. It
        // follows the list order, not the coin values.
        holder.no.setText(String.valueOf(position + 1));
        holder.userName.setText(datalist.get(position).getName());

        // String concatenation turns the coin value into text, so 250 becomes "250 Coins".
        holder.coin.setText(datalist.get(position).getCoin()+" Coins");
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        TextView coin;
        TextView userName;
        TextView no;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // get the reference of item view's
            coin = itemView.findViewById(R.id.txt_coin);
            userName = itemView.findViewById(R.id.txt_name);
            no = itemView.findViewById(R.id.txt_no);
        }
    }
}
