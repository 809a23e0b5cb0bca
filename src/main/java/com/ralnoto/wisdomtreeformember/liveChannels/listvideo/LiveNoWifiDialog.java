/*
 * Builds and shows a styled dialog with an optional icon, title, message or custom view and up to
 * three buttons. The Builder stores the settings, and create() inflates the layout, fills it,
 * hides each part that was not set and sizes the dialog to the shorter screen side. show()
 * displays the last dialog built. Every button is tagged with its dialog and routed to the
 * Builder's onClick, which runs the chosen listener and then dismisses. The dialog itself keeps
 * only its message view, an HTML flag and two stored positions.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;

/**
 * 自定义对话框
 */
public class LiveNoWifiDialog extends Dialog {
    /**
     * This dialog's own message view, assigned by create(). It stays null until then.
     */
    private TextView msg;
    /**
     * This dialog's own flag, taken from its builder by create() and Builder.setIsHtml, or set by
     * setIsHtml here. Only setMessage reads it.
     */
    private boolean ishtml = false;
    /**
     * Plain values kept for the caller through the getters and setters below; nothing in this
     * class reads them, and they start at 0.
     */
    private int replayPosition, downLoadPosition;

    /**
     * Builder.create() uses this constructor with the R.style.Dialog theme.
     */
    public LiveNoWifiDialog(Context context, int theme) {
        super(context, theme);
    }

    public LiveNoWifiDialog(Context context) {
        super(context);
    }

    /**
     * 设置文本内容
     *
     * @param s 内容
     */
    public void setMessage(String s) {
        // Callable only on a dialog from Builder.create(), since msg is null before that. The HTML
        // flag is read at call time, so changing it later does not re-render text already set.
        msg.setText(ishtml ? Html.fromHtml(s) : s);
    }

    /**
     * 设置是否以html格式展示
     *
     * @param b
     */
    public void setIsHtml(boolean b) {
        // Affects only later setMessage calls on this dialog.
        ishtml = b;
    }
    public void setReplayPosition(int replayPosition) {
        this.replayPosition = replayPosition;
    }

    public int getReplayPosition() {
        return replayPosition;
    }

    public void setDownLoadPosition(int downLoadPosition) {
        this.downLoadPosition = downLoadPosition;
    }
    public int getDownLoadPosition() {
        return downLoadPosition;
    }

    /**
     * Collects the settings that create() applies. Each create() call builds a fresh dialog and
     * keeps it in dialog, while show() builds one only if none exists yet, so settings changed
     * after the first show() are not seen by later show() calls. The Builder is also the click
     * listener of every button it lays out.
     */
    public static class Builder implements View.OnClickListener {
        private Context context;
        /**
         * 标题文字
         **/
        private String title;
        /**
         * 确定按钮文字
         **/
        private String positiveButtonText;
        /**
         * 取消按钮文字
         **/
        private String negativeButtonText;
        /**
         * 中立按钮文字
         **/
        private String neutralButtonText;
        /**
         * 消息内容
         **/
        private String message;
        /**
         * 确定按钮事件监听器
         **/
        private DialogInterface.OnClickListener positiveButtonClickListener;
        /**
         * 中立按钮事件监听器
         **/
        private DialogInterface.OnClickListener neutralButtonClickListener;
        /**
         * 取消按钮事件监听器
         **/
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * 图标资源
         **/
        private int icon = -1;
        /**
         * 自定义view
         **/
        private View mView;
        /**
         * The last dialog from create(), reused by show(). onClick acts on the dialog whose
         * button was tapped.
         */
        LiveNoWifiDialog dialog;
        /**
         * 宽度和高度
         **/
        private int width, height;
        /**
         * 是否可通过返回键取消
         **/
        private boolean isCancel = true;
        /**
         * Title对齐方式,默认水平居中显示
         **/
        private int gravity = Gravity.CENTER_HORIZONTAL;
        /**
         * 是否以html的格式显示内容
         **/
        private boolean isHtml = false;
        /**
         * 确定按钮,中立按钮,取消按钮文字的颜色
         **/
        private int color1 = -1, color2 = -1, color3 = -1;

