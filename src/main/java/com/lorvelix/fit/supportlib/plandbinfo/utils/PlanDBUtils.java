/*
 * Keeps per-plan training data in two stores. Raw SQL against the TrainData.db database holds
 * three things: the plan JSON, the plan ids that need refreshing, and the pairing of plan ids
 * across the m_planid and w_planid columns. Each user's progress on a plan is kept as
 * PlanUserStateModel rows in the xUtils store behind XUtilDB. getInstance must run before any
 * other call, because only the constructor opens the database into the static db field that both
 * instance and static methods use. Plan rows are scoped by plan_id with the current user's
 * coachSexf, and progress rows by planId with the current userId, both read from
 * BaseApplication.userModel at call time.
 */
package com.lorvelix.fit.supportlib.plandbinfo.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.supportlib.plandbinfo.model.PlanUserStateModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;

public class PlanDBUtils {

	/**
	 * Shared by every method, the static ones included; it is assigned only in the constructor, so
	 * it stays null until getInstance has run once.
	 */
	private static SQLiteDatabase db;
	
	private static PlanDBUtils instance;
	
	/**
	 * Table names are spliced in with String.format, while every value goes through ? bindings.
	 */
	private static String TBL_UPDATE = "tbl_update";
	
	private static String TBL_PLAN = "tbl_plan";
	
	private static String TBL_RELATION = "tbl_relation";

	/**
	 * Private so the single instance comes from getInstance; the manager must be initialised with
	 * the context before the database is fetched from it.
	 */
	private PlanDBUtils(Context context) {

		AssetsDatabaseManager.initManager(context);
		
		AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
		
		db = mg.getDatabase("TrainData.db");
	}
	
	public static PlanDBUtils getInstance(Context mContext){
		
		// Locking on the class makes the null check and creation one step, so concurrent first
		// calls build one instance; the first caller's context is kept and later contexts are
		// ignored.
		synchronized (PlanDBUtils.class) {
			
			if(null == instance){
				
				instance = new PlanDBUtils(mContext);
			}
			
			return instance;
		}
	}
	
