/*
 * Stores a new backend percentage for a feature in the settings, and enables or disables the
 * feature by comparing that percentage with a locally kept value that is rolled again by
 * DoubleUtils.random whenever either stored value is zero.
 */
package com.instabug.library.percentagefeatures;

import com.instabug.library.Feature;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DoubleUtils;

/**
 * The type Feature percentages.
 */
public class FeaturePercentages {

	/**
	 * Update feature percentage.
	 *
	 * @param f          the feature
	 * @param percentage the percentage
	 */
	public static void updateFeaturePercentage(Feature f, double percentage) {
		if (f == null) {
			return;
		}

		if (SettingsManager.getInstance() == null) {
			return;
		}

		PercentageValue percentageValue = SettingsManager.getInstance().getFeaturePercentage(f);
		double beValue = percentageValue.getBeValue();
		// An unchanged backend value returns early, so the enabled flag and the stored values stay
		// as they are.
		if (beValue == percentage) {
			return;
		}

		if (percentageValue.getBeValue() == 0 || percentageValue.getSdkValue() == 0) {
			percentageValue.setSdkValue(DoubleUtils.random(1));
		}

		percentageValue.setBeValue(percentage);
		// Example: a stored sdk value of 0.3 with a new backend value of 0.5 enables the feature,
		// because 0.3 < 0.5.
		boolean increased = percentageValue.getSdkValue() < percentage;
		if (SettingsManager.getInstance() != null) {
			SettingsManager.getInstance().setFeaturePercentage(f, percentageValue);
			SettingsManager.getInstance().setPercentageFeatureEnabled(f, increased);
		}


	}
}
