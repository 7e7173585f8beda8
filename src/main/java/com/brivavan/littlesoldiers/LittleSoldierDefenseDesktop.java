/*
 * Desktop launcher and platform handler: main opens an 800x480 LWJGL window running LSDefenseMain
 * and passes this object for both of its handler arguments. init picks the language and tunes the
 * fonts to it. The remaining overrides print to the console or return fixed values, and ads are
 * reported as disabled.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.littlesoldiers.lan.CN_TW;
import com.brivavan.littlesoldiers.lan.CN_ZH;
import com.brivavan.littlesoldiers.lan.EN;
import com.brivavan.littlesoldiers.lan.JP;
import com.brivavan.littlesoldiers.lan.KR;

public class LittleSoldierDefenseDesktop extends ILSDefenseHandlerAdapter {
	public static void main(String[] argv) {

		LittleSoldierDefenseDesktop desktop = new LittleSoldierDefenseDesktop();

		new LwjglApplication(new LSDefenseMain(desktop, desktop),
				"Little Soldiers", 800, 480, false);
	}

	@Override
	public void setEnableAdRequest(boolean b) {
	}

	/**
	 * Languages 0 to 4 are supported; an unsupported system language falls back to
	 * Sys.getDefaultLanguage(), and the asset root is set before the language setup.
	 */
	@Override
	public void init() {
		Sys.setSupportedLanguage(0, 1, 2, 3, 4);
		int lan = getSystemLanguage();
		if (!Sys.isSupported(lan)) {
			lan = Sys.getDefaultLanguage();
		}
		Sys.setLanguage(lan);

		Global.setRootSuffix("assets/ls/rpg/");

		// Codes 0-4 load the EN, CN_ZH, CN_TW, JP or KR text and adjust font offset, spacing or
		// scale; any other code gets the English setup.
		if (Sys.lan == 0) {
			EN.init();
			Global.fontFree.setOffset(0, -14);
			Global.fontFree.setSplitWidth(-2);
			Global.fontBoldFree.setOffset(0, -14);
			Global.fontBoldFree.setSplitWidth(-2);
		} else if(Sys.lan == 1) {
			CN_ZH.init();
			Global.fontFree.setOffset(0, -14);
			Global.fontBoldFree.setOffset(0, -14);
			Global.fontItalicFree.setOffset(0, -3);
			Global.fontItalicFree.setSplitWidth(-2);
		} else if(Sys.lan == 2) {
			CN_TW.init();
			Global.fontFree.setOffset(0, -10);
			Global.fontBoldFree.setOffset(0, -10);
			Global.fontItalicFree.setSplitWidth(-2);
		} else if(Sys.lan == 3) {
			JP.init();
			Global.fontFree.setOffset(0, -10);
			Global.fontBoldFree.setOffset(0, -10);
		} else if(Sys.lan == 4) {
			KR.init();
			Global.fontFree.setOffset(0, -3);
			Global.fontFree.setSplitWidth(-5);
			Global.fontFree.setBaseScale(.95f);
			Global.fontBoldFree.setOffset(0, -3);
			Global.fontBoldFree.setSplitWidth(-5);
			Global.fontItalicFree.setBaseScale(.9f);
		} else {
			EN.init();
			Global.fontFree.setOffset(0, -14);
			Global.fontFree.setSplitWidth(-2);
			Global.fontBoldFree.setOffset(0, -14);
			Global.fontBoldFree.setSplitWidth(-2);

		}

	}

	@Override
	public void showToast(String msg) {
		System.out.println(msg);
	}

	@Override
	public String getPackageName() {
		return "com.brivavan.littlesoldiers";
	}

	/**
	 * Returns a fixed device identifier string.
	 */
	@Override
	public String getIMEI() {
		return "123456789123456";
	}

	@Override
	public String[] getInstalledPackages() {
		return new String[] { "com.brivavan.111", "com.brivavan.222" };
	}

	@Override
	public void showDetails(String url) {
		System.out.println("enterURL====" + url);
	}

	@Override
	public boolean isAdEnabled() {
		return false;
	}
}
