/*
 * Connects the feedback layout to its submit button and two text fields. inflate creates the tree
 * with no parent and passes it to bind. bind looks up btn_submit, et_contact and et_content in
 * turn and calls the constructor only when all three are found. Otherwise it throws an exception
 * naming the first one missing. getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ws.convert.R;
import com.ws.convert.widget.fancybutton.FancyButton;

/**
 * Views of the feedback screen (layout activity_suggestions_and_feedback): the feedback text, the
 * optional contact and the submit button.
 */
public final class SuggestionsAndFeedbackActivityBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final FancyButton submitButton;

  /**
   * contactEdit comes before contentEdit in the constructor, matching the lookup order in bind.
   * Both are AppCompatEditText, so a swap would still compile.
   */
  public final AppCompatEditText contactEdit, contentEdit;

  public SuggestionsAndFeedbackActivityBinding(LinearLayoutCompat rootLayout, FancyButton submitButton,
      AppCompatEditText contactEdit, AppCompatEditText contentEdit) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static SuggestionsAndFeedbackActivityBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_suggestions_and_feedback, null, false));
  }

  /**
   * Looks the views up below rootView; throws NullPointerException naming the first one that is
   * missing.
   */
  public static SuggestionsAndFeedbackActivityBinding bind(View rootView) {
    // The search covers only the views below rootView, so the same id name in another layout does
    // not interfere.
    int id = R.id.btn_submit;
    FancyButton submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton != null) {
      id = R.id.et_contact;
      AppCompatEditText contactEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEdit != null) {
        id = R.id.et_content;
        AppCompatEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
        if (contentEdit != null) {
          // rootView is cast to LinearLayoutCompat only at this point, after the three children
          // are found.
          return new SuggestionsAndFeedbackActivityBinding((LinearLayoutCompat) rootView, submitButton,
              contactEdit, contentEdit);
        }
      }
    }
    // Example: a layout without et_content gets past the first two checks and leaves id at
    // R.id.et_content. The exception message then names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
