/*
 * Collects the views of the fragment_add_post_details layout into one holder of typed, final
 * references, several of them the app's own view classes. inflate inflates the layout, optionally
 * attaches it to a parent and passes the root to bind; bind can also be called on a tree that is
 * already inflated. bind looks up each of the twenty-two child views by id in a fixed order, and
 * it builds the holder only if every lookup finds a view; if not, it throws and names the first id
 * that was missing.
 */
package ru.rallevel.doska.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rallevel.doska.R;
import ru.rallevel.doska.ui.global.views.DoskaEditText;
import ru.rallevel.doska.ui.global.views.DoskaTextView;
import ru.rallevel.doska.ui.global.views.RectangleImageView;
import ru.rallevel.doska.ui.global.views.UploadVideoView;

public final class FragmentAddPostDetailsBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, held as a LinearLayout; the scrolling container is a child of
   * it, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, not a Button, so only LinearLayout methods are reachable through this
   * field.
   */
  @NonNull
  public final LinearLayout addPhotoButton;

  @NonNull
  public final TextView addPhotoText;

  /**
   * The public fields are set once in the constructor and are all non-null, since bind builds the
   * object only after all twenty-two lookups succeed.
   */
  @NonNull
  public final DoskaEditText areaEditText;

  @NonNull
  public final DoskaTextView categoryTextView;

  @NonNull
  public final TextView deleteMarkerMapTextView;

  @NonNull
  public final DoskaEditText descriptionTextView;

  @NonNull
  public final TextView emptyMapText;

  /**
   * Plain View, so any view type in the layout under this id is accepted.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView mapCopyrightTextView;

  @NonNull
  public final RectangleImageView mapImageView;

  @NonNull
  public final TextView mapLicensingAgreementTextView;

  @NonNull
  public final ImageView mapPinImageView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final NestedScrollView postDetailsLayout;

  @NonNull
  public final DoskaEditText postTitleEditText;

  @NonNull
  public final DoskaEditText priceTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UploadVideoView uploadVideoView;

  /**
   * Private; bind is the only way in, so all the arguments come from the same root tree.
   */
  private FragmentAddPostDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPhotoButton, @NonNull TextView addPhotoText,
      @NonNull DoskaEditText areaEditText, @NonNull DoskaTextView categoryTextView,
      @NonNull TextView deleteMarkerMapTextView, @NonNull DoskaEditText descriptionTextView,
      @NonNull TextView emptyMapText, @NonNull View horizontalLine,
      @NonNull TextView mapCopyrightTextView, @NonNull RectangleImageView mapImageView,
      @NonNull TextView mapLicensingAgreementTextView, @NonNull ImageView mapPinImageView,
      @NonNull Button nextButton, @NonNull LinearLayout optionsLayout,
      @NonNull RecyclerView photoRecyclerView, @NonNull NestedScrollView postDetailsLayout,
      @NonNull DoskaEditText postTitleEditText, @NonNull DoskaEditText priceTextView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView7, @NonNull Toolbar toolbar,
      @NonNull UploadVideoView uploadVideoView) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addPhotoText = addPhotoText;
    this.areaEditText = areaEditText;
    this.categoryTextView = categoryTextView;
    this.deleteMarkerMapTextView = deleteMarkerMapTextView;
    this.descriptionTextView = descriptionTextView;
    this.emptyMapText = emptyMapText;
    this.horizontalLine = horizontalLine;
    this.mapCopyrightTextView = mapCopyrightTextView;
    this.mapImageView = mapImageView;
    this.mapLicensingAgreementTextView = mapLicensingAgreementTextView;
    this.mapPinImageView = mapPinImageView;
    this.nextButton = nextButton;
    this.optionsLayout = optionsLayout;
    this.photoRecyclerView = photoRecyclerView;
    this.postDetailsLayout = postDetailsLayout;
    this.postTitleEditText = postTitleEditText;
    this.priceTextView = priceTextView;
    this.recyclerView = recyclerView;
    this.textView7 = textView7;
    this.toolbar = toolbar;
    this.uploadVideoView = uploadVideoView;
  }

  /**
   * Returns the root passed to bind, already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentAddPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching is always off here
    // and is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_add_post_details, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so it searches the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentAddPostDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out of this block with id still set to that view's id, so
    // control skips the return and reaches the throw below.
    missingId: {
      // Field names are camelCase whatever style the layout uses: R.id.add_photo_text becomes
      // addPhotoText and R.id.area_edit_text becomes areaEditText, while R.id.addPhotoButton keeps
      // its form.
      id = R.id.addPhotoButton;
      LinearLayout addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.add_photo_text;
      TextView addPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoText == null) {
        break missingId;
      }

      id = R.id.area_edit_text;
      // findChildViewById is generic, so the type is fixed by this assignment: if the view under
      // this id is not a DoskaEditText, ClassCastException is thrown here rather than a null being
      // returned.
      DoskaEditText areaEditText = ViewBindings.findChildViewById(rootView, id);
      if (areaEditText == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      DoskaTextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.deleteMarkerMapTextView;
      TextView deleteMarkerMapTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteMarkerMapTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      DoskaEditText descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.emptyMapText;
      TextView emptyMapText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMapText == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.map_copyright_text_view;
      TextView mapCopyrightTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapCopyrightTextView == null) {
        break missingId;
      }

      id = R.id.mapImageView;
      // RectangleImageView, like the other custom view types here, must be the class the layout
      // declares for this id, or the assignment fails with ClassCastException.
      RectangleImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.map_licensing_agreement_text_view;
      TextView mapLicensingAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapLicensingAgreementTextView == null) {
        break missingId;
      }

      id = R.id.mapPinImageView;
      ImageView mapPinImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapPinImageView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.post_details_layout;
      // A NestedScrollView found by id below the root; it is a separate view from rootView.
      NestedScrollView postDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsLayout == null) {
        break missingId;
      }

      id = R.id.post_title_edit_text;
      DoskaEditText postTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (postTitleEditText == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      DoskaEditText priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_video_view;
      // Last lookup; if it is the only one missing, the message names upload_video_view.
      UploadVideoView uploadVideoView = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentAddPostDetailsBinding((LinearLayout) rootView, addPhotoButton, addPhotoText,
          areaEditText, categoryTextView, deleteMarkerMapTextView, descriptionTextView,
          emptyMapText, horizontalLine, mapCopyrightTextView, mapImageView,
          mapLicensingAgreementTextView, mapPinImageView, nextButton, optionsLayout,
          photoRecyclerView, postDetailsLayout, postTitleEditText, priceTextView, recyclerView,
          textView7, toolbar, uploadVideoView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // missing view's name and not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
