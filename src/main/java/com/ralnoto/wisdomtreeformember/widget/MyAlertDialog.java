/*
 * A custom-styled dialog built through the nested Builder, which gathers the title, icon, message
 * or custom view, up to three buttons with their listeners and colors, and layout options. create
 * inflates R.layout.view_alertdialog and shows or hides each part according to what was set. The
 * Builder also handles all three button clicks: it calls the matching listener with the dialog and
 * a DialogInterface button constant, then dismisses the dialog. show reuses the dialog made by the
 * first create or show, so Builder changes made after that are not applied by show.
 */
package com.ralnoto.wisdomtreeformember.widget;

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
import com.ralnoto.wisdomtreeformember.util.FileUtil;

public class MyAlertDialog extends Dialog {

	/**
	 * Message view, assigned only in Builder.create, so setMessage needs a dialog that was built
	 * there.
	 */
	private TextView msg;

	public MyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public MyAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Always parses the text as HTML, whatever the Builder's isHtml option says.
	 */
	public void setMessage(String message){
		msg.setText(Html.fromHtml(message));
	}

	/**
	 * Holds every setting until create; because it is also the click listener for the buttons, it
	 * keeps the dialog it built so it can pass it to listeners and dismiss it.
	 */
	public static class Builder implements View.OnClickListener {
		private Context context;
		private String message;
		private String title;
		/**
		 * -1 means no icon; the color fields below use the same value to mean unset.
		 */
		private int icon = -1;
		private boolean isCancel = true;
		private int gravity = Gravity.CENTER_HORIZONTAL;
		private int titleGravity = Gravity.CENTER_HORIZONTAL;
		private View mView;
		private int color1 = -1;
		private int color2 = -1;
		private int color3 = -1;
		/**
		 * Dialog width in sevenths of the screen width; the default of 6 gives six sevenths.
		 */
		private int w = 6;
		private boolean isHtml = true;

		/**
		 * Set by create and used by show and onClick; it is null before that, which onClick checks
		 * for.
		 */
		private MyAlertDialog dialog;
		private View layout;

		/**
		 * 第一个button
		 */
		private String positiveButtonText;
		/**
		 * 第二个button
		 */
		private String neutralButtonText;
		/**
		 * 第三个button
		 */
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener neutralButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * 是否html解析
		 * @param isHtml
		 */
		public Builder isHtml(boolean isHtml){
			// When false, the message is shown as literal text, tags included.
			this.isHtml = isHtml;
			return this;
		}
		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			// Context.getString returns plain text; any styling in the resource is dropped.
			this.message = context.getString(message);
			return this;
		}

		/**
		 * title
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * setIcon
		 * 
		 * @param iconId
		 * @return
		 */
		public Builder setIcon(int iconId) {
			this.icon = iconId;
			return this;
		}

		/**
		 * Used only when no message is set.
		 */
		public Builder setView(View v) {
			this.mView = v;
			return this;
		}

		/**
		 * 按钮的文字颜色
		 * 
		 * @param color1
		 * @param color2
		 * @param color3
		 */
		public Builder setButtonColor(int color1, int color2, int color3) {
			// Arguments are color resource ids, turned into color values here; -1 leaves that
			// button with its layout color.
			if (color1 != -1) {

				this.color1 = context.getResources().getColor(color1);
			}
			if (color2 != -1) {
				this.color2 = context.getResources().getColor(color2);
			}
			if (color3 != -1) {
				this.color3 = context.getResources().getColor(color3);
			}
			return this;
		}

		/**
		 * positiveButton
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = context
					.getString(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * NeutralButton
		 * 
		 * @param neutralButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNeutralButton(int neutralButtonText,
				OnClickListener listener) {
			this.neutralButtonText = context.getString(neutralButtonText);
			this.neutralButtonClickListener = listener;
			return this;
		}

		public Builder setNeutralButton(String neutralButtonText,
				OnClickListener listener) {
			this.neutralButtonText = neutralButtonText;
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * negativeButton
		 * 
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = context.getString(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * setCancelable
		 * 
		 * @param isCancel
		 * @return
		 */
		public Builder setCancelable(boolean isCancel) {
			this.isCancel = isCancel;
			return this;
		}

		/**
		 * setGravity
		 * 
		 * @param gravity
		 * @return
		 */
		public Builder setGravity(int gravity) {
			// Sets the alignment of the message text only; the title uses titleGravity.
			this.gravity = gravity;
			return this;
		}

		/**
		 * setTitleGravity
		 * 
		 * @param titleGravity
		 * @return
		 */
		public Builder setTitleGravity(int titleGravity) {
			this.titleGravity = titleGravity;
			return this;
		}

