/*
 * Builds an alert on the given activity, chosen by data.type: an unlock notice naming data.number
 * stars whose button only closes it, or a perfect-clear reward whose claim button reports back to
 * the game. Any other type returns without showing anything.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obvilor.anothercasesolved.AnotherCaseSolved;
import com.obvilor.anothercasesolved.Const;

public class ShowDialog
{

	public void showDialog(Activity activity, Const.Data data)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (data.type == Const.DialogTypeUnlock)
		{
			builder.setMessage("集齐" + data.number + "颗星即可解锁").setPositiveButton("确定", null);
		}
		else if (data.type == Const.DialogTypePerfect)
		{
			builder.setMessage("完美过关！奖励" + data.number).setPositiveButton("领取", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface d, int which) {
					// Dialog clicks arrive on the UI thread, so the game callback is handed to the
					// GL view's event queue instead of being called here.
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

						@Override
						public void run() {
							AnotherCaseSolved.DialogPerfectBackCall();
						}
					});
				}
			});
		}
		else
		{
			return;
		}
		builder.show();
	}
}
