/*
 * Turns a JSON reply into a SignMsgResponse by copying the code, user_id, name and number strings
 * from its "response" object, and builds a list of Awards only when the code means success.
 */
package com.android.easou.epay.util.signjson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignJsonParser{
	
	
	public static SignMsgResponse getMsgResponse(String mess){
		SignMsgResponse response = null;
		try{
			JSONObject objRes = new JSONObject(mess);
			JSONObject responseObj = objRes.getJSONObject("response");
			// The object exists from here on, so a later missing key returns it half filled; e.g.
			// a missing "name" keeps code and user_id but leaves name and number unset.
			response=new SignMsgResponse();
			String resCode=responseObj.getString("code"); 
			System.out.println("resCode"+resCode);
			response.setCode(resCode);
			String userId=responseObj.getString("user_id");
			System.out.println("userId"+userId);
			response.setUser_id(userId);
			String name=responseObj.getString("name");
			System.out.println("name"+name);
			response.setName(name);
			String number=responseObj.getString("number");
			System.out.println("number"+number);
			response.setNumber(number);
			// Awards are read only for code "1"; " 1 " matches after trim, while "0" leaves awards
			// unset.
			if(resCode.trim().equals("1")){
				List<Awards> lists = new ArrayList<Awards>();
				JSONArray array = responseObj.getJSONArray("awards");
				// Every element needs all four keys; one missing key ends the loop before
				// setAwards, so no awards are stored.
				for(int i=0;i<array.length();i++){
					Awards award = new Awards();
					JSONObject awardParameter = array.getJSONObject(i);
					award.setAwardId(awardParameter.getString("id"));
					award.setAwardClass(awardParameter.getString("class"));
					award.setAwardType(awardParameter.getString("type"));
					award.setAwardValue(awardParameter.getString("value"));
					lists.add(award);
				}
				response.setAwards(lists);
			}
		}catch(Exception e){
			// on a parse error, return whatever was filled in so far (or null)
		}
		return response;
	}
	

}
