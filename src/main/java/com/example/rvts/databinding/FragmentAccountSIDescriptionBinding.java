/*
 * Binds the fifteen required child views of the fragment_account_s_i_description layout to typed
 * public fields. These include two LineChart widgets, a progress indicator and several text and
 * image views. Instances come from inflate or bind: inflate builds the layout and passes its root
 * to bind, which checks the children one by one and builds the binding only when all are present.
 * The root must be a RelativeLayout, because it is cast to that type when the instance is created.
 * Once built, the references never change, so callers read the fields directly instead of
 * searching the tree.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentAccountSIDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDescrIv;

  @NonNull
  public final LinearLayout siDescrChartTitlesContainer;

  @NonNull
  public final ImageView siDescrChartsCalendar;

  @NonNull
  public final RelativeLayout siDescrChartsContainer;

  @NonNull
  public final CircularProgressIndicator siDescrChartsContainerCpi;

  @NonNull
  public final TextView siDescrChartsEmptyTv;

  @NonNull
  public final TextView siDescrChartsInfo;

  @NonNull
  public final LineChart siDescrHumidityChart;

  @NonNull
  public final TextView siDescrHumidityChartTitle;

  @NonNull
  public final TextView siDescrId;

  @NonNull
  public final TextView siDescrName;

  @NonNull
  public final ImageView siDescrNameEditable;

  @NonNull
  public final TextView siDescrSettings;

  @NonNull
  public final LineChart siDescrTemperatureChart;

  @NonNull
  public final TextView siDescrTemperatureChartTitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already found each
   * argument in the tree. The parameter order matches the field order and the argument order in
   * bind, so adding a view means changing all three together.
   */
  private FragmentAccountSIDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDescrIv, @NonNull LinearLayout siDescrChartTitlesContainer,
      @NonNull ImageView siDescrChartsCalendar, @NonNull RelativeLayout siDescrChartsContainer,
      @NonNull CircularProgressIndicator siDescrChartsContainerCpi,
      @NonNull TextView siDescrChartsEmptyTv, @NonNull TextView siDescrChartsInfo,
      @NonNull LineChart siDescrHumidityChart, @NonNull TextView siDescrHumidityChartTitle,
      @NonNull TextView siDescrId, @NonNull TextView siDescrName,
      @NonNull ImageView siDescrNameEditable, @NonNull TextView siDescrSettings,
      @NonNull LineChart siDescrTemperatureChart,
      @NonNull TextView siDescrTemperatureChartTitle) {
    this.rootView = rootView;
    this.closeDescrIv = closeDescrIv;
    this.siDescrChartTitlesContainer = siDescrChartTitlesContainer;
    this.siDescrChartsCalendar = siDescrChartsCalendar;
    this.siDescrChartsContainer = siDescrChartsContainer;
    this.siDescrChartsContainerCpi = siDescrChartsContainerCpi;
    this.siDescrChartsEmptyTv = siDescrChartsEmptyTv;
    this.siDescrChartsInfo = siDescrChartsInfo;
    this.siDescrHumidityChart = siDescrHumidityChart;
    this.siDescrHumidityChartTitle = siDescrHumidityChartTitle;
    this.siDescrId = siDescrId;
    this.siDescrName = siDescrName;
    this.siDescrNameEditable = siDescrNameEditable;
    this.siDescrSettings = siDescrSettings;
    this.siDescrTemperatureChart = siDescrTemperatureChart;
    this.siDescrTemperatureChartTitle = siDescrTemperatureChartTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSIDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSIDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent only for layout params. Attaching happens through
    // addView when attachToParent is true, so passing true with a null parent throws a
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_account_s_i_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSIDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written below, and each writes its id before searching, so a break
    // leaves id at the first absent view. For example, if both chart views are missing, only
    // si_descr_humidity_chart is reported, because it is checked first.
    missingId: {
      id = R.id.close_descr_iv;
      ImageView closeDescrIv = ViewBindings.findChildViewById(rootView, id);
      if (closeDescrIv == null) {
        break missingId;
      }

      id = R.id.si_descr_chart_titles_container;
      LinearLayout siDescrChartTitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (siDescrChartTitlesContainer == null) {
        break missingId;
      }

      id = R.id.si_descr_charts_calendar;
      ImageView siDescrChartsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (siDescrChartsCalendar == null) {
        break missingId;
      }

      id = R.id.si_descr_charts_container;
      RelativeLayout siDescrChartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (siDescrChartsContainer == null) {
        break missingId;
      }

      id = R.id.si_descr_charts_container_cpi;
      CircularProgressIndicator siDescrChartsContainerCpi = ViewBindings.findChildViewById(rootView, id);
      if (siDescrChartsContainerCpi == null) {
        break missingId;
      }

      id = R.id.si_descr_charts_empty_tv;
      TextView siDescrChartsEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (siDescrChartsEmptyTv == null) {
        break missingId;
      }

      id = R.id.si_descr_charts_info;
      TextView siDescrChartsInfo = ViewBindings.findChildViewById(rootView, id);
      if (siDescrChartsInfo == null) {
        break missingId;
      }

      id = R.id.si_descr_humidity_chart;
      // The generic lookup takes its LineChart type from the assignment target, so no cast is
      // written. A view with this id but of another type would fail at this assignment with a
      // ClassCastException.
      LineChart siDescrHumidityChart = ViewBindings.findChildViewById(rootView, id);
      if (siDescrHumidityChart == null) {
        break missingId;
      }

      id = R.id.si_descr_humidity_chart_title;
      TextView siDescrHumidityChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (siDescrHumidityChartTitle == null) {
        break missingId;
      }

      id = R.id.si_descr_id;
      TextView siDescrId = ViewBindings.findChildViewById(rootView, id);
      if (siDescrId == null) {
        break missingId;
      }

      id = R.id.si_descr_name;
      TextView siDescrName = ViewBindings.findChildViewById(rootView, id);
      if (siDescrName == null) {
        break missingId;
      }

      id = R.id.si_descr_name_editable;
      ImageView siDescrNameEditable = ViewBindings.findChildViewById(rootView, id);
      if (siDescrNameEditable == null) {
        break missingId;
      }

      id = R.id.si_descr_settings;
      TextView siDescrSettings = ViewBindings.findChildViewById(rootView, id);
      if (siDescrSettings == null) {
        break missingId;
      }

      id = R.id.si_descr_temperature_chart;
      LineChart siDescrTemperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (siDescrTemperatureChart == null) {
        break missingId;
      }

      id = R.id.si_descr_temperature_chart_title;
      TextView siDescrTemperatureChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (siDescrTemperatureChartTitle == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeeded. The root cast happens here,
      // so a root that is not a RelativeLayout shows up as a ClassCastException rather than a
      // missing-view error.
      return new FragmentAccountSIDescriptionBinding((RelativeLayout) rootView, closeDescrIv,
          siDescrChartTitlesContainer, siDescrChartsCalendar, siDescrChartsContainer,
          siDescrChartsContainerCpi, siDescrChartsEmptyTv, siDescrChartsInfo, siDescrHumidityChart,
          siDescrHumidityChartTitle, siDescrId, siDescrName, siDescrNameEditable, siDescrSettings,
          siDescrTemperatureChart, siDescrTemperatureChartTitle);
    }
    // Reached only through a break, getResourceName turns the remembered numeric id into its
    // package-qualified name for the message. The failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
