/*
 * Holds typed references to the views of the fragment_upload_data_ble layout, so callers reach
 * them without their own id lookups. Both inflate overloads expand that layout and pass the
 * resulting tree to bind. bind looks up fifteen child views by id in a fixed order and hands them,
 * with the root cast to RelativeLayout, to the private constructor. Every field is final and set
 * once, so a binding never changes after it is built. If any id is absent from the tree, bind
 * throws NullPointerException naming the first missing id rather than returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentUploadDataBleBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot, whose return type
   * narrows ViewBinding's View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bluetoothIsOffContainer;

  @NonNull
  public final CardView bluetoothIsOffCv;

  @NonNull
  public final TextView bluetoothIsOffTv;

  @NonNull
  public final MaterialCardView configureBleCv;

  @NonNull
  public final LinearLayout notAllowedBluetoothContainer;

  @NonNull
  public final TextView notAllowedBluetoothTv;

  @NonNull
  public final MaterialCardView startUploadBleData;

  @NonNull
  public final TextView uploadBleTitlesBluetooth;

  @NonNull
  public final LinearLayout uploadBleTitlesContainer;

  @NonNull
  public final TextView uploadBleTitlesNfc;

  @NonNull
  public final RelativeLayout uploadDataBleAvailableDevsContainer;

  @NonNull
  public final ImageView uploadDataBleAvailableDevsIv;

  @NonNull
  public final TextView uploadDataBleAvailableDevsTv;

  /**
   * This class only stores the two RecyclerView references; it sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView uploadDataBleDevicesRv;

  @NonNull
  public final RecyclerView uploadedDataRv;

  /**
   * Private so that instances come only through bind, which has already checked each argument; the
   * constructor itself stores the references without checking them.
   */
  private FragmentUploadDataBleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bluetoothIsOffContainer, @NonNull CardView bluetoothIsOffCv,
      @NonNull TextView bluetoothIsOffTv, @NonNull MaterialCardView configureBleCv,
      @NonNull LinearLayout notAllowedBluetoothContainer, @NonNull TextView notAllowedBluetoothTv,
      @NonNull MaterialCardView startUploadBleData, @NonNull TextView uploadBleTitlesBluetooth,
      @NonNull LinearLayout uploadBleTitlesContainer, @NonNull TextView uploadBleTitlesNfc,
      @NonNull RelativeLayout uploadDataBleAvailableDevsContainer,
      @NonNull ImageView uploadDataBleAvailableDevsIv,
      @NonNull TextView uploadDataBleAvailableDevsTv,
      @NonNull RecyclerView uploadDataBleDevicesRv, @NonNull RecyclerView uploadedDataRv) {
    this.rootView = rootView;
    this.bluetoothIsOffContainer = bluetoothIsOffContainer;
    this.bluetoothIsOffCv = bluetoothIsOffCv;
    this.bluetoothIsOffTv = bluetoothIsOffTv;
    this.configureBleCv = configureBleCv;
    this.notAllowedBluetoothContainer = notAllowedBluetoothContainer;
    this.notAllowedBluetoothTv = notAllowedBluetoothTv;
    this.startUploadBleData = startUploadBleData;
    this.uploadBleTitlesBluetooth = uploadBleTitlesBluetooth;
    this.uploadBleTitlesContainer = uploadBleTitlesContainer;
    this.uploadBleTitlesNfc = uploadBleTitlesNfc;
    this.uploadDataBleAvailableDevsContainer = uploadDataBleAvailableDevsContainer;
    this.uploadDataBleAvailableDevsIv = uploadDataBleAvailableDevsIv;
    this.uploadDataBleAvailableDevsTv = uploadDataBleAvailableDevsTv;
    this.uploadDataBleDevicesRv = uploadDataBleDevicesRv;
    this.uploadedDataRv = uploadedDataRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static FragmentUploadDataBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached nowhere,
    // so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadDataBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning the layout's own root, which is the view bind needs;
    // attachment is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_upload_data_ble, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so true must be
    // paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind validates it, so if bind throws, the inflated tree
    // is left attached.
    return bind(root);
  }

  @NonNull
  public static FragmentUploadDataBleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups run in the order below, so when several ids are absent the message names the
    // earliest; for example, if both configure_ble_cv and uploaded_data_rv are missing, only
    // configure_ble_cv is reported.
    missingId: {
      id = R.id.bluetooth_is_off_container;
      // findChildViewById searches rootView's descendants and yields null for an absent id, which
      // triggers the break. The generic result is cast to the declared type at this assignment, so
      // a view of another class under this id throws ClassCastException.
      LinearLayout bluetoothIsOffContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIsOffContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_is_off_cv;
      CardView bluetoothIsOffCv = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIsOffCv == null) {
        break missingId;
      }

      id = R.id.bluetooth_is_off_tv;
      TextView bluetoothIsOffTv = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIsOffTv == null) {
        break missingId;
      }

      id = R.id.configure_ble_cv;
      MaterialCardView configureBleCv = ViewBindings.findChildViewById(rootView, id);
      if (configureBleCv == null) {
        break missingId;
      }

      id = R.id.not_allowed_bluetooth_container;
      LinearLayout notAllowedBluetoothContainer = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedBluetoothContainer == null) {
        break missingId;
      }

      id = R.id.not_allowed_bluetooth_tv;
      TextView notAllowedBluetoothTv = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedBluetoothTv == null) {
        break missingId;
      }

      id = R.id.start_upload_ble_data;
      MaterialCardView startUploadBleData = ViewBindings.findChildViewById(rootView, id);
      if (startUploadBleData == null) {
        break missingId;
      }

      id = R.id.upload_ble_titles_bluetooth;
      TextView uploadBleTitlesBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (uploadBleTitlesBluetooth == null) {
        break missingId;
      }

      id = R.id.upload_ble_titles_container;
      LinearLayout uploadBleTitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadBleTitlesContainer == null) {
        break missingId;
      }

      id = R.id.upload_ble_titles_nfc;
      TextView uploadBleTitlesNfc = ViewBindings.findChildViewById(rootView, id);
      if (uploadBleTitlesNfc == null) {
        break missingId;
      }

      id = R.id.upload_data_ble_available_devs_container;
      RelativeLayout uploadDataBleAvailableDevsContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataBleAvailableDevsContainer == null) {
        break missingId;
      }

      id = R.id.upload_data_ble_available_devs_iv;
      ImageView uploadDataBleAvailableDevsIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataBleAvailableDevsIv == null) {
        break missingId;
      }

      id = R.id.upload_data_ble_available_devs_tv;
      TextView uploadDataBleAvailableDevsTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataBleAvailableDevsTv == null) {
        break missingId;
      }

      id = R.id.upload_data_ble_devices_rv;
      RecyclerView uploadDataBleDevicesRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDataBleDevicesRv == null) {
        break missingId;
      }

      id = R.id.uploaded_data_rv;
      RecyclerView uploadedDataRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadedDataRv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the layout's root is of another class, an error distinct from the
      // missing-view one.
      return new FragmentUploadDataBleBinding((RelativeLayout) rootView, bluetoothIsOffContainer,
          bluetoothIsOffCv, bluetoothIsOffTv, configureBleCv, notAllowedBluetoothContainer,
          notAllowedBluetoothTv, startUploadBleData, uploadBleTitlesBluetooth,
          uploadBleTitlesContainer, uploadBleTitlesNfc, uploadDataBleAvailableDevsContainer,
          uploadDataBleAvailableDevsIv, uploadDataBleAvailableDevsTv, uploadDataBleDevicesRv,
          uploadedDataRv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // com.example.rvts:id/uploaded_data_rv, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
