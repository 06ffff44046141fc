/*
 * Static helpers around the app's private SharedPreferences, plus some image and UI chores. Plain
 * string and int values live in the "APP" file, and topic, circle and searchuser store numbered
 * entries in that same file through saveAPPString. The current user's profile lives in a separate
 * "userInfo" file, written by setUserInfo and read back by getUserInfo. The remaining helpers load
 * a Drawable from a URL, re-encode an image file as a smaller JPEG in place, show a centred toast
 * and read the status bar height by reflection.
 */
package com.bm.cown.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Toast;

import com.bm.cown.MainApplication;
import com.bm.cown.bean.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

public class Tools {

	/*
	 * 保存String到application
	 */
	public static void saveAPPString(String Key, String value) {
		SharedPreferences sharedPreferences = MainApplication.getInstance()
				.getSharedPreferences("APP", Activity.MODE_PRIVATE);

		Editor editor = sharedPreferences.edit();
		editor.putString(Key, value);

		// commit() writes synchronously before it returns, so a later getAPPString call sees the
		// new value.
		editor.commit();
	}

	/*
	 * 保存int到application
	 */
	public static void saveAPPInt(String Key, int value) {
		SharedPreferences sharedPreferences = MainApplication.getInstance()
				.getSharedPreferences("APP", Activity.MODE_PRIVATE);

		Editor editor = sharedPreferences.edit();
		editor.putInt(Key, value);

		editor.commit();
	}

	/*
	 * 取出保存的String
	 */
	public static String getAPPString(String Key) {
		// A missing key yields an empty string, so a caller cannot tell an absent key from a
		// stored empty value.
		String value = "";
		value = MainApplication.getInstance()
				.getSharedPreferences("APP", Activity.MODE_PRIVATE)
				.getString(Key, "");
		return value;
	}

	/*
	 * 取出保存的int
	 */
	public static int getAPPInt(String Key) {
		int value = 0;
		SharedPreferences sharedPreferences = MainApplication.getInstance()
				.getSharedPreferences("APP", Activity.MODE_PRIVATE);
		// A missing key yields 0.
		value = sharedPreferences.getInt(Key, 0);
		return value;
	}

	/**
	 * 设置当前用户信息
	 * 
	 * @param userInfo 要保存的用户信息
	 * @param context 用于获取 SharedPreferences
	 */
	public static void setUserInfo(UserInfo userInfo, Context context) {
		// Each of the ten fields is stored as a string under its own key. A null userInfo throws
		// at the first getter, before commit, so nothing is written.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userInfo", Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();

		editor.putString("user_id", userInfo.getUser_id());
		editor.putString("attentionNum", userInfo.getAttentionNum());
		editor.putString("autograph", userInfo.getAutograph());
		editor.putString("fansNum", userInfo.getFansNum());
		editor.putString("isSignIn", userInfo.getIsSignIn());
		editor.putString("isVerified", userInfo.getIsVerified());
		editor.putString("level", userInfo.getLevel());
		editor.putString("nick_name", userInfo.getNick_name());
		editor.putString("photo", userInfo.getPhoto());
		editor.putString("score", userInfo.getScore());

		editor.commit();
	}

	/**
	 * 获取当前用户信息
	 */
	public static UserInfo getUserInfo() {
		// Reads the "userInfo" file through the application instance rather than a passed context.
		// A field that was never saved comes back as "", so before any setUserInfo call every
		// field of the returned UserInfo is an empty string.
		UserInfo userInfo = new UserInfo();
		SharedPreferences sharedPreferences = MainApplication.getInstance()
				.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		userInfo.setUser_id(sharedPreferences.getString("user_id", ""));
		userInfo.setAttentionNum(sharedPreferences.getString("attentionNum", ""));
		userInfo.setAutograph(sharedPreferences.getString("autograph", ""));
		userInfo.setFansNum(sharedPreferences.getString("fansNum", ""));
		userInfo.setIsSignIn(sharedPreferences.getString("isSignIn", ""));
		userInfo.setIsVerified(sharedPreferences.getString("isVerified", ""));
		userInfo.setLevel(sharedPreferences.getString("level", ""));
		userInfo.setNick_name(sharedPreferences.getString("nick_name", ""));
		userInfo.setPhoto(sharedPreferences.getString("photo", ""));
		userInfo.setScore(sharedPreferences.getString("score", ""));
		return userInfo;
	}
	
