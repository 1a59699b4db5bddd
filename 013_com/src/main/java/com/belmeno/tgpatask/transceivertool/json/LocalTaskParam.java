/*
 * Carries one local task command: parseJson fills the string fields, the enum lookups and two
 * parameter maps from JSON, and generateJsonStr turns an instance back into a JSON string. The
 * keys logPath, photoPath and videoPath hold string lists in paramArrayList, while every other
 * param key is kept as a string in param. The maps are never cleared, so parsing twice into one
 * instance merges the entries, with later values replacing earlier ones under the same key.
 */
package com.belmeno.tgpatask.transceivertool.json;

import com.belmeno.tgpatask.transceivertool.local.LocalTaskCMD;
import com.belmeno.tgpatask.transceivertool.local.LocalTaskType;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalTaskParam {
	
	/**
	 * Raw JSON text, set only by parseJson(String) and only when the text parses as a JSON object.
	 */
	public String data = "";
	
	public LocalTaskType taskType = LocalTaskType.UNKNOWN;
	public LocalTaskCMD taskCMD = LocalTaskCMD.UNKNOWN;
	
	public String type = "";
	public String cmd = "";
	public String name = "";
	public String action = "start";
	
	public HashMap<String, String> param = new HashMap<>();
	
	public HashMap<String, ArrayList<String>> paramArrayList = new HashMap<>();
	
	public LocalTaskParam() {

	}
	
	/**
	 * Keeps the caller's map itself as param, so later changes to either one are seen by both.
	 */
	public LocalTaskParam(String type, String cmd, String name, String action, HashMap<String, String> param) {
		this.type = type;
		this.cmd = cmd;
		this.name = name;
		this.action = action;
		this.param = param;
	}
	
	/**
	 * type, cmd, name and param are required, and a missing one throws and gives false; action is
	 * optional and otherwise stays as it was, which is "start" on a new instance.
	 */
	public boolean parseJson(JSONObject obj) {
		try {
			type = obj.getString("type");
			taskType = LocalTaskType.getByType(type);
			
			cmd = obj.getString("cmd");
			taskCMD = LocalTaskCMD.getByCMD(cmd);
			
			name =obj.getString("name");
			if(obj.has("action")) {
				action = obj.getString("action");
			}
			
			JSONObject msgObj = obj.getJSONObject("param");
			Iterator iter = msgObj.keys();
			while (iter.hasNext()) {
				 String key = (String)iter.next();
				 // Null-valued keys are skipped and leave any earlier entry under that key in
				 // place.
				 if(!msgObj.isNull(key)) {
					 // path lists are stored as arrays, everything else as plain strings
					 if(key.equals("logPath")
									|| key.equals("photoPath")
										|| key.equals("videoPath")) {
						JSONArray jsonArray = msgObj.getJSONArray(key);
						ArrayList<String> arrayList = new ArrayList<>();
						for (int i = 0; i < jsonArray.length(); i++){
							arrayList.add(jsonArray.getString(i));
						}
						paramArrayList.put(key, arrayList);
					} else {
						param.put(key, msgObj.getString(key));
					}
				 }
		    }
			
		} catch (JSONException e) {
			LogUtil.e("ENQSDK", e.toString());
			return false;
		}

		
		return true;
	}
	
	public boolean parseJson(String jsonStr) {
		try {
			JSONObject obj = new JSONObject(jsonStr);
			data = jsonStr;
			return parseJson(obj);
		} catch (JSONException e) {
			LogUtil.e("ENQSDK", e.toString());
			return false;
		}
	}
	
	public static String generateJsonStr(LocalTaskParam taskParam) { 
		String jsonStr = null;
		
		JSONObject obj = new JSONObject();
        try {
        	obj.put("cmd", taskParam.cmd);
	        obj.put("type", taskParam.type);
	        obj.put("name", taskParam.name);
	        
	        // Array entries are put after the string map is copied in, so a key present in both
	        // maps ends up as the array; action and data are not written.
	        JSONObject msgObj = new JSONObject(taskParam.param);
	        for(Map.Entry<String, ArrayList<String>> e : taskParam.paramArrayList.entrySet()){
				 String key = e.getKey();
				 JSONArray jsonArray = new JSONArray();
				 ArrayList<String> arrayList = e.getValue();
				 for(String piece:arrayList){
					 jsonArray.put(piece);
				 }
				 msgObj.put(key, jsonArray);
			}
	        obj.put("param", msgObj);
        } catch (JSONException e) {
			LogUtil.e("ENQSDK", e.toString());
			return null;
		}
        
        jsonStr = obj.toString();
		
		return jsonStr;
	}
}
