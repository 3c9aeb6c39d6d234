/*
 * Builds preconfigured MaterialDialog instances: a loading spinner, a call-end notice, a centered
 * item list, and confirm and input dialogs driven by a DialogContent. Each method builds the
 * dialog and returns it without showing it, so callers call show themselves. The confirm and input
 * dialogs inflate custom layouts, fill titles, texts and buttons from the DialogContent, and wire
 * click handlers that hand the dialog back to the caller's callback. Apart from its one shared
 * instance the factory keeps no state, so every caller can use the same object.
 */
package com.norverio.xiangkes.base.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;

public class DialogFactory {

  /**
   * Created eagerly when the class loads; the factory holds no other fields, so sharing it between
   * callers carries no state.
   */
  private static DialogFactory sDialogFactory = new DialogFactory();

  public static DialogFactory getInstance() {
    return sDialogFactory;
  }

  /**
   * Indeterminate progress with a please-wait message; cancelable(false) stops the user from
   * closing it, so the caller must dismiss it when the work ends.
   */
  public MaterialDialog getLoadingDialog(Activity activity) {
    MaterialDialog materialDialog = new MaterialDialog.Builder(activity).content(
        R.string.please_wait).contentColorRes(R.color.color_3)
        .progress(true, 0).widgetColorRes(R.color.color_1).cancelable(false)
        .backgroundColor(Color.WHITE).build();
    return materialDialog;
  }

  /**
   * Notice with a checkbox and one button; the button stores the checkbox choice and closes the
   * dialog.
   */
  public MaterialDialog getCallEndDialog(Activity activity) {
    MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
        .customView(R.layout.custom_dialog_call_end, false).build();
    View view = materialDialog.getCustomView();
    final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_agree);
    Button button = (Button) view.findViewById(R.id.button_single);

