/*
 * Robolectric tests of LSActivity. They cover its full-screen window and wiring to the game, its
 * dialogs and shop prompt, billing and share intents, and capture sharing. They also cover reward
 * points saved to the shop record, analytics events, the locale index and version name, and how
 * pauses and resumes reach the game view. Stubbed SDK calls print traces, which the tests capture
 * with Activities.out and compare. Tests that read points bring the game to its main menu through
 * Activities.cover before acting.
 */
package com.brivavan.littlesoldiers.halloween;

import static com.brivavan.littlesoldiers.halloween.Activities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.brivavan.engine.Sys;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMain;
import com.brivavan.littlesoldiers.halloweenmm.R;
import com.brivavan.littlesoldiers.lan.CN_ZH;
import com.brivavan.littlesoldiers.lan.EN;
import com.brivavan.littlesoldiers.lan.Lan;
import com.brivavan.util.AndroidTools;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LSActivityTest {
	@Test
	public void startsFullScreenWithTheGameInsideGameView() {
		// English tables are set first, so finding the Chinese text afterwards shows that start
		// replaced them; language 1 is the index the locale test gives simplified Chinese.
		EN.init();
		String out = out(() -> start());
		LSActivity a = LSActivity.getActivity();
		assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(((FrameLayout) a.findViewById(R.id.gameView)).getChildAt(0) instanceof GLSurfaceView);
		// The activity serves as both the game's handler and its promo handler.
		assertSame(a, LSDefenseMain.instance.handler);
		assertSame(a, LSDefenseMain.instance.promoHandler);
		assertEquals(1, Sys.lan);
		assertEquals(CN_ZH.sdcardnoravailable, Lan.sdcardnoravailable);
		assertTrue(out.contains("AiyouxiBilling.init LSActivity"));
	}

	/**
	 * Checks the latest dialog's texts. The negative button must be visible only when a no text is
	 * given. It then clicks yes and idles so the click's effects run before the next check.
	 */
	private static void dialog(String title, String message, String yes, String no) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle());
		assertEquals(message, shadowOf(d).getMessage());
		assertEquals(yes, d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(no != null, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
		if (no != null) {
			assertEquals(no, d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		}
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void showsDialogsAndTheShopDialogBuysPoints() {
		LSActivity a = start().get();
		a.showConfirmDialog("标题", "内容", "确定");
		dialog("标题", "内容", "确定", null);
		a.showConfirmDialog("标题", "内容", "确定", "取消");
		dialog("标题", "内容", "确定", "取消");
		LSDefenseCover cover = cover();
		a.showEnterShopDialog("点数不足");
		dialog("提示", "点数不足", "购买升级点数", "知道了");
		// The shop prompt's yes moves the cover into its buy-points state, which is why the cover
		// is reached first.
		assertEquals(LSDefenseCover.BUY_POINT_DIALOG, cover.state);
	}

	@Test
	public void buyIsAnsweredUnpaid() {
		LSActivity a = start().get();
		LSDefenseCover cover = cover();
		// The stub billing reports the purchase unpaid, so the item id is kept but points stay at
		// the starting 50.
		assertTrue(out(() -> a.buy(2)).contains("AiyouxiBilling.pay 2: unpaid"));
		assertEquals(2, a.itemId);
		assertEquals(50, cover.getPts());
	}

	/**
	 * Unwraps the chooser into the send intent and checks the fixed subject shared by both kinds
	 * of share.
	 */
	private static Intent shared(LSActivity a, String title) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("小小指挥官万圣节", send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send;
	}

	@Test
	public void sharesTheGame() {
		LSActivity a = start().get();
		a.shareGame();
		Intent send = shared(a, "分享游戏");
		assertEquals("text/plain", send.getType());
		assertEquals(a.getString(R.string.str_share) + " \n Send By " + Build.MODEL, send.getStringExtra(Intent.EXTRA_TEXT));
		// A plain share carries no email extra, unlike a capture share.
		assertNull(send.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void sharesACapture() throws Exception {
		LSActivity a = start().get();
		// Mocked GL and an 8 by 4 screen let makeCapture read pixels without a real GL context; it
		// appends .png to the given path.
		Gdx.gl = Mockito.mock(GL10.class);
		Gdx.graphics = Mockito.mock(com.badlogic.gdx.Graphics.class);
		Mockito.when(Gdx.graphics.getWidth()).thenReturn(8);
		Mockito.when(Gdx.graphics.getHeight()).thenReturn(4);
		File file = AndroidTools.makeCapture(Environment.getExternalStorageDirectory() + "/cap/shot");
		assertTrue(file.getPath().endsWith("/cap/shot.png") && file.length() > 0);
		// SHOW_CAP with the file posts the capture dialog to the main looper, and idle runs it.
		a.handler.obtainMessage(LSActivity.SHOW_CAP, file).sendToTarget();
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(file.getPath(), ((TextView) d.findViewById(R.id.textView1)).getText().toString());
		((EditText) d.findViewById(R.id.editText1)).setText("看我的战绩");
		// The first button shares the capture with the typed text and the second closes the
		// dialog.
		d.findViewById(R.id.imageButton1).performClick();
		Intent send = shared(a, "分享截图");
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("看我的战绩 \n Send By " + Build.MODEL, send.getStringExtra(Intent.EXTRA_TEXT));
		assertArrayEquals(new String[] { "support@brivavan.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		d.findViewById(R.id.imageButton2).performClick();
		assertFalse(d.isShowing());
	}

	private static int savedPoints() throws Exception {
		// The first int of the shop record is the saved point total.
		return new DataBase(LSDefenseMain.REC_PATH, "littlesoldier_shop").getDataInputStream().readInt();
	}

	@Test
	public void addsRewardPointsAndTheFeedbackRewardOnResume() throws Exception {
		ActivityController<LSActivity> c = start();
		LSDefenseCover cover = cover();
		c.get().addRewardPoints(1234);
		idle();
		assertEquals("获得1234升级点数！", ShadowToast.getTextOfLatestToast());
		// 1284 is the starting 50 plus 1234, and the same total is written to the shop record.
		assertEquals(1284, cover.getPts());
		assertEquals(1284, savedPoints());
		// Arms a 500-point reward that the next resume pays, taking the saved total to 1784.
		c.get().prepareFeedbackReward();
		c.pause().resume();
		idle();
		assertEquals("获得500升级点数！", ShadowToast.getTextOfLatestToast());
		assertEquals(1784, savedPoints());
	}

	@Test
	public void sendsEventsToTheAnalytics() {
		LSActivity a = start().get();
		// Each notifyEvents prints its own trace and then the analytics call, and an extra
		// argument appears in both.
		assertEquals("SoldierOfGloryActivity.notifyEvents()menu\nMobclickAgent.onEvent menu\n"
				+ "SoldierOfGloryActivity.notifyEvents()start_game level 1\nMobclickAgent.onEvent start_game level 1\n",
				out(() -> {
					a.notifyEvents("menu");
					a.notifyEvents("start_game", "level 1");
				}));
	}

	@Test
	public void readsTheLanguageAndTheVersion() {
		LSActivity a = start().get();
		// The array order is the index getSystemLanguage must return, 0 to 9; each assertion names
		// its locale.
		Locale[] locales = { Locale.US, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.JAPAN, Locale.KOREA,
				Locale.GERMANY, new Locale("ru"), Locale.FRANCE, new Locale("es"), new Locale("it") };
		for (int i = 0; i < locales.length; i++) {
			Configuration config = new Configuration(a.getResources().getConfiguration());
			config.setLocale(locales[i]);
			a.getResources().updateConfiguration(config, null);
			assertEquals(locales[i].toString(), i, a.getSystemLanguage());
		}
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "2.0.1";
		assertEquals("2.0.1", a.getVersionName());
	}

	/** Counts the game view's pauses and resumes (libGDX's own, then LSActivity's). */
	@Implements(GLSurfaceView.class)
	public static class CountingGLSurfaceView extends ShadowGLSurfaceView {
		/**
		 * Static counters, because Robolectric creates the shadow; they are reset before the pause
		 * and resume under test.
		 */
		static int pauses, resumes;

		@Implementation
		protected void onPause() {
			pauses++;
		}

		@Implementation
		protected void onResume() {
			resumes++;
		}
	}

	@Test
	@Config(shadows = CountingGLSurfaceView.class)
	public void reachesTheBillingGameViewAndAnalytics() {
		ActivityController<LSActivity> c = start();
		assertEquals("AiyouxiBilling.exit\nAiyouxiBilling.moreGame\n", out(() -> {
			c.get().sdkExit();
			c.get().sdkMoreGame();
		}));
		// Starting the activity already resumed the view, so the counts are cleared to measure
		// only the pause and resume below.
		CountingGLSurfaceView.pauses = CountingGLSurfaceView.resumes = 0;
		assertEquals("UMGameAgent.onPause\nUMGameAgent.onResume\n", out(() -> c.pause().resume()));
		// One activity pause and one resume each reach the view twice.
		assertEquals(2, CountingGLSurfaceView.pauses);
		assertEquals(2, CountingGLSurfaceView.resumes);
	}
}