	/**
	 * loadImageFromNetwork 加载图片
	 * 
	 * @param urladdr 图片地址
	 * @return 加载失败时为 null
	 */
	public static Drawable loadImageFromNetwork(String urladdr) {
		Drawable drawable = null;
		InputStream in = null;
		// This is a blocking network read. An IOException from the URL or the stream is logged and
		// leaves drawable null, and the stream is closed in finally whether or not decoding
		// succeeded.
		try {
			in = new URL(urladdr).openStream();
			drawable = Drawable.createFromStream(in,
					"image.jpg");
		} catch (IOException e) {
			LogUtil.d("test", e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LogUtil.d("test", e.getMessage());
				}
			}
		}
		if (drawable == null) {
			LogUtil.d("test", "null drawable");
		} else {
			LogUtil.d("test", "not null drawable");
		}

		return drawable;
	}
	/**
	 * 图片压缩
	 */
	public static void yasuo(String path) {
		try {
			FileInputStream is = new FileInputStream(path);
			int options = 100;
			File f = new File(path);
			Bitmap bitmap;
			// 1 = 100% if your image was 100x100 pixel it would load 100x100
			// into memory
			// 2 = 50% it would create a bitmap with 50x50
			int scale = 0;
			BitmapFactory.Options o = new BitmapFactory.Options();
			// BitmapFactory treats an inSampleSize of 0 like 1, so the image is decoded at full
			// size.
			o.inSampleSize = scale;

			bitmap = BitmapFactory.decodeStream(is, null, o);

			is.close();

			Bitmap image = bitmap;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// This first pass at quality 100 only measures the size; the file is rewritten inside
			// the loop alone, so an image that already encodes to fewer than 3072 bytes is left
			// untouched on disk.
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// Integer division keeps the loop running while the output is 3072 bytes or more; 3071
			// bytes gives 3071 / 1024 = 2 and the loop stops. It also stops once quality 0 is written.
			while (baos.toByteArray().length / 1024 > 2 && options >= 0) { // 循环判断压缩后图片是否大于2kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				// 第二个参数为压缩质量
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				// Each pass encodes at the current quality before lowering it, so passes run at
				// 100, 90 and so on, and the file holds the output of the latest pass.
				options -= 10;// 每次都减少10
				ByteArrayInputStream isbm = new ByteArrayInputStream(
						baos.toByteArray());
				FileOutputStream os = new FileOutputStream(f);
				os.write(baos.toByteArray());
				os.close();
			}
			// The decoded bitmap is recycled once compression ends. Any exception, such as a path
			// that does not decode and leaves bitmap null, is caught below and only printed.
			if (image != null && !image.isRecycled()) {
				image.recycle();
				image = null;
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * showToase
	 * 
	 * @param context 显示提示的上下文
	 */
	
	public static void showToase(Context context){
		Toast toast = Toast.makeText(context, "没有更多的数据",Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	/**
	 * 得到当前界面一般为顶部状态栏的高度
	 * 
	 * @param context 用于获取资源
	 * @return 状态栏高度,获取失败时为 0
	 */
	public int getStatusBarHeight(Context context) {
		// Unlike the other helpers this is an instance method. It reads the internal
		// status_bar_height dimension id by reflection and converts it to pixels; any failure is
		// printed and leaves the result at 0.
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return statusBarHeight;
	}

	/**
	 * Stores s as saved topic name number n in the "APP" file; an n outside 1 to 3 stores nothing.
	 */
	public static void  topic(int n,String s){
		if(n==1){
			saveAPPString("topicname1", s);
		}else if(n==2){
			saveAPPString("topicname2", s);
		}else if(n==3){
			saveAPPString("topicname3", s);
		}
	}
	
	/**
	 * Same slot scheme as topic, for circle names.
	 */
	public static void  circle(int n,String s){
		if(n==1){
			saveAPPString("circlename1", s);
		}else if(n==2){
			saveAPPString("circlename2", s);
		}else if(n==3){
			saveAPPString("circlename3", s);
		}
	}
	
	/**
	 * Same slot scheme as topic, for user search names.
	 */
	public static void  searchuser(int n,String s){
		if(n==1){
			saveAPPString("username1", s);
		}else if(n==2){
			saveAPPString("username2", s);
		}else if(n==3){
			saveAPPString("username3", s);
		}
	}
}
