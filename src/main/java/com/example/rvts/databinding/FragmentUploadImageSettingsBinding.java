/*
 * Gives typed access to the views of the fragment_upload_image_settings layout, among them both a
 * TextInputLayout and a TextInputEditText. The inflate overloads expand the layout and pass its
 * root to bind. bind resolves eight child ids in a fixed order and builds the binding through the
 * private constructor. The first id that cannot be found stops the lookups and is reported by name
 * in a NullPointerException.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentUploadImageSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView uploadImageApply;

  @NonNull
  public final MaterialCardView uploadImageContainer;

  @NonNull
  public final TextInputEditText uploadImageDescrTiet;

  @NonNull
  public final TextInputLayout uploadImageDescrTil;

  @NonNull
  public final ImageView uploadImageImage;

  @NonNull
  public final MaterialCardView uploadImageMiss;

  @NonNull
  public final ImageView uploadImagePreview;

  @NonNull
  public final TextView uploadImageText;

  /**
   * Private, so instances are created only by bind, which passes views already checked for null;
   * the fields are final, so the references cannot be swapped later.
   */
  private FragmentUploadImageSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView uploadImageApply, @NonNull MaterialCardView uploadImageContainer,
      @NonNull TextInputEditText uploadImageDescrTiet, @NonNull TextInputLayout uploadImageDescrTil,
      @NonNull ImageView uploadImageImage, @NonNull MaterialCardView uploadImageMiss,
      @NonNull ImageView uploadImagePreview, @NonNull TextView uploadImageText) {
    this.rootView = rootView;
    this.uploadImageApply = uploadImageApply;
    this.uploadImageContainer = uploadImageContainer;
    this.uploadImageDescrTiet = uploadImageDescrTiet;
    this.uploadImageDescrTil = uploadImageDescrTil;
    this.uploadImageImage = uploadImageImage;
    this.uploadImageMiss = uploadImageMiss;
    this.uploadImagePreview = uploadImagePreview;
    this.uploadImageText = uploadImageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadImageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadImageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is always the layout root and never
    // parent, which keeps bind pointed at the right tree.
    View root = inflater.inflate(R.layout.fragment_upload_image_settings, parent, false);
    // Attaching is done here instead. With attachToParent true, a null parent throws
    // NullPointerException, and the view stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadImageSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Checked in the order below: if upload_image_apply is present but upload_image_container is
    // missing, the lookups stop at the second one and report upload_image_container, and later ids
    // are never searched.
    missingId: {
      id = R.id.upload_image_apply;
      CardView uploadImageApply = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageApply == null) {
        break missingId;
      }

      id = R.id.upload_image_container;
      MaterialCardView uploadImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageContainer == null) {
        break missingId;
      }

      id = R.id.upload_image_descr_tiet;
      // The declared type is enforced by a cast at assignment, so a plain EditText under this id
      // would throw ClassCastException rather than take the missing-view path.
      TextInputEditText uploadImageDescrTiet = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageDescrTiet == null) {
        break missingId;
      }

      id = R.id.upload_image_descr_til;
      TextInputLayout uploadImageDescrTil = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageDescrTil == null) {
        break missingId;
      }

      id = R.id.upload_image_image;
      ImageView uploadImageImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageImage == null) {
        break missingId;
      }

      id = R.id.upload_image_miss;
      MaterialCardView uploadImageMiss = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageMiss == null) {
        break missingId;
      }

      id = R.id.upload_image_preview;
      ImageView uploadImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (uploadImagePreview == null) {
        break missingId;
      }

      id = R.id.upload_image_text;
      TextView uploadImageText = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageText == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root cast throws ClassCastException if
      // the layout's top element is not a RelativeLayout.
      return new FragmentUploadImageSettingsBinding((RelativeLayout) rootView, uploadImageApply,
          uploadImageContainer, uploadImageDescrTiet, uploadImageDescrTil, uploadImageImage,
          uploadImageMiss, uploadImagePreview, uploadImageText);
    }
    // id still holds the value assigned just before the failing break, so the name reported is
    // that of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