    button.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // 不再提示
        if (checkBox.isChecked()) {
          // Only a checked box writes the preference, so closing with the box unchecked leaves any
          // earlier setting unchanged.
          SharedPreferencesManager.getInstance().setShouldShowCallEndDialog(false);
        }
        // The layout's button is not a MaterialDialog action button, so it has to dismiss the
        // dialog itself.
        materialDialog.dismiss();
      }
    });
    return materialDialog;
  }

  /**
   * Returns a built dialog that lists arrayResource centered and reports the chosen item to
   * listCallback; the divider is restyled on the ListView after build because those are properties
   * of the list view itself.
   */
  public MaterialDialog getListDialogBuilder(Activity activity, String[] arrayResource,
      MaterialDialog.ListCallback listCallback) {

    MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
        .contentColor(Color.parseColor("#2d3033"))
        .itemsColor(Color.parseColor("#2d3033"))
        .itemsGravity(GravityEnum.CENTER)
        .titleColorRes(R.color.color_3)
        .negativeColorRes(R.color.color_8)
        .positiveColorRes(R.color.color_2)
        .backgroundColor(Color.WHITE)
        .itemsCallback(listCallback)
        .dividerColor(Color.parseColor("#e0e0e0"))
        .items(arrayResource)
        .build();
    ListView list = materialDialog.getListView();

    // setDividerHeight has to follow setDivider, because setting a divider drawable resets the
    // height to that drawable's own height.
    list.setDivider(new ColorDrawable(0xffe0e0e0));
    // No divider after the last item, and a transparent overscroll footer so no color shows when
    // the list is pulled past its end.
    list.setFooterDividersEnabled(false);
    list.setClipToPadding(false);
    list.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
    list.setDividerHeight(1);
    return materialDialog;
  }

  /**
   * Fills the confirm layout from dialogContent: title, icon, message, then either the left/right
   * pair or the single button, hiding the other group.
   */
  public MaterialDialog getConfirmDialog(final DialogContent dialogContent) {

    final MaterialDialog materialDialog = new MaterialDialog.Builder(dialogContent.getActivity())
        .customView(R.layout.custom_dialog_confirm, false)
        .cancelable(dialogContent.isTouchCancel())
        .build();

    View view = materialDialog.getCustomView();
    LinearLayout linearLayoutTitle = (LinearLayout) view.findViewById(R.id.linear_layout_title);
    TextView titleTextView = (TextView) view.findViewById(R.id.text_view_title);
    ImageView imageViewTitleIcon = (ImageView) view.findViewById(R.id.image_view_title_icon);
    TextView textViewContent = (TextView) view.findViewById(R.id.text_view_content);
    LinearLayout linearLayoutLeftRightButton = (LinearLayout) view.findViewById(R.id.linear_layout_left_right_button);
    final Button buttonLeft = (Button) view.findViewById(R.id.button_left);
    final Button buttonRight = (Button) view.findViewById(R.id.button_right);
    LinearLayout linearLayoutSingleButton = (LinearLayout) view.findViewById(R.id.linear_layout_single_button);
    final Button buttonSingle = (Button) view.findViewById(R.id.button_single);

    // The title row shows when a title string or a resource is set, and the string is preferred:
    // title "" with titleRes 0 hides the row, while title "Hi" shows "Hi" whatever titleRes holds.
    if (TextUtils.isEmpty(dialogContent.getTitle()) && dialogContent.getTitleRes() == 0) {
      linearLayoutTitle.setVisibility(View.GONE);
    } else {
      linearLayoutTitle.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(dialogContent.getTitle())) {
        titleTextView.setText(dialogContent.getTitleRes());
      } else {
        titleTextView.setText(dialogContent.getTitle());
      }
    }
    if (dialogContent.getTitleIconRes() == 0) {
      imageViewTitleIcon.setVisibility(View.GONE);
    } else {
      imageViewTitleIcon.setVisibility(View.VISIBLE);
      imageViewTitleIcon.setImageResource(dialogContent.getTitleIconRes());
    }

    // A non-zero contentRes wins; otherwise content is passed on as is, even when it is null.
    if (dialogContent.getContentRes() != 0) {
      textViewContent.setText(dialogContent.getContentRes());
    } else {
      textViewContent.setText(dialogContent.getContent());
    }
    if (!dialogContent.isUseSingleConfirmButton()) {
      linearLayoutLeftRightButton.setVisibility(View.VISIBLE);
      linearLayoutSingleButton.setVisibility(View.GONE);

      // A button with neither a resource nor a text keeps its layout label.
      if (dialogContent.getLeftButtonRes() != 0) {
        buttonLeft.setText(dialogContent.getLeftButtonRes());
      } else if (!TextUtils.isEmpty(dialogContent.getLefButtonText())) {
        buttonLeft.setText(dialogContent.getLefButtonText());
      }
      if (dialogContent.getRightButtonRes() != 0) {
        buttonRight.setText(dialogContent.getRightButtonRes());
      } else if (!TextUtils.isEmpty(dialogContent.getRightButtonText())) {
        buttonRight.setText(dialogContent.getRightButtonText());
      }

      // Without a listener this method gives the button no click handler.
      if (dialogContent.getLeftButtonClickListener() != null) {
        buttonLeft.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The getter runs at click time and returns the same listener, since DialogContent
            // cannot change after build.
            dialogContent.getLeftButtonClickListener().onButtonClick(materialDialog, buttonLeft);
          }
        });
      }
      if (dialogContent.getRightButtonClickListener() != null) {
        buttonRight.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialogContent.getRightButtonClickListener().onButtonClick(materialDialog, buttonRight);
          }
        });
      }
    } else {
      linearLayoutSingleButton.setVisibility(View.VISIBLE);
      linearLayoutLeftRightButton.setVisibility(View.GONE);

      // Same resource-then-text rule as the pair, applied to the single button.
      if (dialogContent.getCenterButtonRes() != 0) {
        buttonSingle.setText(dialogContent.getCenterButtonRes());
      } else if (!TextUtils.isEmpty(dialogContent.getCenterButtonText())) {
        buttonSingle.setText(dialogContent.getCenterButtonText());
      }

      if (dialogContent.getCenterButtonClickListener() != null) {
        buttonSingle.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialogContent.getCenterButtonClickListener().onButtonClick(materialDialog, buttonSingle);
          }
        });
      }
    }
    return materialDialog;
  }

  /**
   * Builds the input layout: title, hint, prefilled text, length filter, input type, change
   * listener and two buttons, with the right button reporting through DialogInputCallback so the
   * caller can read the field.
   */
  public MaterialDialog getInputDialog(final DialogContent dialogContent) {

    final MaterialDialog materialDialog = new MaterialDialog.Builder(dialogContent.getActivity())
        .customView(R.layout.custom_dialog_input, false)
        .cancelable(dialogContent.isTouchCancel())
        .build();

    View view = materialDialog.getCustomView();
    LinearLayout linearLayoutTitle = (LinearLayout) view.findViewById(R.id.linear_layout_title);
    TextView titleTextView = (TextView) view.findViewById(R.id.text_view_title);
    final EditText editTextContent = (EditText) view.findViewById(R.id.edit_text_content);
    final Button buttonLeft = (Button) view.findViewById(R.id.button_left);
    Button buttonRight = (Button) view.findViewById(R.id.button_right);

    if (TextUtils.isEmpty(dialogContent.getTitle()) && dialogContent.getTitleRes() == 0) {
      linearLayoutTitle.setVisibility(View.GONE);
    } else {
      linearLayoutTitle.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(dialogContent.getTitle())) {
        titleTextView.setText(dialogContent.getTitleRes());
      } else {
        titleTextView.setText(dialogContent.getTitle());
      }
    }

    if (dialogContent.getInputHintRes() != 0) {
      editTextContent.setHint(dialogContent.getInputHintRes());
    } else {
      editTextContent.setHint(dialogContent.getInputHint());
    }

    // Only a non-empty prefill replaces the field text; the onShow handler later moves the caret
    // to its end.
    if (!TextUtils.isEmpty(dialogContent.getInputContent())) {
      editTextContent.setText(dialogContent.getInputContent());
    }

    // setFilters replaces any filters the layout gave the field, so a limit here drops those.
    if (dialogContent.getInputLimitLength() != 0) {
      editTextContent.setFilters(
          new InputFilter[]{new InputFilter.LengthFilter(dialogContent.getInputLimitLength())});
    }

    if (dialogContent.getInputType() != -1) {
      editTextContent.setInputType(dialogContent.getInputType());
    }

    // The watcher is added after the prefill above, so setting inputContent does not fire it; only
    // later edits do.
    if (dialogContent.getDialogInputListener() != null) {
      editTextContent.addTextChangedListener(new TextWatcher() {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          dialogContent.getDialogInputListener().onInputChange(editTextContent, s);
        }

        @Override public void afterTextChanged(Editable s) {
        }
      });
    }

    if (dialogContent.getLeftButtonRes() != 0) {
      buttonLeft.setText(dialogContent.getLeftButtonRes());
    } else if (!TextUtils.isEmpty(dialogContent.getLefButtonText())) {
      buttonLeft.setText(dialogContent.getLefButtonText());
    }
    if (dialogContent.getRightButtonRes() != 0) {
      buttonRight.setText(dialogContent.getRightButtonRes());
    } else if (!TextUtils.isEmpty(dialogContent.getRightButtonText())) {
      buttonRight.setText(dialogContent.getRightButtonText());
    }

    if (dialogContent.getLeftButtonClickListener() != null) {
      buttonLeft.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialogContent.getLeftButtonClickListener().onButtonClick(materialDialog, buttonLeft);
        }
      });
    }

    // The right button is wired only through DialogInputCallback; rightButtonClickListener is not
    // read in this dialog.
    if (dialogContent.getDialogInputCallback() != null) {
      buttonRight.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialogContent.getDialogInputCallback().onButtonClick(materialDialog, editTextContent);
        }
      });
    }

    // Focus and keyboard are requested after the dialog shows, posted to the field's message queue
    // so they run after the current show pass has finished.
    materialDialog.setOnShowListener(new DialogInterface.OnShowListener() {

      @Override public void onShow(DialogInterface di) {
        final MaterialDialog dialog = (MaterialDialog) di;
        if (editTextContent != null) {
          editTextContent.post(new Runnable() {
            @Override public void run() {
              editTextContent.requestFocus();
              // Puts the caret after any prefilled text.
              editTextContent.setSelection(editTextContent.getText().length());
              InputMethodManager imm =
                  (InputMethodManager) dialog.getContext().getSystemService(
                      Context.INPUT_METHOD_SERVICE);
              // getSystemService can return null, and then the keyboard is not requested.
              if (imm != null) {
                imm.showSoftInput(editTextContent, InputMethodManager.SHOW_IMPLICIT);
              }
            }
          });
        }
      }
    });

    return materialDialog;
  }
}
