/*
 * Builds the shared list screen and fills it asynchronously. show inflates the layout, wires the
 * back button and attaches a vertical LinearLayoutManager before enqueuing the call. The callbacks
 * arrive on the main thread through RestApiClient's callback executor, so they can touch views
 * directly.
 */
package com.garterix.jkard;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout and loading that the leaderboard, withdrawal history and notification screens share:
 * a back button and a list filled from one server call.
 */
class ListScreen {

    static <M, B> void show(AppCompatActivity activity, Call<M> call, Function<M, List<B>> rows,
                            BiFunction<List<B>, AppCompatActivity, RecyclerView.Adapter<?>> adapter) {
        activity.setContentView(R.layout.activity_list);
        activity.findViewById(R.id.back).setOnClickListener(v -> activity.onBackPressed());
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        call.enqueue(new Callback<M>() {
            @Override
            public void onResponse(Call<M> call, Response<M> response) {
                // A reply without a body, such as an error status, leaves the list empty and shows
                // no message. So does a row getter that returns null. Only a failed call raises
                // the toast.
                List<B> data = response.body() == null ? null : rows.apply(response.body());
                if (data != null) {
                    // The adapter is created only once rows exist, from the rows and the activity,
                    // e.g. WithdrawAdapter::new.
                    recyclerView.setAdapter(adapter.apply(data, activity));
                }
            }

            @Override
            public void onFailure(Call<M> call, Throwable t) {
                Toast.makeText(activity, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
