/*
 * Persists app state in four places: SharedPreferences through typed get/put helpers, private
 * internal files, the AdDatabase tables TaskRecord and AdRecord, and a file at the root of
 * external storage. Login state lives in one in-memory UserInfo object that is mirrored as JSON
 * under the preference key "userInfo2". restoreUserInfo loads that JSON back and keeps the login
 * only when the saved imei matches the current device. The setup config is cached in a static
 * field and read lazily from a private file. All synchronized methods share the class lock, so
 * task, ad-record and setup-config access cannot interleave. Failures are swallowed and reported
 * as a default, null, -1 or false.
 */
package com.fenneLin.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import com.fenneLin.activityComm.DownloadService;
import com.fenneLin.adMgr.MTaskItem;
import com.fenneLin.app.AppConfig;
import com.fenneLin.utils.DeviceInfo;
import com.fenneLin.utils.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStorage {
	
	/**
	 * Returns defValue when the key is absent and also when fetching preferences or reading the
	 * value throws, for example a ClassCastException because the key holds another type.
	 */
	public static String getString(String key, String defValue) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			return preferences.getString(key, defValue);
		} catch (Exception e) {
		}
		return defValue;
	}
	
	/**
	 * apply() writes to disk asynchronously and exists from API 9; older versions use the
	 * synchronous commit(). Exceptions are dropped, so a failed write leaves the previous value in
	 * place.
	 */
	public static void putString(String key, String value) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			if (Build.VERSION.SDK_INT >= 9) {
				preferences.edit().putString(key, value).apply();
			}
			else {
				preferences.edit().putString(key, value).commit();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Uses the same fallback rules as getString, for int values.
	 */
	public static int getInt(String key, int defValue) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			return preferences.getInt(key, defValue);
		} catch (Exception e) {
		}
		return defValue;
	}
	
	/**
	 * Uses the same apply/commit split and silent failure as putString.
	 */
	public static void putInt(String key, int value) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			if (Build.VERSION.SDK_INT >= 9) {
				preferences.edit().putInt(key, value).apply();
			}
			else {
				preferences.edit().putInt(key, value).commit();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Uses the same fallback rules as getString, for long values.
	 */
	public static long getLong(String key, long defValue) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			return preferences.getLong(key, defValue);
		} catch (Exception e) {
		}
		return defValue;
	}
	
	/**
	 * Uses the same apply/commit split as putString.
	 */
	public static void putLong(String key, long value) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			if (Build.VERSION.SDK_INT >= 9) {
				preferences.edit().putLong(key, value).apply();
			}
			else {
				preferences.edit().putLong(key, value).commit();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Uses the same fallback rules as getString, for float values.
	 */
	public static float getFloat(String key, float defValue) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			return preferences.getFloat(key, defValue);
		} catch (Exception e) {
		}
		return defValue;
	}
	
	/**
	 * Uses the same apply/commit split as putString.
	 */
	public static void putFloat(String key, float value) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			if (Build.VERSION.SDK_INT >= 9) {
				preferences.edit().putFloat(key, value).apply();
			}
			else {
				preferences.edit().putFloat(key, value).commit();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Uses the same fallback rules as getString, for boolean values.
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			return preferences.getBoolean(key, defValue);
		} catch (Exception e) {
		}
		return defValue;
	}
	
	/**
	 * Uses the same apply/commit split as putString.
	 */
	public static void putBoolean(String key, boolean value) {
		try {
			SharedPreferences preferences = AppConfig.getPreferences();
			if (Build.VERSION.SDK_INT >= 9) {
				preferences.edit().putBoolean(key, value).apply();
			}
			else {
				preferences.edit().putBoolean(key, value).commit();
			}
		} catch (Exception e) {
		}
	}
	
	// Writes into "<fileName>.bak" first, then renames it over the target file.
	public static void writeFileAtomic(Context context, String fileName, String content) {
		FileOutputStream outputStream = null;
		// Stays false unless write and flush both finished, so a partly written temp file is never
		// renamed onto the target.
		boolean written = false;
		try {
			outputStream = context.openFileOutput(fileName + ".bak",
					Context.MODE_PRIVATE);
			outputStream.write(content.getBytes());
			outputStream.flush();
			written = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If openFileOutput itself failed, the stream is null and neither the temp file nor
			// the target is touched.
			if (outputStream != null) {
				try {
					outputStream.close();
					// The stream is closed before the rename so all buffered bytes are in the temp
					// file first.
					File tempFile = context.getFileStreamPath(fileName + ".bak");
					File destFile = context.getFileStreamPath(fileName);
					if (!destFile.exists()) {
						destFile.createNewFile();
					}
					// If the rename fails, the .bak file stays on disk and the target is left as
					// it was before the rename.
					if (written && tempFile.renameTo(destFile)) {
						tempFile.delete();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Sizes the buffer from available(), which the code takes as the whole file size. A missing
	 * file, an empty file or any read error all give null.
	 */
	public static String readFile(Context context, String fileName) {
		FileInputStream inputStream = null;
		try {
			inputStream = context.openFileInput(fileName);
			int size = inputStream.available();
			if (size > 0) {
				byte[] buffer = new byte[size];
				while(inputStream.read(buffer) != -1);
				// Decodes the bytes with the platform default charset, not an explicit one.
				return new String(buffer);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Single shared instance: getUserInfo hands out this same object, so callers see later
	 * restore, clear and save changes through it.
	 */
	private static UserInfo userInfo = new UserInfo();
	
	/**
	 * When nothing was saved, or the JSON does not parse, the exception is caught and userInfo
	 * keeps its current values. The fields are copied in before the device check runs.
	 */
	public static void restoreUserInfo() {
		try {
			String json = AppStorage.getString("userInfo2", "");
			JSONObject userJObject = new JSONObject(json);
			userInfo.setUserId(userJObject.optLong("userId", 0))
					.setToken(userJObject.optString("token", ""))
					.setUserName(userJObject.optString("userName", ""))
					.setDisplayName(userJObject.optString("displayName", ""))
					.setImgUrl(userJObject.optString("imgUrl",""));
			
			// Saved login is only trusted on the device it was stored on
			if (userInfo.getUserId() > 0) {
				// On a mismatch only the in-memory object is reset; the "userInfo2" preference is
				// left as stored.
				if (!userJObject.optString("imei").equalsIgnoreCase(DeviceInfo.getImei())) {
					clearUserInfo();
				}
				else {
					// The login flag is restored only for a positive userId on the matching
					// device, and defaults to true when the key is absent.
					userInfo.setLogin(userJObject.optBoolean("isLogin", true));
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Resets only the in-memory object and writes nothing to preferences. A later restoreUserInfo
	 * on the same device reloads the saved login.
	 */
	public static void clearUserInfo() {
		userInfo.setUserId(0).setLogin(false)
		.setToken("")
		.setUserName("")
		.setDisplayName("")
		.setImgUrl("");
	}
	
	/**
	 * Memory receives the arguments exactly as given, nulls included. The stored JSON replaces
	 * null strings with "" and adds the current IMEI so that restoreUserInfo can check the device.
	 */
	public static void saveUserInfo(long userId, String token, String userName, String displayName, String imgUrl, boolean isLogin) {
		userInfo.setUserId(userId).setToken(token)
				.setUserName(userName)
		        .setDisplayName(displayName)
		        .setImgUrl(imgUrl)
		        .setLogin(isLogin);
		
		JSONObject userInfoJsonObject = new JSONObject();
		try {
			userInfoJsonObject.put("userId", userId);
			userInfoJsonObject.put("imei", DeviceInfo.getImei());
			userInfoJsonObject.put("token", token == null ? "" : token);
			userInfoJsonObject.put("userName", userName == null ? "" : userName);
			userInfoJsonObject.put("displayName", displayName == null ? "" : displayName);
			userInfoJsonObject.put("imgUrl", imgUrl == null ? "" : imgUrl);
			userInfoJsonObject.put("isLogin", isLogin);
			AppStorage.putString("userInfo2", userInfoJsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Mutable holder whose setters return this, so updates can be chained, as in restoreUserInfo
     * and clearUserInfo.
     */
    public static class UserInfo {
    	private boolean isLogin = false;
    	private long userId = 0;
    	private String token = "";
    	private String userName = "";
    	private String displayName = "";
    	private String imgUrl = "";
		
		public UserInfo setUserId(long userId) {
			this.userId = userId;
			return this;
		}
		
		public UserInfo setToken(String token) {
			this.token = token;
			return this;
		}
		
		public UserInfo setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
			return this;
		}
		
		public UserInfo setLogin(boolean isLogin) {
			this.isLogin = isLogin;
			return this;
		}
		
		public boolean isLogin() {
			return isLogin;
		}
		
		public UserInfo setUserName(String userName) {
			this.userName = userName;
			return this;
		}
		
		public UserInfo setDisplayName(String displayName) {
			this.displayName = displayName;
			return this;
		}
		
		public long getUserId() {
			return userId;
		}
		
		public String getToken() {
			return token;
		}
    }
    
    public static UserInfo getUserInfo() {
		return userInfo;
	}
    
    /**
     * Cache for the setup config JSON text; it stays null until the first read or save.
     */
    private static String setupConfig = null;
    
    /**
     * Returns the cached value when it is non-empty. Otherwise it reads the file again, so a
     * missing or empty file is retried on every call.
     */
    public static synchronized String getSetupConfig() {
    	if (StringUtils2.isNotEmpty(setupConfig)) {
    		return setupConfig;
    	}
    	setupConfig = readFile(AppConfig.getContext(), "ibk_setup_config.json");
    	return setupConfig;
    }
    
    /**
     * The cache is updated before the file write, so getSetupConfig returns the new value even if
     * the write fails.
     */
    public static synchronized void saveSetupConfig(String setupConfig) {
    	AppStorage.setupConfig = setupConfig;
    	writeFileAtomic(AppConfig.getContext(), "ibk_setup_config.json", setupConfig);
    }
    
    /**
     * Builds one ContentValues row per item, without the database id, and passes the whole list to
     * replaceAll for TaskRecord. A null list or any failure is only logged.
     */
    public static synchronized void saveTaskItems(List<MTaskItem> items) {
    	try {
			List<ContentValues> cvList = new ArrayList<ContentValues>();
			for (int i = 0; i < items.size(); i++) {
				MTaskItem taskItem = items.get(i);
				ContentValues cv = new ContentValues();
				cv.put("taskId", taskItem.getTaskId());
				cv.put("adClickDeep", taskItem.getAdClickDeep());
				cv.put("adDuration", taskItem.getAdDuration());
				cv.put("channelCode", taskItem.getChannelCode());
				cv.put("coinRewardCount", taskItem.getCoinRewardCount());
				cv.put("complete", taskItem.getComplete());
				cv.put("taskCount", taskItem.getTaskCount());
				cv.put("description", taskItem.getDescription());
				cv.put("linkUrl", taskItem.getLinkUrl());
				cv.put("name", taskItem.getName());
				cv.put("skipType", taskItem.getSkipType());
				cv.put("totalTaskCount", taskItem.getTotalTaskCount());
				cv.put("bigPack", taskItem.getBigPack());
				cvList.add(cv);
			}
			AdDatabase.getInstance(AppConfig.getContext()).replaceAll("TaskRecord", cvList);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * A taskSkipType of 0 means any skipType; other values filter on skipType. Both queries take
     * at most one incomplete, non-bigPack row with taskCount above 0. The while loop returns on
     * the first row, so it acts as an if. Null means no match or an error.
     */
    public static synchronized MTaskItem getTaskItem(int taskSkipType) {
    	AdDatabase.RecordCursor cursor = null;
    	try {
    		if (taskSkipType == 0) {
	    		cursor = AdDatabase.getInstance(AppConfig.getContext()).query("SELECT * FROM TaskRecord WHERE complete=0 AND taskCount>0 AND bigPack=0 LIMIT 1", null);
    		}
    		else {
    			cursor = AdDatabase.getInstance(AppConfig.getContext()).query("SELECT * FROM TaskRecord WHERE skipType=? AND complete=0 AND taskCount>0 AND bigPack=0 LIMIT 1", new String[]{String.valueOf(taskSkipType)});
    		}
    		while (cursor.moveToNext()) {
    			MTaskItem taskItem = new MTaskItem();
    			taskItem.setId(cursor.getLong(cursor.getColumnIndex("id")));
    			// When a column cannot be read, the defaults apply: adDuration 30 and adClickDeep
    			// 2, and 0 or null for the rest.
    			taskItem.setTaskId(cursor.getLongOrDefault(cursor.getColumnIndex("taskId"), 0));
    			taskItem.setComplete(cursor.getIntOrDefault(cursor.getColumnIndex("complete"), 0));
    			taskItem.setTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("taskCount"), 0));
    			taskItem.setLinkUrl(cursor.getStringOrDefault(cursor.getColumnIndex("linkUrl"), null));
    			taskItem.setDescription(cursor.getStringOrDefault(cursor.getColumnIndex("description"), null));
    			taskItem.setName(cursor.getStringOrDefault(cursor.getColumnIndex("name"), null));
    			taskItem.setChannelCode(cursor.getStringOrDefault(cursor.getColumnIndex("channelCode"), null));
    			taskItem.setCoinRewardCount(cursor.getIntOrDefault(cursor.getColumnIndex("coinRewardCount"), 0));
    			taskItem.setAdDuration(cursor.getIntOrDefault(cursor.getColumnIndex("adDuration"), 30));
    			taskItem.setAdClickDeep(cursor.getIntOrDefault(cursor.getColumnIndex("adClickDeep"), 2));
    			taskItem.setSkipType(cursor.getIntOrDefault(cursor.getColumnIndex("skipType"), 0));
    			taskItem.setTotalTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("totalTaskCount"), 0));
    			// Set directly because the query only selects bigPack=0 rows.
    			taskItem.setBigPack(0);
    			return taskItem;
    		}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    	return null;
    }
    
    /**
     * Returns {sum of taskCount, sum of totalTaskCount} over skipType 1, non-bigPack rows. For
     * example, rows (3, 5) and (2, 5) give {5, 10}. Null is returned on an error.
     */
    public static synchronized int[] getTaskCounts() {
    	AdDatabase.RecordCursor cursor = null;
    	try {
    		cursor = AdDatabase.getInstance(AppConfig.getContext()).query("SELECT SUM(taskCount), SUM(totalTaskCount) FROM TaskRecord WHERE skipType=1 AND bigPack=0", null);
    		while (cursor.moveToNext()) {
    			return new int[]{cursor.getIntOrDefault(0, 0), cursor.getIntOrDefault(1, 0)};
    		}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    	return null;
    }
    
    /**
     * Works like getTaskItem but selects bigPack=1 rows with no skipType filter.
     */
    public static synchronized MTaskItem getBigPackTask() {
    	AdDatabase.RecordCursor cursor = null;
    	try {
    		cursor = AdDatabase.getInstance(AppConfig.getContext()).query("SELECT * FROM TaskRecord WHERE complete=0 AND taskCount>0 AND bigPack=1 LIMIT 1", null);
    		while (cursor.moveToNext()) {
    			MTaskItem taskItem = new MTaskItem();
    			taskItem.setId(cursor.getLong(cursor.getColumnIndex("id")));
    			taskItem.setTaskId(cursor.getLongOrDefault(cursor.getColumnIndex("taskId"), 0));
    			taskItem.setComplete(cursor.getIntOrDefault(cursor.getColumnIndex("complete"), 0));
    			taskItem.setTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("taskCount"), 0));
    			taskItem.setLinkUrl(cursor.getStringOrDefault(cursor.getColumnIndex("linkUrl"), null));
    			taskItem.setDescription(cursor.getStringOrDefault(cursor.getColumnIndex("description"), null));
    			taskItem.setName(cursor.getStringOrDefault(cursor.getColumnIndex("name"), null));
    			taskItem.setChannelCode(cursor.getStringOrDefault(cursor.getColumnIndex("channelCode"), null));
    			taskItem.setCoinRewardCount(cursor.getIntOrDefault(cursor.getColumnIndex("coinRewardCount"), 0));
    			taskItem.setAdDuration(cursor.getIntOrDefault(cursor.getColumnIndex("adDuration"), 30));
    			taskItem.setAdClickDeep(cursor.getIntOrDefault(cursor.getColumnIndex("adClickDeep"), 2));
    			taskItem.setSkipType(cursor.getIntOrDefault(cursor.getColumnIndex("skipType"), 0));
    			taskItem.setTotalTaskCount(cursor.getIntOrDefault(cursor.getColumnIndex("totalTaskCount"), 0));
    			taskItem.setBigPack(1);
    			return taskItem;
    		}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    	return null;
    }
    
    /**
     * Writes back only taskCount and complete, matched on the database row id from getTaskItem or
     * getBigPackTask, not on taskId.
     */
    public static synchronized void updateTaskItem(MTaskItem taskItem) {
    	try {
			ContentValues cv = new ContentValues();
			cv.put("taskCount", taskItem.getTaskCount());
			cv.put("complete", taskItem.getComplete());
			AdDatabase.getInstance(AppConfig.getContext()).update("TaskRecord", cv, "id=?", new String[]{String.valueOf(taskItem.getId())});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static synchronized void deleteExpiredAdRecords() {
    	try {
			// Removes every state 1 row regardless of age, plus any row older than 24 hours
			// (86,400,000 ms). For example, at now = T the cutoff is T − 86400000. Because
			// insertAdRecord writes state 1, fresh rows that were never marked done are removed
			// too.
			AdDatabase.getInstance(AppConfig.getContext()).execSql(String.format("DELETE FROM AdRecord WHERE state == 1 OR timestamp < %d", System.currentTimeMillis() - 24 * 60 * 60 * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static synchronized void clearTaskRecords() {
    	try {
    		// Catches Throwable rather than Exception, so errors are logged as well.
    		AdDatabase.getInstance(AppConfig.getContext()).execSql("DELETE FROM TaskRecord");
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * State 2 takes the record out of what hasActiveAdRecord counts, because that method matches
     * only state 1.
     */
    public static synchronized void markAdRecordDone(long id) {
    	try {
			AdDatabase.getInstance(AppConfig.getContext())
			.execSql(String.format("UPDATE AdRecord SET state = 2 WHERE id = %d", id));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static synchronized void deleteAdRecord(long id) {
    	try {
			AdDatabase.getInstance(AppConfig.getContext())
			.execSql(String.format("DELETE FROM AdRecord WHERE id = %d", id));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Picks the newest match by highest id and returns null when no row has this package.
     * packageName comes from the argument rather than the row, and cpd_urls and cppd_urls are not
     * read back.
     */
    public static synchronized DownloadService.DownloadTask getAdRecordByPackage(String fullPackageName) {
    	AdDatabase.RecordCursor cursor = null;
    	try {
			cursor = AdDatabase.getInstance(AppConfig.getContext())
					.query("SELECT * FROM AdRecord WHERE package = ? ORDER BY id DESC LIMIT 0,1", new String[]{fullPackageName});
			while (cursor != null && cursor.moveToNext()) {
				DownloadService.DownloadTask task = new DownloadService.DownloadTask();
				task.id = cursor.getLong(cursor.getColumnIndex("id"));
				// insertAdRecord stores return_id as a string; here it is read back through
				// getLongOrDefault with a default of 0.
				task.returnId = cursor.getLongOrDefault(cursor.getColumnIndex("return_id"), 0);
				task.packageName = fullPackageName;
				task.className = cursor.getStringOrDefault(cursor.getColumnIndex("class"), "");
				task.taction = cursor.getStringOrDefault(cursor.getColumnIndex("taction"), "");
				task.timestamp = cursor.getLongOrDefault(cursor.getColumnIndex("timestamp"), 0);
				task.state = cursor.getIntOrDefault(cursor.getColumnIndex("state"), 0);
				task.cpaUrls = cursor.getStringOrDefault(cursor.getColumnIndex("cpa_urls"), null);
				task.clickId = cursor.getStringOrDefault(cursor.getColumnIndex("click_id"), "");
				return task;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    	return null;
    }
    
    /**
     * True only when at least one row for this url is still in state 1, the state insertAdRecord
     * writes. Errors give false.
     */
    public static synchronized boolean hasActiveAdRecord(String url) {
    	AdDatabase.RecordCursor cursor = null;
    	try {
			cursor = AdDatabase.getInstance(AppConfig.getContext())
					.query("SELECT id FROM AdRecord WHERE url = ? AND state == 1", new String[]{url});
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    	return false;
    }
    
    /**
     * Fills in the package for a record that was inserted without one, so that
     * getAdRecordByPackage can find it.
     */
    public static synchronized void updateAdRecordPackage(long id, String fullPackageName) {
    	try {
			ContentValues cv = new ContentValues();
			cv.put("package", fullPackageName);
			AdDatabase.getInstance(AppConfig.getContext())
			.update("AdRecord", cv, "id=?", new String[]{String.valueOf(id)});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Optional columns are put only when non-empty and otherwise stay at the table's defaults.
     * Each new row starts in state 1 with the current time. Returns the result of
     * AdDatabase.insert, or -1 when an exception is thrown.
     */
    public static synchronized long insertAdRecord(DownloadService.DownloadTask downloadTask) {
    	try {
			ContentValues cv = new ContentValues();
			cv.put("url", downloadTask.url);
			if (StringUtils2.isNotEmpty(downloadTask.packageName)) {
				cv.put("package", downloadTask.packageName);
			}
			if (StringUtils2.isNotEmpty(downloadTask.className)) {
				cv.put("class", downloadTask.className);
			}
			if (StringUtils2.isNotEmpty(downloadTask.taction)) {
				cv.put("taction", downloadTask.taction);
			}
			cv.put("name", downloadTask.name);
			cv.put("return_id", String.valueOf(downloadTask.returnId));
			cv.put("state", 1);
			cv.put("timestamp", System.currentTimeMillis());
			if (StringUtils2.isNotEmpty(downloadTask.cpdUrls)) {
				cv.put("cpd_urls", downloadTask.cpdUrls);
			}
			if (StringUtils2.isNotEmpty(downloadTask.cpaUrls)) {
				cv.put("cpa_urls", downloadTask.cpaUrls);
			}
			if (StringUtils2.isNotEmpty(downloadTask.cppdUrls)) {
				cv.put("cppd_urls", downloadTask.cppdUrls);
			}
			if (StringUtils2.isNotEmpty(downloadTask.clickId)) {
				cv.put("click_id", downloadTask.clickId);
			}
			return AdDatabase.getInstance(AppConfig.getContext()).insert("AdRecord", cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return -1;
    }
    
	/**
	 * Only builds the path; the directory is not created or checked.
	 */
	public static String getDownloadDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download";
	}
    
    /**
     * FileOutputStream replaces any existing content of the file at the root of external storage.
     * Returns true once the bytes are written, and false on any failure, such as missing storage
     * permission or unmounted storage.
     */
    public static boolean writeYmuid(String string) {
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".ymuid");
			outputStream.write(string.getBytes("utf-8"));
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Throwable e2) {
					e2.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * Decodes as UTF-8 to match writeYmuid. Returns null when the file is missing or unreadable.
	 */
	public static String readYmuid() {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".ymuid");
			byte[] bytes = new byte[inputStream.available()];
			inputStream.read(bytes);
			return new String(bytes, "utf-8");
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable e2) {
					e2.printStackTrace();
				}
			}
		}
		return null;
	}
    
	// Removes the given keys, or clears all preferences when no key is given
	public static void removeKeys(String... keys) {
    	try {
    		// A null array and removeKeys() with no arguments both clear every preference,
    		// including the saved "userInfo2" login.
    		if (keys == null || keys.length == 0) {
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
    				AppConfig.getPreferences().edit().clear().apply();
    			}
    			else {
    				AppConfig.getPreferences().edit().clear().commit();
    			}
    		}
    		else {
	    		SharedPreferences.Editor editor = AppConfig.getPreferences().edit();
	    		// All removals are queued on one editor and applied together in a single apply or
	    		// commit.
	    		for (final String key : keys) {
					editor.remove(key);
				}
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
	    			editor.apply();
	    		}
	    		else {
					editor.commit();
				}
    		}
		} catch (Exception e) {
		}
    }
}