		/**
		 * create
		 * 
		 * @return
		 */
		public MyAlertDialog create() {
			// Each call builds a new dialog; cancelable controls cancelling with the back key,
			// while a touch outside never cancels.
			dialog = new MyAlertDialog(context, R.style.Dialog);
			dialog.setCancelable(isCancel);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialogInterface) {
					dialogInterface.dismiss();
				}
			});
			dialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					dialogInterface.dismiss();
				}
			});
			layout = View.inflate(context, R.layout.view_alertdialog, null);
			LinearLayout head = (LinearLayout) layout.findViewById(R.id.head);
			View iv_icon = layout.findViewById(R.id.icon);
			TextView tv_title = (TextView) layout.findViewById(R.id.title);
			View headLine = layout.findViewById(R.id.headLine);
			// Stored on the dialog so that MyAlertDialog.setMessage can change the text later.
			dialog.msg = (TextView) layout.findViewById(R.id.message);
			TextView positiveButton = (TextView) layout.findViewById(R.id.positiveButton);
			TextView neutralButton = (TextView) layout.findViewById(R.id.neutralButton);
			View neutralLine = layout.findViewById(R.id.neutralLine);
			TextView negativeButton = (TextView) layout.findViewById(R.id.negativeButton);
			LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
			// The header is hidden only when neither an icon nor a title is set; a missing icon
			// stays INVISIBLE and keeps its space, while the title line below is GONE.
			if (icon == -1 && title == null) {
				head.setVisibility(View.GONE);
			} else {
				head.setVisibility(View.VISIBLE);
			}
			if (icon != -1) {
				iv_icon.setBackgroundResource(icon);
				iv_icon.setVisibility(View.VISIBLE);
			} else {
				iv_icon.setVisibility(View.INVISIBLE);
			}
			if (title != null) {
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText(title);
				tv_title.setGravity(titleGravity);
				headLine.setVisibility(View.VISIBLE);
			} else {
				tv_title.setVisibility(View.INVISIBLE);
				headLine.setVisibility(View.GONE);
			}
			// A button with no text is hidden; the neutral button also shows or hides its divider
			// line.
			if (positiveButtonText != null) {
				positiveButton.setText(positiveButtonText);
				if (color1 != -1) {
					positiveButton.setTextColor(color1);
				}
				positiveButton.setOnClickListener(this);
			} else {
				positiveButton.setVisibility(View.GONE);
			}
			if (neutralButtonText != null) {
				neutralButton.setText(neutralButtonText);
				if (color2 != -1) {
					neutralButton.setTextColor(color2);
				}
				neutralButton.setOnClickListener(this);
				neutralButton.setVisibility(View.VISIBLE);
				neutralLine.setVisibility(View.VISIBLE);
			} else {
				neutralButton.setVisibility(View.GONE);
				neutralLine.setVisibility(View.GONE);
			}
			if (negativeButtonText != null) {
				negativeButton.setText(negativeButtonText);
				if (color3 != -1) {
					negativeButton.setTextColor(color3);
				}
				negativeButton.setOnClickListener(this);
			} else {
				negativeButton.setVisibility(View.GONE);
			}
			// A message takes priority over a custom view, which replaces every child of content
			// only when no message is set; the scrolling movement method lets a long message
			// scroll inside its text view.
			if (message != null) {
				dialog.msg.setVisibility(View.VISIBLE);
				dialog.msg.setText(isHtml ? Html.fromHtml(message) : message);
				dialog.msg.setGravity(gravity);
				dialog.msg.setMovementMethod(ScrollingMovementMethod.getInstance());
			} else if (mView != null) {
				content.removeAllViews();
				content.addView(mView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Integer math: a 1080-pixel screen gives h = 154, and the default w of 6 gives a
			// width of 924 pixels.
			int width = FileUtil.init().getScreenWidth(context);
			int h = width / 7;
			dialog.setContentView(layout, new ViewGroup.LayoutParams(w*h,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}
		/**
		 * Takes effect at the next create; a dialog already made by show keeps its width.
		 */
		public Builder setWidth(int w){
			this.w = w;
			return this;
		}
		/**
		 * show
		 * 
		 * @return
		 */
		public MyAlertDialog show() {
			// Builds the dialog only once; later calls show the same instance again.
			if (dialog == null) {
				dialog = create();
			}
			dialog.show();
			return dialog;
		}

		@Override
		public void onClick(View v) {
			// The listener runs before dismiss, so the dialog is still showing when the listener
			// runs; each button dismisses the dialog even without a listener.
			switch (v.getId()) {
			// 第一个按钮
			case R.id.positiveButton:
				if (positiveButtonClickListener != null) {
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			// 第二个按钮
			case R.id.neutralButton:
				if (neutralButtonClickListener != null) {
					neutralButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEUTRAL);
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			// 第三个按钮
			case R.id.negativeButton:
				if (negativeButtonClickListener != null) {
					negativeButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			}
		}
	}
}
