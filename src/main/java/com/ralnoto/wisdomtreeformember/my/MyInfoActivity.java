/*
 * Lets the signed-in user view and edit their profile: name, school and avatar come from
 * UserShared, and department and position are editable fields with floating MoveView labels. A new
 * avatar comes from the camera or the gallery through onActivityResult. It is downsampled, written
 * as a PNG to picPath, shown as a circle and appended to pics. The save title button uploads
 * pics.get(0) with message code code1. handleMessage then submits the returned string with code2,
 * and on rt == 1 stores it, sets result 88 and finishes. The temp file at pic is deleted in
 * onDestroy.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicEntity;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicNetUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.util.UploadFileUtil;
import com.ralnoto.wisdomtreeformember.widget.MoveView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 个人信息界面
 */
public class MyInfoActivity extends MyBaseActivity implements
		OnTitleClickListener, View.OnTouchListener, View.OnClickListener {

	private MyTitleView tv_title = null;
	private LinearLayout ll_bg = null;

	private ImageView iv_head = null;

	private ImageView iv_carmer = null;

	private TextView tv_collage_no = null;
	private TextView tv_identify_no = null;
	private TextView tv_name = null;
	private TextView tv_school = null;
	private MoveView tv_collage = null;
	private MoveView tv_identify = null;

	private EditText et_collage = null;
	private EditText et_identify = null;

	/**
	 * Temp image path shared by three steps: the camera writes here when an SD card is present,
	 * createUploadFile overwrites it with the compressed PNG, and getCircleImage reads it back for
	 * display.
	 */
	private String picPath = null;
	private File pic = null;
	/**
	 * Processed avatar files in pick order; onTitleClick uploads only the first entry, so later
	 * picks add entries but are not uploaded.
	 */
	private List<File> pics = null;

	private FileUtil fileTool = null;

	private Uri picUri = null;

	/**
	 * Message what-codes for the two network steps: code1 marks the upload result and code2 marks
	 * the user-info submit result, both delivered to handleMessage through hand.
	 */
	private final int code1 = 1, code2 = 2;

	/** 文件夹路径 */
	private static final String DIRECTORY_PATH = "//com.minzh.wisdom/";

	/** 文件名称 */
	private static final String TEMP_NAME = "temp";
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
	 */
	private static final int TAKE_PICTURE = 291;

	private static final String MIME_TYPE = "image/*";
	private static final int CHOSE_PICTURE = 564;

	/**
	 * Kept between the two handleMessage steps so the code2 branch can save the same string that
	 * the code1 branch submitted.
	 */
	private String imageUrlStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		findView();
		initData();
		setListener();
	}

	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的个人页面");
	}

	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的个人页面");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Two-step chain: the code1 result from the upload starts submintUserInfo, whose code2
		// reply decides success; any other what-code falls through to the base handler.
		switch (msg.what) {

		case code1:
			imageUrlStr = msg.obj.toString();
			DynamicNetUtil.init().submintUserInfo(MyInfoActivity.this,
					imageUrlStr, hand, code2);
			break;
		case code2:
			// rt == 1 is the only success case; a null parse result or any other rt shows the
			// failure toast and keeps the screen open.
			DynamicEntity.JsonMyInfo json = gson.fromJson(msg.obj.toString(),
					DynamicEntity.JsonMyInfo.class);
			if (json != null && json.rt == 1) {
				toast("头像修改成功");
				ConfigUtil.init(MyInfoActivity.this).setString("config_login",
						"key_headPicUrl", imageUrlStr);
				// Result code 88 lets the caller see that the avatar changed; the new URL is
				// already in config under key_headPicUrl.
				setResult(88);
				finish();
			} else {
				toast("头像修改失败");
			}

			break;
		default:
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.info_title);
		tv_collage = (MoveView) findViewById(R.id.info_collage_tip);
		tv_identify = (MoveView) findViewById(R.id.info_identify_tip);
		tv_collage_no = (TextView) findViewById(R.id.info_collage_no);
		tv_identify_no = (TextView) findViewById(R.id.info_identify_no);
		et_collage = (EditText) findViewById(R.id.info_collage);
		et_identify = (EditText) findViewById(R.id.info_identify);
		iv_carmer = (ImageView) findViewById(R.id.info_pic);
		iv_head = (ImageView) findViewById(R.id.info_head);
		ll_bg = (LinearLayout) findViewById(R.id.info_bg);
		tv_name = (TextView) findViewById(R.id.info_name);
		tv_school = (TextView) findViewById(R.id.info_school);
	}

	@Override
	protected void initData() {
		// Pre-filled fields get the small 14 label size and their hint views hidden, while empty
		// fields get size 17 so the label sits inside the box until touched.
		tv_title.setTitleBackPic(R.drawable.back_black);
		tv_title.setTitle("个人信息");
		tv_title.setTitleMoreText("保存");
		tv_collage.setTip("学院或部门");
		tv_identify.setTip("职务");

		UserShared sp = new UserShared(getApplicationContext());
		tv_name.setText(sp.getName());
		tv_school.setText(sp.getSchoolName());
		ViewUtil.init().showCircleImage(sp.getHeadPic(), iv_head);
		if (!TextUtils.isEmpty(sp.getCollage())) {
			et_collage.setText(sp.getCollage());
			tv_collage.setSmallSize(14);
			tv_collage_no.setVisibility(View.GONE);
		} else
			tv_collage.setStartAndEndSize(17);
		if (!TextUtils.isEmpty(sp.getPositions())) {
			et_identify.setText(sp.getPositions());
			tv_identify.setSmallSize(14);
			tv_identify_no.setVisibility(View.GONE);
		} else
			tv_identify.setStartAndEndSize(17);

		// 获取到手机的文件路径
		fileTool = FileUtil.init();
		// Without an SD card the temp file falls back to a fixed relative path built from the same
		// folder name as DIRECTORY_PATH.
		if (fileTool.isSDCard()) {
			picPath = fileTool.getPath4CacheImg() + TEMP_NAME;
			pic = new File(picPath);
		} else {
			picPath = "//com.minzh.wisdom/" + TEMP_NAME;
			pic = new File(picPath);
		}

		pics = new ArrayList<>();
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);
		// 点击编辑框软键盘不收起
		et_collage.setOnTouchListener(this);
		et_identify.setOnTouchListener(this);

		ll_bg.setOnClickListener(this);
		iv_head.setOnClickListener(this);

		// Each keystroke re-filters the text and hides the field's hint view.
		et_collage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 过滤特殊字符
				contentInflite(et_collage);
				tv_collage_no.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_identify.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// 过滤特殊字符
				contentInflite(et_identify);
				tv_identify_no.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				tv_collage_no.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Removes every character that is not an ASCII letter or a CJK ideograph, then trims. For
	 * example, "Dept 1-A" becomes "DeptA". setText fires onTextChanged again, and the equality
	 * guard stops that second pass from looping because the text no longer changes.
	 */
	private void contentInflite(EditText et) {
		String content = et.getText().toString().trim();
		String format = "[^a-zA-Z\\u4e00-\\u9fa5]";
		Pattern p = Pattern.compile(format);
		String str = p.matcher(content).replaceAll("").trim();
		if (!content.equals(str)) {
			et.setText(str);
			// Moves the cursor to the end, because setText would otherwise reset it to the start.
			et.setSelection(str.length());
		}
	}

	@Override
	protected void releaseMemory() {
		tv_collage = null;
		tv_collage_no = null;
		tv_identify = null;
		tv_identify_no = null;

		tv_title = null;
		et_collage = null;
		et_identify = null;
		iv_carmer = null;
		iv_head = null;
		tv_name = null;
		tv_school = null;
	}

	/**
	 * Checks run in order and the first failure shows its toast: empty department, then department
	 * characters, then empty position, then position characters.
	 */
	private boolean check() {
		boolean isTrue = false;
		if (TextUtils.isEmpty(et_collage.getText().toString().trim())) {
			toast(et_collage, "学院或部门不能为空", true);
		} else
		// 检测是否为中文或字母
		if (!CommonTool.isCheckedChineseOrLetter(et_collage.getText()
				.toString().trim())) {
			toast(et_collage, "学院或部门只能是汉字或字母", true);
		} else if (TextUtils.isEmpty(et_identify.getText().toString().trim())) {
			toast(et_identify, "职务不能为空", true);
		} else if (!CommonTool.isCheckedChineseOrLetter(et_identify.getText()
				.toString().trim())) {
			toast(et_collage, "学院或部门只能是汉字或字母", true);
		} else
			isTrue = true;
		return isTrue;
	}

	@Override
	public void onTitleClick(View v) {
		// Only the back button is matched by id; any other title click is treated as the 保存 save
		// action.
		switch (v.getId()) {
		case R.id.title_back:
			openThenKill(SetActivity.class, false);
			break;
		default:
			// Saving does nothing unless at least one picture has been picked and processed.
			if (pics != null && !pics.isEmpty() && pics.get(0) != null) {
				HashMap<String, File> files = new HashMap<String, File>();
				// The upload name is the user id followed by the current milliseconds and ".png",
				// so id 42 gives "42" plus the clock digits plus ".png".
				files.put(ConfigUtil.init(this).getInt("config_login",
						"key_userId")
						+ System.currentTimeMillis() + ".png", pics.get(0));
				UploadFileUtil.upLoadHeader(MyInfoActivity.this, hand, files,
						code1, 1);
				// Department and position are written locally right after the upload starts,
				// before handleMessage learns whether the server accepted it.
				UserShared sp = new UserShared(getApplicationContext());
				sp.setPositions(et_identify.getText().toString().trim());
				sp.setCollage(et_collage.getText().toString().trim());
				sp.setDeptName(et_collage.getText().toString().trim());
			}
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only et_collage and et_identify register this listener, so the default branch means the
		// position field.
		switch (v.getId()) {
		case R.id.info_collage:
			// 先判断汉字是否拉到头部
			if (!tv_collage.getIsTop()) {
				startMoveUp(tv_collage);
			}
			// 打开输入法
			showInputMethod(et_collage);
			break;
		default:
			if (!tv_identify.getIsTop()) {
				startMoveUp(tv_identify);
			}
			showInputMethod(et_identify);
			break;
		}
		// Returning false lets the EditText still handle the touch itself, for example to place
		// the cursor.
		return false;
	}

	/**
	 * Makes the field focusable again before requesting focus, then opens the soft keyboard
	 * through showOrDisappear.
	 */
	private void showInputMethod(EditText et) {
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
		et.findFocus();
		showOrDisappear(et, true);
	}

	/**
	 * getIsTop guards callers, so the label animates up only once until startMoveDown resets the
	 * flag.
	 */
	private void startMoveUp(MoveView move) {
		move.setState(0);
		move.moveAndChangeSize();
		move.setIsTop(true);
	}

	private void startMoveDown(MoveView move) {
		move.startDown();
		move.setState(1);
		move.setIsTop(false);
	}

	@Override
	public void onClick(View v) {
		// Tapping the background drops a label back down only if its field is empty and the label
		// is raised, then hides the keyboard; the other registered view, iv_head, opens the avatar
		// popup.
		if (v.getId() == R.id.info_bg) {
			if (TextUtils.isEmpty(et_collage.getText().toString().trim())
					&& tv_collage.getIsTop()) {
				startMoveDown(tv_collage);
			}
			if (TextUtils.isEmpty(et_identify.getText().toString().trim())
					&& tv_identify.getIsTop()) {
				startMoveDown(tv_identify);
			}
			showOrDisappear(ll_bg, false);
		} else {
			// 弹出改变头像的界面
			showModifyHeadPop();
		}
	}

	private void showModifyHeadPop() {
		// The popup is anchored to ll_bg and closes after either choice.
		final ModifyHeadPopupWindow pop = new ModifyHeadPopupWindow(
				getApplicationContext(), ll_bg);
		pop.setListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.take_pic) {
					takePicture();// 去拍照
				} else {
					chosePicture();// 去选择相册
				}
				pop.disappear();
			}
		});
		pop.show();

	}

	/** 进入拍照界面 */
	private void takePicture() {
		// With an SD card the camera writes straight to pic; otherwise it is pointed at TEMP_NAME
		// in external storage.
		Intent i = new Intent();
		i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		if (FileUtil.init().isSDCard()) {
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pic));
		} else {
			i.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), TEMP_NAME)));
		}

		startActivityForResult(i, TAKE_PICTURE);
	}

	/** 进入选择图片界面 */
	private void chosePicture() {
		// Picks any image type from the external media store; the chosen Uri comes back in
		// data.getData().
		Intent i = new Intent();
		i.setAction(Intent.ACTION_PICK);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				MIME_TYPE);
		startActivityForResult(i, CHOSE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The camera writes to the file it was given and may return no Intent. Otherwise, when no
		// Intent comes back, nothing is read, shown or added.
		if (data != null || (requestCode == TAKE_PICTURE && resultCode == RESULT_OK)) {
			// A camera result counts as no photo when pic was not written; a gallery result
			// without data.getData() counts as no choice, and both cases toast and return.
			if (requestCode == TAKE_PICTURE) {
				if (!pic.exists()) {
					picUri = null;
					toast("您没有选择拍照图片");
					return;
				}
				picUri = Uri.fromFile(pic);
			} else if (data.getData() == null) {
				picUri = null;
				toast("您没有选择相册图片");
				return;
			} else {
				picUri = data.getData();
			}
			if (picUri != null) {
				try {
					ContentResolver resolver = getContentResolver();
					// The whole image is read into memory so it can be decoded twice from the same
					// bytes.
					byte[] mContent = readStream(resolver.openInputStream(Uri
							.parse(picUri.toString())));
					// The first decode only fills outWidth and outHeight; the second decode uses
					// the sample size computed from them.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(mContent, 0, mContent.length,
							options);
					options.inJustDecodeBounds = false;
					// Target width is about 320. A 1080-wide image gives 3.375, so floor plus one
					// gives sample size 4 and a width of 270. A 400-wide image gives 1.25, which
					// is below 1.4, so it keeps size 1.
					float be = options.outWidth / 320.0F;
					if (be < 1.4)
						be = 1;
					else
						be = (float) (Math.floor(be) + 1);
					options.inSampleSize = (int) be;
					Bitmap bitmap = BitmapFactory.decodeByteArray(mContent, 0,
							mContent.length, options);
					// 压缩的小图片上传给后台
					// 获取最终的压缩图 此刻圆角已经生成
					if (bitmap != null) {
						// The PNG must be written to picPath before getCircleImage runs, because
						// that call loads from the same path.
						File file = createUploadFile(bitmap);
						WeakReference<Bitmap> bmWeak = ImageUtil.init()
								.getCircleImage(this, picPath, 0, "",
										R.drawable.head_default);
						iv_head.setImageBitmap(bmWeak.get());
						pics.add(file);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// The base handler runs only when a result was processed or the camera reported
			// success.
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 将图片以PNG格式写入缓存文件
	 */
	private File createUploadFile(Bitmap bitmap) {
		// Writes the bitmap as lossless PNG at quality 100 to picPath, replacing any earlier
		// content, and returns that file for pics.
		File file = null;
		try {
			file = new File(picPath);
			file.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, closes both streams, and lets
	 * read errors propagate to the catch in onActivityResult.
	 */
	private byte[] readStream(InputStream inStream) throws Exception {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到设置页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openThenKill(SetActivity.class, false);
		}
		return false;

	}

	@Override
	protected void onDestroy() {
		// 销毁时删除缓存图片
		if (pic.exists()) {
			pic.delete();
		}
		super.onDestroy();
	}
}
