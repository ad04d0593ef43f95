/*
 * Gives typed access to the views of the fragment_upload_data_charts layout, including two
 * LineChart views. The inflate overloads expand the layout and delegate to bind, which resolves
 * six child ids in order and builds the immutable binding, or throws NullPointerException naming
 * the first id it cannot find.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

public final class FragmentUploadDataChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView backArrowUploadDataCharts;

  /**
   * The chart views are only stored here; data, axes and styling are left to the code that uses
   * this binding.
   */
  @NonNull
  public final LineChart humidityChart;

  @NonNull
  public final TextView humidityChartTitle;

  @NonNull
  public final LineChart temperatureChart;

  @NonNull
  public final TextView temperatureChartTitle;

  @NonNull
  public final TextView uploadDataNoData;

  /**
   * Only bind calls this, after every argument has been found in the same tree.
   */
  private FragmentUploadDataChartsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView backArrowUploadDataCharts, @NonNull LineChart humidityChart,
      @NonNull TextView humidityChartTitle, @NonNull LineChart temperatureChart,
      @NonNull TextView temperatureChartTitle, @NonNull TextView uploadDataNoData) {
    this.rootView = rootView;
    this.backArrowUploadDataCharts = backArrowUploadDataCharts;
    this.humidityChart = humidityChart;
    this.humidityChartTitle = humidityChartTitle;
    this.temperatureChart = temperatureChart;
    this.temperatureChartTitle = temperatureChartTitle;
    this.uploadDataNoData = uploadDataNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadDataChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadDataChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attachToRoot is false, so the call returns the layout's
    // own root. Attaching happens on the next step, and a true flag with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_upload_data_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadDataChartsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Order matters for the error: if both humidity_chart and upload_data_no_data are absent, the
    // break at humidity_chart fires first and only that id is reported.
    missingId: {
      id = R.id.back_arrow_upload_data_charts;
      MaterialCardView backArrowUploadDataCharts = ViewBindings.findChildViewById(rootView, id);
      if (backArrowUploadDataCharts == null) {
        break missingId;
      }

      id = R.id.humidity_chart;
      // The LineChart type is applied by a cast at this assignment, so a view of another class
      // with this id throws ClassCastException instead of breaking out.
      LineChart humidityChart = ViewBindings.findChildViewById(rootView, id);
      if (humidityChart == null) {
        break missingId;
      }

      id = R.id.humidity_chart_title;
      TextView humidityChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (humidityChartTitle == null) {
        break missingId;
      }

      id = R.id.temperature_chart;
      LineChart temperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChart == null) {
        break missingId;
      }

      id = R.id.temperature_chart_title;
      TextView temperatureChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChartTitle == null) {
        break missingId;
      }

      id = R.id.upload_data_no_data;
      TextView uploadDataNoData = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataNoData == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is a RelativeLayout; otherwise
      // ClassCastException is thrown here even though all lookups succeeded.
      return new FragmentUploadDataChartsBinding((RelativeLayout) rootView,
          backArrowUploadDataCharts, humidityChart, humidityChartTitle, temperatureChart,
          temperatureChartTitle, uploadDataNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
