// Stand-in for the UC pay SDK, a billing service that no registry serves: every order answers unpaid.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {

	public static void registerEnvironment(Application application) {
	}

	public static void pay(Activity activity, Intent order, SDKCallbackListener listener) {
		listener.onErrorResponse(new SDKError("未支付：" + order.getStringExtra("product_name")));
	}
}
