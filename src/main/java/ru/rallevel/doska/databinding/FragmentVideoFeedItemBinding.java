/*
 * Binds the views of the fragment_video_feed_item layout to typed fields, so callers reach a feed
 * item's video player, overlay images, animations, texts and buttons without searching the view
 * tree themselves. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up all twelve child ids in a fixed order and builds an instance only when every one is
 * found. The root must be a FrameLayout. The fields are final and set once in the private
 * constructor, so a binding always points at the same view objects.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.rallevel.doska.R;

public final class FragmentVideoFeedItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and returned through getRoot, typed as FrameLayout
   * so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox favoriteVideoCheckbox;

  @NonNull
  public final LinearLayoutCompat layoutFavoriteShare;

  @NonNull
  public final LottieAnimationView loadAnimationView;

  @NonNull
  public final ImageView pauseVideoImageview;

  @NonNull
  public final TextView postId;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView settingVideoImageview;

  @NonNull
  public final ImageView shareVideoImageview;

  @NonNull
  public final LottieAnimationView tooltipAnimationView;

  @NonNull
  public final VideoView videoPlayerView2;

  @NonNull
  public final FrameLayout viewPostButton;

  /**
   * Private, so instances come only from bind, after bind has found every argument and none is
   * null.
   */
  private FragmentVideoFeedItemBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox favoriteVideoCheckbox, @NonNull LinearLayoutCompat layoutFavoriteShare,
      @NonNull LottieAnimationView loadAnimationView, @NonNull ImageView pauseVideoImageview,
      @NonNull TextView postId, @NonNull TextView postTitle, @NonNull TextView priceTextView,
      @NonNull ImageView settingVideoImageview, @NonNull ImageView shareVideoImageview,
      @NonNull LottieAnimationView tooltipAnimationView, @NonNull VideoView videoPlayerView2,
      @NonNull FrameLayout viewPostButton) {
    this.rootView = rootView;
    this.favoriteVideoCheckbox = favoriteVideoCheckbox;
    this.layoutFavoriteShare = layoutFavoriteShare;
    this.loadAnimationView = loadAnimationView;
    this.pauseVideoImageview = pauseVideoImageview;
    this.postId = postId;
    this.postTitle = postTitle;
    this.priceTextView = priceTextView;
    this.settingVideoImageview = settingVideoImageview;
    this.shareVideoImageview = shareVideoImageview;
    this.tooltipAnimationView = tooltipAnimationView;
    this.videoPlayerView2 = videoPlayerView2;
    this.viewPostButton = viewPostButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind must search. Passing parent still lets the root's layout params be
    // built for that container.
    View root = inflater.inflate(R.layout.fragment_video_feed_item, parent, false);
    // Attaches by hand after inflation. When attachToParent is true, parent must be non-null, or
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFeedItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Ids are checked in field order, and id is reassigned before each lookup, so a break leaves
    // it naming the view just tried. For example, if post_title is absent, the checks stop there
    // and the error names post_title even if later ids are also missing.
    missingId: {
      id = R.id.favorite_video_checkbox;
      CheckBox favoriteVideoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteVideoCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_favorite_share;
      LinearLayoutCompat layoutFavoriteShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteShare == null) {
        break missingId;
      }

      id = R.id.load_animation_view;
      LottieAnimationView loadAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimationView == null) {
        break missingId;
      }

      id = R.id.pause_video_imageview;
      ImageView pauseVideoImageview = ViewBindings.findChildViewById(rootView, id);
      if (pauseVideoImageview == null) {
        break missingId;
      }

      id = R.id.post_id;
      TextView postId = ViewBindings.findChildViewById(rootView, id);
      if (postId == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.setting_video_imageview;
      ImageView settingVideoImageview = ViewBindings.findChildViewById(rootView, id);
      if (settingVideoImageview == null) {
        break missingId;
      }

      id = R.id.share_video_imageview;
      ImageView shareVideoImageview = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoImageview == null) {
        break missingId;
      }

      id = R.id.tooltip_animation_view;
      LottieAnimationView tooltipAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnimationView == null) {
        break missingId;
      }

      id = R.id.videoPlayerView2;
      VideoView videoPlayerView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView2 == null) {
        break missingId;
      }

      id = R.id.view_post_button;
      FrameLayout viewPostButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPostButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentVideoFeedItemBinding((FrameLayout) rootView, favoriteVideoCheckbox,
          layoutFavoriteShare, loadAnimationView, pauseVideoImageview, postId, postTitle,
          priceTextView, settingVideoImageview, shareVideoImageview, tooltipAnimationView,
          videoPlayerView2, viewPostButton);
    }
    // getResourceName turns the int id back into its full name in the form package:id/entry, so
    // the message ends in something like id/post_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with its name, rather than returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
