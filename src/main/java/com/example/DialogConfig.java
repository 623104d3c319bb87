/*
 * Dialog settings assembled through the nested Builder. Each setter writes straight into one
 * DialogConfig and returns the builder for chaining, and build hands back that same object.
 * Setting a value after build, or calling build twice, therefore changes a config already
 * returned. Strings left unset stay null, while cancelable starts as true.
 */
package com.example;

public final class DialogConfig {

    public static class Builder {

        /**
         * The single instance that every setter mutates; build returns it without copying.
         */
        protected DialogConfig dialog;

        public Builder() {
            dialog = new DialogConfig();
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            dialog.positiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(String negativeButton) {
            dialog.negativeButton = negativeButton;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public DialogConfig build() {
            return dialog;
        }
    }

    private String title;
    private String message;

    private String positiveButton;
    private String negativeButton;
    /**
     * Stays true unless setCancelable(false) is called on the builder.
     */
    private boolean cancelable = true;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
