/*
 * Parses a task-list response into code, message, ip and one TaskConfigSub per element of the task
 * array.
 */
package com.belmeno.tgpatask.transceivertool.json;

import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskConfig {
	public int code = -1;
	public String message = "";
	public String ip = "";
	
	public List<TaskConfigSub> task = new ArrayList<>();
	
	public void parseJson(JSONObject obj) {
		try {
			code = obj.getInt("code");
			message = obj.getString("message");
			ip = obj.getString("ip");
			
			JSONArray tasks = obj.getJSONArray("task");
			// A JSONException stops the loop and is only logged, so items already added stay; an
			// item whose own parse returned false is still added.
			for (int i = 0; i < tasks.length(); i++){
				TaskConfigSub taskItem = new TaskConfigSub();
				JSONObject jsonObject = (JSONObject) tasks.get(i);
				taskItem.parseJson(jsonObject);
				task.add(taskItem);
			}
		} catch (JSONException e) {
			LogUtil.e("ENQSDK", e.toString());
		}
	}
}
