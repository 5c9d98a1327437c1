/*
 * Holds one sign-in award as four strings taken from the keys id, class, type and value of an
 * entry in the reply's awards array; the parser fills it through the setters, and the values are
 * never checked or converted.
 */
package com.android.easou.epay.util.signjson;

/**
 * One daily sign-in award, as read from the "awards" array of a sign-in reply.
 */
public class Awards {
	private String awardId;
	private String awardClass;
	private String awardType;
	private String awardValue;

	public String getAwardId() {
		return awardId;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public String getAwardClass() {
		return awardClass;
	}

	public void setAwardClass(String awardClass) {
		this.awardClass = awardClass;
	}

	public String getAwardType() {
		return awardType;
	}

	public void setAwardType(String awardType) {
		this.awardType = awardType;
	}

	public String getAwardValue() {
		return awardValue;
	}

	public void setAwardValue(String awardValue) {
		this.awardValue = awardValue;
	}
}
