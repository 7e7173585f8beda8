/*
 * Hosts the game inside an Android activity and serves as the game's platform handler. onCreate
 * builds a full-screen layout, embeds the view returned for LSDefenseMain, and stores the activity
 * in a static field that the other callbacks use. Calls from game code that touch the UI are
 * posted to the UI thread: dialogs, toasts, the ad flag, and later initialisation. A screenshot is
 * passed to a Handler as a File, and the Handler then builds a share dialog. After laterInit has
 * run, each onResume polls promotion rewards and grants any pending feedback reward, and both add
 * points to the game's shop store.
 */
package com.brivavan.littlesoldiers.halloween;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Application;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.littlesoldiers.ILSDefenseHandler;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMain;
import com.brivavan.littlesoldiers.halloweenmm.R;
import com.brivavan.littlesoldiers.lan.CN_ZH;
import com.brivavan.littlesoldiers.lan.EN;
import com.brivavan.promotion.IPromoSystemRewardHandler;
import com.brivavan.promotion.ui.PromotionSystem;
import com.brivavan.util.AndroidTools;
import com.brivavan.util.Share;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Locale;

public class LSActivity extends Activity_CatCoinPlugin_Layer implements Application, ILSDefenseHandler {

    private static final String LOG_TEXT_KEY = "SoldierOfGlory_LOG_TEXT";
    private static final String TAG = "Little Soldiers";
    private static LSActivity instance;
    public static final int SHOW_CAP = 0;
    private static final boolean needVerify = false;
    private boolean appAuditing = true;
    /**
     * sum and num are parallel six-entry arrays, so index i of one belongs with index i of the
     * other.
     */
    private int[] sum = {3000, 10000, 18000, 35000, 52000, 100000};
    private String[] num = {"001", "002", "003", "004", "005", "006"};
    private FrameLayout game;
    private LSDefenseMain main;
    private View gameView;
    private GLSurfaceView gameSurfaceView;
    private boolean adEnabled;
    private boolean isLaterInited;
    public int itemId;

