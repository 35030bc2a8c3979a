package com.instabug.library.percentagefeatures;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Percentage value.
 */
public class PercentageValue {

	/**
	 * Zero in either field means no value yet. FeaturePercentages then draws a new SDK value.
	 */
	private double beValue = 0.0;
	private double sdkValue = 0.0;

	/**
	 * Gets be value.
	 *
	 * @return the be value
	 */
	public double getBeValue() {
		return this.beValue;
	}

	/**
	 * Sets be value.
	 *
	 * @param beValue the be value
	 */
	public void setBeValue(double beValue) {
		this.beValue = beValue;
	}

	/**
	 * Load from json.
	 *
	 * @param json the json
	 */
	public void loadFromJson(String json) {
		// Null input, malformed JSON and missing keys all reset the values to 0.0. A bad stored
		// string therefore behaves like first use.
		try {
			if (json != null) {
				JSONObject jsonObject = new JSONObject(json);
				setBeValue(jsonObject.optDouble("be_value", 0.0));
				setSdkValue(jsonObject.optDouble("sdk_value", 0.0));
			} else {
				setBeValue(0.0);
				setSdkValue(0.0);
			}
		} catch (JSONException e) {
			setBeValue(0);
			setSdkValue(0);
		}
	}

	/**
	 * Gets sdk value.
	 *
	 * @return the sdk value
	 */
	public double getSdkValue() {
		return this.sdkValue;
	}

	/**
	 * Sets sdk value.
	 *
	 * @param sdkValue the sdk value
	 */
	public void setSdkValue(double sdkValue) {
		this.sdkValue = sdkValue;
	}

	/**
	 * To json string.
	 *
	 * @return the string
	 */
	public String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("be_value", beValue);
			jsonObject.put("sdk_value", sdkValue);
			return jsonObject.toString();
		} catch (JSONException e) {

			// Returns an empty string if serialization fails.
			return "";
		}
	}
}
