/*
 * Lazily creates one shared Toast subclass on the application context and offers show helpers for
 * a text or a resource id; each call builds and shows a separate short toast through the static
 * makeText, not the shared instance.
 */
package com.bm.cown;

import android.widget.Toast;

/**
 * 提示
 * 
 * 
 */
public class AppToast extends Toast {
	private static AppToast instance = null;

	private AppToast() {
		super(MainApplication.getContext());
		init();
	}

	/**
	 * 使用单例模式创建该类对象
	 * 
	 * @return
	 */
	public static AppToast getToast() {
		if (instance == null) {
			instance = new AppToast();
		}
		return instance;
	}

	private void init() {
	}
	
	public void show(String msg){
		AppToast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	public void show(int msg){
		AppToast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
}
