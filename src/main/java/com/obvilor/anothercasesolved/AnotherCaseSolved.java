/*
 * Hosts the Cocos2d-x game and links its native code to Android services: a payment SDK, an exit
 * prompt, analytics, store rating, toasts, custom dialogs and HTTP posts. onCreate stores the
 * instance in the static activity field, and every static entry point uses that field, so none of
 * them may run before onCreate. Work that touches Android UI is posted to the main looper. Results
 * meant for native code, such as backPaySuccess, are queued on the GL surface's thread. The native
 * methods at the end are bound to the gamecpp library loaded in the static block.
 */
package com.obvilor.anothercasesolved;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ShowDialog;

public class AnotherCaseSolved extends Cocos2dxActivity {

	private static final String TAG = "AnotherCaseSolved";
	static {
		// Runs when the class initializes, so the library is loaded before any native method below
		// can be called; if the library cannot be found, System.loadLibrary throws
		// UnsatisfiedLinkError.
		System.loadLibrary("gamecpp");
	}

	/**
	 * Font base names that copyTTFWritablePath copies from assets; ".ttf" is appended to each
	 * name.
	 */
	private static final String[] TTF = { "SimHei" };
	private static final String SIM_HEI = "SimHei";
	/**
	 * Set in onCreate and used by every static method for its Context and main looper; it stays
	 * null until onCreate runs.
	 */
	static AnotherCaseSolved activity;
	/**
	 * Carrier constant from Const.checkSIM: ChinaNull, ChinaMobile, ChinaUnicom or ChinaTelecom.
	 */
	public static int imsi;
	/**
	 * Created in onCreate; ShowDialogUnlock and ShowDialogPerfect both show their dialogs through
	 * this one shared instance.
	 */
	private static ShowDialog dialog;

	// 配置信息
	private static String adGame = "0";
	private static String adType = "0";
	private static String adChance = "0";
	private static String evaluate = "0";


	public static boolean isShowSDK = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// checkSIM catches its own exceptions and returns ChinaNull, so carrier detection cannot
		// abort startup.
		imsi = Const.checkSIM(this);
		UMGameAgent.init(this);
		dialog = new ShowDialog();

		// activity must be set before SDK init below, which receives it, and before the callbacks
		// registered here can fire, because they build toasts from it.
		activity = this;
		// The boolean result is ignored, so startup continues even if copying the font fails.
		copyTTFWritablePath();
		// Reports a fixed carrier string to native code, independent of the imsi value computed
		// above.
		backImsiStatus("ChinaMobileJd");

		// Listener under key 1 receives payment-SDK events and only shows toasts; per-purchase
		// handling is done by the listener that pay passes to SDKCore.pay.
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {

			@Override
			public void onSuccessful(int code, Response response) {
				// 100: 支付初始化, 101: 支付完成
				if (response.getType() == 100) {
					Toast.makeText(activity, "支付初始化成功!", Toast.LENGTH_LONG).show();
				} else if (response.getType() == 101) {
					response.setMessage("00");
				}
			}

			@Override
			public void onErrorResponse(SDKError error) {
				String msg = error.getMessage();
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		});

