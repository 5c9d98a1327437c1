/*
 * Carries the fields of a sign-in reply's response object as raw strings, with any padding kept;
 * the parser sets each field it finds and leaves absent ones null.
 */
package com.android.easou.epay.util.signjson;

import java.util.List;

/**
 * The "response" object of a sign-in reply; awards stays null unless the code is "1".
 */
public class SignMsgResponse {
	private String code;
	private String user_id;
	private String name;
	private String number;
	/**
	 * Null, not empty, both when the code is not 1 and when a code-1 reply has no awards array.
	 */
	private List<Awards> awards;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public List<Awards> getAwards() {
		return awards;
	}

	public void setAwards(List<Awards> awards) {
		this.awards = awards;
	}
}
