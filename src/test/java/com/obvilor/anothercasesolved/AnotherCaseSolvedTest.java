/*
 * Robolectric tests that launch the AnotherCaseSolved activity before each test, then call its
 * static entry points and read the effects from shadows. The effects checked are toasts, the
 * latest alert dialog, started activities, and log lines under the gamecpp tag, which record calls
 * reaching the game. Each helper idles the main looper before reading, so work the app posted has
 * already run. The billing and analytics classes are replaced by Mockito static mocks only inside
 * try-with-resources blocks, so the real classes come back once each block closes.
 */
package com.obvilor.anothercasesolved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnotherCaseSolvedTest {

	private AnotherCaseSolved app;

	@Before
	public void launch() {
		// setup() drives the activity through create, start and resume, so every test starts with
		// the launch-time work already done.
		app = Robolectric.buildActivity(AnotherCaseSolved.class).setup().get();
	}

	/** What the game's native core stand-in received since the launch. */
	private static String game() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gamecpp"))
			calls.add(item.msg);
		// Drops entry 0, the SIM status the launch sends. For a log of
		// [backImsiStatus(ChinaMobileJd), backPaySuccess(TOOL19)] this gives
		// "[backPaySuccess(TOOL19)]". An empty log makes subList(1, 0) throw.
		return calls.subList(1, calls.size()).toString();
	}

	private static void idle() {
		// Runs everything queued on the main looper, so toasts, dialogs and runOnUiThread work
		// exist before a check reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * A button of 0 only fetches the dialog. BUTTON_POSITIVE and BUTTON_NEGATIVE are nonzero, so
	 * they click, then idle again so the click's toast or finish has happened.
	 */
	private static AlertDialog dialog(int button) {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (button != 0) {
			dialog.getButton(button).performClick();
			idle();
		}
		return dialog;
	}

	@Test
	public void launchShowsTheGameAndInitialisesTheSdks() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameSdkApplication);
		ViewGroup content = app.findViewById(android.R.id.content);
		assertEquals(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		// The font asset must be copied whole into the files folder: the byte counts of the asset
		// and the copy must be equal.
		assertEquals(app.getAssets().open("SimHei.ttf").available(), new File(app.getFilesDir(), "SimHei.ttf").length());
		assertEquals("backImsiStatus(ChinaMobileJd)", ShadowLog.getLogsForTag("gamecpp").get(0).msg);
		assertEquals("支付初始化成功!", toast());
	}

	@Test
	public void carrierRules() {
		// the index of each operator is the carrier it stands for: none, mobile, unicom, telecom
		String[] operators = { "31026", "46007", "46001", "20404" };
		for (int carrier = 0; carrier < operators.length; carrier++) {
			shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(operators[carrier]);
			// The operator code is the failure message, so a failing assertion names which code
			// mapped to the wrong carrier index.
			assertEquals(operators[carrier], carrier, Const.checkSIM(app));
		}
	}

	@Test
	public void payToastsTheErrorUntilPaidThenTellsTheGame() {
		// An unknown id gives null. "010" is then paid through the default SDKCore, whose error
		// text carries the product name.
		assertNull(Const.Item.getItem("023"));
		AnotherCaseSolved.pay("010");
		assertEquals("未支付：15个糖果", toast());
		List<Intent> orders = new ArrayList<>();
		try (MockedStatic<SDKCore> billing = mockStatic(SDKCore.class)) {
			// The first pay records its order and answers with an error. The chained second answer
			// reports success with type 101.
			billing.when(() -> SDKCore.pay(any(), any(), any())).thenAnswer(call -> {
				orders.add(call.getArgument(1));
				call.<SDKCallbackListener>getArgument(2).onErrorResponse(new SDKError(""));
				return null;
			}).thenAnswer(call -> {
				call.<SDKCallbackListener>getArgument(2).onSuccessful(0, new Response(101));
				return null;
			});
			AnotherCaseSolved.pay("TOOL19");
			assertEquals("SDK occur error!", toast());
			// An error answer sends nothing to the game.
			assertEquals("[]", game());
			AnotherCaseSolved.pay("TOOL19");
		}
		// The order built for TOOL19 carries its name and its amount as string extras.
		assertEquals("急速礼包", orders.get(0).getStringExtra("product_name"));
		assertEquals("18", orders.get(0).getStringExtra("order_amount"));
		assertEquals("[backPaySuccess(TOOL19)]", game());
	}

	@Test
	public void redeemCodesSendTheirItemToTheGame() {
		// Code 9 sends nothing, while codes 16 and 17 send items 021 and 022.
		AnotherCaseSolved.duihuanma("9", 1);
		AnotherCaseSolved.duihuanma("16", 1);
		AnotherCaseSolved.duihuanma("17", 1);
		assertEquals("[backPaySuccess(021), backPaySuccess(022)]", game());
	}

	@Test
	public void exitAsksThePlayer() {
		AnotherCaseSolved.showDialog();
		// The negative button toasts the continue text and leaves the activity running. The
		// positive button below finishes it.
		dialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("继续游戏：继续", toast());
		assertFalse(app.isFinishing());
		AnotherCaseSolved.showDialog();
		dialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("游戏即将退出：退出", toast());
		assertTrue(app.isFinishing());
	}

	@Test
	public void rateOpensTheMarketElseTheWebPage() {
		AnotherCaseSolved.gotoEvaluate();
		idle();
		// While activity checks are off, Robolectric records the market intent even though nothing
		// resolves it.
		assertEquals("market://details?id=com.obvilor.anothercasesolved", shadowOf(app).getNextStartedActivity().getDataString());
		// From here, an unresolvable intent makes startActivity throw. The market link now fails,
		// and a browser with an http VIEW filter is registered so the web fallback resolves.
		shadowOf(app.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("http");
		web.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		AnotherCaseSolved.gotoEvaluate();
		idle();
		assertEquals("http", shadowOf(app).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void showToastShowsTheText() {
		AnotherCaseSolved.showToast("你好");
		assertEquals("你好", toast());
	}

	@Test
	public void httpPostGivesTheBodyOnlyOn200() throws Exception {
		// Port 0 takes a free port. The handler echoes the request body, with status 200 on /ok
		// and 404 on every other path.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		List<NameValuePair> args = List.of(new BasicNameValuePair("name", "糖果"));
		try {
			// The arguments are sent form-encoded as UTF-8, so 糖果 comes back percent-encoded.
			assertEquals("name=%E7%B3%96%E6%9E%9C", AnotherCaseSolved.HttpUrlpost(url + "/ok", args));
			assertEquals("", AnotherCaseSolved.HttpUrlpost(url + "/missing", args));
		} finally {
			server.stop(0);
		}
		// With the server stopped, the connection fails, and HttpUrlpost still returns "" instead
		// of throwing.
		assertEquals("", AnotherCaseSolved.HttpUrlpost(url + "/ok", args));
	}

	@Test
	public void analyticsRecordsABuyOfOneItem() {
		// CALLS_REAL_METHODS leaves unstubbed UMGameAgent calls real. The verify checks that the
		// price string "18" became 18.0 with a quantity of 1.
		try (MockedStatic<UMGameAgent> umeng = mockStatic(UMGameAgent.class, CALLS_REAL_METHODS)) {
			AnotherCaseSolved.UMGameAgent("卡车", "18");
			umeng.verify(() -> UMGameAgent.buy("卡车", 1, 18.0));
		}
	}

	@Test
	public void unlockDialogShowsTheStars() {
		AnotherCaseSolved.ShowDialogUnlock("3");
		assertTrue(shadowOf(dialog(0)).getMessage().toString().contains("3"));
	}

	@Test
	public void perfectDialogConfirmReachesTheGame() {
		AnotherCaseSolved.ShowDialogPerfect("20");
		assertTrue(shadowOf(dialog(0)).getMessage().toString().contains("20"));
		// Cocos2dxGLSurfaceView here runs queued events at once, so the callback is logged before
		// game() reads the log.
		dialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[DialogPerfectBackCall()]", game());
	}
}
