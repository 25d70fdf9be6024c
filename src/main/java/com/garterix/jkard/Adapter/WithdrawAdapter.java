/*
 * Lists withdrawal history in a RecyclerView. Each row shows a 1-based number, the created date,
 * the amount, and a status icon with a label. onBindViewHolder reads the entry at the row's
 * position and maps its status code to one of three drawable and text pairs. The ViewHolder
 * resolves all five views once, when the row is created. The constructor builds a
 * PreferenceManager from the activity and keeps it in pref.
 */
package com.garterix.jkard.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garterix.jkard.Models.WithdrawHistoryModel;
import com.garterix.jkard.R;
import com.garterix.jkard.Utils.PreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {

    /**
     * The Activity supplies getResources(), which is used to load the status drawables while
     * binding.
     */
    private Activity context;
    private List<WithdrawHistoryModel.DataBean> datalist;
    PreferenceManager pref;


    public WithdrawAdapter(List<WithdrawHistoryModel.DataBean> datalist, Activity context) {
        this.datalist = datalist;
        this.context = context;
        pref = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.withdraw_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Any exception while binding, such as one from a null status, is printed and logged
        // instead of reaching RecyclerView. Views set before the failure keep their new text.
        try {

            holder.txt_no.setText(String.valueOf(position+1));
            // txt_name shows the entry's created date.
            holder.txt_name.setText(datalist.get(position).getCreatedDate());
            holder.txt_coin.setText(datalist.get(position).getAmount());
           // Status "0" shows the clock icon with "pending", and "1" shows the done icon with
           // "Success". Every other value, including an empty string, falls through to the close
           // icon with "fail".
           if(datalist.get(position).getStatus().equals("0")){
               holder.img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_clock));
               holder.txt_status.setText("pending");
           }
           else if(datalist.get(position).getStatus().equals("1")){
               holder.img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done));
               holder.txt_status.setText("Success");
           }
           else {
               holder.img_status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_close));
               holder.txt_status.setText("fail");
           }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("WithdrawAdapter", "Error!");
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        TextView txt_no,txt_name;
        CircleImageView img_status;
        TextView txt_status,txt_coin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // get the reference of item view's
            txt_name=itemView.findViewById(R.id.txt_name);
            txt_no = itemView.findViewById(R.id.txt_no);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_coin = itemView.findViewById(R.id.txt_coin);
            img_status =itemView.findViewById(R.id.img_status);
        }
    }
}
