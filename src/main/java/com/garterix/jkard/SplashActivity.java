/*
 * Shows a spinning splash screen, then either sends a user whose id is already stored straight on
 * to PrivacyActivity or reveals the login panel with Facebook, Google and guest (skip) sign-in.
 * Each sign-in path writes the user's identity into PreferenceManager and then calls the backend
 * through Retrofit; a successful answer leads to PrivacyActivity. Facebook and Google results both
 * arrive through onActivityResult, and onStart also tries a silent Google sign-in. The
 * `permission` flag gates the two social logins, and with no network a retry dialog restarts the
 * whole activity.
 */
package com.garterix.jkard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.garterix.jkard.Models.LoginUserModel;
import com.garterix.jkard.Models.SkipCall;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.AllData;
import com.garterix.jkard.Utils.PreferenceManager;
import com.garterix.jkard.Utils.SpintoWin_Cipher_Security;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the Google sign-in intent; onActivityResult only handles a Google result
     * when it sees this code.
     */
    private static final int REQ_CODE = 9001;
    private static final String TAG = "SplashActivity";
    private RelativeLayout relative_layout_facebook_login;
    private RelativeLayout relative_layout_google_login;
    /**
     * Set by checkAppPermission and onRequestPermissionsResult. While it is false, the social
     * login click handlers ask for the permission again instead of signing in.
     */
    private boolean permission = false;
    private LoginButton sign_in_button_facebook;
    private Button text_view_skip_login;
    private CallbackManager callbackManager;
    private GoogleSignInOptions googleSignInOptions;
    private SignInButton sign_in_button_google;
    private GoogleApiClient googleApiClient;
    /**
     * The click handlers first fill this from getIMEINumber, but notifyskipcall and loginnow
     * overwrite it with ANDROID_ID before they send it.
     */
    private String deviceId;
    private ProgressDialog register_progress;
    PreferenceManager pref;

    private ImageView image, wheel;
    /**
     * Counts restarts of the wheel animation. With the `i < 2` test the wheel runs three times
     * (anim_in, anim_out, anim_in) before the login panel can appear.
     */
    int i = 0;
    LinearLayout ln_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pref = new PreferenceManager(SplashActivity.this);
        ln_login = findViewById(R.id.ln_login);
        image = findViewById(R.id.img_shadow);
        wheel = findViewById(R.id.img_wheel);

        // initializeView must run first because initializeAction attaches listeners to the views
        // it looks up.
        initializeView();
        initializeAction();


        final Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.rotate1);
        final Animation anim_out = AnimationUtils.loadAnimation(this, R.anim.rotate2);
        // The pivot sits at 0.5 of the image's own width and height, so the shadow spins in place,
        // one full turn every 5.9 seconds, with no end.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5900);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        image.startAnimation(rotateAnimation);

        // A non-empty stored user_id means an earlier login, so the login UI is skipped. With no
        // network, Retry finishes and relaunches the same intent, which repeats this check.
        if (AllData.isNetworkAvailable(SplashActivity.this)) {
            if (!pref.getString("user_id").equals("")) {
                startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
                finish();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setMessage("Please check your connenction and try again")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            finish();
                            startActivity(getIntent());
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle("No Internet");
            alert.show();
        }

        // The wheel alternates between the two rotations a few times, then the login options appear
        wheel.startAnimation(anim_in);
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Trace: the first anim_in ends with i=0, so i becomes 1 and anim_out starts.
                // anim_out ends with i=1, so i becomes 2 and anim_in starts again. When it ends,
                // i=2 fails the test and the panel branch runs.
                if (i < 2) {
                    i++;
                    wheel.startAnimation(anim_out);

                } else {
                    // The id is checked again here because a silent Google sign-in in onStart may
                    // have stored one while the wheel was spinning.
                    if (pref.getString("user_id").equals("")) {
                        ln_login.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        anim_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Mirrors the anim_in listener; both listeners share the counter `i`, so the
                // alternation stops after three runs whichever animation ends last.
                if (i < 2) {
                    i++;
                    wheel.startAnimation(anim_in);
                } else {
                    if (pref.getString("user_id").equals("")) {
                        ln_login.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        // Called after the animations are wired up. When the permission is missing, request code
        // 225 is sent and the answer arrives in onRequestPermissionsResult.
        checkAppPermission();

    }


    /**
     * The Facebook panel passes its tap to the LoginButton through performClick, so the callback
     * registered in FacebookLoginPrepare handles the login. The Google panel and the SignInButton
     * share the same logic, and both set the "sound" preference before checking the permission
     * flag.
     */
    public void initializeAction() {
        relative_layout_facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permission) {
                    deviceId = getIMEINumber(SplashActivity.this);
                    sign_in_button_facebook.performClick();

                } else {
                    checkAppPermission();
                }

            }
        });
        relative_layout_google_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pref.setBoolean("sound", true);
                if (permission) {
                    deviceId = getIMEINumber(SplashActivity.this);
                    GoogleLoginNow();
                } else {
                    checkAppPermission();
                }

            }
        });
        sign_in_button_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pref.setBoolean("sound", true);
                if (permission) {
                    deviceId = getIMEINumber(SplashActivity.this);
                    GoogleLoginNow();
                } else {
                    checkAppPermission();
                }
            }
        });
    }

    /**
     * enableAutoManage ties the GoogleApiClient's connection to this activity's lifecycle. It is
     * built here in onCreate so it exists when onStart calls silentSignIn. FacebookLoginPrepare
     * must also run before any tap or activity result.
     */
    public void initializeView() {
        pref = new PreferenceManager(SplashActivity.this);
        relative_layout_facebook_login = findViewById(R.id.relative_layout_facebook_login);
        relative_layout_google_login = findViewById(R.id.relative_layout_google_login);
        sign_in_button_facebook = findViewById(R.id.sign_in_button_facebook);
        sign_in_button_google = findViewById(R.id.sign_in_button_google);
        text_view_skip_login = findViewById(R.id.text_view_skip_login);

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestEmail().build();
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(SplashActivity.this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
        FacebookLoginPrepare();
        text_view_skip_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pref.setBoolean("sound", true);
                notifyskipcall();
            }
        });
    }

    /**
     * Guest login keyed by ANDROID_ID. A response with a body stores the returned user_id and
     * LOGIN_TYPE. A null body or a network failure stores advertise=2 instead. Every outcome ends
     * in the guest dialog. If building the request throws, the exception is swallowed and the tap
     * has no visible effect.
     */
    private void notifyskipcall() {
        try {
            register_progress = new ProgressDialog(SplashActivity.this);
            register_progress.setCancelable(false);
            register_progress.setMessage(getResources().getString(R.string.operation_progress));

            deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            String user_data = "{\"device_id\":" + "\"" + deviceId + "\"}";
            String key = "CIPHER_KEY_PLACEHOLDER";
            String initVector = "CIPHER_IV_PLACEHOLDER";
            final String encryptedValue = SpintoWin_Cipher_Security.encrypt(key, initVector, user_data).replaceAll("\n", "");
            ApiRestClass apiInterface = RestApiClient.getClient().create(ApiRestClass.class);
            Call<SkipCall> call = apiInterface.getskippcall(deviceId);

            call.enqueue(new Callback<SkipCall>() {
                @Override
                public void onResponse(Call<SkipCall> call, Response<SkipCall> response) {
                    register_progress.dismiss();
                    if (response.body() != null) {
                        String id = response.body().getData().getUser_id();
                        pref.setString("user_id", id);
                        pref.setString("LOGIN_TYPE", response.body().getData().getLogin_type());
                        showskipDialog();
                    } else {
                        pref.setInteger("advertise", 2);
                        showskipDialog();
                    }
                }

                @Override
                public void onFailure(Call<SkipCall> call, Throwable t) {
                    Log.e("MainActivity", t.toString());
                    // Recreates the preference manager if it is missing, so the advertise write
                    // below cannot hit a null reference.
                    if (pref == null) {
                        pref = new PreferenceManager(SplashActivity.this);
                    }
                    pref.setInteger("advertise", 2);
                    showskipDialog();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Titleless dialog with a transparent window. OK opens PrivacyActivity and finishes this one;
     * cancel only dismisses it. A user_id stored by the skip call still stays saved, so the next
     * launch goes straight past the login panel.
     */
    private void showskipDialog() {
        final Dialog dialog_with = new Dialog(SplashActivity.this, R.style.PauseDialog);
        dialog_with.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_with.setCancelable(true);
        dialog_with.setContentView(R.layout.question_dialog);
        dialog_with.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView txt_ok = dialog_with.findViewById(R.id.txt_ok);
        TextView txt1 = dialog_with.findViewById(R.id.txt1);
        txt1.setText(getString(R.string.guest));
        final ImageView txt_cancel = dialog_with.findViewById(R.id.txt_cancel);
        txt_ok.setOnClickListener(v -> {
            dialog_with.dismiss();
            Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
            startActivity(intent);
            finish();
        });
        txt_cancel.setOnClickListener(v -> dialog_with.dismiss());
        dialog_with.show();

    }

    /**
     * The account picker's result comes back to onActivityResult under REQ_CODE.
     */
    private void GoogleLoginNow() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, REQ_CODE);
    }

    /**
     * silentSignIn is already done when cached credentials resolve at once; otherwise the callback
     * delivers the result later. handleGoogleResult only acts on success, so a failed silent
     * attempt leaves the login panel in place. This runs on every start, so a returning Google
     * user is logged in without tapping.
     */
    @Override
    protected void onStart() {
        super.onStart();

        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            handleGoogleResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    handleGoogleResult(googleSignInResult);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first given to Facebook's CallbackManager, which drives the LoginButton
        // callback. A Google result is only processed with REQ_CODE and RESULT_OK, so a cancelled
        // Google sign-in is just logged.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, " activity result");
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            Log.e(TAG, "inside :");
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleResult(signInResult);

        } else {
            Log.e(TAG, "result not okkk");
        }
    }

    /**
     * On success, stores the account's display name, email and Google id (as user_id) before
     * calling loginnow, which reads these values back from preferences. An unsuccessful result
     * changes nothing.
     */
    private void handleGoogleResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            pref.setString("user_name", account.getDisplayName());
            pref.setString("user_email", account.getEmail());
            pref.setString("user_id", account.getId());
            String image_url = String.valueOf(account.getPhotoUrl());
            if (!image_url.isEmpty()) {
                pref.setString("user_image", image_url);
            }
            loginnow(account.getId());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * callbackManager must exist before onActivityResult runs, because onActivityResult calls it
     * on every result. On success a Graph "me" request asks for the listed fields. Its callback
     * stores name, email, id and, when present, the nested picture.data.url, then calls loginnow.
     * Cancel and error show the same toast.
     */
    public void FacebookLoginPrepare() {

        sign_in_button_facebook.setReadPermissions();
        callbackManager = CallbackManager.Factory.create();
        sign_in_button_facebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            pref.setString("user_name", object.optString("name"));
                            pref.setString("user_email", object.optString("email"));
                            pref.setString("user_id", object.optString("id"));
                            if (object.has("picture")) {
                                pref.setString("user_image", object.optJSONObject("picture").optJSONObject("data").optString("url"));
                            }
                            loginnow(object.optString("id"));
                        });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,link,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(SplashActivity.this, "Operation has been cancelled !", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(SplashActivity.this, "Operation has been cancelled !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads a telephony device identifier: getImei on API 26 and up, behind the READ_PHONE_STATE
     * check, and getDeviceId below that. It returns an empty string when the API 26+ branch does
     * not assign one.
     */
    public String getIMEINumber(Activity context) {
        String imei = "";
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                imei = tm.getImei();
            }
        } else imei = tm.getDeviceId();
        return imei;
    }


    /**
     * The login request reads name, email and user_id back from preferences, so callers must store
     * them before calling. It sends ANDROID_ID as the device id and a fixed login type "g".
     */
    public void loginnow(String socialId) {
        String user_data = "{\"name\":" + "\"" + "user_name" + "\" , "
                + "\"email" + "\"\"" + "user_email" + "\","
                + "\"social_id" + "\"\"" + "user_id" + "\" , "
                + "\"login_type" + "\"\"" + "LOGIN_TYPE" + "\" "
                + "}";

        String key = "CIPHER_KEY_PLACEHOLDER";
        String initVector = "CIPHER_IV_PLACEHOLDER";
        final String encryptedValue = SpintoWin_Cipher_Security.encrypt(key, initVector, user_data).replaceAll("\n", "");
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        

        ApiRestClass register_api_call = RestApiClient.getClient().create(ApiRestClass.class);
        Call<LoginUserModel> call1 = register_api_call.login(deviceId, pref.getString("user_name"), pref.getString("user_email"), pref.getString("user_id"), "g");

        call1.enqueue(new Callback<LoginUserModel>() {
            @Override
            public void onResponse(Call<LoginUserModel> call, Response<LoginUserModel> response) {
                int advertise;

                // On status "1", the server's own email, token (under key "TOCKEN"), name, user
                // id, login type and device id replace the local values, and PrivacyActivity
                // opens. Any other status shows a toast, and the user stays here.
                LoginUserModel content = response.body();
                if (content != null) {

                    if (response.body().getStatus().equals("1")) {
                        final String user_email = response.body().getData().getEmail();
                        final String user_token = response.body().getData().getToken();
                        final String user_id = String.valueOf(response.body().getData().getUser_id());
                        final String user_name = response.body().getData().getName();
                        final String user_device_id = response.body().getData().getDevice_id();
                        final String user_login_type = response.body().getData().getLogin_type();
                        pref.setString("user_email", user_email);
                        pref.setString("TOCKEN", user_token);
                        pref.setString("user_name", user_name);
                        pref.setString("user_id", user_id);
                        pref.setString("LOGIN_TYPE", user_login_type);
                        pref.setString("DEVICE_ID", user_device_id);
                        Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(SplashActivity.this, "null Data", Toast.LENGTH_SHORT).show();
                    }
                    // Maps the returned login type to the advertise preference: "f" gives 1, "g"
                    // gives 2, "1" gives 3, and an empty type gives 2. Any other type leaves the
                    // stored advertise value unchanged.
                    if (response.body().getStatus().equals("1")) {
                        if (!response.body().getData().getLogin_type().equals("")) {
                            if (response.body().getData().getLogin_type().equals("f")) {
                                advertise = 1;
                                pref.setInteger("advertise", advertise);
                            } else if (response.body().getData().getLogin_type().equals("g")) {
                                advertise = 2;
                                pref.setInteger("advertise", advertise);
                            } else if (response.body().getData().getLogin_type().equals("1")) {
                                advertise = 3;
                                pref.setInteger("advertise", advertise);
                            }
                        } else {
                            advertise = 2;
                            pref.setInteger("advertise", advertise);
                        }
                    } else if (response.body().getStatus().equals("1")) {
                        updateAppDialog(response.body().getStatus());
                    } else {
                        Toast.makeText(SplashActivity.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A response with no body leaves the user on the splash screen with a toast,
                    // free to try a login again.
                    Log.e(TAG, "api 22 response nullll ");
                    Toast.makeText(SplashActivity.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginUserModel> call, Throwable t) {
                // A network failure shows a non-cancellable dialog whose only button finishes and
                // relaunches this activity with its original intent.
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setMessage("Something went wrong. Please try again ")
                        .setCancelable(false)
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                finish();
                                startActivity(getIntent());
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Ooooops !!");
                alert.show();
            }
        });
    }

    /**
     * A granted permission sets the flag at once. Otherwise, on API 23 and up, a runtime request
     * goes out with code 225; below that, no request is made and the flag stays as it was.
     */
    public void checkAppPermission() {
        if (checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            permission = true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 225);
            }
        }
    }

    /**
     * For code 225 the flag follows the first grant result. On denial it asks again only when the
     * system says a rationale should be shown, which is false after "don't ask again". An empty
     * result array, as from an interrupted request, counts as denied and is not asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 225:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permission = true;
                } else {
                    permission = false;
                    if (grantResults.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                        ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 225);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the given message with an "Update" button. The button opens this package's Play Store
     * page and then finishes the activity, whether or not the store intent could be started.
     */
    public void updateAppDialog(String message) {

        final Dialog dialog_with = new Dialog(SplashActivity.this, R.style.PauseDialog);
        dialog_with.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_with.setCancelable(true);
        dialog_with.setContentView(R.layout.alivedialog);
        dialog_with.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt = dialog_with.findViewById(R.id.txt1);
        txt.setText(message);
        TextView txt_cancel = dialog_with.findViewById(R.id.txt_cancel);
        txt_cancel.setText("Update");

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_with.dismiss();
                final String appPackageName = "com.garterix.jkard";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                }
                finish();
            }
        });
        dialog_with.show();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task, so back
        // from the splash screen leaves the app.
        finishAffinity();
        super.onBackPressed();
    }
}