        /**
         * The context supplies the string resources, the layout inflater and the window manager
         * used by create().
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set message content
         *
         * @param message message内容
         */
        public Builder setMessage(String message) {
            // Plain text unless setIsHtml(true) is set before create(), in which case create()
            // passes it through Html.fromHtml.
            this.message = message;
            return this;
        }

        /**
         * Set message content from string resource
         *
         * @param message string 资源
         */
        public Builder setMessage(int message) {
            // Context.getString returns plain text; any styling in the resource is dropped.
            this.message = context.getString(message);
            return this;
        }

        /**
         * Set dialog title
         *
         * @param title title内容
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        /**
         * Set dialog title
         *
         * @param title title内容
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set message icon
         *
         * @param id 图片Id
         */
        public Builder setIcon(int id) {
            // The default of -1 means no icon, so create() hides the icon view, and it also hides
            // the whole header if no title is set either.
            icon = id;
            return this;
        }

        /**
         * Set the custom view
         */
        public Builder setView(View mView) {
            this.mView = mView;
            return this;
        }

        /**
         * Set the custom button color
         */
        public Builder setButtonColor(int color1, int color2, int color3) {
            // The arguments go to the positive, neutral and negative button in that order, and -1
            // leaves that button's layout color unchanged.
            this.color1 = color1;
            this.color2 = color2;
            this.color3 = color3;
            return this;
        }

