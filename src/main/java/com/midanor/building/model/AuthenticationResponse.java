/*
 * Pairs a token string with a user id, as Gson reads them from the token and userId JSON keys, and
 * compares and hashes by both values.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthenticationResponse implements Serializable {

	private static final long serialVersionUID = 2994179937207562824L;
	/**
	 * Null when the key is absent from the JSON.
	 */
	@SerializedName("token")
	@Expose
	private String token;
	@SerializedName("userId")
	@Expose
	private String userId;

	/**
	 * 
	 * @return
	 * The token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * 
	 * @param token
	 * The token
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 
	 * @return
	 * The userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 
	 * @param userId
	 * The userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return AuthenticationResponse.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "["
				+"token="+ ((this.token == null)? "<null>" : this.token)
				+",userId="+ ((this.userId == null)? "<null>" : this.userId)
				+"]";
	}

	@Override public boolean equals(Object another) {
		if (this == another)
			return true;
		return another instanceof AuthenticationResponse && equalTo((AuthenticationResponse) another);
	}

	private boolean equalTo(AuthenticationResponse another) {
		// Compares userId first, then token. Both must match for equality, and two nulls count as
		// equal.
		return (((this.userId == another.userId || (this.userId != null && this.userId.equals(another.userId)))
				&& (this.token == another.token || (this.token != null && this.token.equals(another.token)))));
	}

	@Override public int hashCode() {
		int h = 1;
		// With both fields null: 1*31 = 31, then 31*31 = 961. The hash folds in userId before
		// token, the same order equalTo uses.
		h = (h * 31) + (userId == null ? 0 : this.userId.hashCode());
		h = (h * 31) + (token == null ? 0 : this.token.hashCode());
		return h;
	}

}
