/*
 * A Dialog with a Builder that gathers the title, icon, message or custom view, up to three
 * buttons, their colours and a width factor, then inflates one layout and wires it in create. Each
 * button click first calls its optional listener with the dialog and the matching DialogInterface
 * button constant, then dismisses the dialog. show reuses the dialog from an earlier create, and
 * the builder stays the click handler for the buttons of that dialog.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;

public class MyAlertDialog extends Dialog {

    /**
     * Assigned only inside Builder.create, so setMessage works only on dialogs built through the
     * Builder.
     */
    private TextView msg;

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyAlertDialog(Context context) {
        super(context);
    }

    public void setMessage(String text) {
        // Always parses the text as HTML, whatever the Builder's isHtml flag was.
        msg.setText(Html.fromHtml(text));
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private String message;
        private String title;
        private View mView;
        /**
         * -1 means no icon; any other value is used as a drawable resource id.
         */
        private int icon = -1;
        private String positiveButtonText;
        private String neutralButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener neutralButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private MyAlertDialog dialog;
        private View layout;
        private boolean isCancel = true;
        private int gravity = Gravity.CENTER_HORIZONTAL;
        /**
         * -1 in these three fields means the layout's own button text colour is kept.
         */
        private int color1 = -1;
        private int color2 = -1;
        private int color3 = -1;
        /**
         * Width factor in sevenths of MemberApplication.sWidth; 6 means six sevenths.
         */
        private int w = 6;
        /**
         * When true, create passes the message through Html.fromHtml; when false, it is shown as
         * plain text.
         */
        private boolean isHtml = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isHtml(boolean isHtml) {
            this.isHtml = isHtml;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Context.getString returns plain text; any styling in the resource is dropped.
            this.message = context.getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int iconId) {
            this.icon = iconId;
            return this;
        }

        public Builder setView(View v) {
            this.mView = v;
            return this;
        }

        /**
         * Takes colour resource ids and resolves them to colour values right away; pass -1 to
         * leave a button's colour unchanged.
         */
        public Builder setButtonColor(int color1, int color2, int color3) {
            if (color1 != -1)
                this.color1 = context.getResources().getColor(color1);
            if (color2 != -1)
                this.color2 = context.getResources().getColor(color2);
            if (color3 != -1)
                this.color3 = context.getResources().getColor(color3);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = context.getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int neutralButtonText, OnClickListener listener) {
            this.neutralButtonText = context.getString(neutralButtonText);
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralButtonText, OnClickListener listener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = context.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public MyAlertDialog create() {
            // Each call builds a new dialog and replaces the stored one, which is the dialog that
            // onClick hands to listeners and dismisses.
            dialog = new MyAlertDialog(context, R.style.Dialog);
            dialog.setCancelable(isCancel);
            // Touches outside never cancel the dialog; setCancelable only controls cancelling with
            // the back key.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            layout = View.inflate(context, R.layout.myalertdialog, null);

            LinearLayout head = (LinearLayout) layout.findViewById(R.id.head);
            View iv_icon = layout.findViewById(R.id.icon);
            TextView tv_title = (TextView) layout.findViewById(R.id.title);
            dialog.msg = (TextView) layout.findViewById(R.id.message);
            TextView positiveButton = (TextView) layout
                    .findViewById(R.id.positiveButton);
            TextView neutralButton = (TextView) layout
                    .findViewById(R.id.neutralButton);
            TextView negativeButton = (TextView) layout
                    .findViewById(R.id.negativeButton);
            LinearLayout content = (LinearLayout) layout
                    .findViewById(R.id.content);

            //标题
            if (icon == -1 && title == null) {
                // The header is hidden only when neither an icon nor a title was given.
                head.setVisibility(View.GONE);
            } else {
                head.setVisibility(View.VISIBLE);
            }
            if (icon != -1) {
                iv_icon.setBackgroundResource(icon);
                iv_icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so a title alone stays in the
                // same position.
                iv_icon.setVisibility(View.INVISIBLE);
            }

            if (title != null) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
                tv_title.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tv_title.setVisibility(View.INVISIBLE);
            }


            //底部按钮
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                if (color1 != -1)
                    positiveButton.setTextColor(color1);
                // The Builder itself handles the click, so the listener runs first and the dialog
                // is dismissed afterwards.
                positiveButton.setOnClickListener(this);
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            if (neutralButtonText != null) {
                neutralButton.setText(neutralButtonText);
                if (color2 != -1)
                    neutralButton.setTextColor(color2);
                neutralButton.setOnClickListener(this);
                // Unlike the other two buttons, the neutral button is made visible explicitly, so
                // it becomes visible here even if the layout hides it by default.
                neutralButton.setVisibility(View.VISIBLE);
            } else {
                neutralButton.setVisibility(View.GONE);
            }
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (color3 != -1)
                    negativeButton.setTextColor(color3);
                negativeButton.setOnClickListener(this);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // A message takes priority: when both a message and a view are set, the custom view is
            // ignored.
            if (message != null) {//内容
                dialog.msg.setVisibility(View.VISIBLE);
                dialog.msg.setText(isHtml ? Html.fromHtml(message) : message);
                dialog.msg.setGravity(gravity);
                // The scrolling movement method lets a long message scroll inside the TextView.
                dialog.msg.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (mView != null) {
                // The custom view replaces everything in the content area, including the message
                // TextView.
                content.removeAllViews();
                content.addView(mView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The division happens before the multiplication. With an sWidth of 1080 and w = 6:
            // 1080 / 7 = 154, then 154 * 6 = 924 pixels wide.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(MemberApplication.sWidth / 7 * w, ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        public Builder setWidth(int w) {
            this.w = w;
            return this;
        }

        public MyAlertDialog show() {
            // A dialog from an earlier create or show is reused, so builder changes made after
            // that have no effect on it.
            if (dialog == null) {
                dialog = create();
            }
            dialog.show();
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Each button dismisses the dialog after its listener returns, so listeners do not
            // need to dismiss it themselves.
            switch (v.getId()) {
                case R.id.positiveButton:
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (dialog != null)
                        dialog.dismiss();
                    break;
                case R.id.neutralButton:
                    if (neutralButtonClickListener != null) {
                        neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    if (dialog != null)
                        dialog.dismiss();
                    break;
                case R.id.negativeButton:
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (dialog != null)
                        dialog.dismiss();
                    break;
                default:
                    break;
            }

        }

    }
}
