/*
 * Shows a course's web page in a WebView, with controls to collect, share and add the course to
 * the cart. onCreate runs initData, which reads the "Course" and "IS_SELECTED_PAGE" extras and
 * builds the helpers. It then runs initView, which sets up the WebView and loads the course page
 * or a "url" extra, and finally setOnListener. Network helpers post replies through the inherited
 * handler, and handleMessage routes them by msg.what. The shared `course` field is updated by
 * those replies (isSelectCart, isCollected), and onClick reads it to choose which request to send.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.course.introduce.CollectionPopupWindow;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.ResultCArNum;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.SelectCourseListEnterty;
import com.ralnoto.wisdomtreeformember.dynamic.ReadAndSayGood;
import com.ralnoto.wisdomtreeformember.dynamic.ReadAndSayGoodUtil;
import com.ralnoto.wisdomtreeformember.my.UserInfoActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.OnListenerWebView;
import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Every view registered in setOnListener reaches onClick, and network replies reach the
 * handleMessage override.
 */
public class ShowNetPageActivity extends BaseActivity implements View.OnClickListener {

	private IWXAPI wxApi;
	private String APP_ID_W = "YOUR_WECHAT_APP_ID";
	private String APP_ID_QQ = "YOUR_QQ_APP_ID";
	/**
	 * Static, so it is shared by all instances; initData recreates it with the QQ app id each time
	 * the activity is created.
	 */
	private static Tencent tencent;
	private Course course = null;
	private TextView toastText = null;
	private WebSettings settings;
	private String courseId="",recurtId="";
	private String pathImg;
	/**
	 * Used as msg.what request codes: code2 adds to the cart, code3 gets the cart size,
	 * GET_COURSE_INFO looks up a course and code7 gets selection status. code7 is 11, so it does
	 * not clash with the literal codes 10, 22, 98 and 99 also handled in handleMessage.
	 */
	private final int code1=1,code2=2,code3=3,RECOMMAND_REQ=8,GET_COURSE_INFO=9,code7=11;
	/**
	 * carNum caches the cart size from the code3 reply and is incremented locally after each
	 * successful add.
	 */
	private int carNum,recommandNum=0;
	private TextView notice, recommendNum, selStatus;
	private RelativeLayout rlSelCourse;
	private RelativeLayout selectedCourse;
	private ImageView ivCollectBtnTop;
	private Drawable collectIcon,collectedIcon;
	private String isOpenShare;
	private View shareView;
	private ViewUtil viewUtil;
	private Shared sharedPrefs=null;
	private String isSelectedPage;
	private String shareDesc;
	private String shareTitle;
	private String shareUrl;
	private OnListenerWebView wv4Course;
	private TextView tv_read=null;
	private boolean isCollected=false;
	private Share2OtherUtil share2OtherUtil;
	private RelativeLayout sharePage;
	private UrlUtilCourseDetail urlUtil;
	private CollectionUrlUtil collectionUrlUtil;
	private UserShared userShared;
	/**
	 * True while the scroll listener is showing ll_page; it stops the panel from being shown or
	 * hidden again on every scroll event.
	 */
	boolean isReadShow=false;
	private LinearLayout ll_page=null;
	private CollectionPopupWindow pop=null;
	private RecommandUtil recommandUtil;
	private ArrayList<Recommand> recommands;
	private ImageButton backBtn;
	private TextView tv_titleTv;
	/**
	 * Pixel thresholds for the scroll listener and page-finish check. Within 100 of the bottom
	 * enters the near-bottom branch, and within 10 shows the panel. Scrolling back up 200 hides
	 * it. Content shorter than 500 shows it when loading ends.
	 */
	private static final int DOWN_SLOP = 100;
	private static final int DOWN_SHOW_SLOP = 10;
	private static final int UP_SLOP=200;
	private static final int CONTENT_HEIGHT_SLOP=500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_net_page);
		// Must run before initView, which uses share2OtherUtil, userShared, urlUtil, viewUtil and
		// the collect icons created here.
		initData();
		initView();
		setOnListener();
	}

	private void setOnListener() {
		// Registers this activity on the toolbar, share and cart views; onClick tells them apart
		// by view id.
		viewUtil.setViewsOnClickListener(this, backBtn,findViewById(R.id.ib_backBtn),findViewById(R.id.ib_backBtn), findViewById(R.id.rl_collectBtnTop),
				sharePage, findViewById(R.id.rl_shareBtnTop),
				findViewById(R.id.colse_seled), findViewById(R.id.jump_recommendList),
				findViewById(R.id.rl_selCourse),
				findViewById(R.id.recommend_list));
	}


	private void initView() {
		wv4Course = (OnListenerWebView) findViewById(R.id.wv_webview);
		settings = wv4Course.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setAllowFileAccess(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setSavePassword(false);
		settings.setAppCachePath(getApplicationContext().getCacheDir()
				.getPath());
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// On API 19 and up, cached copies are used even when stale; -1 is LOAD_DEFAULT, which
		// checks the network as usual.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			settings.setCacheMode(-1);
		}

		if (android.os.Build.VERSION.SDK_INT >= 11) {
			settings.setDisplayZoomControls(false);
		}
		// Below API 19, images wait until onPageFinished turns automatic image loading back on, so
		// text renders first.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}
		backBtn = (ImageButton) findViewById(R.id.ib_backBtn);
		tv_read=(TextView)findViewById(R.id.read_num);
		ll_page=(LinearLayout)findViewById(R.id.page_fail);
		tv_titleTv=(TextView) findViewById(R.id.tv_titleTv);
		selectedCourse = (RelativeLayout) findViewById(R.id.selectedCourse);

		findViewById(R.id.ivv).setBackgroundColor(Color.rgb(0xd3, 0xd3, 0xd3));
		selectedCourse.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));

		selStatus = (TextView) findViewById(R.id.sel_status);
		rlSelCourse = (RelativeLayout) findViewById(R.id.rl_selCourse);

		notice = (TextView) findViewById(R.id.notice);
		notice.setText("课程已加至购物车，记得去\"购物车\"提交哦！");
		recommendNum = (TextView) findViewById(R.id.recommendNum);

		ivCollectBtnTop = (ImageView) findViewById(R.id.collectBtnTop);

		shareView = findViewById(R.id.share);
		share2OtherUtil.setCommonView(shareView, this);



		// With no "Course" extra the field is null, so an empty Course lets the following reads of
		// share, courseName and termId run.
		if (course == null) {
			course = new Course();
		}

		// share is concatenated to a string, and the share button and its divider appear only when
		// it equals "1".
		isOpenShare=course.share+"";
		RelativeLayout rl_shareBtnTop = (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
		View v_divedtop = findViewById(R.id.v_divedtop);
		if (TextUtils.equals(isOpenShare, "1")) {
			rl_shareBtnTop.setVisibility(View.VISIBLE);
			v_divedtop.setVisibility(View.VISIBLE);
		} else {
			rl_shareBtnTop.setVisibility(View.GONE);
			v_divedtop.setVisibility(View.GONE);

		}

		showWebCourseInfo(course);


		// A "url" extra loads that address directly and replaces course with one holding only the
		// ids from the extras. It then asks for the full course, and the GET_COURSE_INFO reply
		// renders the fetched course through showWebCourseInfo.
		if (getIntent() != null && getIntent().hasExtra("url")) {
			Bundle bun = getIntent().getExtras();
			if (bun.containsKey("url")) {
				tv_titleTv.setText("");
				course = new Course();
				wv4Course.loadUrl(bun.getString("url"));
				course.courseId = bun.getString("courseId");
				// recruitId arrives as a string extra; Integer.valueOf throws
				// NumberFormatException if it is not a number.
				course.recruitId =Integer.valueOf(bun.getString("recruitId"));
				course.canSelect = 1;
				urlUtil.getCourseById(handler, course.courseId, GET_COURSE_INFO);
			}
		}


		wv4Course.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon){
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.getSettings().setLoadsImagesAutomatically(true);

				// Short pages, under 500 in content height, show the bottom panel at once, because
				// they may never scroll far enough to trigger the scroll listener.
				if(view.getContentHeight()<CONTENT_HEIGHT_SLOP){
					ll_page.setVisibility(View.VISIBLE);
				}
			}

			// Remembers the last failing URL so that each URL is reloaded only once; a second
			// error for the same URL is not retried, which avoids an endless reload loop.
			private String lastFailedUrl;

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
										String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (!TextUtils.equals(failingUrl, lastFailedUrl)) {
					lastFailedUrl = failingUrl;
					view.loadUrl(failingUrl);
				}
			}
		});

		wv4Course.setScrollListener(new OnListenerWebView.OnScrollListener() {
			// Bottom position of the visible area at the moment the panel was shown; it is the
			// reference for detecting a scroll back up.
			float lastHeight=0;

			@Override
			public void onScroll(int l, int t, int oldl, int oldt) {
				// Content height times scale gives the page height in view pixels, and height plus
				// scrollY is the bottom of the visible area. Example: content 2000, view 800,
				// scrollY 1195 gives remaining 5, under 10, so the panel shows and lastHeight is
				// 1995. Scrolling to scrollY 900 gives 1700, with remaining 300 and a rise of 295,
				// over 200, so it hides.
				float totalHeight = wv4Course.getContentHeight() * wv4Course.getScale();
				float currentHeight = wv4Course.getHeight() + wv4Course.getScrollY();
				if(totalHeight- currentHeight<DOWN_SLOP){
					if(totalHeight - currentHeight< DOWN_SHOW_SLOP && !isReadShow){
						ll_page.setVisibility(View.VISIBLE);
						isReadShow=true;
						lastHeight=currentHeight;
					}
				} else if(lastHeight-currentHeight>UP_SLOP&&isReadShow){
					ll_page.setVisibility(View.GONE);
					isReadShow=false;
				}
			}
		});
		wv4Course.setWebChromeClient(new WebChromeClient());


		if (userShared.getType() == 3 && userShared.getPermission() > 0
				&& userShared.getTermId().equals(course.termId)) {
		}

		// Cart controls are hidden when the course is not running, when the page was opened as a
		// selected-course page, or when the course belongs to another term.
		if (course.isRunning == 0 || TextUtils.equals(isSelectedPage, "IS_SELECTED_PAGE")
				|| !userShared.getTermId().equals(course.termId)) {
			viewUtil.setIconVisible(View.GONE, rlSelCourse, selectedCourse);
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initData() {
		sharedPrefs=new Shared(getApplicationContext());
		collectIcon = getResources().getDrawable(R.drawable.collectbtn);
		collectedIcon= getResources().getDrawable(R.drawable.collected_red);

		Intent intent = getIntent();
		// May be null when the caller passes no course; initView replaces null with an empty
		// Course.
		course = (Course) intent.getSerializableExtra("Course");
		isSelectedPage = intent.getStringExtra("IS_SELECTED_PAGE");

		viewUtil = ViewUtil.init();
		urlUtil = UrlUtilCourseDetail.init();// 接口

		collectionUrlUtil = CollectionUrlUtil.init();
		tencent = Tencent.createInstance(APP_ID_QQ,
				getApplicationContext());//QQ相关
		share2OtherUtil = new Share2OtherUtil();
		userShared = new UserShared(this);

		recommandUtil = new RecommandUtil(this, userShared);
	}

	@SuppressLint("NewApi")
	private void showWebCourseInfo(Course course) {
		if (course.isCollected) {
			ivCollectBtnTop.setBackground(collectedIcon);
		} else {
			ivCollectBtnTop.setBackground(collectIcon);
		}
		// 与第三方分享有关的
		shareDesc = "我在#树下#发现一门好课《" + course.courseName
				+ "》,快来和我一起学习吧！更多精品课程尽在智慧树";

		shareTitle = course.courseName;

		pathImg = course.courseImage;

		shareUrl = course.courseHomeH5;

		// With no courseHomeH5 the WebView keeps whatever it has, such as a page loaded from the
		// "url" extra, and the title is left unchanged.
		if(course.courseHomeH5!=null){
			tv_titleTv.setText(course.courseName);
			wv4Course.loadUrl(course.courseHomeH5);
		}
		isCollected=true;
		ReadAndSayGoodUtil.getInstance().getReadNum(handler, course.courseId, getUserId_2(),1);


		// Cart status is fetched only for type-3 users with permission, a nonzero recruitId, a
		// selectable course not already selected ("2") and a matching term.
		if (userShared.getType() == 3 && userShared.getPermission() > 0
				&& course.recruitId != 0 && course.canSelect == 1
				&& !TextUtils.equals("2", course.isSelectCart)
				&& userShared.getTermId().equals(course.termId)) {

			checkThisIsSelcted();
		} else {
			viewUtil.setIconVisible(View.GONE, rlSelCourse, selectedCourse);
		}
	}

	/**
	 * Sends two requests: the selected-course map (reply code7) and the cart size (reply code3).
	 * An empty schoolId is sent as "-1".
	 */
	private void checkThisIsSelcted() {
		CourseUrl.listSelectedCourse(handler, userShared.getTermId(),
				TextUtils.isEmpty(userShared.getSchoolId()) ? "-1" : userShared
						.getSchoolId(), userShared.getId(), code7);

		CourseUrl.getShopcartSize(handler, userShared.getTermId(),
				TextUtils.isEmpty(userShared.getSchoolId()) ? "-1" : userShared
						.getSchoolId(), userShared.getId(), code3);
	}




	public void onResume() {
		super.onResume();
		// The same label is passed to onPageStart and onPageEnd, so the statistics service pairs
		// the visit.
		StatService.onPageStart(this, "课程H5显示页面");
	}
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "课程H5显示页面");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView's resources after the activity teardown.
		wv4Course.destroy();

	}

	@SuppressLint("NewApi")
	public void onClick(View v) {
		if(v.getId()==R.id.ib_backBtn){
			// The click-forbid flag is reset before finishing, as onKeyDown does for the back key.
			sharedPrefs.setClickForbit(false);
			finish();
		}
		if (v.getId() == R.id.rl_shareBtnTop) {
			// Sharing needs a course name for the title and description.
			if (TextUtils.isEmpty(course.courseName)) {
				showToast("课程信息不详细，暂不能分享");
				return;
			}

			share2OtherUtil.setOnclickShareBtn(pathImg, shareUrl,
					shareTitle, shareDesc);
		} else if (v.getId() == R.id.rl_collectBtnTop) {
			// The icon and flag do not change here; the reply does that as what 98 (removed) or 99
			// (added).
			if (course.isCollected) {
				collectionUrlUtil.deleteCollected(userShared.getId(),
						course.courseId, "2", handler, 98);
			} else {
				collectionUrlUtil.addCollected(userShared.getId(), 2,
						course.courseId, handler, 99);
			}
		} else if (v.getId() == R.id.colse_seled) {
			selectedCourse.setVisibility(View.GONE);
		} else if (v.getId() == R.id.jump_recommendList
				|| v.getId() == R.id.recommend_list) {
			// Opens the cart with request code 101; on return, onActivityResult fetches the
			// selection status again.
			openFor(CarActivity.class, null,101);
		} else if (v.getId() == R.id.rl_selCourse) {// 选择课程

			// "1" means already in the cart, so the notice is shown again. Otherwise a request is
			// sent only when the course may be added and isSelectCart is "0", so "2" (selected)
			// sends nothing.
			if (TextUtils.equals("1", course.isSelectCart)) {// 已加入购物车
				selectedCourse.setVisibility(View.VISIBLE);
			} else {
				if (Add2CarUtil.canAdd2Car(this, userShared, course)
							&& TextUtils
							.equals(course.isSelectCart,"0")) {
						new UrlUtilCourse()
								.add2Shopcart(handler,
										TextUtils.isEmpty(userShared
												.getSchoolId()) ? "-1"
												: userShared.getSchoolId(),
										userShared.getTermId(), userShared
												.getId(), course.courseId, "",
												false,code2);

				}
			}
			return;
		}

	}

	/**
	 * Asks the user to complete their profile, and OK opens UserInfoActivity. The isFinishing
	 * check keeps the dialog from being shown on a window that is closing.
	 */
	private void notCompleteInfo() {
		MyAlertDialog md = new MyAlertDialog.Builder(this)
				.setMessage("选课需要完善您的个人信息!")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								// 跳转到个人页面
								openFor(UserInfoActivity.class);
							}
						}).create();
		if (!isFinishing())
			md.show();
	}


	@SuppressLint("NewApi")
	public boolean handleMessage(Message msg) {
		// Most branches set arg1 to -1 before the trailing arg1 switch and super.handleMessage see
		// the message.
		switch (msg.what) {
			case code2:
				msg.arg1 = -1;
				ResultEnterty dJson = gson.fromJson(msg.obj.toString(),
						ResultEnterty.class);

				// rt equal to 1 means success; a null parse or any other rt shows the failure
				// toast.
				if (dJson != null && dJson.rt == 1) {// 添加成功
					showToast("添加成功！");

					course.isSelectCart = "1";

					if (userShared.getPermission() > 0) {
						showToastGravity("课程已加至购物车，记得去\"购物车\"提交哦！",
								Gravity.CENTER);
						notice.setText("课程已加至购物车，记得去\"购物车\"提交哦！");
					}
					selectedCourse.setVisibility(View.VISIBLE);
					selStatus.setText("已选择");

					recommendNum.setVisibility(View.VISIBLE);
					// Increments the cached count instead of asking the server again.
					recommendNum.setText("" + (++carNum));// 设置购物车课程数量

					Action.sendRecommandChangedBroadcast(this,
							"car_changed");
				} else {
					// 添加失败
					showToast("添加购物车失败请稍后重试");
				}
				break;
			case code3:// 获取购物车中课程的数目
				msg.arg1 = -1;
				ResultCArNum rsJson = gson.fromJson(msg.obj.toString(),
						ResultCArNum.class);
				// rt holds the cart count; zero or a failed parse hides the badge.
				if (rsJson != null && rsJson.rt > 0) {
					carNum = rsJson.rt;
					recommendNum.setVisibility(View.VISIBLE);
					recommendNum.setText("" + carNum);
				} else {
					recommendNum.setVisibility(View.GONE);
				}
				break;

			case GET_COURSE_INFO:
				CourseDetailActivity.CourseInfo cinfo = null;
				// Malformed JSON or a missing rt leaves the current course unchanged.
				try {
					cinfo = gson.fromJson(
							(String) msg.obj, CourseDetailActivity.CourseInfo.class);
				} catch (RuntimeException e) {
					cinfo = null;
				}
				if (cinfo == null || cinfo.rt == null) {
					msg.arg1 = -1;
					break;
				}
				// Replaces the id-only course with the server copy, renders it and checks its cart
				// status again.
				course = cinfo.rt;
				showWebCourseInfo(course);

				checkThisIsSelcted();
				msg.arg1 = -1;
				break;
			// The reply maps courseId to state: -1 means not in the cart ("0"), 0 means in the
			// cart awaiting review ("1"), and 1 or 2 means selected ("2", controls hidden). An
			// empty reply or an absent id also gives "0".
			case code7:
				SelectCourseListEnterty sclJson = gson.fromJson(msg.obj.toString(),
						SelectCourseListEnterty.class);

				boolean isSucess = sclJson != null && sclJson.rt != null
						&& sclJson.rt.size() > 0;
				if (!isSucess) {// 获取不到是否被选择的标记，暂时设置成可以被选中
					course.isSelectCart = "0";
					recommendNum.setVisibility(View.GONE);
				} else {
					if (sclJson.rt.containsKey(course.courseId)) {
						if (sclJson.rt.get(course.courseId) == -1) {// 课程还没有被加入购物车，可以加入购物车
							course.isSelectCart = "0";
						}
						// 0表示课程已经加入到购物车，但是还没有被审核
						else if (sclJson.rt.get(course.courseId) == 0) {
							course.isSelectCart = "1";
						} else if (sclJson.rt.get(course.courseId) == 1
								|| sclJson.rt.get(course.courseId) == 2) {
							// 已选课程
							course.isSelectCart = "2";
							selectedCourse.setVisibility(View.GONE);
							rlSelCourse.setVisibility(View.GONE);
						}

					} else {// 没有返回关于这个课程的信息，说明这个课程可以放在购物车
						course.isSelectCart = "0";
					}
				}

				// Only "1" shows the in-cart notice; "0" and "2" reset the label and button color
				// and hide the notice.
				if (TextUtils.equals("1", course.isSelectCart)) {// 已选
					selectedCourse.setVisibility(View.VISIBLE);
					selStatus.setText("已选择");
				} else {
					selStatus.setText("选择课程");
					rlSelCourse.setBackgroundColor(Color.rgb(0x21,0xd0,0xc1));
					selectedCourse.setVisibility(View.GONE);
				}

				break;
			case 98:
				msg.arg1 = -1;
				course.isCollected = false;
				ivCollectBtnTop.setBackground(collectIcon);
				showToast("已取消收藏");

				Action.sendCollectionChangeBroadcast(this,
						"collection_course");
				break;
			case 99:
				msg.arg1 = -1;
				ivCollectBtnTop.setBackground(collectedIcon);
				course.isCollected =true;
				showToast("已收藏");
				Action.sendCollectionChangeBroadcast(this,
						"collection_course");
				break;
			// The read count is shown only when the reply parses and rt is not empty.
			case 10:
				msg.arg1=-1;
				ReadAndSayGood read=gson.fromJson(msg.obj.toString(), ReadAndSayGood.class);
				if(read!=null&&!TextUtils.isEmpty(read.rt)){
					tv_read.setText(read.rt);
				}
				break;
			// Refreshes the collection popup's list.
			case 22:
				msg.arg1 = -1;
				pop.getCollectionAdapter().update(true);
				isCollected=true;
				break;
		}

		switch (msg.arg1) {
			case 99:
				showToast("收藏失败");
				break;
		}
		// Runs after every message, whatever its what value.
		Action.sendCollectionChangeBroadcast(getApplicationContext(),
				"collection_course");


		return super.handleMessage(msg);
	}

	/**
	 * Parses recommendations from a reply and shows their count on the badge, hiding it when there
	 * are none.
	 */
	private void getRecommands(String msg) {
		recommands = recommandUtil.getRecommandsFrom(msg, gson, this);
		if (recommands != null && recommands.size() > 0) {
			recommendNum.setVisibility(View.VISIBLE);
			recommendNum.setText("" + recommands.size());
		} else {
			recommendNum.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (userShared.getType() == 3) {
			checkThisIsSelcted();
			if (TextUtils.equals(isSelectedPage, "IS_SELECTED_PAGE")) {
				viewUtil.setIconVisible(View.GONE, rlSelCourse, selectedCourse);
			}
		} else {
			viewUtil.setIconVisible(View.GONE, rlSelCourse, selectedCourse);
		}
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KEYCODE_BACK. While the share panel is open, back only closes it and returns false
		// without calling super; otherwise it finishes as the back button does.
		if(keyCode == 4){
			if(shareView.getVisibility() == View.VISIBLE){
				shareView.setVisibility(View.GONE);
				return false;
			}else{
				sharedPrefs.setClickForbit(false);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
