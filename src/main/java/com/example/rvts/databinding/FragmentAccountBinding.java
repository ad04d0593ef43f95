/*
 * Holds typed references to the views of the fragment_account layout so callers can reach them
 * without repeated lookups. Callers either go through inflate, which builds the layout and hands
 * the root to bind, or call bind on a root that is already inflated. bind looks up each required
 * child by id and either returns a fully populated instance or throws. The root must be a
 * SwipeRefreshLayout, because it is cast to that type and stored twice, as the root and as
 * accountSwipeRefreshLayout. All fields are final and set once, so an instance never changes which
 * views it points to.
 */
package com.example.rvts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.rvts.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CircularProgressIndicator accountCpi;

  @NonNull
  public final SwipeRefreshLayout accountSwipeRefreshLayout;

  @NonNull
  public final RecyclerView bsRv;

  @NonNull
  public final TextView emptyBsOrSiRvTv;

  @NonNull
  public final NestedScrollView scrollViewAccountContainer;

  @NonNull
  public final RecyclerView siRv;

  @NonNull
  public final TextView titleAccountBs;

  @NonNull
  public final TextView titleAccountSi;

  private FragmentAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircularProgressIndicator accountCpi,
      @NonNull SwipeRefreshLayout accountSwipeRefreshLayout, @NonNull RecyclerView bsRv,
      @NonNull TextView emptyBsOrSiRvTv, @NonNull NestedScrollView scrollViewAccountContainer,
      @NonNull RecyclerView siRv, @NonNull TextView titleAccountBs,
      @NonNull TextView titleAccountSi) {
    this.rootView = rootView;
    this.accountCpi = accountCpi;
    this.accountSwipeRefreshLayout = accountSwipeRefreshLayout;
    this.bsRv = bsRv;
    this.emptyBsOrSiRvTv = emptyBsOrSiRvTv;
    this.scrollViewAccountContainer = scrollViewAccountContainer;
    this.siRv = siRv;
    this.titleAccountBs = titleAccountBs;
    this.titleAccountSi = titleAccountSi;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attaching is always left false here and done by addView below. If attachToParent is true and
    // the parent is null, that addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in the shared variable before searching. When a check breaks out
    // of this labeled block, id still holds the id of the first missing view. For example, if
    // bs_rv is absent, the lookups after it never run and the error names bs_rv.
    missingId: {
      id = R.id.account_cpi;
      CircularProgressIndicator accountCpi = ViewBindings.findChildViewById(rootView, id);
      if (accountCpi == null) {
        break missingId;
      }

      // The swipe layout is the root itself rather than a child, so it needs no lookup or null
      // check. A root of any other type fails this cast with a ClassCastException.
      SwipeRefreshLayout accountSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.bs_rv;
      RecyclerView bsRv = ViewBindings.findChildViewById(rootView, id);
      if (bsRv == null) {
        break missingId;
      }

      id = R.id.empty_bs_or_si_rv_tv;
      TextView emptyBsOrSiRvTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyBsOrSiRvTv == null) {
        break missingId;
      }

      id = R.id.scroll_view_account_container;
      NestedScrollView scrollViewAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAccountContainer == null) {
        break missingId;
      }

      id = R.id.si_rv;
      RecyclerView siRv = ViewBindings.findChildViewById(rootView, id);
      if (siRv == null) {
        break missingId;
      }

      id = R.id.title_account_bs;
      TextView titleAccountBs = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountBs == null) {
        break missingId;
      }

      id = R.id.title_account_si;
      TextView titleAccountSi = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountSi == null) {
        break missingId;
      }

      return new FragmentAccountBinding((SwipeRefreshLayout) rootView, accountCpi,
          accountSwipeRefreshLayout, bsRv, emptyBsOrSiRvTv, scrollViewAccountContainer, siRv,
          titleAccountBs, titleAccountSi);
    }
    // Reached only through a break, this turns the remembered numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
