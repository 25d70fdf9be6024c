/*
 * Runs a fifteen-slot prize wheel screen. onCreate builds the wheel, binds views and handlers,
 * refreshes the daily spin allowance and requests an interstitial ad that shows itself as soon as
 * it loads. A tap on the spin button picks a target slot and rotates the wheel, and the wheel's
 * reach-target callback turns the landed slot into coins or extra spins through setcoins and
 * addcoin, which end in one of two result dialogs. Two preference stores are shared by every step:
 * pref holds coins, counters and settings, while pref2 holds the remaining spin count. The
 * checkspin flag gates spinning and leaving the screen; a spin clears it and the result dialogs or
 * failure paths set it again.
 */
package com.garterix.jkard;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.bluehomestudio.luckywheel.WheelItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.garterix.jkard.Models.AddCoinModel;
import com.garterix.jkard.Models.BlockAdModel;
import com.garterix.jkard.Models.WinNotificationModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.InterstitialHelper;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.AllData;
import com.garterix.jkard.Utils.PreferenceManager;
import com.garterix.jkard.Utils.PreferenceSingleTon;
import com.garterix.jkard.Utils.SpintoWin_Cipher_Security;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.aviran.cookiebar2.CookieBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinWinActivity extends AppCompatActivity {

    private static final String TAG = SpinWinActivity.class.getSimpleName();
    private ImageView back, img_ring;
    private Switch switch1;
    private Button btn_spin;
    /**
     * Slot chosen for the current spin; the same value is passed to setTarget and to
     * rotateWheelTo.
     */
    private int lucky_no = 0;
    private LuckyWheel luckyWheel;
    /**
     * True when a new spin may start. The spin button and onBackPressed do nothing while it is
     * false, so every path that ends a spin must set it back to true.
     */
    boolean checkspin = true;
    MediaPlayer mediaPlayer;
    InterstitialAd fb_InterstitialAd;
    InterstitialAd fb_InterstitialAd2;
    private RewardedVideoAd fb_rewardedVideoAd;
    private InterstitialHelper interstitialHelper;
    /**
     * Read from the "sound" preference in initializeView; it controls both the local spin
     * MediaPlayer and the wheel's own sound.
     */
    private boolean sound = true;
    private TextView txt_coin, txt_counter, txt_spin;
    private Animation animation;
    private PreferenceManager pref;
    private PreferenceSingleTon pref2;
    /**
     * Either "live" or "trial". Live spins are paid out through setcoins, while trial spins only
     * animate the wheel.
     */
    private String trial = "live";
    /**
     * Preset target slots stored as strings; when non-empty, a live spin picks one of them instead
     * of using the random rule.
     */
    List<String> list = new ArrayList<>();
    /**
     * Slots used as a replacement when a random live spin rolls 3 or 15 during the first stretch
     * of spins; filled at the end of setUpWheel.
     */
    List<String> list2 = new ArrayList<>();
    private AlertDialog alertDialog;
    /**
     * The name, message and avatar URL from the win-notification reply, shown in the CookieBar
     * popup by showpersonwindialog.
     */
    String name = "";
    String msg = "";
    String avatar = "";
    /**
     * Number of bonus spins from the last bonus slot (1, 2 or 3), set by setcoins and read by the
     * coin-count showwinDialog when status is "spin_win".
     */
    int spin_counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinwin);
        // Audience Network is initialized before FacebookInter requests an ad.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice( getResources().getString(R.string.TEST_DEVICEID));
        pref = new PreferenceManager(this);
        pref2 = new PreferenceSingleTon(this);
        // setUpWheel must run before initializeView, because initializeView and the listeners it
        // installs call luckyWheel, which setUpWheel looks up.
        setUpWheel();
        initializeView();
        // Refreshes the daily allowance in pref2 before the interstitial request starts.
        runOnceADay();
        FacebookInter();

    }

    /**
     * Compares today's date string with the stored spin_last_date. Whenever they differ, it saves
     * today and sets user_spin in pref2 to the SPINFORDAY value from pref, replacing any spins
     * left over. Example: the stored date differs and SPINFORDAY is 5, so user_spin becomes 5;
     * later calls on the same day change nothing. It is also called again when the add-coin
     * request fails.
     */
    public void runOnceADay() {
        String lastDate = pref.getString("spin_last_date");
        String todaysDate = getTodayDateString();
        if (!todaysDate.equals(lastDate)) {

            pref.setString("spin_last_date", getTodayDateString());
            pref2.setInteger("user_spin", pref.getInteger("SPINFORDAY"));
        }
    }

    private static String getTodayDateString() {
        // Year/month/day in the default time zone, so the daily reset follows the device clock and
        // changes once per calendar day.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        // Also prints the date to standard output on every call.
        System.out.println(dateFormat.format(date));
        return dateFormat.format(date);
    }


    /**
     * Binds the views, shows the spin and coin counts, wires the mode switch, the spin button and
     * the back button, and creates the reusable "Showing Ad" dialog through setdialog.
     */
    private void initializeView() {
        pref = new PreferenceManager(SpinWinActivity.this);
        sound = pref.getBoolean("sound");
        btn_spin = findViewById(R.id.btn_start);
        back = findViewById(R.id.back);
        switch1 = findViewById(R.id.switch1);
        txt_counter = findViewById(R.id.txt_counter);
        txt_coin = findViewById(R.id.txt_coin);
        txt_spin = findViewById(R.id.txt_spin);

        if (pref.getInteger("user_coin") == 0) {
            pref.setInteger("user_coin", 0);
        }

        txt_counter.setText(String.valueOf(pref2.getInteger("user_spin")));
        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
        // Spin sound started at the beginning of each spin when sound is on; it is released in
        // onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.spin);
        animation = AnimationUtils.loadAnimation(SpinWinActivity.this, R.anim.push_down);

        // Checked means live mode, in which the wheel is re-enabled only if spins remain.
        // Unchecked means trial mode, which changes only the flags and the switch and leaves the
        // wheel's action state as it was.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Toast.makeText(SpinWinActivity.this, "Live", Toast.LENGTH_SHORT).show();
                    trial = "live";
                    checkspin = true;
                    if (pref2.getInteger("user_spin") > 0) {
                        luckyWheel.setaction(checkspin);
                    } else {
                        luckyWheel.setaction(false);
                    }
                } else {
                    checkspin = true;
                    switch1.setClickable(true);
                    Toast.makeText(SpinWinActivity.this, "Trial", Toast.LENGTH_SHORT).show();
                    trial = "trial";
                }

            }
        });
        btn_spin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Every tap lowers FREE_SPIN_LIMIT by one, even when checkspin is false and
                // nothing spins.
                pref.setInteger("FREE_SPIN_LIMIT", pref.getInteger("FREE_SPIN_LIMIT") - 1);
                // Ignored while a spin is in progress.
                if (checkspin) {
                    btn_spin.startAnimation(animation);
                    // Copies the counter text back into user_spin, so the checks below use the
                    // number shown on screen. The text must hold a plain integer or parseInt
                    // throws.
                    pref2.setInteger("user_spin", Integer.parseInt(txt_counter.getText().toString()));

                    if (trial.equals("live")) {
                        if (pref2.getInteger("user_spin") > 0) {
                            // Locks the mode switch and disables the wheel for the length of the
                            // spin; onReachTarget and the result dialogs unlock them again.
                            switch1.setClickable(false);


                            checkspin = false;
                            luckyWheel.setaction(checkspin);
                            Random rand = new Random();

                            if (list.size() > 0) {

                                // nextInt(size) + 1 gives 1 to size, and the minus one turns that
                                // back into an index, so each entry of list is equally likely.
                                // Example: with 4 entries the draw is 1 to 4, read at index 0 to
                                // 3.
                                lucky_no = rand.nextInt((list.size() - 1) + 1) + 1;
                                lucky_no = Integer.parseInt(list.get(lucky_no - 1));
                            } else {

                                // Random slot from 1 to 15, one per wheel item.
                                lucky_no = rand.nextInt(15) + 1;

                                // While spin_counter is at most FIRST_TARGET, a roll of 3 or 15 is
                                // redrawn from list2, which holds 1, 2, 3, 7, 8, 10, 13 and 14.
                                // Slot 15 then cannot result, and slot 3 can result only through
                                // the redraw.
                                if (pref.getInteger("spin_counter") <= AllData.FIRST_TARGET) {
                                    if (lucky_no == 3 || lucky_no == 15) {
                                        lucky_no = rand.nextInt((list2.size() - 1) + 1) + 1;
                                        lucky_no = Integer.parseInt(list2.get(lucky_no - 1));
                                    }
                                } else if (pref.getInteger("spin_counter") < AllData.SECOND_TARGET) {
                                    if (pref.getInteger("spin_counter") == AllData.SECOND_TARGET) {
                                        pref.setInteger("spin_counter", 0);
                                    }
                                } else {
                                    // From SECOND_TARGET onward the counter goes back to 0, so the
                                    // next spin is drawn under the first-stretch rule again.
                                    pref.setInteger("spin_counter", 0);
                                }
                            }


                            //Set the target
                            luckyWheel.setTarget(lucky_no);
                            // setTarget is given the same slot that the wheel is then rotated to.
                            if (sound) {
                                mediaPlayer.start();
                            }

                            luckyWheel.rotateWheelTo(lucky_no);
                        } else {
                            // With no spins left, FREE_SPIN_LIMIT drops a second time for this
                            // tap, and then the dialog offering an ad opens.
                            pref.setInteger("FREE_SPIN_LIMIT", pref.getInteger("FREE_SPIN_LIMIT") - 1);
                            showSelectDialog(SpinWinActivity.this);
                        }
                    } else {
                        // Trial spins skip the spin count and the payout, and onReachTarget only
                        // unlocks the switch and the wheel afterwards.
                        switch1.setClickable(false);
                        checkspin = false;
                        luckyWheel.setaction(checkspin);
                        Random rand = new Random();
                        // nextInt(16) + 0 yields 0 to 15, a range that starts one lower than the
                        // live range of 1 to 15.
                        lucky_no = rand.nextInt((15 - 0) + 1) + 0;
                        luckyWheel.setTarget(lucky_no);
                        if (sound) {
                            mediaPlayer.start();
                        }
                        luckyWheel.rotateWheelTo(lucky_no);
                    }
                }


            }
        });
        back.setOnClickListener(view -> onBackPressed());
        // Creates alertDialog now, so the rewarded-ad callbacks have a dialog to dismiss.
        setdialog();

        // The wheel is enabled, and given the sound setting, only when spins remain.
        if (pref2.getInteger("user_spin") > 0) {
            luckyWheel.setaction(true);
            luckyWheel.setsound(sound);
        }

    }

    @Override
    protected void onStop() {
        // Silences the wheel's own sound when the screen leaves view; the MediaPlayer itself is
        // released only in onDestroy.
        if (luckyWheel != null) {
            luckyWheel.stopsound();
        }
        super.onStop();
    }


    /**
     * Looks up the wheel, adds fifteen coloured items that cycle through five colours, registers
     * the callback that runs when the wheel stops, and fills list2.
     */
    private final void setUpWheel() {


        ArrayList<WheelItem> wheelItems = new ArrayList<>();
        luckyWheel = findViewById(R.id.lwv);


        // lucky_no is still 0 at this point, so the wheel starts with target 0.
        luckyWheel.setTarget(lucky_no);

        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color5)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color1)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color2)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color3)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color4)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color5)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color1)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color2)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color3)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color4)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color5)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color1)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color2)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color3)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.color4)));


        luckyWheel.addWheelItems(wheelItems);


        // Runs when the wheel stops. In live mode the landed slot is paid out through setcoins,
        // which keeps the controls locked until a result dialog is confirmed. In trial mode the
        // switch and the wheel are unlocked at once.
        luckyWheel.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override

            public void onReachTarget(int position) {
                if (trial.equals("live")) {
                    setcoins(position);
                } else {
                    switch1.setClickable(true);
                    checkspin = true;
                    luckyWheel.setaction(checkspin);
                }


            }
        });

        // Slots the redraw may produce; they are stored as strings and parsed back to int in the
        // spin handler.
        list2.add("" + 1);
        list2.add("" + 2);
        list2.add("" + 3);
        list2.add("" + 7);
        list2.add("" + 8);
        list2.add("" + 10);
        list2.add("" + 13);
        list2.add("" + 14);


    }


    /**
     * Maps a landed slot to its prize and passes the coin amount to addcoin, which counts the
     * spin, charges it and shows the result. Slot 1 gives 50 coins, 2 gives 60, 3 gives 70, 4
     * gives 80, 6 gives 90, 7 gives 10, 8 gives 20, 11 gives 100, 12 gives 1000, 13 gives 30, 14
     * gives 40, and slot 10 gives nothing. Slots 5, 9 and 15 add 3, 1 and 2 spins and pay 0 coins.
     * A position outside 1 to 15 matches no branch, so nothing is called.
     */
    private void setcoins(int position) {

        if (position == 1) {

            addcoin(SpinWinActivity.this, 50, "one_spin");
        } else if (position == 2) {

            addcoin(SpinWinActivity.this, 60, "one_spin");
        } else if (position == 3) {

            addcoin(SpinWinActivity.this, 70, "one_spin");
        } else if (position == 4) {

            addcoin(SpinWinActivity.this, 80, "one_spin");
        } else if (position == 5) {
            // Example: with 2 spins left, slot 5 raises the count to 5. The addcoin path then
            // charges the spin that was just used, leaving 4.
            spin_counter = 3;
            pref2.setInteger("user_spin", pref2.getInteger("user_spin") + 3);
            txt_counter.setText(String.valueOf(pref2.getInteger("user_spin")));
            addcoin(SpinWinActivity.this, 0, "one_spin");
        } else if (position == 6) {

            addcoin(SpinWinActivity.this, 90, "one_spin");
        } else if (position == 7) {

            addcoin(SpinWinActivity.this, 10, "one_spin");
        } else if (position == 8) {

            addcoin(SpinWinActivity.this, 20, "one_spin");
        } else if (position == 9) {
            spin_counter = 1;
            pref2.setInteger("user_spin", pref2.getInteger("user_spin") + 1);
            txt_counter.setText(String.valueOf(pref2.getInteger("user_spin")));
            addcoin(SpinWinActivity.this, 0, "one_spin");
        } else if (position == 10) {

            addcoin(SpinWinActivity.this, 0, "one_spin");
        } else if (position == 11) {

            addcoin(SpinWinActivity.this, 100, "one_spin");
        } else if (position == 12) {

            addcoin(SpinWinActivity.this, 1000, "one_spin");
        } else if (position == 13) {

            addcoin(SpinWinActivity.this, 30, "one_spin");
        } else if (position == 14) {

            addcoin(SpinWinActivity.this, 40, "one_spin");
        } else if (position == 15) {
            spin_counter = 2;
            pref2.setInteger("user_spin", pref2.getInteger("user_spin") + 2);
            txt_counter.setText(String.valueOf(pref2.getInteger("user_spin")));
            addcoin(SpinWinActivity.this, 0, "one_spin");
        }

    }

    /**
     * Builds a new interstitial on each call, loads it and shows it from onAdLoaded. The ad object
     * exists only in this method and its listener and is never stored in the fb_InterstitialAd
     * fields; load errors are ignored.
     */
    public void FacebookInter() {

        final InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Loads a rewarded video while alertDialog is on screen, and each load callback dismisses that
     * dialog. The spin is granted only in onRewardedVideoCompleted, so closing the video early or
     * failing to load gives nothing.
     */
    public void FacebookRewarded() {
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, getString(R.string.FB_REWARDEDID));
        // Create the reward video ad listeners
        RewardedVideoAdExtendedListener rewardedVideoAdExtendedListener = new RewardedVideoAdExtendedListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                alertDialog.dismiss();
                // Falls back to an interstitial, which grants no spin.
                FacebookInter();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                alertDialog.dismiss();
                // Shown straight from the load callback, so the video appears as soon as it is
                // ready.
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                // Grant one extra spin


                   pref2.setInteger("user_spin", pref2.getInteger("user_spin") + 1);
                    // Rebinds txt_spin to the counter view, so this write updates the spin counter
                    // shown on screen rather than the view bound in initializeView.
                    txt_spin = findViewById(R.id.txt_counter);
                    txt_spin.setText("" + pref2.getInteger("user_spin"));


            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
            }

            @Override
            public void onRewardedVideoActivityDestroyed() {
            }
        };

        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdExtendedListener)
                        .build());
    }

    /**
     * Shows the "Showing Ad" dialog, creating it here if setdialog has not run, and then starts
     * the rewarded load. The dialog cannot be cancelled, so it stays up until a load callback
     * dismisses it.
     */
    private void showRewardAd() {
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Showing Ad")
                    .setCancelable(false);
            alertDialog = builder.create();
            alertDialog.show();
        }

        FacebookRewarded();

    }

    /**
     * Offers a rewarded ad when no spins remain. Ok starts the ad flow and then closes this
     * dialog, while cancel only closes it. The first text line is hidden and the second shows the
     * no_life string.
     */
    public void showSelectDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
        //setting custom layout to dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.general_item);
        // A transparent window background lets the custom layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt0 = dialog.findViewById(R.id.txt0);
        TextView txt1 = dialog.findViewById(R.id.txt1);
        txt0.setVisibility(View.GONE);
        txt1.setText(getString(R.string.no_life));


        ImageView ok = dialog.findViewById(R.id.txt_ok);
        ImageView cancel = dialog.findViewById(R.id.txt_cancel);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardAd();
                dialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        //now that the dialog is set up, it's time to show it
        dialog.show();

    }

    /**
     * Builds alertDialog without showing it, so showRewardAd and the rewarded-ad callbacks can
     * reuse one instance.
     */
    private void setdialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Showing Ad")
                .setCancelable(false);
        alertDialog = builder.create();


    }

    /**
     * Counts the spin in spin_counter and then pays out. Without a stored user_id, the coins and
     * the spin charge are applied locally and the coin-count dialog is shown. With a user_id, the
     * amount is posted to add_coin along with the TOCKEN value, and the message dialog credits the
     * coins when ok is tapped. Any exception is printed and not rethrown.
     */
    public void addcoin(Activity activity, int coins, String type) {

        try {
            // Incremented before the payout, so the next spin's draw compares the updated count
            // with FIRST_TARGET and SECOND_TARGET.
            pref.setInteger("spin_counter", pref.getInteger("spin_counter") + 1);

            if (activity != null) {
                if (pref.getString("user_id").equals("")) {

                    // The dialog opens before the balance changes. Its ok handler only unlocks the
                    // controls, so the credit below is the only one on this path.
                    showwinDialog(SpinWinActivity.this, coins, "a");
                    pref.setInteger("user_coin", pref.getInteger("user_coin") + coins);
                    // This is where a spin is charged when no user is logged in; spins are not
                    // charged when the wheel starts.
                    pref2.setInteger("user_spin", pref2.getInteger("user_spin") - 1);
                    txt_counter.setText(String.valueOf(pref2.getInteger("user_spin")));
                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));

                    checkspin = true;
                    luckyWheel.setaction(checkspin);
                } else {


                    // Server path. Local coins are not touched here; showwinDialog with a message
                    // adds the amount to user_coin when the user taps ok.
                    ApiRestClass service = RestApiClient.getClient().create(ApiRestClass.class);
                    Call<AddCoinModel> response = service.add_coin(pref.getString("TOCKEN"), "Spin Bonus", String.valueOf(coins));
                    response.enqueue(new Callback<AddCoinModel>() {
                        @Override
                        public void onResponse(Call<AddCoinModel> call, Response<AddCoinModel> response) {
                            Log.d("spin_error", String.valueOf(response.body()));
                            if (response.body() != null && response.isSuccessful()) {
                                // Status "1" means the server accepted the credit, so the dialog
                                // credits the full amount. Any other status shows the server's
                                // message and credits 0, but one spin is still charged.
                                if (response.body().getStatus().equals("1")) {


                                    showwinDialog(SpinWinActivity.this, response.body().getMsg(), coins);
                                    checkspin = true;


                                } else {


                                    showwinDialog(SpinWinActivity.this, response.body().getMsg(), 0);
                                    checkspin = true;


                                }
                            } else {
                                // A missing body or an error code shows a retry message, credits
                                // nothing and re-enables the wheel at once; the dialog still
                                // charges one spin.
                                Log.e(TAG, "response nullll ");
                                showwinDialog(SpinWinActivity.this, "Something went wrong. Please try again", 0);
                                txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
                                checkspin = true;
                                luckyWheel.setaction(checkspin);
                            }
                        }

                        @Override
                        public void onFailure(Call<AddCoinModel> call, Throwable t) {

                            // On a network failure no dialog appears and no spin is charged.
                            // runOnceADay checks the day rollover again and the wheel is
                            // re-enabled, while the switch stays locked.
                            runOnceADay();
                            checkspin = true;
                            luckyWheel.setaction(checkspin);
                            Log.d("spin_error", t.getLocalizedMessage());

                        }
                    });

                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Win dialog
    public void showwinDialog(Activity activity, int coins, String status) {
        if (activity != null) {
            try {
                final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
                //setting custom layout to dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.win_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView txt1 = dialog.findViewById(R.id.txt1);
                ImageView win = dialog.findViewById(R.id.img_win);
                LinearLayout linearLayout = dialog.findViewById(R.id.win_linear);

                StringBuilder msg = new StringBuilder();

                if (coins < 0) {
                    msg.append(getString(R.string.win1));
                    // With status "spin_win", the number comes from spin_counter as set by
                    // setcoins: 1, 2 or 3 appends that number, and any other value appends
                    // nothing. Every other status appends 5.
                    if (status.equals("spin_win")) {
                        if (spin_counter == 1) {
                            msg.append(" 1 ");
                        } else if (spin_counter == 2) {
                            msg.append(" 2 ");
                        } else if (spin_counter == 3) {
                            msg.append(" 3 ");
                        }
                    } else {
                        msg.append(" 5 ");
                    }

                    msg.append(getString(R.string.win3));
                } else if (coins == 0) {
                    linearLayout.setVisibility(View.GONE);
                    msg.append("Better Luck !! Next time !!");
                } else if (coins == 1000) {
                    msg.append(getString(R.string.win1));
                    win.setImageResource(R.drawable.ic_mega_win);
                    msg.append(" " + coins + " ");
                    msg.append(getString(R.string.win2));

                } else {
                    msg.append(" " + coins + " ");
                    msg.append(getString(R.string.win2));
                }


                txt1.setText(msg.toString());
                ImageView txt_ok = dialog.findViewById(R.id.txt_ok);
                txt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ok unlocks the switch, and the wheel is enabled only if spins remain, so
                        // at zero spins the button leads to the ad offer instead.
                        switch1.setClickable(true);
                        checkspin = true;

                        if (pref2.getInteger("user_spin") > 0) {
                            luckyWheel.setaction(checkspin);
                        } else {
                            luckyWheel.setaction(false);
                        }

                        dialog.dismiss();
                        // When user_alive_spin is 1 the screen closes after each result.
                        // onBackPressed goes ahead because checkspin was just set to true.
                        if (pref.getInteger("user_alive_spin") == 1) {
                            onBackPressed();
                        }

                    }
                });
                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    //Win dialog
    public void showwinDialog(Activity activity, String message, int coins) {
        if (activity != null) {
            try {
                final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
                //setting custom layout to dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.win_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView txt1 = dialog.findViewById(R.id.txt1);
                ImageView win = dialog.findViewById(R.id.img_win);


                txt1.setText(message);
                ImageView txt_ok = dialog.findViewById(R.id.txt_ok);
                txt_ok.setOnClickListener(view -> {
                    switch1.setClickable(true);
                    checkspin = true;


                    if (pref.getInteger("user_coin") == 0) {
                        pref.setInteger("user_coin", 0);
                    }
                    // The credit happens once per tap on ok; the dialog is dismissed right after,
                    // so it cannot be added twice.
                    pref.setInteger("user_coin", pref.getInteger("user_coin") + coins);
                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));


                    if (pref == null) {
                        pref = new PreferenceManager(activity);
                    }
                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));

                    if (pref2.getInteger("user_spin") > 0) {

                        luckyWheel.setaction(checkspin);

                        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
                    } else {
                        luckyWheel.setaction(false);
                    }

                    dialog.dismiss();
                    if (pref.getInteger("user_alive_spin") == 1) {
                        onBackPressed();
                    }

                });
                dialog.show();
                // Charged for every outcome that reaches this method, including the retry message
                // with 0 coins.
                pref2.setInteger("user_spin", pref2.getInteger("user_spin") - 1);
                txt_counter.setText(String.valueOf(pref2.getInteger("user_spin")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encrypts a JSON body holding the user_id and the action "Spinwin", removes newlines from the
     * encrypted text and posts it to setadblock. Both outcomes are only logged.
     */
    private void notifyfailed() {
        try {
            String enJson = SpintoWin_Cipher_Security.encrypt("YOUR_CIPHER_KEY", "YOUR_CIPHER_IV", "{\"username\":\"" + pref.getString("user_id") + "\"," +
                    "\"action\":\"Spinwin\"}");

            ApiRestClass service = RestApiClient.getClient().create(ApiRestClass.class);
            Call<BlockAdModel> response = service.setadblock(enJson.replaceAll("\n", ""));
            response.enqueue(new Callback<BlockAdModel>() {
                @Override
                public void onResponse(Call<BlockAdModel> call, Response<BlockAdModel> response) {
                    Log.e(TAG, "notify ad failed");
                }

                @Override
                public void onFailure(Call<BlockAdModel> call, Throwable t) {
                    Log.e(HomeActivity.class.getSimpleName(), t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When notify_reward is 1 and a user_id is stored, requests the win notification for that user
     * and keeps any non-empty msg, avatar and name from the reply. A non-empty name starts
     * DownloadImagesTask, which leads to the CookieBar popup.
     */
    private void notifypaid() {
        try {


            if (pref != null) {
                pref = new PreferenceManager(this);
            }


            if (pref.getInteger("notify_reward") == 1 && (!pref.getString("user_id").equals(""))) {
                ApiRestClass service = RestApiClient.getClient().create(ApiRestClass.class);


                String enJson = SpintoWin_Cipher_Security.encrypt("YOUR_CIPHER_KEY", "YOUR_CIPHER_IV", "{\"username\":\"" + pref.getString("user_id") + "\"}").replaceAll("\n", "");

                // The request sends the plain user_id.
                Call<WinNotificationModel> response = service.winnotification(pref.getString("user_id"));
                response.enqueue(new Callback<WinNotificationModel>() {
                    @Override
                    public void onResponse(Call<WinNotificationModel> call, Response<WinNotificationModel> response) {

                        if (!response.body().getMsg().equals("")) {
                            msg = response.body().getMsg();
                        }

                        if (!response.body().getAvatar().equals("")) {
                            avatar = response.body().getAvatar();
                        }

                        if (!response.body().getName().equals("")) {
                            name = response.body().getName();

                            // The download starts only when a name arrived; msg or avatar alone
                            // does not lead to the popup.
                            new DownloadImagesTask().execute();

                        }
                    }

                    @Override
                    public void onFailure(Call<WinNotificationModel> call, Throwable t) {
                        Log.e(TAG, t.toString());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the avatar URL on a background thread and hands the result to showpersonwindialog
     * through the bitmap field on the main thread.
     */
    public class DownloadImagesTask extends AsyncTask<ImageView, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(ImageView... imageViews) {
            // The ImageView arguments are not used; the URL comes from the avatar field.
            return download_Image(avatar);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            SpinWinActivity.this.bitmap = bitmap;
            showpersonwindialog();


        }


        /**
         * Any exception, including one from an empty or malformed URL, is printed and leads to a
         * null result.
         */
        private Bitmap download_Image(String url) {

            Bitmap bm = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                bm = BitmapFactory.decodeStream(conn.getInputStream());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bm;
        }


    }

    /**
     * Avatar written by DownloadImagesTask before showpersonwindialog reads it; it is null when
     * the download failed.
     */
    Bitmap bitmap;

    /**
     * After a delay of 1.5 seconds on the calling thread's looper, shows a bottom CookieBar with
     * name, msg and the avatar for 4 seconds, but only if notify_reward is still 1. The flag is
     * reset to 0 first, so one flag produces one popup.
     */
    public void showpersonwindialog() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    if (pref != null) {
                        pref = new PreferenceManager(SpinWinActivity.this);
                    }

                    if (pref.getInteger("notify_reward") == 1) {
                        pref.setInteger("notify_reward", 0);

                        CookieBar.build(SpinWinActivity.this)
                                .setCustomView(R.layout.reward_notify_layout).setCustomViewInitializer(new CookieBar.CustomViewInitializer() {
                            @Override
                            public void initView(View view) {
                                ImageView imageView = view.findViewById(R.id.iv_icon);
                                // A null bitmap leaves the icon that the layout already defines.
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                }

                            }
                        }).setTitle(name).setMessage(msg).
                                setEnableAutoDismiss(true)
                                .setSwipeToDismiss(true)
                                .setCookiePosition(CookieBar.BOTTOM).setDuration(4000).show();


                    }
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back does nothing while checkspin is false, meaning while a spin is in progress. Otherwise
     * it stops the wheel sound and leaves the screen, unless fb_InterstitialAd holds a loaded ad,
     * in which case it shows the ad instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (checkspin) {
            if (luckyWheel != null) {
                luckyWheel.stopsound();
            }

            if (fb_InterstitialAd != null) {
                if (fb_InterstitialAd.isAdLoaded()) {
                    fb_InterstitialAd.show();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Frees the spin sound created in initializeView; it is not used again after this.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

}
