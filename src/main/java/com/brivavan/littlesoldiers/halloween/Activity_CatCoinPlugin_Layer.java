/*
 * A base activity that sells upgrade points through a separate plugin app and credits points that
 * the plugin has recorded. On create, a background thread reads a per-channel config from a server
 * and sets appAuditing. On each resume, it reads a ledger file on external storage, credits
 * unclaimed records that carry this appId, reports each one, and rewrites the file with those
 * records zeroed. enterPlugin checks that the plugin is installed and new enough. It then launches
 * the plugin with the product catalog, offers an update, or offers an install that copies the
 * packaged asset out and opens the system installer.
 */
package com.brivavan.littlesoldiers.halloween;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.mmbilling.CatMMAndroidApplication;
import com.brivavan.promotion.ui.PromotionSystem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

abstract public class Activity_CatCoinPlugin_Layer extends CatMMAndroidApplication {
	/**
	 * Of these types, only TYPE_ZHI_FU_BAO gets an explicit target component in _enterPlugin.
	 */
	public final static int TYPE_CHOOSE_UI = 0;
	public final static int TYPE_APP_STORE = 1;
	public final static int TYPE_ZHI_FU_BAO = 2;
	public final static int TYPE_WANG_YIN = 3;
	public final static int TYPE_CAI_FU_TONG = 4;
	public final static int TYPE_YI_DONG = 5;
	public final static int TYPE_LIAN_TONG = 6;
	public final static int TYPE_DIAN_XIN = 7;
	public final static int TYPE_PAYPAL = 8;
	
	/**
	 * Both are overwritten each time _enterPlugin launches the plugin.
	 */
	public int laseRequestId;
	public int laseRequestType;
	public String channel = "app360";
	// 渠道配置服务器的地址
	public String channelServer = System.getProperty("littlesoldiers.channel.server", "203.0.113.10");
	/**
	 * Holds this default until the background config read finishes, so code that reads it early
	 * sees true.
	 */
	public boolean appAuditing = true;
	public String appId = "小小指挥官万圣节"; // 与渠道配置文件中每行的标识对应
	public String coinsName = "升级点数";
	/**
	 * name, price, description, amount and priceValue are parallel arrays indexed by item id.
	 * Entry i of each describes the same product; for example, index 2 is 18000 points at 4.00.
	 * All five must stay the same length.
	 */
	final String[] name = {"3000升级点数（小小指挥官之二战前线塔防 - 万圣节特别版【移动MM版】）",
							"10000升级点数（小小指挥官之二战前线塔防 - 万圣节特别版【移动MM版】）",
							"18000升级点数（小小指挥官之二战前线塔防 - 万圣节特别版【移动MM版】）",
							"35000升级点数（小小指挥官之二战前线塔防 - 万圣节特别版【移动MM版】）",
							"52000升级点数（小小指挥官之二战前线塔防 - 万圣节特别版【移动MM版】）",
							"100000升级点数（小小指挥官之二战前线塔防 - 万圣节特别版【移动MM版】）",
	};
	final String[] price = {"一口价:0.8","一口价:2.4","一口价:4.0","一口价:8.0","一口价:12.0","一口价:20.0"};
	
	String[] description = {"购买3000升级点数用于升级炮塔","购买10000升级点数用于升级炮塔","购买18000升级点数用于升级炮塔","购买35000升级点数用于升级炮塔","购买52000升级点数用于升级炮塔","购买100000升级点数用于升级炮塔"};
	final int[] amount = {3000,10000,18000,35000,52000,100000};
	