		// Listener under key 0 accepts every status code without acting on it.
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {

			@Override
			public void callback(int statuscode, String data) {
				switch (statuscode) {
					default:
						break;
				}
			}

		});

		//SDK初始化
		try {
			// init receives an empty Bundle, and any exception it throws is swallowed, so a failed
			// init leaves no trace here.
			Bundle payInitData = new Bundle();
			UCGameSdk.defaultSdk().init(activity, payInitData);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initMobileSDK() {
	}

	private void initTelecomSDK() {
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static void shareWechat(String c, String id)
	{

	}

	public static void isShowAd()
	{

	}

	public static void UMGameAgent(String name, String money)
	{
		// money must parse as an int, or Integer.valueOf throws NumberFormatException to the
		// caller. Example: ("x", "12") records buy("x", 1, 12).
		Log.e(TAG, "name:" + name + "     money:" + money);
		UMGameAgent.buy(name, 1, Integer.valueOf(money));
	}


	public static void AllNetpay(String code)
	{

	}
	/**
	 * code must match a Const.Item code, because getItem returns null for an unknown code and
	 * .name is read from the result directly. Example: "010" finds items[3], so product_name and
	 * order_amount come from that entry, with amount "12".
	 */
	static public void pay(final String code)
	{
		final Intent intent = new Intent();
		// The order id is the current time in milliseconds, as a string.
		intent.putExtra("cp_order_id", "" + System.currentTimeMillis());
		intent.putExtra("app_name", "又一个案子解决了");
		intent.putExtra("product_name", Const.Item.getItem(code).name);
		intent.putExtra("order_amount", Const.Item.getItem(code).amount);
		intent.putExtra("debug_mode",true);
		intent.putExtra("pay_code","001");
		try {
			SDKCore.pay(activity, intent, new SDKCallbackListener() {

				@Override
				public void onSuccessful(int statusCode, Response response) {
					// Only a type-101 event counts as a completed purchase; every other success
					// type is ignored.
					if (response.getType() != 100 && response.getType() == 101) {
						// backPaySuccess is native, so it is queued to run on the GL thread and is
						// not called directly from the SDK callback's thread.
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

							@Override
							public void run() {
								backPaySuccess(code);
							}
						});

						response.setMessage("00");
					}
				}

				@Override
				public void onErrorResponse(final SDKError error) {
					// The error may arrive off the UI thread, so the toast is posted to the main
					// looper; a null or empty message is replaced by fixed text.
					new Handler(activity.getMainLooper()).post(new Runnable()
					{
						@Override
						public void run()
						{
							String msg = error.getMessage();
							if(TextUtils.isEmpty(msg)){
								msg = "SDK occur error!";
							}

							Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
						}
					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	/*

	 * 拷贝ttf到可以读写的目录区
	 */
	public boolean copyTTFWritablePath() {
		// Each font is opened from assets and written over any file with the same name in the
		// Cocos2d-x writable path. The first failure returns false, and the remaining fonts are
		// skipped. Example: "SimHei" is copied to <writable path>/SimHei.ttf.
		for (int i = 0; i < TTF.length; ++i) {
			String simHei = TTF[i] + ".ttf";
			InputStream stream;
			try {
				stream = getAssets().open(simHei);
			} catch (IOException e1) {
				e1.printStackTrace();
				return false;
			}
			if (stream == null) {
				Log.e(TAG, "stream == null");
				return false;
			}
			String strOutFileName = Cocos2dxHelper.getCocos2dxWritablePath() + "/" + simHei;
			Log.e(TAG, strOutFileName);
			File file = new File(strOutFileName);
			OutputStream output = null;
	
			try {
				output = new FileOutputStream(file);
				// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				byte buffer[] = new byte[1024];
				int length;
				while ((length = stream.read(buffer)) != -1) {

					output.write(buffer, 0, length);
				}
				output.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				// Both streams are closed here whether the copy succeeded or failed; an error
				// while closing also makes the method return false.
				try {
					if (output != null)
						output.close();
					if (stream != null)
						stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Created on the first showProgressDialog call and reused afterward.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Because the dialog is shown only when it is not already visible, repeated calls still show a
	 * single dialog. Like dismissProgressDialog, this touches a dialog and belongs on the main
	 * thread.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing())
			mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}

	/**
	 * Opens the UCGameSdk exit prompt on the main thread. Status 10 finishes the activity and then
	 * kills the process; any other status keeps the game running and shows a toast with the
	 * returned data.
	 */
	static public void showDialog()
	{
		new Handler(activity.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{

				UCGameSdk.defaultSdk().exit(activity,  new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						if (10 == statuscode) {
							//用户选择退出游戏
							Toast.makeText(activity, "游戏即将退出：" + data, Toast.LENGTH_SHORT).show();
							activity.finish();
							android.os.Process.killProcess(android.os.Process.myPid());
						} else {
							//用户选择继续游戏
							Toast.makeText(activity, "继续游戏：" + data, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	static public void SpotAdShow()
	{
	}

	static public void EnterAdShow()
	{

	}

	static public void adShow()
	{

	}

	static public void gotoEvaluate() {
        new Handler(activity.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
						// Tries the store details page for this package first; if no activity can
						// handle the market URI, startActivity throws and the catch opens a web
						// page instead.
						Uri uri = Uri.parse("market://details?id="+activity.getPackageName());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try
						{
							activity.startActivity(intent);
						}
						catch(Exception e)
						{
							Intent i = new Intent();
							i.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse("http://www.wandoujia.com/apps/com.obvilor.anothercasesolved");
							i.setData(content_url);
							activity.startActivity(i);
							return;
						}
                    }
                });

	}


	static public void showToast(final String str)
	{
		// Posting to the main looper lets callers on any thread show a long toast.
		new Handler(activity.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Posts args form-encoded as UTF-8 and returns the response body only on HTTP 200; any other
	 * status, or a protocol or I/O error, yields the empty string. Each call builds its own client
	 * with 1000 ms connection and socket timeouts and shuts down its connection manager in
	 * finally.
	 */
	public static String HttpUrlpost(String URL, List<NameValuePair> args)
	{
		HttpPost httpPost = new HttpPost(URL);
		String strResult = "";
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			httpPost.setEntity(new UrlEncodedFormEntity(args));
			httpClient.getParams().setParameter("http.connection.timeout", 1000);
			httpClient.getParams().setParameter("http.socket.timeout", 1000);
			// This UTF-8 entity replaces the one set above, so it is the one sent.
			httpPost.setEntity(new UrlEncodedFormEntity(args, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
				strResult = EntityUtils.toString(httpResponse.getEntity());
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			strResult = "";
			e.printStackTrace();
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
		return strResult;
	}

	/**
	 * Maps a numeric code from "1" to "16" onto an Item code and reports it to native code as a
	 * completed payment on the GL thread. Example: "9" becomes "021" and "16" becomes "022"; any
	 * other string leaves code empty, and nothing is reported. strCode must not be null.
	 */
	public static void duihuanma(String strCode, int nNum)
	{
		String code = "";
		if (strCode.equals("1"))
		{
			code = "010";
		}
		if (strCode.equals("2"))
		{
			code = "011";
		}
		if (strCode.equals("3"))
		{
			code = "012";
		}
		if (strCode.equals("4"))
		{
			code = "013";
		}
		if (strCode.equals("5"))
		{
			code = "014";
		}
		if (strCode.equals("6"))
		{
			code = "015";
		}
		if (strCode.equals("7"))
		{
			code = "007";
		}
		if (strCode.equals("8"))
		{
			code = "008";
		}
		if (strCode.equals("9"))
		{
			code = "021";
		}
		if (strCode.equals("10"))
		{
			code = "016";
		}
		if (strCode.equals("11"))
		{
			code = "017";
		}
		if (strCode.equals("12"))
		{
			code = "018";
		}
		if (strCode.equals("13"))
		{
			code = "019";
		}
		if (strCode.equals("14"))
		{
			code = "020";
		}
		if (strCode.equals("15"))
		{
			code = "009";
		}
		if (strCode.equals("16"))
		{
			code = "022";
		}
		if(!code.equals(""))
			{
			final String codetmp = code;
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					backPaySuccess(codetmp);
				}
			});

		}
	}

	/**
	 * Wraps star in a Const.Data of type DialogTypeUnlock and shows it through the shared dialog
	 * on the main thread.
	 */
	public static void ShowDialogUnlock(final String star)
	{
		new Handler(activity.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				dialog.showDialog(activity , new Const.Data(Const.DialogTypeUnlock , star));
			}
		});
	}

	/**
	 * Same as ShowDialogUnlock, but with DialogTypePerfect and the money string.
	 */
	public static void	ShowDialogPerfect(final String money)
	{
		new Handler(activity.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				dialog.showDialog(activity , new Const.Data(Const.DialogTypePerfect , money));
			}
		});
	}

	public static native void WeChatShareCallBack();
	public static native void WeChatShareOpen();
	public static native void IsShowNewGameAd(String money);
	public static native void backImsiStatus(String cata);
	/**
	 * Every call to backPaySuccess shown here goes through queueEvent, so it runs on the GL
	 * thread.
	 */
	public static native void backPaySuccess(String code);
	public static native void DialogPerfectBackCall();
	public static native void backIsOpenAd(String code);
	public static native void IsMobileLock(String cata);
}
