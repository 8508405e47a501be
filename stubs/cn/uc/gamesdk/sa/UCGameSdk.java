// Stand-in for the UC game SDK, which no registry serves: init answers the callbacks set with setCallback
// (1, the pay listener: pay initialised, type 100; 0, the init listener), and exit asks the player in a dialog.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {

	private static final UCGameSdk sdk = new UCGameSdk();
	private final Object[] callbacks = new Object[2];

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void setCallback(int type, Object listener) {
		callbacks[type] = listener;
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle data) {
		((SDKCallbackListener) callbacks[1]).onSuccessful(0, new Response(100));
		((UCCallbackListener<String>) callbacks[0]).callback(0, "init");
	}

	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(10, "退出");
					}
				})
				.setNegativeButton("继续", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(11, "继续");
					}
				}).show();
	}
}
