/*
 * Parses one task entry, copying its non-null msg values as strings into msg, picking taskType out
 * of them case-insensitively, and keeping the JSON object as rawObj so that generateJsonString can
 * return it as text.
 */
package com.belmeno.tgpatask.transceivertool.json;

import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskConfigSub {
	public String taskType = "";
	public long taskID;
	public String name;
	public long releaseTime; //发布时间，相对1970的毫秒数
	public JSONObject rawObj; //原始json对象
	public HashMap<String, String> msg = new HashMap<>();
	
	public boolean parseJson(JSONObject obj) {
		try {
			taskID = obj.getLong("taskID");
			name = obj.getString("name");
			// A missing releaseTime is set to the current time and also written into the caller's
			// object, so the saved rawObj carries it.
			if(!obj.has("releaseTime")){
				releaseTime = System.currentTimeMillis();
				obj.put("releaseTime", releaseTime);
			}else {
				releaseTime = obj.getLong("releaseTime");
			}
			JSONObject msgObj = obj.getJSONObject("msg");
			Iterator iter = msgObj.keys();
			while (iter.hasNext()) {
				 String key = (String)iter.next();
				 if(!msgObj.isNull(key)) {
					 msg.put(key, msgObj.getString(key));
					 
					 //任务类型字段特殊处理
					 if(key.compareToIgnoreCase("taskType") == 0){
						 taskType = msgObj.getString(key);
					 }
				 }
		    }
			
			// Set only after all reads succeed, so generateJsonString returns null until the first
			// successful parse.
			rawObj = obj; //保存原始json对象
		} catch (JSONException e) {
			LogUtil.e("ENQSDK", e.toString());
			return false;
		}
		
		return true;
	}
	
	public String generateJsonString(){
		return rawObj!=null ? rawObj.toString() : null;
	}
}
