/*
 * Builds ACTION_SEND intents for plain text or a PNG file and opens the system chooser with the
 * given title. Both methods add the subject, text and optional email through put before starting
 * the chooser.
 */
package com.brivavan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class Share {
	public static void shareText(Context context, String title, String subject, String text, String email) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		put(intent, subject, text, email);
		context.startActivity(Intent.createChooser(intent, title));
	}

	public static void sharePic(Context context, File file, String title, String subject, String text, String email) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// The image is passed as EXTRA_STREAM, a file URI to the given file.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		put(intent, subject, text, email);
		context.startActivity(Intent.createChooser(intent, title));
	}

	private static void put(Intent intent, String subject, String text, String email) {
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// A null or empty email is skipped; EXTRA_EMAIL takes an array, so a single address is
		// wrapped in one.
		if (email != null && email.length() > 0) {
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		}
		// NEW_TASK lets startActivity work when the context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
