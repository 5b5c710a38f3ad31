/*
 * Sets up process-wide state when the app starts: it calls Constants.changeHost with 0,
 * initialises JPush, creates one shared Volley request queue and fills a static table of holiday
 * short names. Static fields (the queue, the holiday map, the payment-type list and the shared
 * lists) are visible to every component for the life of the process. Activities registered through
 * addActivity are kept so that exit can finish them together before ending the process.
 */
package com.quavoto.tomasky.comm;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quavoto.tomasky.bean.InnBean;
import com.quavoto.tomasky.bean.PersonalizedBean;
import com.quavoto.tomasky.bean.RoomNumBean;
import com.quavoto.tomasky.entity.FestivalInfoEntity;
import com.quavoto.tomasky.entity.PayTypeEntity;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TomatoApplication extends Application {

	/**
	 * Activities registered by addActivity. Nothing shown removes entries, so exit walks every
	 * activity ever added.
	 */
	private List<Activity> mList = new ArrayList<Activity>();

	/** 节假日信息 */
	private FestivalInfoEntity fesitvalEntity;






	public FestivalInfoEntity getFesitvalEntity() {
		return fesitvalEntity;
	}

	public void setFesitvalEntity(FestivalInfoEntity fesitvalEntity) {
		this.fesitvalEntity = fesitvalEntity;
	}

	/** 收款方式 */
	private static List<PayTypeEntity.ResultBean.ALLPCBean> mTypes;
	private List<RoomNumBean> roomNumList;//房间号
	public static boolean isFold;
	/**
	 * Created and started in onCreate, so it is null until the Application has been created.
	 */
	public static RequestQueue volleyRequestQueue;
	public static android.view.View windowView;


	/** 节日名称缓存：公历日期（月.日）或农历日期 -> 节日简称 */
	public static HashMap<String, String> vacationMap = new HashMap<>();


	public static ArrayList<PersonalizedBean> personalizeds = new ArrayList<>();

	public static ArrayList<InnBean> innBeans = new ArrayList<>();


	@Override
	public void onCreate() {
		super.onCreate();
		Constants.changeHost(0);
		JPushInterface.setDebugMode(false);
		JPushInterface.init(getApplicationContext());
		// Kept in a static field so any class can queue requests without a Context; start() begins
		// dispatching.
		volleyRequestQueue = Volley.newRequestQueue(this);
		volleyRequestQueue.start();

		vacationMap.put("1.1", "元旦");
		vacationMap.put("2.14", "情人");
		vacationMap.put("3.8", "妇女");
		vacationMap.put("3.12", "植树");
		vacationMap.put("4.1", "愚人");
		// Qingming is keyed by year parity: an even current year stores "4.4" and an odd year
		// stores "4.5". The choice is made once, at startup.
		if (DateUtil.getCurrentYear() % 2 == 0) {
			vacationMap.put("4.4", "清明");
		} else {
			vacationMap.put("4.5", "清明");

		}
		vacationMap.put("5.1", "劳动");
		vacationMap.put("5.4", "青年");
		vacationMap.put("5.10", "母亲");
		vacationMap.put("6.1", "儿童");
		vacationMap.put("6.21", "父亲");
		vacationMap.put("7.1", "建党");
		vacationMap.put("8.1", "建军");
		vacationMap.put("9.10", "教师");
		vacationMap.put("10.1", "国庆");
		vacationMap.put("10.12", "感恩");
		vacationMap.put("12.25", "圣诞");
		vacationMap.put("一月初一", "春节");
		vacationMap.put("一月十五", "元宵");
		vacationMap.put("五月初五", "端午");
		vacationMap.put("七月初七", "七夕");
		vacationMap.put("八月十五", "中秋");
		vacationMap.put("九月初九", "重阳");
		vacationMap.put("十二月初八", "腊八");
		vacationMap.put("十二月廿四", "小年");
	}

	public void addActivity(Activity activity) {
		mList.add(activity);
	}

	/**
	 * Finishes each non-null registered activity, then ends the process.
	 */
	public void exit() {
		try {
			for (Activity activity : mList) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally, so the process exits with status 0 even if finishing an activity throws.
			System.exit(0);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	public List<RoomNumBean> getRoomNumList() {
		return roomNumList;
	}

	public void setRoomNumList(List<RoomNumBean> roomNumList) {
		this.roomNumList = roomNumList;
	}

	public static List<PayTypeEntity.ResultBean.ALLPCBean> getmTypes() {
		return mTypes;
	}

	public  void setmTypes(List<PayTypeEntity.ResultBean.ALLPCBean> types) {
		mTypes = types;
	}
}