        /**
         * Set the Positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // A null text hides this button in create(). A null listener still shows it, and a tap
            // then only dismisses.
            this.positiveButtonText = context.getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Positive button string and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Neutral button resource and it's listener
         */
        public Builder setNeutralButton(int neutralButtonText, DialogInterface.OnClickListener listener) {
            this.neutralButtonText = context.getString(neutralButtonText);
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Neutral button string and it's listener
         */
        public Builder setNeutralButton(String neutralButtonText, DialogInterface.OnClickListener listener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Negative button string and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 是否可通过返回键取消
         *
         * @param isCancel
         * @return
         */
        public Builder setCancelable(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        /**
         * Set the gravity
         */
        public Builder setGravity(int gravity) {
            // Applied only to the title text in create().
            this.gravity = gravity;
            return this;
        }

        /**
         * The builder flag controls how create() renders the message. Text already set on the last
         * dialog is not redrawn; only later calls to its setMessage use the new flag.
         */
        public Builder setIsHtml(boolean isHtml) {
            // Also sets the flag read by LiveNoWifiDialog.setMessage on the last dialog built.
            if (dialog != null) {
                dialog.ishtml = isHtml;
            }
            this.isHtml = isHtml;
            return this;
        }

        /**
         * Every call builds a new dialog, replaces the one kept in dialog and returns it without
         * showing it.
         */
        public LiveNoWifiDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new LiveNoWifiDialog(context, R.style.Dialog);
            dialog.ishtml = isHtml;
            // Back-key cancel follows the builder flag, which defaults to true.
            dialog.setCancelable(isCancel);
            // Touches outside never close the dialog, even when the back key can cancel it.
            dialog.setCanceledOnTouchOutside(false);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Both sizes are read in pixels at build time and kept in the builder only for the
            // sizing step below.
            width = wm.getDefaultDisplay().getWidth();
            height = wm.getDefaultDisplay().getHeight();

            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    arg0.dismiss();
                }

            });
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    arg0.dismiss();
                }
            });

            // Inflated without a parent, so the width and height come from the LayoutParams given
            // to setContentView below.
            View layout = inflater.inflate(R.layout.new_live_dialog, null);
            LinearLayout head = (LinearLayout) layout.findViewById(R.id.head);
            View iv_icon = layout.findViewById(R.id.icon);
            TextView tv_title = (TextView) layout.findViewById(R.id.title);
            // Assigns this dialog's own message view.
            TextView msg = (TextView) layout.findViewById(R.id.message);
            dialog.msg = msg;
            TextView ok = (TextView) layout.findViewById(R.id.positiveButton);
            TextView neutral = (TextView) layout.findViewById(R.id.neutralButton);
            View neutralLine = layout.findViewById(R.id.neutralLine);
            TextView cancel = (TextView) layout.findViewById(R.id.negativeButton);
            LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
            //头文字
            if (icon == -1 && title == null) {
                head.setVisibility(View.GONE);
            } else {
                head.setVisibility(View.VISIBLE);
            }
            // 设置图标
            if (icon != -1) {
                iv_icon.setBackgroundResource(icon);
                iv_icon.setVisibility(View.VISIBLE);
            } else {
                iv_icon.setVisibility(View.GONE);
            }
            //设置标题
            if (title != null) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
                tv_title.setGravity(gravity);
            } else {
                // INVISIBLE rather than GONE, so the title still takes its space when only an icon
                // is shown.
                tv_title.setVisibility(View.INVISIBLE);
            }
            //设置按钮
            if (positiveButtonText != null) {
                ok.setText(positiveButtonText);
                if (color1 != -1) {
                    ok.setTextColor(color1);
                }
                // The tag lets onClick find the dialog that owns the tapped button even after a
                // later create() has replaced dialog.
                ok.setTag(dialog);
                ok.setOnClickListener(this);
            } else {
                ok.setVisibility(View.GONE);
            }
            if (neutralButtonText != null) {
                neutral.setText(neutralButtonText);
                if (color2 != -1) {
                    neutral.setTextColor(color2);
                }
                neutral.setTag(dialog);
                neutral.setOnClickListener(this);
                // The neutral button and its divider line are shown together and hidden together.
                neutral.setVisibility(View.VISIBLE);
                neutralLine.setVisibility(View.VISIBLE);
            } else {
                neutral.setVisibility(View.GONE);
                neutralLine.setVisibility(View.GONE);
            }
            if (negativeButtonText != null) {
                cancel.setText(negativeButtonText);
                if (color3 != -1) {
                    cancel.setTextColor(color3);
                }
                cancel.setTag(dialog);
                cancel.setOnClickListener(this);
            } else {
                cancel.setVisibility(View.GONE);
            }
            //设置内容
            if (message != null) {
                msg.setVisibility(View.VISIBLE);
                msg.setText(isHtml ? Html.fromHtml(message) : message);
                // Lets a long message scroll inside its text view.
                msg.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (mView != null) {
                // All children of the content container are removed before mView is added with
                // match-parent width (-1) and wrap-content height (-2).
                content.removeAllViews();
                content.addView(mView, new ViewGroup.LayoutParams(-1, -2));
            }
            //设置宽度和高度
            if (width < height) {
                dialog.setContentView(layout, new ViewGroup.LayoutParams(width / 7 * 6, -2));
            } else {
                dialog.setContentView(layout, new ViewGroup.LayoutParams(height / 7 * 6, -2));
            }

            return dialog;
        }

        public LiveNoWifiDialog show() {
            // Only the first show() without a prior create() builds the dialog; after that the
            // same dialog is shown again.
            if (dialog == null) {
                dialog = create();
            }
            // After a dismiss, calling show() again redisplays the same instance with its old
            // contents.
            dialog.show();
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Each button runs its listener and then always dismisses, so a listener cannot keep
            // the dialog open.
            // The dialog that owns the tapped button, tagged on it by create().
            LiveNoWifiDialog dialog = (LiveNoWifiDialog) v.getTag();
            // A view with any other id only has its tag read, and nothing else happens.
            switch (v.getId()) {
                case R.id.positiveButton:
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                    break;
                case R.id.neutralButton:
                    if (neutralButtonClickListener != null) {
                        neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    dialog.dismiss();
                    break;
                case R.id.negativeButton:
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                    break;
            }

        }
    }

}
