/*
 * Holds every setting a confirm or input dialog needs: texts as resource IDs or strings, button
 * callbacks, input limits and the host Activity. It is filled through the nested builder. Its
 * chained setters collect values, and build copies each one into a fresh DialogContent, so later
 * setter calls do not change an instance already built. DialogFactory reads the values back
 * through the getters. For the content, button and hint texts a non-zero resource ID wins over the
 * matching string, while for the title a non-empty string wins. A zero ID or a null or empty
 * string generally counts as not set.
 */
package com.norverio.xiangkes.base.ui.dialog;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class DialogContent {

    /**
     * Drawable shown as the confirm dialog's title icon; 0 hides the icon view, and the input
     * dialog never reads it.
     */
    @DrawableRes
    private int titleIconRes;
    /**
     * Title string resource, used only when title is empty; the title row is hidden when both are
     * unset.
     */
    @StringRes
    private int titleRes;
    private String title;

    /**
     * Message resource for the confirm dialog; when non-zero it replaces content entirely.
     */
    @StringRes
    private int contentRes;
    private String content;
    /**
     * Button label resources take priority over the matching text fields; if neither is set, the
     * button keeps the label from its layout.
     */
    @StringRes
    private int leftButtonRes;
    private String lefButtonText;
    @StringRes
    private int rightButtonRes;
    private String rightButtonText;
    @StringRes
    private int centerButtonRes;
    private String centerButtonText;

    /**
     * Called with the dialog and the clicked button; the factory does not dismiss the dialog on
     * these clicks, so a callback must call dismiss itself when the dialog should close.
     */
    private DialogConfirmCallback leftButtonClickListener;
    private DialogConfirmCallback rightButtonClickListener;
    /**
     * Read only for the single button, that is, when useSingleConfirmButton is true in the confirm
     * dialog.
     */
    private DialogConfirmCallback centerButtonClickListener;

    /**
     * Hint resource for the input field, preferred over inputHint when non-zero.
     */
    @StringRes
    private int inputHintRes;
    private String inputHint;
    /**
     * Maximum character count for the input field; 0 leaves the field without a length filter.
     */
    private int inputLimitLength;

    /**
     * Switches the confirm dialog from the left/right button pair to the single center button; the
     * input dialog ignores it.
     */
    private boolean useSingleConfirmButton;
    /**
     * Initial text of the input field; null or empty leaves the field as laid out.
     */
    private String inputContent;
    /**
     * A DialogContent made with new rather than through build keeps 0 here, and getInputDialog
     * applies 0 because it only skips -1.
     */
    private int inputType;

    /**
     * Passed to MaterialDialog's cancelable, so it decides whether the user can cancel the dialog.
     */
    private boolean touchCancel = true;

    /**
     * Handler for the input dialog's right button, given the text field so the caller can read
     * what was typed; the input dialog uses it in place of rightButtonClickListener.
     */
    private DialogInputCallback dialogInputCallback;
    /**
     * Notified on each later change of the input field's text with the current text.
     */
    private DialogInputListener dialogInputListener;

    /**
     * Context each factory dialog is built on; it is handed straight to MaterialDialog.Builder, so
     * it has to be set before a factory method runs.
     */
    private Activity activity;

    /**
     * Mirrors each DialogContent field with a chained setter; values left unset keep the defaults
     * below, where only touchCancel (true) and inputType (-1) start non-zero.
     */
    public static class DialogContentBuilder {

        @DrawableRes
        private int titleIconRes;
        @StringRes
        private int titleRes;
        private String title;

        @StringRes
        private int contentRes;
        private String content;

        @StringRes
        private int leftButtonRes;
        private String lefButtonText;
        @StringRes
        private int rightButtonRes;
        private String rightButtonText;
        @StringRes
        private int centerButtonRes;
        private String centerButtonText;

        private DialogConfirmCallback leftButtonClickListener;
        private DialogConfirmCallback rightButtonClickListener;
        private DialogConfirmCallback centerButtonClickListener;

        @StringRes
        private int inputHintRes;
        private String inputHint;
        private int inputLimitLength;

        private boolean useSingleConfirmButton;
        private String inputContent;
        /**
         * -1 is the unset marker: getInputDialog skips setInputType for it, so the field keeps the
         * type from its layout.
         */
        private int inputType = -1;

        private boolean touchCancel = true;

        private DialogInputCallback dialogInputCallback;
        private DialogInputListener dialogInputListener;

        private Activity activity;

        public DialogContentBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public DialogContentBuilder setTitleIconRes(@DrawableRes int titleIconRes) {
            this.titleIconRes = titleIconRes;
            return this;
        }

        public DialogContentBuilder setTitleRes(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /**
         * A non-empty title overrides titleRes, the reverse of the content, hint and button
         * fields.
         */
        public DialogContentBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A non-zero resource here overrides setContent.
         */
        public DialogContentBuilder setContentRes(@StringRes int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public DialogContentBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogContentBuilder setLeftButtonRes(@StringRes int leftButtonRes) {
            this.leftButtonRes = leftButtonRes;
            return this;
        }

        /**
         * Ignored when a left button resource is set.
         */
        public DialogContentBuilder setLefButtonText(String lefButtonText) {
            this.lefButtonText = lefButtonText;
            return this;
        }

        public DialogContentBuilder setRightButtonRes(@StringRes int rightButtonRes) {
            this.rightButtonRes = rightButtonRes;
            return this;
        }

        public DialogContentBuilder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public DialogContentBuilder setCenterButtonRes(@StringRes int centerButtonRes) {
            this.centerButtonRes = centerButtonRes;
            return this;
        }

        public DialogContentBuilder setCenterButtonText(String centerButtonText) {
            this.centerButtonText = centerButtonText;
            return this;
        }

        public DialogContentBuilder setLeftButtonClickListener(DialogConfirmCallback leftButtonClickListener) {
            this.leftButtonClickListener = leftButtonClickListener;
            return this;
        }

        public DialogContentBuilder setRightButtonClickListener(DialogConfirmCallback rightButtonClickListener) {
            this.rightButtonClickListener = rightButtonClickListener;
            return this;
        }

        public DialogContentBuilder setCenterButtonClickListener(DialogConfirmCallback centerButtonClickListener) {
            this.centerButtonClickListener = centerButtonClickListener;
            return this;
        }

        public DialogContentBuilder setInputHintRes(int inputHintRes) {
            this.inputHintRes = inputHintRes;
            return this;
        }

        public DialogContentBuilder setInputHint(String inputHint) {
            this.inputHint = inputHint;
            return this;
        }

        /**
         * For example 20 caps the field at 20 characters; 0 means no limit.
         */
        public DialogContentBuilder setInputLimitLength(int inputLimitLength) {
            this.inputLimitLength = inputLimitLength;
            return this;
        }

        /**
         * When true, only the center button's text and listener matter in the confirm dialog.
         */
        public DialogContentBuilder setUseSingleConfirmButton(boolean useSingleConrifmButton) {
            this.useSingleConfirmButton = useSingleConrifmButton;
            return this;
        }

        public DialogContentBuilder setInputContent(String inputContent) {
            this.inputContent = inputContent;
            return this;
        }

        public DialogContentBuilder setDialogInputCallback(DialogInputCallback dialogInputCallback) {
            this.dialogInputCallback = dialogInputCallback;
            return this;
        }

        /**
         * Takes android.text.InputType flags; passing -1 restores the default of keeping the
         * layout's type.
         */
        public DialogContentBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public DialogContentBuilder setDialogInputListener(DialogInputListener dialogInputListener) {
            this.dialogInputListener = dialogInputListener;
            return this;
        }

        public DialogContentBuilder setTouchCancel(boolean touchCancel) {
            this.touchCancel = touchCancel;
            return this;
        }

        /**
         * Copies each builder field into a new DialogContent by direct field access, which the
         * enclosing class allows; the builder can be changed or reused afterwards without
         * affecting this result, though the listener and Activity references are shared, not
         * cloned.
         */
        public DialogContent build() {
            DialogContent dialogContent = new DialogContent();
            dialogContent.activity = activity;

            dialogContent.titleIconRes = titleIconRes;
            dialogContent.titleRes = titleRes;
            dialogContent.title = title;

            dialogContent.contentRes = contentRes;
            dialogContent.content = content;

            dialogContent.leftButtonRes = leftButtonRes;
            dialogContent.lefButtonText = lefButtonText;
            dialogContent.rightButtonRes = rightButtonRes;
            dialogContent.rightButtonText = rightButtonText;
            dialogContent.centerButtonRes = centerButtonRes;
            dialogContent.centerButtonText = centerButtonText;

            dialogContent.leftButtonClickListener = leftButtonClickListener;
            dialogContent.rightButtonClickListener = rightButtonClickListener;
            dialogContent.centerButtonClickListener = centerButtonClickListener;

            dialogContent.inputHintRes = inputHintRes;
            dialogContent.inputHint = inputHint;
            dialogContent.inputLimitLength = inputLimitLength;

            dialogContent.useSingleConfirmButton = useSingleConfirmButton;
            dialogContent.inputContent = inputContent;

            dialogContent.dialogInputCallback =  dialogInputCallback;
            dialogContent.inputType = inputType;
            dialogContent.dialogInputListener = dialogInputListener;
            dialogContent.touchCancel = touchCancel;

            return dialogContent;
        }

    }

    /**
     * The getters only return what build copied in; DialogContent has no setters, so an instance
     * does not change after build.
     */
    public Activity getActivity() {
        return activity;
    }

    public int getTitleIconRes() {
        return titleIconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getTitle() {
        return title;
    }

    public int getContentRes() {
        return contentRes;
    }

    public String getContent() {
        return content;
    }

    public int getLeftButtonRes() {
        return leftButtonRes;
    }

    public String getLefButtonText() {
        return lefButtonText;
    }

    public int getRightButtonRes() {
        return rightButtonRes;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public int getCenterButtonRes() {
        return centerButtonRes;
    }

    public String getCenterButtonText() {
        return centerButtonText;
    }

    public DialogConfirmCallback getLeftButtonClickListener() {
        return leftButtonClickListener;
    }

    public DialogConfirmCallback getRightButtonClickListener() {
        return rightButtonClickListener;
    }

    public DialogConfirmCallback getCenterButtonClickListener() {
        return centerButtonClickListener;
    }

    public int getInputHintRes() {
        return inputHintRes;
    }

    public String getInputHint() {
        return inputHint;
    }

    public int getInputLimitLength() {
        return inputLimitLength;
    }

    public boolean isUseSingleConfirmButton() {
        return useSingleConfirmButton;
    }

    public String getInputContent() {
        return inputContent;
    }

    public DialogInputCallback getDialogInputCallback() {
        return dialogInputCallback;
    }

    /**
     * Returns -1 for content built with the builder default.
     */
    public int getInputType() {
        return inputType;
    }

    public DialogInputListener getDialogInputListener() {
        return dialogInputListener;
    }

    public boolean isTouchCancel() {
        return touchCancel;
    }
}