	/**
	 * 查询本地数据是否需要更新
	 * @param planId
	 * @return
	 */
	public boolean checkIsUpdate(String planId){
		
		// COUNT(*) always yields exactly one row, so moveToNext needs no check; a null planId is
		// bound as the text "null" by String.valueOf.
		String sql = String.format("SELECT COUNT(*) FROM %s WHERE plan_id = ?", TBL_UPDATE);
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId)});

		cur.moveToNext();
		
		int count = cur.getInt(0);

		cur.close();

		return (count > 0) ? true : false;
	}
	
	/**
	 * 检测本地是否有课程信息 
	 * @param planId
	 * @return
	 */
	public boolean checkPlanInfo(String planId){
		
		// Also matches the current user's coachSexf, so a plan stored only under another value
		// counts as absent.
		String sql = String.format("SELECT COUNT(*) FROM %s WHERE plan_id=? AND sex = ?", TBL_PLAN);
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});

		cur.moveToNext();
		
		int count = cur.getInt(0);

		cur.close();

		return (count > 0) ? true : false;
	}
	
	/**
	 * 查询课程关联的课程id
	 * @param planId
	 * @return
	 */
	public boolean checkAboutInfo(String planId){
		
		// True when planId appears in either pairing column, whichever side it was stored on.
		String sql = String.format("SELECT COUNT(*) FROM %s WHERE m_planid = ? OR w_planid = ?", TBL_RELATION);
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId), String.valueOf(planId)});

		cur.moveToNext();
		
		int count = cur.getInt(0);

		cur.close();

		return (count > 0) ? true : false;
	}
	
	/**
	 * 查询本地进行状态
	 * @param planId
	 * @return
	 */
	public boolean checkIsInfo(String planId){
		
		// Reads the XUtilDB store, not TrainData.db; a null result counts the same as no progress.
		Selector select = XUtilDB.getInstance().getDBSelector(PlanUserStateModel.class);
		
		select.where("userId", "=", BaseApplication.userModel.userId).and("planId", "=", planId);
		
		List<?> planUserStateModel = XUtilDB.getInstance().selectInfo(select);
		
		return (planUserStateModel != null && planUserStateModel.size() > 0) ? true : false;
	}
	
	/**
	 * 获取课程id对应的课程信息
	 * @param planId
	 * @return
	 */
	public String getPlanInfo(String planId){
		
		// Yields the empty string, not null, when no row matches, for example when the plan is
		// stored only under another coachSexf value.
		String sql = String.format("SELECT plan_json FROM %s WHERE plan_id = ? AND sex = ?", TBL_PLAN);
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});

		String data = "";
		
		if(cur.moveToNext()){
			
			data = cur.getString(0);
		}

		cur.close();
		
		return data;
	}
	
	/**
	 * 获取课程的进行状态
	 * @param planId
	 * @return
	 */
	public PlanUserStateModel getUserState(String planId, String uid){
		
		Selector select = XUtilDB.getInstance().getDBSelector(PlanUserStateModel.class);
		
		select.where("userId", "=", BaseApplication.userModel.userId).and("planId", "=", planId);
		
		ArrayList<PlanUserStateModel> planUserStateModel = (ArrayList<PlanUserStateModel>) XUtilDB.getInstance().selectInfo(select);

		// Only the first matching row is used; with no match, null is returned.
		PlanUserStateModel stateModel = null;
		
		if(planUserStateModel.size() > 0){
			
			stateModel = planUserStateModel.get(0);
		}

		return stateModel;
	}
	
	/**
	 * 向本地存储中插入关联id
	 * @param m_planId
	 * @param w_planId
	 */
	public static void insertRelationId(String m_planId, String w_planId){
		
		// Static, yet it depends on db, so it works only after getInstance has opened the
		// database.
		String sql = String.format("INSERT INTO %s (m_planid, w_planid) VALUES (?, ?)", TBL_RELATION);
		
		db.execSQL(sql, new Object[]{String.valueOf(m_planId), String.valueOf(w_planId)});	
	}
	
	/**
	 * 向本地库中插入课程信息
	 * @param planId
	 * @param json
	 */
	public void insertPlanInfo(String planId, String json){
		
		// Adds a new row on every call without looking for an existing one; updatePlanInfo
		// rewrites plan_json in place instead.
		String sql = String.format("INSERT INTO %s (plan_id, plan_json, sex) VALUES (?, ?, ?)", TBL_PLAN);
		
		db.execSQL(sql, new Object[]{String.valueOf(planId), String.valueOf(json), String.valueOf(BaseApplication.userModel.coachSexf)});	
	}
	
	/**
	 * 向本地插入新的需要更新的id
	 * @param planId
	 */
	public void insertUpdateId(String planId){

		String sql = String.format("INSERT INTO %s (plan_id) VALUES (?)", TBL_UPDATE);
		
		db.execSQL(sql, new Object[]{String.valueOf(planId)});
	}
	
	/**
	 * 查询关联的课程id
	 * @param planId
	 * @return
	 */
	public String[] getMatchId(String planId){

		String sql;

		// The branch only picks which pairing column planId is matched against, and both columns
		// come back either way: with coachSexf equal to Constant.STR_0 and a row (A, B),
		// getMatchId(A) returns {A, B} while getMatchId(B) finds nothing.
		if(Constant.STR_0.equals(BaseApplication.userModel.coachSexf)){

			//男性  寻找女性plan id
			sql = String.format("SELECT m_planid,w_planid FROM %s WHERE m_planid = ?", TBL_RELATION);

		}else{
			//女性  寻找男性plan id
			sql = String.format("SELECT m_planid,w_planid FROM %s WHERE w_planid = ?", TBL_RELATION);
		}
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(planId)});

		if(cur.moveToNext()){

			String[] planIds = new String[2];
			planIds[0] = cur.getString(0);
			planIds[1] = cur.getString(1);

			cur.close();

			return planIds;
		}else{

			cur.close();

			// No match yields a two-element array of nulls, never null itself, so callers must
			// test the elements.
			return new String[2];
		}
	}
	
	/**
	 * 更新当前课程id 对应的课程信息
	 * @param planId
	 * @param json
	 */
	public void updatePlanInfo(String planId, String json){
		
		String sql = String.format("UPDATE %s SET plan_json = ? WHERE plan_id = ? AND sex = ?", TBL_PLAN);
		
		db.execSQL(sql, new Object[]{String.valueOf(json), String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});
	}
	
	/**
	 * 更新配对不对等的时候更新相关id
	 * @param origId
	 * @param toId
	 */
	public static void updateRelationId(String origId, String toId, int state){
		
		String sql;
		Object[] args;
		// State 0 sets w_planid to toId on rows whose m_planid is origId; any other state sets
		// m_planid to origId on rows whose w_planid is toId, so origId always pairs with m_planid
		// and toId with w_planid.
		if(state == 0){
			
			sql = String.format("UPDATE %s SET w_planid = ? WHERE m_planid = ?", TBL_RELATION);
			args = new Object[]{String.valueOf(toId), String.valueOf(origId)};
		}else{
			
			//如果女性的值不对   那么就跟新男性的值
			sql = String.format("UPDATE %s SET m_planid = ? WHERE w_planid = ?", TBL_RELATION);
			args = new Object[]{String.valueOf(origId), String.valueOf(toId)};
		}
		
		db.execSQL(sql, args);
	}
	
	/**
	 * 删除需要更新的id
	 * @param planId
	 */
	public void deletUpdateId(String planId){
		
		String sql = String.format("DELETE FROM %s WHERE plan_id = ?", TBL_UPDATE);
		
		db.execSQL(sql, new Object[]{String.valueOf(planId)});
	}
	
	/**
	 * 删除课程信息
	 * @param planId
	 */
	public void deletePlanInfo(String planId){
		
		// Only the row for the current coachSexf is removed; a copy stored under another value
		// stays.
		String sql = String.format("DELETE FROM %s WHERE plan_id = ? AND sex = ?", TBL_PLAN);
		
		db.execSQL(sql, new Object[]{String.valueOf(planId), String.valueOf(BaseApplication.userModel.coachSexf)});
	}
	
	/**
	 * 向本地插入进行状态
	 * @param planId
	 * @param json
	 */
	public void addUserState(String planId, String json){
		
		// Copies userId and coachSexf from the current user so that later lookups by userId and
		// planId find this row.
		PlanUserStateModel stateModel = new PlanUserStateModel();
		
		stateModel.userId = BaseApplication.userModel.userId;
		
		stateModel.planId = planId;
		
		stateModel.sex = BaseApplication.userModel.coachSexf;
		
		stateModel.json = json;
		
		XUtilDB.getInstance().addInfo(stateModel);
	}
	
	/**
	 * 更新进行状态
	 * @param planId
	 * @param json
	 */
	public void updateUserState(String planId, String json){
		
		// Changes only the json column, on rows matching both planId and the current userId.
		XUtilDB.getInstance().updateInfo(PlanUserStateModel.class, WhereBuilder.b("planId", "=", planId).and("userId", "=", BaseApplication.userModel.userId)
										 , new KeyValue("json",json));
	}
	
	/**
	 * 删除本地的进行状态
	 * @param planId
	 */
	public void deletUserState(String planId){
		
		XUtilDB.getInstance().deletInfo(PlanUserStateModel.class, WhereBuilder.b("planId", "=", planId).and("userId", "=", BaseApplication.userModel.userId));
	}
	
	/**
	 * 删除所有进行状态
	 */
	public void deletUserStateAll(){
		
		// Passes no condition, unlike deletUserState, which limits the delete to planId and the
		// current userId.
		XUtilDB.getInstance().deletInfo(PlanUserStateModel.class);
	}
}
