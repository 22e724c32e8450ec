/*
 * Stand-in for the ad service's request, so the screens that build one can run here.
 * It keeps nothing and is sent nowhere.
 */
package com.google.ads;

public class AdRequest {

	public void addTestDevice(String deviceId) {
	}
}
