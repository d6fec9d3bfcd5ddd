/*
 * Builds analytics parameter maps from the app's string resources, with a base set of five keys:
 * aff, pub, app, market and created_date. One variant adds the ad placement and another adds a
 * fixed app-wall request type. Each call returns a new HashMap, so callers can add or change
 * entries without affecting later calls.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.analytics;

import android.content.Context;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.inappertising.ads.ad.AdParameters;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

	/**
	 * Starts from the five-entry base map and adds the placement key from adParams, giving six
	 * entries.
	 */
	public static Map<String, String> constructParams(Context context, AdParameters adParams) {
		Map<String, String> result = constructParams(context);
		result.put("placement", adParams.getPlacementKey());
		return result;
	}
	
	public static Map<String, String> constructParams(Context context) {
		Map<String, String> analyticsParams = new HashMap<String, String>();
		analyticsParams.put("aff", context.getString(R.string.aff_id));
		analyticsParams.put("pub", context.getString(R.string.user_id));
		analyticsParams.put("app", context.getString(R.string.app_key));
		analyticsParams.put("market", context.getString(R.string.market));
		analyticsParams.put("created_date", context.getString(R.string.created_date));
		return analyticsParams;
	}

	/**
	 * Repeats the base entries instead of calling constructParams, so a key added there must also
	 * be added here by hand; request_type is always the literal appwall.
	 */
	public static Map<String, String> constructParamsAppWall(Context context) {
		Map<String, String> analyticsParams = new HashMap<String, String>();
		analyticsParams.put("aff", context.getString(R.string.aff_id));
		analyticsParams.put("pub", context.getString(R.string.user_id));
		analyticsParams.put("app", context.getString(R.string.app_key));
		analyticsParams.put("market", context.getString(R.string.market));
		analyticsParams.put("created_date", context.getString(R.string.created_date));
		analyticsParams.put("request_type", "appwall");
		return analyticsParams;
	}

}
