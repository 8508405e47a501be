/*
 * Registers the SDKCore environment when this Application is created, before its activities start.
 */
package com.obvilor.anothercasesolved;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class GameSdkApplication extends Application
{

	@Override
	public void onCreate() {
		super.onCreate();
		SDKCore.registerEnvironment(this);
	}
	
}