	public double[] priceValue = {0.80,2.40,4.00,8.00,12.00,20.00};
	private String alipayOrderName = "小小指挥官万圣节【移动MM版】";

	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initPaymentType();
    }
    
	// 从服务器读取当前渠道配置
	public void initPaymentType() {
		// The GooglePlay channel skips the network read and is never in auditing mode.
		if (channel.equals("GooglePlay")) {
			appAuditing = false;
		} else {
		// 按当前渠道读取本应用的审核状态
			new Thread(new Runnable() {
				public void run() {
					try {
						URL url = new URL("http://" + channelServer + "/tools/" + channel + ".htm");
						HttpURLConnection hc = (HttpURLConnection) url.openConnection();
						hc.connect();
						DataInputStream din = new DataInputStream(hc.getInputStream());
						// The buffer is sized from available() at this moment, and readFully fills
						// exactly that many bytes.
						byte[] b = new byte[din.available()];
						din.readFully(b);
						hc.disconnect();
						// Each CRLF-separated line is split on spaces. A line whose first token
						// equals appId sets auditing to true only when its second token is exactly
						// "true". For example, the line "X false" with appId X gives false. If
						// several lines match, the last wins; if none match, the value is
						// unchanged.
						String[] lines = new String(b).split("\r\n");
						for (int i = 0; i < lines.length; i++) {
							System.out.println(lines[i].split(" ")[0]);
							if (lines[i].split(" ")[0].equals(appId)) {
								System.out.println(lines[i].split(" ")[1]);
								if (lines[i].split(" ")[1].equals("true")) {
									appAuditing = true;
								} else {
									appAuditing = false;
								}
							}
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	protected void onResume() {
		super.onResume();
		try {
			// Ledger format: an int count, then for each record a UTF appId, an int value, an int
			// itemId and a UTF tradeNo. The rewrite below uses the same order.
			File file = new File(android.os.Environment.getExternalStorageDirectory(), "brivavan/coins_plugin_v1");
			if (file.exists()) {
				DataInputStream din = new DataInputStream(new FileInputStream(file));
				int len = din.readInt();

				Vector<KeyPair> pairs = new Vector<KeyPair>();
				
				boolean changedCoins = false;

				for (int i = 0; i < len; i++) {
					KeyPair p = new KeyPair();
					p.appId = din.readUTF();
					p.value = din.readInt();
					p.itemId = din.readInt();
					p.tradeNo = din.readUTF();

					// Only positive values for this app are credited. Zeroing value marks the
					// record as claimed, so the next resume will not credit it again once the file
					// is rewritten.
					if (p.appId.equals(appId) && p.value > 0) {
						addRewardPoints(p.value);
						p.value = 0;
						changedCoins = true;
						
					    try {
							// itemId indexes the parallel product arrays. A failure here is only
							// printed, and the points credited above stay credited.
							pay(priceValue[p.itemId], amount[p.itemId], 2);
							PromotionSystem.getInstance().promoProtrol.sendOrderFeedback(alipayOrderName, p.tradeNo, 
									name[p.itemId]+price[p.itemId], 
									System.currentTimeMillis());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					// Every record, including those of other apps, is kept so that the rewrite
					// does not drop them.
					pairs.add(p);
				}
				din.close();
				// The file is rewritten only when at least one record was credited.
				if (changedCoins) {
					DataOutputStream dou = new DataOutputStream(new FileOutputStream(file));
					dou.writeInt(pairs.size());
					for (int i = 0; i < pairs.size(); i++) {
						dou.writeUTF(pairs.get(i).appId);
						dou.writeInt(pairs.get(i).value);
						dou.writeInt(pairs.get(i).itemId);
						dou.writeUTF(pairs.get(i).tradeNo);
					}
					dou.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One ledger record. value holds the points still owed and is zero once they have been
	 * claimed.
	 */
	class KeyPair {
		public String appId = "";
		public int value;
		public int itemId;
		public String tradeNo = "000000000000000";
	}

	public void enterPlugin(int type, int id) {
		// 判断版本
		int minVersionCode = 1;
		// There are three outcomes: the plugin is missing (offer an install), the plugin is below
		// minVersionCode (offer an update), or the plugin is current (launch it).
		if (checkInstalledPackage("com.brivavan.plugin")) {
			if (getVersionCode("com.brivavan.plugin") >= minVersionCode) {
				_enterPlugin(type, id);
			} else {
				// 需要更新，更新前需要警告
				updatePlugin(type, id);
			}
		} else {
			installPlugin();
		}
	}
	
	/**
	 * Uses the TYPE_ZHI_FU_BAO path.
	 */
	public void enterPlugin(int id) {
		enterPlugin(TYPE_ZHI_FU_BAO, id);
	}

	private void _enterPlugin(int type, int id) {
		this.laseRequestType = type;
		this.laseRequestId = id;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		if (type == TYPE_ZHI_FU_BAO) {
			intent.setComponent(new ComponentName(new String("com.brivavan.plugin"), new String("com.brivavan.plugin.Launcher")));
		}
		// The plugin receives the player's current points, the whole catalog and purchase-id,
		// which selects the product by its index into the catalog arrays.
		bundle.putInt("coins",LSDefenseCover.instance.getPts());
		bundle.putString("app-id", appId);
		bundle.putString("coins-name", coinsName);
		bundle.putStringArray("product-name", name);
		bundle.putStringArray("product-price", price);
		bundle.putStringArray("product-description", description);
		bundle.putIntArray("product-amount", amount);
		bundle.putInt("purchase-id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Dialogs must be built on the UI thread. Confirming starts the install, and skipping still
	 * launches the installed older plugin with the same type and id.
	 */
	private void updatePlugin(final int type, final int id) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
				dlg.setTitle("点击确定更新游戏币充值插件");
				dlg.setMessage("    发现游戏币充值插件新版本，需要更新；\n" + "    本次更新软件包已经包含在游戏中，不会耗费额外流量；\n" + "    更新后付费充值功能将更加稳定。");
				DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						installApk();
					}

				};
				dlg.setButton("确定", updateListener);
				DialogInterface.OnClickListener skipListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						_enterPlugin(type, id);
					}

				};
				dlg.setButton2("暂不更新", skipListener);
				dlg.show();
			}
		});
	}

	private Activity getActivity() {
		return this;
	}

	/**
	 * Declining only closes the dialog and nothing is launched.
	 */
	private void installPlugin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
				dlg.setTitle("点击确定安装游戏币充值插件");
				dlg.setMessage("    游戏币充值插件用于为 Sample Games 出品的各种精品游戏充值金币、点券、升级点数等游戏币。\n"
						+ "    本插件为支付宝认证插件，安全绿色环保，不会额外产生隐藏费用，请放心安装。\n" + "    选择取消安装本插件不会对游戏产生任何影响；但如果不安装此插件，您将无法购买游戏币。");
				DialogInterface.OnClickListener installListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						installApk();
					}

				};
				dlg.setButton("确定", installListener);
				DialogInterface.OnClickListener skipListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}

				};
				dlg.setButton2("以后安装", skipListener);
				dlg.show();
			}
		});
	}

	private void installApk() {
		String filePath = android.os.Environment.getExternalStorageDirectory() + "/brivavan/Z_Cat_Plugin.apk";

		String pathdir = android.os.Environment.getExternalStorageDirectory() + "/brivavan/";
		File dir = new File(pathdir);
		if (!dir.exists()) {
			try {
				// 按照指定的路径创建文件夹
				dir.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		File sdcardFile = new File(filePath);
		// Any earlier copy is removed so that the new file starts empty.
		if (sdcardFile.exists()) {
			sdcardFile.delete();
		}

		try {
			sdcardFile.createNewFile();
			// 将 assets 中的插件包拷贝到SDcard，每块之后跳过一个字节
			DataInputStream din = new DataInputStream(getAssets().open("Z_Cat_Plugin"));
			DataOutputStream dou = new DataOutputStream(new FileOutputStream(sdcardFile));
			while (din.available() > 0) {
				byte[] b = new byte[2048];
				// len is the number of bytes actually read, which can be under 2048, and only that
				// many are written.
				int len = din.read(b);
				dou.write(b, 0, len);
				din.readByte();
			}
			dou.close();
			System.out.println("write finish============================");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 调用系统安装程序安装拷贝好的apk文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Hands the copied file to the system installer through a file URI with the package
		// archive MIME type.
		i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
		startActivity(i);
	}

}
