/*
 * Android application base that supplies device services to the promotion system. It gives a
 * device id, the installed package names, opening a URL in a viewer activity, and exiting by
 * finishing the activity. Two extra helpers report whether a package is installed and what its
 * version code is.
 */
package com.brivavan.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

import java.util.List;

public abstract class CatAndroidApplication extends AndroidApplication implements IPromoSystemDeviceHandler {

	// 以ANDROID_ID作设备号
	@Override
	public String getIMEI() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public String[] getInstalledPackages() {
		// Flag 0 asks for basic info only; the names keep the package manager's order.
		List<PackageInfo> list = getPackageManager().getInstalledPackages(0);
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).packageName;
		}
		return names;
	}

	@Override
	public void showDetails(String url) {
		// ACTION_VIEW lets the system pick a handler; it throws ActivityNotFoundException if no
		// handler exists.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void exitGame() {
		finish();
	}

	public boolean checkInstalledPackage(String packageName) {
		try {
			// The lookup either succeeds or throws NameNotFoundException, so the returned info
			// itself is not needed.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public int getVersionCode(String packageName) {
		try {
			return getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// -1 marks a package that is not installed.
			return -1;
		}
	}
}
