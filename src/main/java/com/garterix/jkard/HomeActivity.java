/*
 * Runs the home screen of a spin-and-scratch reward app. It starts the Audience Network SDK,
 * builds views and preference stores, then starts an interstitial ad, a daily-limit fetch and a
 * coin fetch in that order. Two stores are shared by all the methods. `pref` holds the user id,
 * token, coins, server limits and block flags. `pref2` holds the daily counters `user_spin` and
 * `user_scratch` and the last reset date. Menu clicks play a click sound, animate, and 150 ms
 * later open other screens, gated on login state and block flags. The spin button runs a rewarded
 * video whose completion adds one spin.
 */
package com.garterix.jkard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.garterix.jkard.Models.BlockAdModel;
import com.garterix.jkard.Models.GetCoinModel;
import com.garterix.jkard.Models.NotificationModel;
import com.garterix.jkard.Models.ScratchModel;
import com.garterix.jkard.Models.WinNotificationModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.InterstitialHelper;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.MyBounceInterpolator;
import com.garterix.jkard.Utils.PreferenceManager;
import com.garterix.jkard.Utils.PreferenceSingleTon;
import com.garterix.jkard.Utils.SpintoWin_Cipher_Security;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.aviran.cookiebar2.CookieBar;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One `onClick` serves every button and icon, dispatching on the view id; `initializeView`
 * registers this activity as the listener for all eight views.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    private Button btn_play, btn_use_star, btn_spin, btn_status,btn_board;
    private ImageView img_sound, img_setting,img_notification;
    private Animation animation,animation2;
    MediaPlayer mediaPlayer;
    private TextView txt_coin,txt_scratch,txt_spin;
    /**
     * Mirrors the stored "sound" preference; read in `initializeView`, flipped together with the
     * preference in the sound branch of `onClick`, and checked before each click sound.
     */
    private boolean sound = true;
    /**
     * Avatar image filled in by `DownloadImageBitmap.onPostExecute` and read by the `CookieBar`
     * initializer in `showWinUserDialog`; it stays null when the download fails.
     */
    Bitmap bitmap;

    InterstitialAd fb_InterstitialAd2;
    private ProgressDialog register_progress;
    private PreferenceManager pref ;
    private PreferenceSingleTon pref2;
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;
    private Activity activity;
    private Loader loader;
    /**
     * Non-cancelable "Showing Ad" dialog, prebuilt by `setdialog`, shown by `showAdNow` and
     * dismissed by the rewarded listener on load or error.
     */
    private AlertDialog alertDialog;
    /**
     * Holds the most recent rewarded ad so `onDestroy` can destroy it; each `FacebookRewarded`
     * call replaces it with a new instance.
     */
    private RewardedVideoAd fb_rewardedVideoAd;
    private InterstitialHelper interstitialHelper;
    /**
     * Winner name, message and avatar URL written by the `notifypaid` response and read later by
     * `DownloadImageBitmap` and `showWinUserDialog`.
     */
    String name = "", msg = "", avatar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activity=this;
        // The SDK is initialized before `showinterstitial` below issues the first ad load.
        AudienceNetworkAds.initialize(this);
        pref= new PreferenceManager(this);
        pref2=new PreferenceSingleTon(this);
        // The loader must exist before `CoinReplace` calls `loader.show()` at the end of this
        // method.
        loader = new Loader(activity,false);
        initializeView();
        // `setall` assigns `txt_coin`, which the `CoinReplace` callback writes to, so it has to
        // run before `CoinReplace`.
        setall();
        animateButton();
        showinterstitial();
        // For a guest this adds five spins on every creation of the activity; for a logged-in user
        // it fetches the daily limits and may reset the counters.
        addspin(this);
        CoinReplace();
    }

    /**
     * Called only after `addspin` has saved `SPINFORDAY` and `SCRATCHFORDAY`, because on a new day
     * it copies those limits into the `pref2` counters.
     */
    public void runOnceADay() {

        String mStr = pref2.getString("spin_last_date");
        String currentDate = getTodayDateStringHome();
        // Any mismatch between the stored date string and today's string counts as a new day. A
        // first run with no stored date takes this branch too, unless the stored default happens
        // to equal today's string.
        if(!currentDate.equals(mStr)){

            //first run of a new day: reset the daily counters
            pref2.setString("spin_last_date", getTodayDateStringHome());
            // Overwrites the counters rather than adding to them, so spins earned from rewarded
            // videos on the previous day do not carry over.
            pref2.setInteger("user_scratch",pref.getInteger("SCRATCHFORDAY"));
            pref2.setInteger("user_spin",pref.getInteger("SPINFORDAY"));
            txt_scratch=findViewById(R.id.txt_scratch);
            txt_spin=findViewById(R.id.txt_spin);

            // Refreshes the counters on screen right away, since the reset happens inside an
            // asynchronous callback after `setall` has already drawn them.
            txt_spin.setText(String.valueOf(pref2.getInteger("user_spin")));
            txt_scratch.setText(String.valueOf(pref2.getInteger("user_scratch")));
        }
    }
    /**
     * Formats the current time as year/month/day in the device's default time zone, so the daily
     * reset happens at local midnight; `addspin` stores the same pattern under "DATE".
     */
    private static String getTodayDateStringHome() {

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        return dateFormat.format(date);
    }


    private void initializeView() {
        btn_play = findViewById(R.id.btn_play);
        btn_use_star= findViewById(R.id.btn_use_star);
        btn_spin = findViewById(R.id.btn_spin);
        btn_status = findViewById(R.id.btn_status);
        btn_board = findViewById(R.id.btn_board);

        img_sound = findViewById(R.id.img_sound);
        img_setting=findViewById(R.id.img_setting);
        img_notification=findViewById(R.id.img_notification);

        btn_play.setOnClickListener(this);
        btn_use_star.setOnClickListener(this);
        btn_spin.setOnClickListener(this);
        btn_status.setOnClickListener(this);
        btn_board.setOnClickListener(this);

        img_sound.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        img_notification.setOnClickListener(this);
        pref= new PreferenceManager(this);
        // Restores the saved sound setting into the field before any click can read it.
        sound=pref.getBoolean("sound");
        // `animation` is the press effect for the large buttons; `animation2`, the faster one, is
        // used for the small icons.
        animation = AnimationUtils.loadAnimation(this, R.anim.push_down);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.push_down_fast);
        // Entrance animations alternate between two resources across the five buttons.
        Animation translate = AnimationUtils.loadAnimation(this,R.anim.anim_translate);
        Animation trans = AnimationUtils.loadAnimation(this, R.anim.anim_trans);
        btn_use_star.startAnimation(translate);
        btn_play.startAnimation(trans);
        btn_spin.startAnimation(translate);
        btn_status.startAnimation(trans);
        btn_board.startAnimation(translate);
        // One player is created here and reused for every click sound, then released in
        // `onDestroy`.
        mediaPlayer=MediaPlayer.create(this,R.raw.hollow);
        if (pref.getBoolean("sound")){
            img_sound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_on));
            // Writes back the value just read, so the key ends up stored explicitly whichever
            // branch runs.
            pref.setBoolean("sound",true);
        }else{
            img_sound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_off));
            pref.setBoolean("sound",false);
        }
        // Prebuilds the ad-wait dialog so `showAdNow` normally reuses it instead of creating a new
        // one.
        setdialog();

    }

    /**
     * Rebinds the counter views and shows the current `pref2` spin and scratch counts; runs on
     * creation and again on every resume.
     */
    public void setall(){
        pref= new PreferenceManager(this);
        txt_coin=findViewById(R.id.txt_coin);
        txt_scratch=findViewById(R.id.txt_scratch);
        txt_spin=findViewById(R.id.txt_spin);

        txt_spin.setText(String.valueOf(pref2.getInteger("user_spin")));
        txt_scratch.setText(String.valueOf(pref2.getInteger("user_scratch")));
    }



    /**
     * Loads a fresh bounce animation on each call and starts it again from `onAnimationEnd`, so
     * the spin button keeps bouncing while the activity lives. Each restart arrives as a later
     * callback rather than a nested call.
     */
    void animateButton() {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.1 and frequency 1
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1f, 1.0);
        myAnim.setInterpolator(interpolator);

        btn_spin.startAnimation(myAnim);


        // restart the bounce each time it ends
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateButton();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs whenever the screen returns to the front, so counters and coins changed by other
        // screens are shown again and the coin balance is refetched.
        setall();
        CoinReplace();
        txt_scratch.setText(pref2.getInteger("user_scratch")+"");
        txt_spin.setText(pref2.getInteger("user_spin")+"");

    }

    /**
     * Each menu branch posts its action 150 ms later so the press animation is visible before the
     * next screen or dialog appears.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.img_sound:
                // Flips the field, the stored preference and the icon together so all three stay
                // in step.
                img_sound.startAnimation(animation2);
                if (sound){
                     pref.setBoolean("sound",false);
                    sound=false;
                    img_sound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_off));
                }else{
                    pref.setBoolean("sound",true);
                    sound = true;
                    img_sound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_on));

                }
                break;

            // The leaderboard opens without any login or block check.
            case R.id.btn_board:
                if (sound){
                    mediaPlayer.start();
                }
                btn_board.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(HomeActivity.this, WinnerListActivity.class));


                    }
                }, 150);
                break;
            // A logged-in user passes straight through when the `check_use_star` flag is not 1.
            // When the flag is 1, at least 50000 stored coins are needed; with 49999 the coin
            // dialog appears instead. A guest gets the login dialog.
            case R.id.btn_use_star:
                if (sound){
                    mediaPlayer.start();
                }
                btn_use_star.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!pref.getString("user_id").equals("")){
                            if (pref.getInteger("check_use_star") == 1){
                                if (pref.getInteger("user_coin") >= 50000){
                                    startActivity(new Intent(HomeActivity.this,UseMyStarActivity.class));
                                }else {
                                    showdialogforcoin();
                                }
                            }else {
                                startActivity(new Intent(HomeActivity.this,UseMyStarActivity.class));
                            }
                        }else {

                            showdialog();
                        }
                    }
                }, 150);
                break;

            // A guest, or a logged-in user whose `user_alive_spin` flag is 0, goes to the rewarded
            // ad. Any other flag value shows the block dialog with the stored "msg" text.
            case R.id.btn_spin:
                if (sound){
                    mediaPlayer.start();
                }
                btn_spin.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (pref==null){
                            pref= new PreferenceManager(HomeActivity.this);
                        }
                        if (!pref.getString("user_id").equals("")){
                            if (pref.getInteger("user_alive_spin")==0){
                                    showAdNow();
                            }else {
                                blockdialog(pref.getString("msg"));

                            }
                        }else {
                            showAdNow();
                        }

                    }
                }, 150);
                break;
            // Same gate as the spin branch, but it checks the `user_alive_scratch` flag and opens
            // `ScratchNowActivity` instead of an ad.
            case R.id.btn_status:
                if (sound){
                    mediaPlayer.start();
                }
                btn_status.startAnimation(animation);
                new Handler().postDelayed(() -> {

                    if (pref==null){
                        pref= new PreferenceManager(HomeActivity.this);
                    }
                    if (!pref.getString("user_id").equals("")){
                        if (pref.getInteger("user_alive_scratch")==0){
                            startActivity(new Intent(HomeActivity.this, ScratchNowActivity.class));

                        }else {
                            blockdialog(pref.getString("msg"));

                        }
                    }else {
                        startActivity(new Intent(HomeActivity.this, ScratchNowActivity.class));

                    }
                }, 150);
                break;
            // Uses the spin block flag, not a separate one, to decide whether `SpinWinActivity`
            // may open.
            case R.id.btn_play:
                if (sound){
                    mediaPlayer.start();
                }
                btn_play.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,"play clicking");
                        if (pref==null){
                            pref= new PreferenceManager(HomeActivity.this);
                        }
                        if (!pref.getString("user_id").equals("")){
                            if (pref.getInteger("user_alive_spin")==0){
                                startActivity(new Intent(HomeActivity.this,SpinWinActivity.class));
                            }else {
                                blockdialog(pref.getString("msg"));

                            }
                        }else {
                            startActivity(new Intent(HomeActivity.this,SpinWinActivity.class));
                        }
                    }
                }, 150);

                break;
            // Settings and notifications open with no login or block check.
            case R.id.img_setting:
                img_setting.startAnimation(animation2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent(HomeActivity.this, SettingActivity.class);
                        startActivity(intent);
                    }
                }, 150);

                break;
            case R.id.img_notification:
                img_notification.startAnimation(animation2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent(HomeActivity.this, NotificationActivity.class);
                        startActivity(intent);
                    }
                }, 150);


                break;


        }

    }


    /**
     * Fetches the coin balance using the stored "TOCKEN" value and an empty second argument. The
     * shared loader is shown while the request runs and dismissed in both callbacks.
     */
    private void CoinReplace() {

        loader.show();
        ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
        Call<GetCoinModel> coin = arc.get_coin(pref.getString("TOCKEN"),"");
        coin.enqueue(new Callback<GetCoinModel>() {
            @Override
            public void onResponse(Call<GetCoinModel> call, Response<GetCoinModel> response) {
                loader.dismiss();
                // Only a non-null body whose status is "1" counts as success; anything else falls
                // back to the stored balance.
                if (response.body() != null && response.body().getStatus().equals("1")){
                    // The server value is saved and shown only when a user name is stored;
                    // otherwise the previously stored coin count is shown.
                    if (!pref.getString("user_name").isEmpty()){
                        pref.setInteger("user_coin", response.body().getData());
                        txt_coin.setText(String.valueOf(response.body().getData()));
                    }else {
                        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
                    }
                } else {
                    // Both branches display the stored balance; zero is written out as "0".
                    if (pref.getInteger("user_coin") == 0){
                        txt_coin.setText("0");
                    }else {
                        txt_coin.setText(pref.getInteger("user_coin")+"");
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCoinModel> call, Throwable t) {
                loader.dismiss();
                // On a network failure the balance text keeps whatever it showed before, and the
                // exception message is shown as a toast.
                Toast.makeText(HomeActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Reuses the question layout as a one-button notice: the cancel image is hidden and OK only
     * dismisses.
     */
    private void showdialogforcoin() {
        final Dialog dialog=new Dialog(this, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.question_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView txt_ok=dialog.findViewById(R.id.txt_ok);
        ImageView txt_cancel=dialog.findViewById(R.id.txt_cancel);

        TextView txt=dialog.findViewById(R.id.txt1);
        txt.setText(getString(R.string.coins_required));
        txt_cancel.setVisibility(View.GONE);

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();


    }

    @Override
    public void onBackPressed() {
        // `finishAffinity` closes this activity and all activities below it in the task, so Back
        // leaves the app instead of returning to an earlier screen.
        finishAffinity();
        super.onBackPressed();
    }

/**
 * Shows the blocking "Showing Ad" dialog and then starts loading a rewarded video. The dialog
 * stays up until the listener's `onAdLoaded` or `onError` dismisses it. If the prebuilt dialog is
 * missing, an equivalent one is built here first.
 */
public  void showAdNow(){
    if (alertDialog!=null) {
        alertDialog.show();
    }else{
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Showing Ad")
                .setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    FacebookRewarded();
}
// PROCESSING ADS
    public void FacebookRewarded() {
        // A new ad object is created on every call; the field keeps only the latest one for
        // `onDestroy`.
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, getString(R.string.FB_REWARDEDID) );
        fb_rewardedVideoAd = rewardedVideoAd;
// Create the load ad config with an ad listener
        RewardedVideoAdExtendedListener listener = new RewardedVideoAdExtendedListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a load failure the wait dialog is closed, an interstitial is tried instead,
                // and the failure is reported to the server. No spin is granted.
                alertDialog.dismiss();
                showinterstitial();
                notifyAdFail();
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The video is shown as soon as it finishes loading, with no extra user step.
                alertDialog.dismiss();
                rewardedVideoAd.show();
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback


            }

            @Override
            public void onRewardedVideoCompleted() {

                // The reward is one spin, added to the `pref2` counter only when the video plays
                // to completion. Closing the video early grants nothing.
                pref2.setInteger("user_spin", pref2.getInteger("user_spin")+1);
                txt_spin.setText(String.valueOf(pref2.getInteger("user_spin")));

            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded Video View Closed
            }

            @Override
            public void onRewardedVideoActivityDestroyed() {

            }

        };
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

    }


    //FACEBOOK INTERSTITIAL
    private void showinterstitial(){
        // Creates a local interstitial that shows itself as soon as it loads. Load errors are
        // ignored. It is called on creation and again after a rewarded video fails.
        InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));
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
                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Builds the ad-wait dialog without showing it; `showAdNow` shows it on demand.
     */
    private void setdialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Showing Ad")
                .setCancelable(false);
        alertDialog= builder.create();
    }


    /**
     * A guest (empty stored `user_id`) gets five spins added with no server call, and a dialog
     * announces them. A logged-in user's path fetches the daily limits, stores them in `pref`,
     * runs the daily reset and warns when a counter is exhausted.
     */
    public void addspin(Activity activity) {
        if (pref.getString("user_id").equals("")){

            pref2.setInteger("user_spin",pref2.getInteger("user_spin")+5);

            showwinDialog(this);



        }else{
            ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);

            Call<ScratchModel> scratch = arc.update_scratch();
            scratch.enqueue(new Callback<ScratchModel>() {
                @Override
                public void onResponse(Call<ScratchModel> call, Response<ScratchModel> response) {
                    // A null body is only logged, and a status other than "1" is ignored, so in
                    // both cases stored limits and counters stay as they were.
                    if (response.body()!= null){
                        if (response.body().getStatus().equals("1")){
                            //GET SPIN
                            int spinfordaycount = Integer.parseInt(response.body().getData().get(0).getDailySpinLimit());
                            pref.setInteger("SPINFORDAY",spinfordaycount);
                            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                            Date date = new Date();
                            pref.setString("DATE",dateFormat.format(date));
                            //daily limits and their messages
                            pref.setString("SPIN_LIMIT_MSG",response.body().getData().get(0).getSpinLimitMessage());
                            pref.setString("SCRATCH_LIMIT_MSG",response.body().getData().get(0).getScratchLimitMessage());
                            pref.setInteger("FREE_SPIN_LIMIT",Integer.valueOf(response.body().getData().get(0).getDailyFreeSpinLimit()));
                            // Unlike the other limits, the free scratch limit is stored as the raw
                            // string.
                            pref.setString("FREE_SCRATCH_LIMIT",response.body().getData().get(0).getDailyScratchLimit());
                            //Scratch Cards
                            int scratch = Integer.parseInt(response.body().getData().get(0).getDailyScratchLimit());
                            pref.setInteger("SCRATCHFORDAY",scratch);
                            //user is already logged in
                            runOnceADay();
                            // After the reset, a counter still at zero or below (for example, a
                            // daily scratch limit of "0") shows the limit message. If both
                            // counters are exhausted, two dialogs are shown, one over the other.
                            if (pref2.getInteger("user_scratch") <= 0){
                                showwinDialog(HomeActivity.this,response.body().getData().get(0).getScratchLimitMessage());
                            }
                            if (pref2.getInteger("user_spin") <= 0){
                                showwinDialog(HomeActivity.this,pref.getString("SPIN_LIMIT_MSG"));
                            }
                        }


                    }else {
                        Log.d(TAG, "response nullll ");
                    }

                }

                @Override
                public void onFailure(Call<ScratchModel> call, Throwable t) {
                    Toast.makeText(HomeActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }




    /**
     * Non-cancelable dialog announcing the guest bonus; the text places the number 5 between two
     * string resources, matching the five spins added in `addspin`.
     */
    public void showwinDialog(Activity activity) {

        final Dialog dialog=new Dialog(activity, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.win_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt=dialog.findViewById(R.id.txt1);
        ImageView im_win=dialog.findViewById(R.id.img_win);



        ImageView img_ok=dialog.findViewById(R.id.txt_ok);
        txt.setText(getString(R.string.win1)+" "+5+" "+ getString(R.string.win3));


        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


            }
        });


        dialog.show();

    }
    /**
     * Same layout as the bonus dialog, but it shows the given message; used for the daily-limit
     * notices.
     */
    public void showwinDialog(Activity activity,String msg) {

        final Dialog dialog=new Dialog(activity, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.win_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt=dialog.findViewById(R.id.txt1);
        ImageView im_win=dialog.findViewById(R.id.img_win);



        ImageView img_ok=dialog.findViewById(R.id.txt_ok);
        txt.setText(msg);


        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


            }
        });


        dialog.show();

    }

    /**
     * Login prompt: OK opens `SplashActivity` and finishes this screen, and cancel only dismisses.
     */
    public void showdialog(){
        final Dialog dialog=new Dialog(this, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.question_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_ok=dialog.findViewById(R.id.txt_ok);
        TextView txt=dialog.findViewById(R.id.txt1);
        txt.setText(getString(R.string.login_required));

        ImageView img_cancel=dialog.findViewById(R.id.txt_cancel);
        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(HomeActivity.this, SplashActivity.class));

                finish();
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Shows the block message from the server. The layout's `txt_cancel` view is relabelled "Ok"
     * and serves as the only button.
     */
    public void blockdialog(String msg){
        final Dialog dialog=new Dialog(this, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alivedialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt=dialog.findViewById(R.id.txt1);
        txt.setText(msg);

        TextView txt_ok=dialog.findViewById(R.id.txt_cancel);
        txt_ok.setText("Ok");
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Requests notifications and reads the response data without storing it. Any exception thrown
     * while building or enqueuing the call is swallowed by the empty catch.
     */
    private void checkNotification() {
        try {
            ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
            Call<NotificationModel> call = arc.getNotification();
            call.enqueue(new Callback< NotificationModel >() {
                @Override
                public void onResponse(Call< NotificationModel > call, Response<NotificationModel> response) {
                    response.body().getData();
                }

                @Override
                public void onFailure(Call<NotificationModel> call, Throwable t) {
                        Log.e(TAG, t.toString());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The title is plain text, while the body is rendered as HTML, with images fetched over HTTP
     * by `HtmlHttpImageGetter`. Closing the dialog also calls `setNotification`.
     */
    public void notificationdialog(String title, String text) {
        final Dialog dialog = new Dialog(this, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.notificationdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        HtmlTextView txt_description = dialog.findViewById(R.id.txt1);
        TextView txt_title = dialog.findViewById(R.id.txt);
        txt_title.setText(title);

        txt_description.setHtml(text,
                new HtmlHttpImageGetter(txt_description, null, true));

        ImageView img_cancel = dialog.findViewById(R.id.txt_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setNotification();
            }
        });
        dialog.show();
    }

    /**
     * On success only the size of the returned list is logged. On failure the error is logged and
     * the same request is issued again.
     */
    private void setNotification() {
        try {
            ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
            Call<List<NotificationModel>> call = arc.setNotification();
            call.enqueue(new Callback< List<NotificationModel>>() {
                @Override
                public void onResponse(Call<List<NotificationModel>> call, Response<List<NotificationModel>> response) {
                    List<NotificationModel> notificationModels = response.body();
                    Log.e("Leaderboard", "" + notificationModels.size());
                }

                @Override
                public void onFailure(Call<List<NotificationModel> > call, Throwable t) {
                    Log.e(TAG, t.toString());
                    setNotification();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports a failed rewarded ad for the stored user id. A JSON body with the user id and the
     * action "Freespin" is encrypted with the key and IV through `SpintoWin_Cipher_Security`.
     * Newlines are removed so the encoded text goes out as one line. The server reply is only
     * logged, and any exception is printed.
     */
    private void notifyAdFail(){


        try {

            String key = "YOUR_CIPHER_KEY";
            String key_iv = "YOUR_CIPHER_IV";
            String json_data = "{\"username\":\"" + pref.getString("user_id") + "\",\"action\":\"Freespin\"}";

            String data =  SpintoWin_Cipher_Security.encrypt(key , key_iv, json_data);
            data = data.replaceAll("\n","");

            ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);

            Call<BlockAdModel> call = arc.setadblock(data);
            call.enqueue(new Callback< BlockAdModel >() {
                @Override
                public void onResponse(Call< BlockAdModel > call, Response<BlockAdModel> response) {
                    Log.e(TAG, "notify ad failed");
                }

                @Override
                public void onFailure(Call<BlockAdModel> call, Throwable t) {
                        Log.e(TAG, t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * When `notify_reward` is 1 and the stored user id is nonzero, fetches the winner notification
     * and keeps each non-empty field. A non-empty name starts the avatar download, whose
     * completion shows the notification bar. A notification with an empty name is therefore never
     * shown.
     */
    private void notifypaid() {

        try {
            if (pref != null){
                pref= new PreferenceManager(this);
            }
            //check if a user is having notify reward
            if (pref.getInteger("notify_reward") == 1){

                //is it a valid user
                if (pref.getInteger("user_id") != 0){

                    ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
                    Call<WinNotificationModel> call = arc.winnotification(pref.getString("user_id"));
                    call.enqueue(new Callback<WinNotificationModel>() {
                        @Override
                        public void onResponse(Call<WinNotificationModel> call, Response<WinNotificationModel> response) {
                            //message
                            if (!response.body().getMsg().equals("")) {
                                msg = response.body().getMsg();
                            }
                            //image which user has set
                            if (!response.body().getAvatar().equals("")) {
                                avatar = response.body().getAvatar();
                            }
                            //name of winner user
                            if (!response.body().getName().equals("")) {
                                name = response.body().getName();

                                new DownloadImageBitmap().execute();

                            }
                        }

                        @Override
                        public void onFailure(Call<WinNotificationModel> call, Throwable t) {

                            Log.e(TAG, t.toString());

                        }
                    });
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    /**
     * Downloads the avatar on a background thread; the `execute` arguments are ignored and the
     * `avatar` field is used as the URL.
     */
    public class DownloadImageBitmap extends AsyncTask<ImageView, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(ImageView... args) {
            return download_Image(avatar);
        }

        /**
         * Returns null when the URL cannot be opened or the stream is not a decodable image; the
         * exception is printed, not rethrown.
         */
        private Bitmap download_Image(String url) {
            Bitmap bm = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                bm = BitmapFactory.decodeStream(conn.getInputStream());
                if (bm != null)
                    return bm;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bm;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread after the download. It stores the result and shows the
            // notification even when the image is null.
            bitmap = result;
            showWinUserDialog();
        }
    }

    /**
     * After a 1500 ms delay, checks `notify_reward` again and clears it before showing the bottom
     * `CookieBar`, so one reward flag produces at most one notification. The avatar is set only
     * when a bitmap was downloaded.
     */
    public void showWinUserDialog(){

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pref != null){
                        pref= new PreferenceManager(HomeActivity.this);
                    }
                    //check if a user is having notify reward
                    if (pref.getInteger("notify_reward") == 1){
                        pref.setInteger("notify_reward", 0);

                        CookieBar.build(HomeActivity.this)
                                .setCustomView(R.layout.reward_notify_layout)
                                .setCustomViewInitializer(new CookieBar.CustomViewInitializer() {
                                    @Override
                                    public void initView(View customView) {
                                        ImageView image = customView.findViewById(R.id.iv_icon);
                                        if (bitmap != null){
                                            image.setImageBitmap(bitmap);
                                        }
                                    }
                                })
                                .setTitle(name)
                                .setMessage(msg)
                                .setEnableAutoDismiss(true)
                                .setSwipeToDismiss(true)
                                .setCookiePosition(Gravity.BOTTOM) // Cookie will be displayed at the bottom
                                .setDuration(4000L) // The cookie will be visible for 4 seconds
                                .show();
                    }                }
            }, 1500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the latest rewarded ad and the click-sound player before the activity goes away.
        if (fb_rewardedVideoAd != null){
            fb_rewardedVideoAd.destroy();
        }
        if (mediaPlayer != null){
            mediaPlayer.release();
        }

        super.onDestroy();
    }


}
