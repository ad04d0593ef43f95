/*
 * Gives typed access to the views of the fragment_account_sensor_chart_calendar layout, which
 * pairs a CalendarView with start and end date texts, a save card and a close icon. inflate
 * creates the tree and passes its root to bind. bind resolves the children by id, and for the
 * legend it wraps the found view in its own CalendarDayLegendContainerBinding, so that nested
 * layout is reached through a second binding object. The root must be a RelativeLayout, and every
 * field is fixed once the private constructor runs.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.kizitonwose.calendar.view.CalendarView;

public final class FragmentAccountSensorChartCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeSensorChartIv;

  @NonNull
  public final CalendarView exFourCalendar;

  @NonNull
  public final TextView exFourEndDateText;

  @NonNull
  public final CardView exFourSaveButton;

  @NonNull
  public final TextView exFourStartDateText;

  /**
   * This field holds a nested binding, not a view, and the legend's own children are reached
   * through it.
   */
  @NonNull
  public final CalendarDayLegendContainerBinding legendLayout;

  @NonNull
  public final LinearLayout sensorChartDatesContainer;

  private FragmentAccountSensorChartCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeSensorChartIv, @NonNull CalendarView exFourCalendar,
      @NonNull TextView exFourEndDateText, @NonNull CardView exFourSaveButton,
      @NonNull TextView exFourStartDateText, @NonNull CalendarDayLegendContainerBinding legendLayout,
      @NonNull LinearLayout sensorChartDatesContainer) {
    this.rootView = rootView;
    this.closeSensorChartIv = closeSensorChartIv;
    this.exFourCalendar = exFourCalendar;
    this.exFourEndDateText = exFourEndDateText;
    this.exFourSaveButton = exFourSaveButton;
    this.exFourStartDateText = exFourStartDateText;
    this.legendLayout = legendLayout;
    this.sensorChartDatesContainer = sensorChartDatesContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSensorChartCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSensorChartCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_sensor_chart_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSensorChartCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each check records its id before searching, so the break path reports the first view that is
    // absent in this sequence.
    missingId: {
      id = R.id.close_sensor_chart_iv;
      ImageView closeSensorChartIv = ViewBindings.findChildViewById(rootView, id);
      if (closeSensorChartIv == null) {
        break missingId;
      }

      id = R.id.exFourCalendar;
      CalendarView exFourCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exFourCalendar == null) {
        break missingId;
      }

      id = R.id.ex_four_end_date_text;
      TextView exFourEndDateText = ViewBindings.findChildViewById(rootView, id);
      if (exFourEndDateText == null) {
        break missingId;
      }

      id = R.id.ex_four_save_button;
      CardView exFourSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (exFourSaveButton == null) {
        break missingId;
      }

      id = R.id.ex_four_start_date_text;
      TextView exFourStartDateText = ViewBindings.findChildViewById(rootView, id);
      if (exFourStartDateText == null) {
        break missingId;
      }

      id = R.id.legend_layout;
      // The legend is fetched as a plain View because it is handed straight to the nested
      // binding's bind rather than stored. A null result still takes the usual missing-id path.
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The nested bind runs before sensor_chart_dates_container is checked. Any exception it
      // raises therefore surfaces ahead of a missing dates container.
      CalendarDayLegendContainerBinding binding_legendLayout = CalendarDayLegendContainerBinding.bind(legendLayout);

      id = R.id.sensor_chart_dates_container;
      LinearLayout sensorChartDatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensorChartDatesContainer == null) {
        break missingId;
      }

      return new FragmentAccountSensorChartCalendarBinding((RelativeLayout) rootView,
          closeSensorChartIv, exFourCalendar, exFourEndDateText, exFourSaveButton,
          exFourStartDateText, binding_legendLayout, sensorChartDatesContainer);
    }
    // Reached only through a break, this converts the last id written before the break to its
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
