/*
 * A RelativeLayout row that inflates its own layout into itself and shows one config property as a
 * name and a value.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class ConfigPropertyView extends RelativeLayout {

  @Bind(R.id.configPropertyName)
  TextView configPropertyName;
  @Bind(R.id.configPropertyValue)
  TextView configPropertyValue;

  public ConfigPropertyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    // Inflating with this view as the root attaches the children before ButterKnife binds, so both
    // fields resolve against them.
    inflate(context, R.layout.view_config_property, this);
    ButterKnife.bind(this);
  }

  public void setProperty(String name, String value) {
    // An empty name or a null value leaves the row's previous text unchanged; an empty value
    // string is still shown.
    if (!TextUtils.isEmpty(name) && value != null) {
      configPropertyName.setText(name);
      configPropertyValue.setText(value);
    }
  }
}
