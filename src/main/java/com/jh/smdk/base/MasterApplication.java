/*
 * Process-wide holder that is set up once at start. onCreate stores the instance, opens smdk.db,
 * fills the province and city tables on first run, and initializes the universal image loader.
 * Other code reaches it through the static context() and reads or writes the logged-in user, the
 * city and various flags through plain getters and setters. Three separate registries track
 * activities so they can be finished in groups: two lists closed by exit and exitt, and a cache
 * keyed by name that can be closed one entry at a time or all at once.
 */
package com.jh.smdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.google.gson.Gson;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.db.table.ProvinceTable;
import com.jh.smdk.model.MasterDetailModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.service.HeartbeatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：保存登录用户、城市、数据库、图片加载器和打开的Activity。
 */
public class MasterApplication extends Application {

	/**
	 * Set at the top of onCreate; context(), resources() and getServiceIntent() all depend on it,
	 * so they need onCreate to have run first.
	 */
	private static MasterApplication instance;

	/** 0 首页, 1 从"更多"进入, 2 ... 由各页面设置 */
	public static int TabType;
	/** 当前聊天对象 */
	public static String ToChatUsername = "";
	/**
	 * Read once, when the class is initialized.
	 */
	public static String phone_model = Build.MODEL;
	public static IWXAPI mWxApi;

	/**
	 * These static fields are shared by all code in the process and are lost when the process
	 * ends.
	 */
	private static boolean isRefresh;
	private static int isBang;
	private static List<MasterDetailModel.MasterDetail.ServiceItem> masterServiceItem;

	private DbUtils db;
	private UserModel.User mUser;
	private String mCity;
	private String mCityCode;
	private String inforId;
	private boolean isphone;
	private boolean isphonee;
	private Map<String, String> choiceMasterList;

	private final List<Activity> activityList = new ArrayList<Activity>();
	private final List<Activity> mainActivityList = new ArrayList<Activity>();
	private final Map<String, Activity> activityCache = new HashMap<String, Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		db = DbUtils.create(this, "smdk.db");
		// 省市表为空时 (第一次建库) 从 assets 里 china-division 的 provinces.json 和 cities.json 填入
		try {
			// Seeding runs only when the province table has no row. Cities are filled in the same
			// branch, so if a run fails after saving at least one province, later starts will not
			// retry it.
			if (db.findFirst(Selector.from(ProvinceTable.class)) == null) {
				Gson gson = new Gson();
				for (ProvinceTable province : gson.fromJson(new InputStreamReader(getAssets().open("provinces.json"), "UTF-8"), ProvinceTable[].class)) {
					db.save(province);
				}
				for (CityTable city : gson.fromJson(new InputStreamReader(getAssets().open("cities.json"), "UTF-8"), CityTable[].class)) {
					db.save(city);
				}
			}
		} catch (Exception e) {
			// Any failure while reading the assets or saving rows is printed and swallowed, and
			// startup continues with whatever rows were saved.
			e.printStackTrace();
		}
		// Must run before getImageLoader callers use the loader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MasterApplication context() {
		return instance;
	}

	public static Resources resources() {
		return instance.getResources();
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/** 后台心跳服务 */
	public static Intent getServiceIntent() {
		return new Intent(instance, HeartbeatService.class);
	}

	public DbUtils getDb() {
		return db;
	}

	public UserModel.User getmUser() {
		return mUser;
	}

	public void setmUser(UserModel.User mUser) {
		this.mUser = mUser;
	}

	public String getmCity() {
		return mCity;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public String getmCityCode() {
		return mCityCode;
	}

	public void setmCityCode(String mCityCode) {
		this.mCityCode = mCityCode;
	}

	public Map<String, String> getChoiceMasterList() {
		return choiceMasterList;
	}

	public void setChoiceMasterList(Map<String, String> choiceMasterList) {
		this.choiceMasterList = choiceMasterList;
	}

	public void setInforId(String inforId) {
		this.inforId = inforId;
	}

	public boolean getIsphone() {
		return isphone;
	}

	public void setIsphone(boolean isphone) {
		this.isphone = isphone;
	}

	public boolean getIsphonee() {
		return isphonee;
	}

	public void setIsphonee(boolean isphonee) {
		this.isphonee = isphonee;
	}

	public static void setIsRefresh(boolean refresh) {
		isRefresh = refresh;
	}

	public static int getIsBang() {
		return isBang;
	}

	public static void setIsBang(int bang) {
		isBang = bang;
	}

	public static List<MasterDetailModel.MasterDetail.ServiceItem> getMasterServiceItem() {
		return masterServiceItem;
	}

	public static void setMasterServiceItem(List<MasterDetailModel.MasterDetail.ServiceItem> items) {
		masterServiceItem = items;
	}

	public PackageInfo getmPkg() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Returning an empty PackageInfo keeps callers from getting null; getVersionCode then
			// returns 0.
			return new PackageInfo();
		}
	}

	public int getVersionCode() {
		return getmPkg().versionCode;
	}

	/** 登录、注册、找回密码等页面，exit()时一起关闭 */
	public void addActivity(Activity activity) {
		// Duplicates are allowed, and the list holds its activities until exit clears it.
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared after finishing, so the next exit does not finish the same activities again.
		activityList.clear();
	}

	/** 主页面，exitt()时关闭 */
	public void addActivityy(Activity activity) {
		mainActivityList.add(activity);
	}

	public void exitt() {
		for (Activity activity : mainActivityList) {
			activity.finish();
		}
		// Cleared after finishing, so the next exitt does not finish the same activities again.
		mainActivityList.clear();
	}

	/** 按名字缓存的Activity */
	public void addActivityToCache(String name, Activity activity) {
		// A second put under the same name replaces the earlier activity, which destroyActivity
		// and finishAll can then no longer reach.
		activityCache.put(name, activity);
	}

	public void destroyActivity(String name) {
		// Removing first means that an unknown name, or one already destroyed, does nothing.
		Activity activity = activityCache.remove(name);
		if (activity != null) {
			activity.finish();
		}
	}

	public void finishAll() {
		for (Activity activity : activityCache.values()) {
			activity.finish();
		}
		activityCache.clear();
	}
}