    /**
     * Hides UMGameAgentLayer.getInstance and returns the same object as getActivity, so it is null
     * until onCreate has stored the instance.
     */
    public static UMGameAgentLayer getInstance() {
        return LSActivity.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置窗口全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); // 解除窗口强制非全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.game, null);
        setContentView(layout);
        game = (FrameLayout) findViewById(R.id.gameView);
        main = new LSDefenseMain(this, this);
        // When the returned view is a GLSurfaceView it is kept, so that onPause and onResume can
        // pass the lifecycle on to its render thread.
        gameView = initializeForView(main, false);
        game.addView(gameView);
        if (gameView instanceof GLSurfaceView) {
            gameSurfaceView = (GLSurfaceView) gameView;
        }
        // The instance is set only after the view is attached, and getActivity returns null before
        // this point. showToast and the screenshot Handler both depend on it.
        instance = this;
        AiyouxiBilling.init(this);

    }



    /**
     * The work is posted to the UI thread, so isLaterInited becomes true only after that thread
     * runs _laterInit and not when this method returns.
     */
    @Override
    public void laterInit() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                _laterInit();
            }

        });

    }

    public void _laterInit() {
        String ss[] = new String[]{
                "PAYCODE_PLACEHOLDER_01",
                "PAYCODE_PLACEHOLDER_02",
                "PAYCODE_PLACEHOLDER_03",
                "PAYCODE_PLACEHOLDER_04",
                "PAYCODE_PLACEHOLDER_05",
                "PAYCODE_PLACEHOLDER_06",
        };

        int is[] = new int[]{
                3000,
                10000,
                18000,
                35000,
                52000,
                100000,
        };

        // From now on every onResume checks promotion rewards and the pending feedback bonus.
        isLaterInited = true;

    }

    @Override
    public void buy(int index) {
        // itemId keeps the most recently requested index and is public for other code to read. The
        // index is then passed unchanged to AiyouxiBilling.pay.
        itemId = index;
        AiyouxiBilling.pay(index);
    }

    public static LSActivity getActivity() {
        return instance;
    }

    @Override
    public String getVersionName() {
        String str = "";
        try {
            str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the fixed string is returned instead of the empty
            // default.
            str = "1.5.5";
        }
        return str;
    }

    /**
     * Shows a tips dialog with two buttons on the UI thread. The first button switches the game
     * cover to its BUY_POINT_DIALOG state and the second only cancels the dialog.
     */
    @Override
    public void showEnterShopDialog(final String info) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog dlg = new AlertDialog.Builder(LSActivity.this).create();
                dlg.setTitle(getString(R.string.str_tips));
                dlg.setMessage(info);
                DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        main.game.cover.setState(LSDefenseCover.BUY_POINT_DIALOG);
                    }

                };
                dlg.setButton(getString(R.string.str_buypoints), lis);
                DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                };
                dlg.setButton2(getString(R.string.str_knowthat), lis2);
                dlg.show();
            }

        });
    }

    @Override
    public boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * The write is posted to the UI thread, so isAdEnabled can still return the old value until
     * that task has run.
     */
    @Override
    public void setEnableAdRequest(final boolean enable) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adEnabled = enable;
            }

        });
    }

    @Override
    public void shareGame() {
        // The device model is appended to the localized share text after a line break.
        Share.shareText(this, getString(R.string.share_game_title), getString(R.string.share_email_title), getString(R.string.str_share) + " \n Send By " + Build.MODEL, "");
    }

    /**
     * A Handler made with no arguments binds to the looper of the thread that creates the
     * activity. Messages sent from makeScreenShot are therefore handled there, where building a
     * dialog is allowed.
     */
    protected Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LSActivity.SHOW_CAP:
                    final File file = (File) msg.obj;
                    // A null file shows nothing. Otherwise the dialog shows the path, the decoded
                    // image, and a text field whose contents go into the shared message along with
                    // the device model.
                    if (file != null) {
                        final Dialog dialog = new Dialog(LSActivity.getActivity());
                        dialog.setTitle(R.string.share_title);
                        RelativeLayout layout = (RelativeLayout) View.inflate(LSActivity.getActivity(), R.layout.cap_share, null);
                        dialog.setContentView(layout);
                        TextView txt = (TextView) layout.findViewById(R.id.textView1);
                        txt.setText(file.getPath());
                        ImageView img = (ImageView) layout.findViewById(R.id.imageView1);
                        final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        img.setImageBitmap(bitmap);
                        final EditText editText = (EditText) layout.findViewById(R.id.editText1);
                        ImageButton btn = (ImageButton) layout.findViewById(R.id.imageButton1);
                        btn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Share.sharePic(LSActivity.getActivity(), file, getString(R.string.share_title), getString(R.string.share_email_title), editText.getText().toString() + " \n Send By " + Build.MODEL, getString(R.string.email));
                            }

                        });
                        ImageButton btn2 = (ImageButton) layout.findViewById(R.id.imageButton2);

                        btn2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The decoded bitmap is recycled when the dialog is closed with
                                // the second button, which frees its pixel memory once the image
                                // is no longer shown.
                                bitmap.recycle();
                            }

                        });
                        dialog.show();
                    }
                    break;
            }
        }

    };

    @Override
    public void makeScreenShot(String name) {
        try {
            // The capture is written under "/sdcard/" with the given name. Any exception, from the
            // capture or from posting the message, is reported with a toast instead of the dialog.
            File file = AndroidTools.makeCapture("/sdcard/" + name);
            Message msg = new Message();
            msg.what = SHOW_CAP;
            msg.obj = file;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Screenshot failed.");
        }

    }

    /**
     * infos needs at least three entries: title, message and first button text. A fourth entry
     * adds a second button. Both buttons only cancel the dialog. With fewer than three entries,
     * the index access fails inside the UI-thread task.
     */
    @Override
    public void showConfirmDialog(final String... infos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dlg = new AlertDialog.Builder(LSActivity.this).create();
                dlg.setTitle(infos[0]);
                dlg.setMessage(infos[1]);
                DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                dlg.setButton(infos[2], lis);
                if (infos.length >= 4) {
                    DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    dlg.setButton2(infos[3], lis2);
                }
                dlg.show();
            }
        });

    }

    /**
     * Created on first use and then reused. hidePurchaseWaitDialog calls hide rather than dismiss,
     * so the same ProgressDialog can be shown again.
     */
    private ProgressDialog purchaseDialog;

    private void showPurchaseWaitDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (purchaseDialog == null) {
                    purchaseDialog = new ProgressDialog(LSActivity.getActivity());
                    purchaseDialog.setMessage(getString(R.string.str_pleasewait));
                }
                purchaseDialog.show();
            }
        });
    }

    private void hidePurchaseWaitDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (purchaseDialog != null)
                    purchaseDialog.hide();
            }
        });
    }

    @Override
    public void init() {
        // Only languages 0 and 1 are marked as supported. The chosen value 1 is replaced by
        // Sys.getDefaultLanguage only if Sys reports it as unsupported.
        Sys.setSupportedLanguage(0, 1);
        getSystemLanguage();
        int lan = 1;
        if (!Sys.isSupported(lan)) {
            lan = Sys.getDefaultLanguage();
        }
        Sys.setLanguage(lan);
        Global.setRootSuffix("ls/rpg/");
        // Language 0 loads the English strings with its font offsets. Any other value loads the
        // Chinese strings, because the 1 branch and the else branch apply the same settings.
        if (Sys.lan == 0) {
            EN.init();
            Global.fontFree.setOffset(0, -14);
            Global.fontFree.setSplitWidth(-2);
            Global.fontBoldFree.setOffset(0, -14);
            Global.fontBoldFree.setSplitWidth(-2);
        } else if (Sys.lan == 1) {
            CN_ZH.init();
            Global.fontFree.setOffset(0, -14);
            Global.fontBoldFree.setOffset(0, -14);
            Global.fontItalicFree.setOffset(0, -3);
            Global.fontItalicFree.setSplitWidth(-2);
        } else {
            CN_ZH.init();
            Global.fontFree.setOffset(0, -14);
            Global.fontBoldFree.setOffset(0, -14);
            Global.fontItalicFree.setOffset(0, -3);
            Global.fontItalicFree.setSplitWidth(-2);
        }
    }

    /**
     * Locale.equals compares language, country and variant exactly. For example, zh_TW maps to 2,
     * while fr_CA matches neither FRANCE nor FRENCH and stays 0. Any locale that is not listed
     * also falls back to 0.
     */
    @Override
    public int getSystemLanguage() {
        int l = 0;
        Locale spanish = new Locale("es");
        Locale italic = new Locale("it");
        Locale russia = new Locale("ru");
        Locale locale = getResources().getConfiguration().locale;
        if (locale.equals(Locale.ENGLISH) || locale.equals(Locale.US) || locale.equals(Locale.UK) || locale.equals(Locale.CANADA)) {
            l = 0;
        } else if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE) || locale.equals(Locale.PRC) || locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            l = 1;
        } else if (locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
            l = 2;
        } else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
            l = 3;
        } else if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
            l = 4;
        } else if (locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY)) {
            l = 5;
        } else if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
            l = 7;
        } else if (locale.equals(spanish)) {
            l = 8;
        } else if (locale.equals(russia)) {
            l = 6;
        } else if (locale.equals(italic)) {
            l = 9;
        }
        return l;
    }

    @Override
    public void showToast(final String msg) {
        // Posted to the UI thread so game-thread callers can use it. It relies on getActivity
        // being set.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(LSActivity.getActivity(), msg, Toast.LENGTH_LONG).show();
            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the case where the game view is not a GLSurfaceView.
        if (gameSurfaceView != null) {
            gameSurfaceView.onPause();
        }
    }

    /**
     * Set by prepareFeedbackReward and consumed once in onResume, which clears it before granting
     * 500 points so the bonus is not paid twice.
     */
    private boolean feedback;

    @Override
    public void addRewardPoints(int sum) {
        // The toast is shown for any sum, with "@@@" replaced by the number. Only a positive sum
        // changes the points and saves the shop store. For example, 0 shows a toast but changes
        // nothing.
        showToast(getString(R.string.str_getpts).replace("@@@", sum + ""));
        if (sum > 0) {
            LSDefenseMain.instance.game.cover.point.addValue(sum);
            LSDefenseMain.instance.game.cover.saveShopRMS();
        }
    }

    @Override
    public void prepareFeedbackReward() {
        feedback = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameSurfaceView != null) {
            gameSurfaceView.onResume();
        }
        // Reward polling waits until laterInit has completed on the UI thread.
        if (isLaterInited) {
            checkReward();
            if (feedback) {
                feedback = false;
                addRewardPoints(500);
            }
            checkMMJifen();

        }

    }

    private void checkMMJifen() {
    }

    public void checkReward() {
        // Each coin amount reported by the promotion system goes through addRewardPoints, so it is
        // shown in a toast and then saved.
        PromotionSystem.getReward(new IPromoSystemRewardHandler() {
            @Override
            public void rewardCoins(int coins) {
                addRewardPoints(coins);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the process after destruction means static state such as instance does not carry
        // over into a later launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void notifyEvents(String... params) {
        // One parameter is sent as an event id, and two are sent as an event id with a label. Any
        // other count is ignored.
        if (params.length == 1) {
            System.out.println("SoldierOfGloryActivity.notifyEvents()" + params[0]);
            MobclickAgent.onEvent(this, params[0]);
        } else if (params.length == 2) {
            System.out.println("SoldierOfGloryActivity.notifyEvents()" + params[0] + " " + params[1]);
            MobclickAgent.onEvent(this, params[0], params[1]);
        }
    }

    @Override
    public void enterTapJoyOffers() {
    }


    /**
     * Both SDK hooks pass straight through to AiyouxiBilling with no local state.
     */
    @Override
    public void sdkExit() {
        AiyouxiBilling.exit();
    }

    @Override
    public void sdkMoreGame() {
        AiyouxiBilling.moreGame();
    }


    @Override
    public boolean jidiSound() {
        return true;
    }
}
