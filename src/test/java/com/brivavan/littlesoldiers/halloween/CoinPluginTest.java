/*
 * Robolectric tests of the coin plugin paths in the activity. On resume, this app's rows of a
 * shared coins file are credited and then zeroed. A plugin that is absent is copied out of the
 * assets and an install is offered, an old one gets an update prompt, and an installed one is
 * started with its extras. The activity also reads this app's audit flag from the channel server
 * that TestApp runs locally. Tests that need points reach the main menu through Activities.cover
 * first.
 */
package com.brivavan.littlesoldiers.halloween;

import static com.brivavan.littlesoldiers.halloween.Activities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.brivavan.littlesoldiers.LSDefenseCover;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CoinPluginTest {
	/**
	 * APP is the app id carried by the coin file rows and the plugin intent; PLUGIN is the
	 * plugin's package name.
	 */
	private static final String APP = "小小指挥官万圣节", PLUGIN = "com.brivavan.plugin";

	@Test
	public void creditsThisAppsCoinsOnResume() throws Exception {
		ActivityController<LSActivity> c = start();
		LSDefenseCover cover = cover();
		File file = new File(Environment.getExternalStorageDirectory(), "brivavan/coins_plugin_v1");
		file.getParentFile().mkdirs();
		try (DataOutputStream o = new DataOutputStream(new FileOutputStream(file))) {
			// The file holds a row count, then per row a UTF app id, an int coin amount, another
			// int and a UTF id.
			o.writeInt(3);
			for (Object[] e : new Object[][] { { APP, 3000, 0, "T1" }, { "其他游戏", 500, 1, "T2" }, { APP, 10000, 1, "T3" } }) {
				o.writeUTF((String) e[0]);
				o.writeInt((Integer) e[1]);
				o.writeInt((Integer) e[2]);
				o.writeUTF((String) e[3]);
			}
		}
		String out = out(() -> c.pause().resume());
		// 13050 is the starting 50 points plus 3000 and 10000 from this app's two rows; the other
		// app's 500 is not credited.
		assertEquals(13050, cover.getPts());
		assertTrue(out.contains("UMGameAgent.pay 0.8 3000.0 2\n"));
		assertTrue(out.contains("PromoProtocol.sendOrderFeedback 小小指挥官万圣节【移动MM版】 T3 10000升级点数"));
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			assertEquals(3, in.readInt());
			// After crediting, only this app's coin amounts are zeroed and every other field and
			// row is written back unchanged, so another resume credits nothing.
			for (Object[] e : new Object[][] { { APP, 0, 0, "T1" }, { "其他游戏", 500, 1, "T2" }, { APP, 0, 1, "T3" } }) {
				assertArrayEquals(e, new Object[] { in.readUTF(), in.readInt(), in.readInt(), in.readUTF() });
			}
		}
	}

	/**
	 * Registers a fake plugin package with the shadow package manager. Per the tests, version 0
	 * draws an update prompt and version 1 is started directly.
	 */
	private static void install(LSActivity a, int versionCode) {
		PackageInfo p = new PackageInfo();
		p.packageName = PLUGIN;
		p.versionCode = versionCode;
		shadowOf(a.getPackageManager()).installPackage(p);
	}

	private static AlertDialog dialog(String title) {
		// Idling the main looper first lets a dialog posted there be shown before it is read.
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle());
		return d;
	}

	@Test
	public void installsTheMissingPluginFromTheAssets() throws Exception {
		LSActivity a = start().get();
		a.enterPlugin(2);
		dialog("点击确定安装游戏币充值插件").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		File apk = new File(Environment.getExternalStorageDirectory(), "brivavan/Z_Cat_Plugin.apk");
		byte[] asset;
		try (InputStream in = a.getAssets().open("Z_Cat_Plugin")) {
			asset = in.readAllBytes();
		}
		byte[] copy = Files.readAllBytes(apk.toPath());
		// Keeps every byte except those at i % 2049 == 2048. For 5000 asset bytes, indices 2048
		// and 4097 are dropped, leaving 4998.
		ByteArrayOutputStream expected = new ByteArrayOutputStream(); // a byte skipped after each 2048
		for (int i = 0; i < asset.length; i++) {
			if (i % 2049 != 2048) {
				expected.write(asset[i]);
			}
		}
		assertArrayEquals(expected.toByteArray(), copy);
		// After copying, the activity must open the copied file as a package archive.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("file://" + apk.getPath()), i.getData());
		assertEquals("application/vnd.android.package-archive", i.getType());
	}

	@Test
	public void asksToUpdateAnOldPlugin() {
		LSActivity a = start().get();
		install(a, 0);
		a.enterPlugin(2);
		dialog("点击确定更新游戏币充值插件");
	}

	@Test
	public void startsTheInstalledPluginWithItsBundle() {
		LSActivity a = start().get();
		// The cover must exist because the coins extra carries its current points, 50.
		cover();
		install(a, 1);
		a.enterPlugin(3);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(new ComponentName(PLUGIN, PLUGIN + ".Launcher"), i.getComponent());
		assertEquals(50, i.getIntExtra("coins", 0));
		assertEquals(APP, i.getStringExtra("app-id"));
		assertEquals(3, i.getIntExtra("purchase-id", 0));
		// purchase-id is the value passed to enterPlugin, and index 3 of product-amount holds
		// 35000.
		assertEquals(35000, i.getIntArrayExtra("product-amount")[3]);
		assertEquals(Activity_CatCoinPlugin_Layer.TYPE_ZHI_FU_BAO, a.laseRequestType);
	}

	@Test
	public void readsThisAppsLineOfTheChannelFile() throws Exception {
		Activity_CatCoinPlugin_Layer a = start().get();
		// The channel page lists "name flag" lines separated by CRLF; the activity must pick its
		// own line, whose false clears appAuditing.
		TestApp.pages.put("/tools/test.htm", "其他游戏 false\r\n小小指挥官万圣节 false\r\n另一个 true");
		a.channel = "test";
		a.initPaymentType();
		// initPaymentType answers on another thread, so the flag is polled for up to five seconds.
		for (long end = System.currentTimeMillis() + 5000; a.appAuditing && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		assertFalse(a.appAuditing);
		assertTrue(TestApp.asked.contains("/tools/test.htm"));
	}

	@Test
	public void googlePlayAsksNothing() throws Exception {
		Activity_CatCoinPlugin_Layer a = start().get();
		TestApp.pages.put("/tools/GooglePlay.htm", "小小指挥官万圣节 true");
		a.channel = "GooglePlay";
		a.initPaymentType();
		// a request would come within the second
		Thread.sleep(1000);
		assertFalse(a.appAuditing);
		// For this channel no request is made, so the page's true is never read and appAuditing
		// stays false.
		assertFalse(TestApp.asked.contains("/tools/GooglePlay.htm"));
	}
}
