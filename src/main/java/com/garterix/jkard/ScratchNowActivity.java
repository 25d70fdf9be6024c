/*
 * Runs a daily-limited scratch card game in which each card hides a random coin amount. Scratching
 * past 30 percent awards the amount locally for a guest (empty user_id), or through the add_coin
 * API for a signed-in user. The card count lives in pref2 under user_scratch and is refilled from
 * pref's SCRATCHFORDAY once per date, while coins live in pref under user_coin. After a server
 * award, OK builds the next card; at zero cards a rewarded video can set the count to 1.
 */
package com.garterix.jkard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.garterix.jkard.Models.AddCoinModel;
import com.garterix.jkard.Models.BlockAdModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.PreferenceManager;
import com.garterix.jkard.Utils.PreferenceSingleTon;
import com.garterix.jkard.Utils.SpintoWin_Cipher_Security;

import in.myinnos.androidscratchcard.ScratchCard;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScratchNowActivity extends AppCompatActivity {
    private final static String TAG = "ScratchNowActivity";

    public Context context;
    private ScratchCard mScratchView;
    private ImageView back;
    private CardView scratch_card;
    private TextView txt_counter;
    private TextView txt_coin;
    private TextView txt_lucky;
    /**
     * Coin value of the current card, drawn in setupnumber from 5 to 40; the scratch listener
     * passes it to addscratch and showwinDialog prints it.
     */
    private int lucky_no = 1;
    private boolean reward = false;
    /**
     * fb_InterstitialAd holds the ad loaded in loadInterAd; onBackPressed, showwinDialog2 and
     * onDestroy read it.
     */
    InterstitialAd fb_InterstitialAd, fb_InterstitialAd2;
    private RewardedVideoAd fb_rewardedVideoAd;
    /**
     * Shared "Showing Ad" dialog, created by setdialog or showingads and dismissed by the rewarded
     * listener, so it must exist before FacebookRewarded's callbacks run.
     */
    private AlertDialog alertDialog;
    /**
     * pref2 holds the card count (user_scratch) and last refill date (spin_last_date); pref holds
     * coins, user_id, the API token and the daily allowance.
     */
    private PreferenceSingleTon pref2;
    private PreferenceManager pref;


    /**
     * initializeView must run before runOnceADay because it creates pref and pref2, which
     * runOnceADay reads; so the first setupnumber call sees the count stored before any daily
     * refill, and onResume, which follows onCreate, shows the refilled count.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratchnow);
        AdSettings.addTestDevice(getResources().getString(R.string.TEST_DEVICEID));
        AudienceNetworkAds.initialize(this);
        context = this;
        this.initializeView();
        loadInterAd();
        runOnceADay();

    }


    /**
     * Any stored value other than today's yyyy/MM/dd string stores today and refills user_scratch;
     * for example, a stored yesterday with SCRATCHFORDAY 5 sets the count to 5 whatever was left.
     */
    public void runOnceADay() {
        String last_date = pref2.getString("spin_last_date");
        String date = getTodayDateStrings();
        if (!date.equals(last_date)) {
            pref2.setString("spin_last_date", getTodayDateString());
            pref2.setInteger("user_scratch", pref.getInteger("SCRATCHFORDAY"));
        }
    }

    /**
     * Formats the current date in the default time zone as yyyy/MM/dd and prints it;
     * getTodayDateString yields the same text, so the compared and stored values match.
     */
    private static String getTodayDateStrings() {
        DateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        return dateFormat.format(date);
    }

    /**
     * Creates both preference stores, shows the stored counts and routes the back arrow through
     * onBackPressed so it gets the same interstitial handling as the system back key, then builds
     * the first card.
     */
    private void initializeView() {
        pref = new PreferenceManager(ScratchNowActivity.this);
        pref2 = new PreferenceSingleTon(ScratchNowActivity.this);
        txt_counter = findViewById(R.id.txt_counter);
        txt_coin = findViewById(R.id.txt_coin);
        txt_lucky = findViewById(R.id.txt_lucky);
        txt_counter.setText(String.valueOf(pref2.getInteger("user_scratch")));
        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
        scratch_card = findViewById(R.id.scratch_view);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.setupnumber();
    }

    /**
     * Needed because the scratch touch listener gates on this TextView's text, not on the
     * preference.
     */
    @Override
    protected void onResume() {
        super.onResume();
        txt_counter.setText(String.valueOf(pref2.getInteger("user_scratch")));

    }

    private static String getTodayDateString() {
        DateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        return dateFormat.format(date);
    }

    /**
     * Shown when no cards remain and not cancelable, so the user must pick OK, which starts the
     * rewarded-video flow, or cancel, which leaves through onBackPressed.
     */
    public void showSelectDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.general_item);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt0 = dialog.findViewById(R.id.txt0);
        TextView txt1 = dialog.findViewById(R.id.txt1);
        txt0.setVisibility(View.GONE);
        txt1.setText(getString(R.string.no_scratch));
        ImageView txt_ok = dialog.findViewById(R.id.txt_ok);
        ImageView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_ok.setOnClickListener(v -> {
            showingads();
            dialog.dismiss();
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Shows the blocking waiting dialog, reusing the one setdialog built, then starts loading the
     * rewarded video whose listener dismisses it.
     */
    private void showingads() {
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ScratchNowActivity.this);
            builder.setMessage("Showing Ad")
                    .setCancelable(false);
            alertDialog = builder.create();
            alertDialog.show();
        }
        FacebookRewarded();
    }

    /**
     * Shows the video as soon as it loads. On a load error the waiting dialog closes and
     * showinterstitial runs instead, whose dismissal closes the activity. Completing the video
     * sets user_scratch to exactly 1 rather than adding one, refreshes the counter and calls
     * setupnumber for a fresh card.
     */
    public void FacebookRewarded() {
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, getString(R.string.FB_REWARDEDID));
        fb_rewardedVideoAd = rewardedVideoAd;

        RewardedVideoAdExtendedListener listener = new RewardedVideoAdExtendedListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                alertDialog.dismiss();
                showinterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                alertDialog.dismiss();
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                pref2.setInteger("user_scratch", 1);
                txt_counter.setText("" + pref2.getInteger("user_scratch"));
                setupnumber();
            }

            @Override
            public void onRewardedVideoClosed() {
            }

            @Override
            public void onRewardedVideoActivityDestroyed() {
            }
        };
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Builds the waiting dialog without showing it, so alertDialog is non-null before showingads
     * and the rewarded listener use it.
     */
    private void setdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScratchNowActivity.this);
        builder.setMessage("Showing Ad")
                .setCancelable(false);
        alertDialog = builder.create();
    }

    /**
     * With cards left, lucky_no is nextInt(36)+5, so a draw of 0 gives 5 and 35 gives 40, and a
     * new ScratchCard replaces the previous one. With none left it shows SCRATCH DISABLED,
     * prepares the waiting dialog and opens the no-cards dialog.
     */
    private void setupnumber() {
        if (pref2.getInteger("user_scratch") > 0) {
            Random random = new Random();
            lucky_no = random.nextInt(36) + 5;
            txt_lucky.setText(String.valueOf(lucky_no));
            scratch_card.removeView(mScratchView);
            mScratchView = new ScratchCard(ScratchNowActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(3, 4, 3, -3);
            mScratchView.setLayoutParams(params);
            mScratchView.setScratchDrawable(getDrawable(R.drawable.ic_scratch_back));
            // Returning true at a counter of "0" consumes the touch so nothing is scratched;
            // otherwise false lets the card handle the touch, and the scratch listener is set
            // again on every touch.
            mScratchView.setOnTouchListener((v, event) -> {
                if (txt_counter.getText().toString().trim().equals("0")) {
                    Toast.makeText(ScratchNowActivity.this, "You have not sufficieant card to scratch.. \n try again tommorow", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    mScratchView.setOnScratchListener((scratchCard, visiblePercent) -> {
                        // Hiding the card once over 30 percent is revealed makes later callbacks
                        // fail the visibility check, so each card awards once.
                        if (visiblePercent > 0.3 && mScratchView.getVisibility() == View.VISIBLE) {
                            mScratchView.setVisibility(View.GONE);
                            Log.e(TAG, "complete");
                            // reward point
                            addscratch(ScratchNowActivity.this, lucky_no, "one_scratch");
                        }
                    });

                }
                return false;
            });
            scratch_card.addView(mScratchView);
        } else {
            txt_lucky.setText("SCRATCH DISABLED");
            setdialog();
            showSelectDialog(this);
        }
    }

    /**
     * Guest path shows the win dialog and updates at once: coin 0 sets the count to 5, any other
     * coin adds lucky_no to user_coin and uses one card. Signed-in path posts the amount with the
     * stored token; a parsed status of 1 adds coin to user_coin, and any other status only shows
     * the server message. Both go through showwinDialog2, which uses one card; a null body,
     * unsuccessful response or network failure uses none.
     */
    public void addscratch(Activity activity, int coin, String type) {
        if (pref.getString("user_id").equals("")) {
            this.showwinDialog(activity, coin, type);
            if (coin == 0) {
                pref2.setInteger("user_scratch", 5);
            } else {
                // Example: 100 coins, lucky_no 12 and 3 cards become 112 coins and 2 cards.
                pref.setInteger("user_coin", pref.getInteger("user_coin") + lucky_no);
                pref2.setInteger("user_scratch", pref2.getInteger("user_scratch") - 1);
            }
            txt_counter.setText(String.valueOf(pref2.getInteger("user_scratch")));
            txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
        } else {
            ApiRestClass service = RestApiClient.getClient().create(ApiRestClass.class);
            service.add_coin(pref.getString("TOCKEN"), "Scratch Bonus", String.valueOf(coin)).enqueue(new Callback<AddCoinModel>() {
                @Override
                public void onResponse(Call<AddCoinModel> call, Response<AddCoinModel> response) {
                    if (null != response.body() && response.isSuccessful()) {
                        if (Integer.parseInt(response.body().getStatus()) == 1) {
                            int pre_coin = pref.getInteger("user_coin");
                            pref.setInteger("user_coin", pre_coin + coin);
                            txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
                            showwinDialog2(activity, coin, response.body().getMsg());
                        } else {
                            Log.e(TAG, "Response nullll ");
                            showwinDialog2(activity, coin, response.body().getMsg());
                        }

                    }
                }

                @Override
                public void onFailure(Call<AddCoinModel> call, Throwable t) {
                    // Only a toast appears; the hidden card is not replaced here.
                    Toast.makeText(ScratchNowActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Shows the server message, refreshes the coin text and uses one card. OK shows the preloaded
     * interstitial if loaded and calls setupnumber for the next card or the no-cards dialog. An
     * exception while building the dialog is printed and skips the decrement; a null activity does
     * nothing.
     */
    public void showwinDialog2(final Activity activity, int coin, String data) {

        if (activity != null) {
            try {
                final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.win_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView txt1 = dialog.findViewById(R.id.txt1);
                ImageView img_win = dialog.findViewById(R.id.img_win);
                txt1.setText(data);
                ImageView txt_ok = dialog.findViewById(R.id.txt_ok);
                txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
                txt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (fb_InterstitialAd != null && fb_InterstitialAd.isAdLoaded()) {
                            fb_InterstitialAd.show();
                        }
                        setupnumber();
                    }
                });
                dialog.show();
                pref2.setInteger("user_scratch", pref2.getInteger("user_scratch") - 1);
                txt_counter.setText(String.valueOf(pref2.getInteger("user_scratch")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guest win dialog: coin 0 reads win1, "+ 5 " and win4; otherwise win1, the lucky number and
     * "coins.", so lucky_no 12 ends in " 12 coins.". OK dismisses and, for a nonzero coin, leaves
     * through onBackPressed.
     */
    public void showwinDialog(final Activity activity, int coin, String message) {

        final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.win_dialog2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt1 = dialog.findViewById(R.id.txt1);
        StringBuilder stringBuilder = new StringBuilder();
        if (coin == 0) {
            stringBuilder.append(getString(R.string.win1));
            stringBuilder.append("+ ");
            stringBuilder.append("5 ");
            stringBuilder.append(getString(R.string.win4));
        } else {
            stringBuilder.append(getString(R.string.win1));
            stringBuilder.append(" " + lucky_no);
            stringBuilder.append(" coins.");
        }
        txt1.setText(stringBuilder.toString());
        ImageView txt_ok = dialog.findViewById(R.id.txt_ok);
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (coin != 0) {
                    onBackPressed();
                }
            }
        });
        dialog.show();
    }

    /**
     * Reuses the win layout with win_linear2 hidden to show a plain message that OK dismisses.
     */
    public void showMessageDialog(Activity activity, String message) {
        final Dialog finalDialog = new Dialog(activity, R.style.PauseDialog);
        finalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialog.setCancelable(false);
        finalDialog.setContentView(R.layout.win_dialog2);
        finalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout win_linear = finalDialog.findViewById(R.id.win_linear2);
        win_linear.setVisibility(View.GONE);
        TextView txt1 = finalDialog.findViewById(R.id.txt1);
        txt1.setText(message);
        ImageView txt_ok = finalDialog.findViewById(R.id.txt_ok);
        txt_ok.setOnClickListener(view -> finalDialog.dismiss());
        finalDialog.show();
    }


    /**
     * Shows the interstitial immediately on load, so an ad can appear right after the screen
     * opens; load errors are ignored.
     */
    private void loadInterAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));
        fb_InterstitialAd = interstitialAd;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Fallback after a rewarded-video error, using its own instance shown on load. Its dismissal
     * calls the superclass back handling directly, skipping this class's onBackPressed so
     * fb_InterstitialAd is not shown; its error callback does nothing.
     */
    private void showinterstitial() {
        final InterstitialAd interstitialAd2 = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd2.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                ScratchNowActivity.super.onBackPressed();
            }
        };
        interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Builds a JSON request with the user id and the ScratchModel action, encrypts it with
     * SpintoWin_Cipher_Security, strips newlines and sends it through setadblock; both callbacks
     * only log and setup exceptions are printed.
     */
    private void notifyfailed() {
        try {

            String api = "{\"username\":\"" + pref.getString("user_id") + "\",\"action\":\"ScratchModel\"}";
            String encryptedText = SpintoWin_Cipher_Security.encrypt("YOUR_CIPHER_KEY", "YOUR_CIPHER_IV00", api);
            ApiRestClass restClass = RestApiClient.getClient().create(ApiRestClass.class);
            restClass.setadblock(encryptedText.replaceAll("\n", "")).enqueue(new Callback<BlockAdModel>() {
                @Override
                public void onResponse(Call<BlockAdModel> call, Response<BlockAdModel> response) {
                    Log.e(TAG, "notify ad failed");

                }

                @Override
                public void onFailure(Call<BlockAdModel> call, Throwable t) {

                    Log.e("MainActivity", t.toString());


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A loaded interstitial is shown instead of leaving, so that press does not close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (fb_InterstitialAd != null && fb_InterstitialAd.isAdLoaded()) {
            fb_InterstitialAd.show();
        } else {

            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        if (fb_InterstitialAd != null) {
            fb_InterstitialAd.destroy();
        }
        if (fb_rewardedVideoAd != null) {
            fb_rewardedVideoAd.destroy();
        }
        super.onDestroy();
    }
}
