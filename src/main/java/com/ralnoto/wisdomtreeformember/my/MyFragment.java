/*
 * Drives the personal-centre tab. It builds a list whose inflated header holds the user, VIP and
 * shortcut views, sends a batch of network requests, and updates the header as each reply reaches
 * handleMessage, which branches on msg.what values that match the codes handed to each request
 * call. The same batch runs from initData, from pull-to-refresh and from the login broadcast; the
 * last two also fetch basic info by UUID. Counters for unread messages, cart items, default
 * password and certificate state feed setSetingRed, which shows the settings dot and broadcasts a
 * combined badge count. A scrolling system-message bar is filled from a locally stored JSON list,
 * and its visibility decides the header's top margin.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.base.MyBaseFragment;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.CarActivity;
import com.ralnoto.wisdomtreeformember.course.NewSchoolActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Recommands;
import com.ralnoto.wisdomtreeformember.course.vo.ResultCArNum;
import com.ralnoto.wisdomtreeformember.customs.bean.VipListJson;
import com.ralnoto.wisdomtreeformember.customs.payview.PayH5Activity;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.jpush.PushModels;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.login.UrlLogin;
import com.ralnoto.wisdomtreeformember.login.bean.CheckPassword;
import com.ralnoto.wisdomtreeformember.login.bean.MerberCertify;
import com.ralnoto.wisdomtreeformember.main.UrlUtil;
import com.ralnoto.wisdomtreeformember.my.adapter.MyAdapter;
import com.ralnoto.wisdomtreeformember.my.url.MsgUrl;
import com.ralnoto.wisdomtreeformember.my.url.MyUrl;
import com.ralnoto.wisdomtreeformember.my.vo.CheckType;
import com.ralnoto.wisdomtreeformember.my.vo.KongJianUrl;
import com.ralnoto.wisdomtreeformember.my.vo.Msgs;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vo.UserType;
import com.ralnoto.wisdomtreeformember.widget.MarqueeView;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.x;

/**
 * 我的页
 */
public class MyFragment extends MyBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	private ImageView iv_buy_vipbtn;
	/**
	 * Disk cache that receives the VIP end time in milliseconds, under a key ending in the user
	 * id, whenever the VIP reply's end time parses.
	 */
	private ACache mACache;

	private TextView tv_name = null;
	private TextView tv_school_identify = null;
	private TextView tv_server = null;
	private TextView tv_tip = null;
	private TextView tv_tel = null;
	private TextView vip_end_time = null;
	private TextView  setting_tip=null;

	private ImageView vip_mark= null;
	private FrameLayout fl_msg = null;
	private LinearLayout ll_yin = null;
	private LinearLayout ll_recommand = null;
	private LinearLayout ll_selected = null;
	private LinearLayout ll_collection = null;
	private View line = null;
	/**
	 * Pull-to-refresh list whose header is the inflated head layout; onItemClick offsets the
	 * clicked position by two to reach adapter rows.
	 */
	public MyListView lv_mys = null;

	private ViewUtil viewUtil;
	private MyAdapter adapter = null;
	private Drawable vip_golden;

	/**
	 * Its value 1 is also the last argument of every getShopcartSize call, and handleMessage
	 * parses that branch as a cart count.
	 */
	private final int GETALL_RECOMMAND = 1;
	private final int GO2SELCOURSE = 888;
	private final int GO2MSG = 889;
	private UserShared sp;
	private String currentTermId = "";
	private RecommandUtil recommandUtil;
	private Drawable vip_silver;
	/**
	 * Unread message count from the last message reply or from the message screen's result; it is
	 * added into the badge total.
	 */
	private int msgNum = 0;
	private int seledNum = 0;
	private List<VipCenter> data = null;
	/**
	 * Cart count from the GETALL_RECOMMAND reply, zero when the reply is missing or not positive;
	 * it is also added into the badge total.
	 */
	private int recommands ;

	private BroadcastReceiver changeReceiver;
	private BroadcastReceiver LogintoRefreshReceiver;
	private MyAlertDialog videoDownDialog;
	private TimeUtils tUtil;
	private RelativeLayout mBtSysmsgclose;
	/**
	 * System messages parsed from the stored JSON; the close handler reparses them from UserShared
	 * before removing anything.
	 */
	private ArrayList<PushModels> pushModelsArrayList;
	private TextView recommendNum;
	private View mSysmsgView;
	private MarqueeView marqueeTextView;
	HorizontalScrollView mHoriSv;
	/**
	 * Set only when the certificate reply field equals the string "1".
	 */
	private boolean certify;
	/**
	 * applyCertify being false or isDefaultpsw being true each light the settings dot and add one
	 * to the badge; all three flags are passed on to the settings screen.
	 */
	private boolean applyCertify,isDefaultpsw;
	private RelativeLayout rl_np;
	LinearLayout headViewInnerLy;
	/**
	 * Id of the system message the bar shows now; the close button removes every stored entry with
	 * this id.
	 */
	String mCurrentMsgId = "";

	/**
	 * 获取个人信息的返回值
	 */
	private static final int GET_INFO = 7;
	/**
	 * 获取消息数目的返回值
	 */
	private static final int GET_MSG_SUCCESS = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

		/**
		 * 注册广播通知页面刷新
		 */
		LogintoRefreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				receivedLoginToRefresh();
			}
		};
		// The login broadcast rebuilds the adapter and reruns the full request batch through
		// receivedLoginToRefresh.
		Action.setRecommandChangedReceiver(getContext(), LogintoRefreshReceiver,
				"login_wd");
                // Built here but registered in onCreateView for both the cart and message-list
                // actions, so this one receiver tells them apart by action.
                changeReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A message-list change refetches the unread count; the other registered action
				// refetches the cart size, and only for user type 3.
				if(TextUtils.equals(intent.getAction(), "msg_list_changed")){
					MsgUrl.getAllMsg(hand, sp.getId(), "1",1,GET_MSG_SUCCESS,GET_MSG_SUCCESS);
				}else if (sp.getType() == 3) {
					CourseUrl.getShopcartSize(handler,sp.getTermId(),
							TextUtils.isEmpty(sp.getSchoolId())?"-1":sp.getSchoolId(),
							sp.getId(),1);
				}
			}
		};
		// notifyClickBroadcastReceiver is a field initializer, so it already exists when
		// registered here; it is unregistered in onDestroy.
		getActivity().registerReceiver(notifyClickBroadcastReceiver,new IntentFilter("ShowAllStackMsg"));
	}

	/**
	 * 接收到登录的广播刷新页面
	 */
	public void receivedLoginToRefresh(){
		// A fresh adapter replaces the old one, then the same requests as pull-to-refresh are
		// sent; their replies update the header through handleMessage.
		adapter = new MyAdapter(getContext());
		lv_mys.setAdapter(adapter);
		MsgUrl.getAllMsg(hand, sp.getId(), "1",1, GET_MSG_SUCCESS, GET_MSG_SUCCESS);
		UrlUtil.init().getByUuid(sp.getUUID(), hand, GET_INFO);
		MyUrl.getVipServiceInfo(hand, 222, 223);
		// Cart size and certificate state are queried only for user type 3; for other types those
		// fields keep their last values.
		if (sp.getType() == 3) {
			CourseUrl.getShopcartSize(handler,
					sp.getTermId(),TextUtils.isEmpty(sp.getSchoolId())?"-1": sp.getSchoolId(),
					sp.getId(), 1);
		}
		MyUrl.checkUserType(hand, sp.getUUID(), sp.getId(), sp.getSchoolId(), 227, 228);
		CourseUrl.checkIsVip(handler,sp.getId(), 22);
		if (sp.getType() == 3) {
			// 查询证书申请状态
			CourseUrl.findMobileMemberByUserId(handler, sp.getId(),23);
		}
		UrlLogin.checkOrgPwd(handler, sp.getTel(), 24);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page timing pairs with onPageEnd in onPause under the same page name.
		StatService.onPageStart(getActivity(), "我的页面");
		// The stored system-message list is reread each time the page resumes or is shown again,
		// so the bar matches what is stored.
		checkLocalStationMsg();
                isVisible = true;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
                // isVisible gates the ShowAllStackMsg receiver, so a hidden tab does not refresh
                // its bar.
                isVisible = !hidden;
		if(!hidden){
			checkLocalStationMsg();
		}

	}
	public void checkLocalStationMsg(){
		// An empty stored list hides the bar; otherwise CourseDataUtil is passed "5", the same tag
		// the close handler looks for in each message's models, and returns the current id and
		// parsed list, or null, which leaves both fields as they were.
		if(!sp.getTotalstation().equals("")){
			Map map = CourseDataUtil.checkLocalTotalStationMsg(sp, gson, tUtil, mSysmsgView, marqueeTextView,"5",mHoriSv);
			if(map != null){
				mCurrentMsgId = (String) map.get("id");
				pushModelsArrayList = (ArrayList<PushModels>) map.get("list");
			}
		}else{
			mSysmsgView.setVisibility(View.GONE);
		}
		// Always followed by a margin update, because the header's top offset depends on whether
		// the bar ended up visible.
		checkViewVisible();
	}
	public void checkViewVisible(){
		// With the bar visible the header is pushed down 79 dp, otherwise 44 dp; a new full-size
		// LayoutParams is built each time.
		if(mSysmsgView.getVisibility() == View.VISIBLE){
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(0, DisplayUtils.dp2px(getActivity(), 79), 0, 0);
			headViewInnerLy.setLayoutParams(layoutParams);
		}else{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(0, DisplayUtils.dp2px(getActivity(), 44), 0, 0);
			headViewInnerLy.setLayoutParams(layoutParams);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "我的页面");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// findView must run before initData, which sets the adapter on lv_mys and fills the header
		// views; setListener also needs the views found.
		View v = inflater.inflate(R.layout.fragment_my, null);
		findView(v);
		initData();
		setListener();
		// sp is created inside initData, and this receiver reads sp on every broadcast, so it is
		// registered only after initData.
		Action.setRecommandChangedReceiver(getActivity(), changeReceiver, "car_changed");
		
		Action.setMsgChangeReceiver(getActivity(), changeReceiver, "msg_list_changed");
		if (sp.getType() == 3) {
			CourseUrl.getShopcartSize(handler,sp.getTermId(),
					TextUtils.isEmpty(sp.getSchoolId())?"-1":sp.getSchoolId(),
							sp.getId(),1);
		}

		return v;
	}
	public void redMsg() {
                // The id of a message read elsewhere is kept in config_temp; it is marked read
                // once and then cleared, so repeated calls send nothing until a new id is stored.
                String msgUuid = ConfigUtil.init(getActivity()).getString("config_temp", "key_ReadUUID", "");
                if(!TextUtils.isEmpty(msgUuid)){
                    MsgUrl.changeMsg2Read(msgUuid, sp.getId(), hand, GET_MSG_SUCCESS);
                }
                ConfigUtil.init(getActivity()).setString("config_temp", "key_ReadUUID", "");
	}


	@Override
	@SuppressLint("NewApi")
	public boolean handleMessage(Message msg) {
		// Without a payload or a gson instance no branch is parsed, but the refresh spinner is
		// still stopped below.
		if (msg.obj != null && gson != null) {
			if (msg.what == GETALL_RECOMMAND) {
				ResultCArNum RecommandsRT = gson.fromJson(msg.obj.toString(),
						ResultCArNum.class);
				// Example: rt 3 shows "3" on the cart badge and sets recommands to 3; rt 0 or a
				// null result hides the badge and zeroes the count.
				if (null != RecommandsRT && RecommandsRT.rt > 0) {
					recommands = RecommandsRT.rt;
					recommendNum.setVisibility(View.VISIBLE);
					recommendNum.setText("" + RecommandsRT.rt);
				}else{
					recommands = 0;
					recommendNum.setVisibility(View.GONE);
				}
				setSetingRed();
				// arg1 is reset so the arg1 == 4 check at the end cannot zero seledNum for this
				// reply.
				msg.arg1 = -1;
			}  else if (msg.what == 3) {
				Recommands rs = gson.fromJson(msg.obj.toString(),
						Recommands.class);
				if (rs.rt!=null) {
					// seledNum is the size of the returned list, or zero when the list is null.
					seledNum = rs.rt.size();
				} else {
					seledNum = 0;
				}
				msg.arg1 = -1;
			} else if (msg.what == GET_MSG_SUCCESS) {
				// 获取消息数目
				Msgs msgs = gson.fromJson(msg.obj.toString(), Msgs.class);
				// If rt is null, msgNum keeps its previous value and the red tip follows that
				// value.
				if (msgs.rt != null) {
					msgNum = msgs.rt.msgUnread;
				}
				if (msgNum > 0) {
					tv_tip.setVisibility(View.VISIBLE);
				} else {
					tv_tip.setVisibility(View.INVISIBLE);
				}
				setSetingRed();
			} else if (msg.what == GET_INFO) {
				// 个人中心用户基本数据
				UserType response = gson.fromJson(msg.obj.toString(), UserType.class);
				// Info is applied only for userType 0 to 3 and when saveInfo and then saveUserInfo
				// both return true; short-circuiting skips saveUserInfo once saveInfo fails. A new
				// UserShared is then read so showInfo sees the saved values.
				if (response != null && response.shuxia.userType >-1 && response.shuxia.userType<4 && saveInfo(response.shuxia.basicInfo,response.shuxia.memberInfo,response.shuxia.userInfo) && saveUserInfo(response)) {
					UserShared ss = new UserShared(getContext());
					showInfo(ss);
				}
				lv_mys.onRefreshComplete();
			} else if (msg.what == 227) {
				// 获取是否显示 树下空间
				CheckType check = gson.fromJson(msg.obj.toString(),
						CheckType.class);
				// rt 0 turns the space entry on and asks for its URL with codes 225 and 226; any
				// other value, or no reply object, turns it off.
				if (check != null && check.rt == 0) {
					MyUrl.getKongUrl(handler, 225, 226);
					sp.setShowKong(true);
				} else {
					sp.setShowKong(false);
				}
			} else if (msg.what == 225) {
				//树下空间地址
				KongJianUrl kong =gson.fromJson(msg.obj.toString(), KongJianUrl.class);
				if (kong!=null&&!TextUtils.isEmpty(kong.rt)) {
					String url = kong.rt;
					String schoolId = sp.getSchoolId();
					String userId = sp.getId();
					// Example: base B with school 5 and user 9 gives B?schoolId=5&userId=9; an
					// empty rt clears the stored URL instead.
					String tokenUrl = url+"?schoolId="+schoolId+"&userId="+userId;
					sp.setKongUrl(tokenUrl);
				} else {
					sp.setKongUrl("");
				}
			} else if (msg.what == 22) {
				// 是否vip
				VipListJson vipListJson = (VipListJson) GsonUtils.fromJsonType((String) msg.obj, VipListJson.class);
				if (vipListJson != null){
					if (!CollectionsUtil.isListEmpty(vipListJson.rt)) {
						// The last entry of rt is taken as the current membership; its endTime
						// must match yyyy-MM-dd HH:mm:ss to be shown.
						final VipListJson.VipInfo vipInfo = vipListJson.rt.get(vipListJson.rt.size() - 1);
						try {
							// A parse failure is only logged: the end-date text stays as it was,
							// yet the member is still marked VIP with the golden icon below.
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
							Date date = dateFormat.parse(vipInfo.endTime);
							long vipEndTime = date.getTime();
							vip_end_time.setVisibility(View.VISIBLE);
							iv_buy_vipbtn.setVisibility(View.GONE);
							vip_end_time.setText(TimeUtils.getInstance().getDataStrForMat("yyyy-MM-dd",vipEndTime)+"到期");
							// Cached under vipEndTime_ plus the user id, in milliseconds since the
							// epoch.
							mACache.put("vipEndTime_" + new UserShared(x.app()).getId(), vipEndTime);
						} catch (Exception e) {
							e.printStackTrace();
						}
						MemberApplication.isVip = true;
						vip_mark.setBackground(vip_golden);
					} else {
						// An empty list marks a non-member: silver icon, buy button shown, end
						// date hidden. A null reply changes nothing.
						MemberApplication.isVip = false;
						vip_mark.setBackground(vip_silver);
						vip_end_time.setVisibility(View.GONE);
						iv_buy_vipbtn.setVisibility(View.VISIBLE);
					}
				} 
			}else if(msg.what ==23){
				// 证书申请状态
				MerberCertify mJson = gson.fromJson(msg.obj.toString(), MerberCertify.class);
				if(mJson.rt!=null){
					applyCertify = TextUtils.equals(mJson.rt.applyCertify,"1");
					certify = TextUtils.equals(mJson.rt.certify,"1");
					setSetingRed();
				}
			}else if (msg.what ==24) {
				// 是否是原始密码
				CheckPassword mJson = gson.fromJson(msg.obj.toString(), CheckPassword.class);
				if(mJson.rt!=null){
					// isDefaultpsw keeps its last value when rt is null, but the dot is recomputed
					// either way.
					isDefaultpsw = mJson.rt.result;
				}
				setSetingRed();
			}
		}
		// arg1 4 zeroes seledNum; the branches above that set arg1 to -1 are exempt.
		if (msg.arg1 == 4) {
			seledNum = 0;
		} else if(msg.arg1==228){
		}

		// Called for every message, including those with no payload, so a pending pull-to-refresh
		// always ends.
		lv_mys.onRefreshComplete();
		return super.handleMessage(msg);
	}

	private void setSetingRed() {
		// 0 and 8 are View.VISIBLE and View.GONE. Example: msgNum 3, recommands 2, isDefaultpsw
		// false and applyCertify false give a visible dot and a badge total of 3 + 2 + 1 = 6; with
		// applyCertify true the total is 5 and the dot is hidden.
		setting_tip.setVisibility(((isDefaultpsw || !applyCertify)?0:8));
		Action.sendChangeMyRedNum(getActivity(), "change_red_num", msgNum+recommands+((isDefaultpsw || !applyCertify)?1:0));
	}

	@Override
	protected void findView(View v) {
		// The head layout is inflated on its own and added as a list header, so most views are
		// found on mHead, while the bar, list and tip come from the fragment root.
		View mHead = View.inflate(getActivity(), R.layout.fragment_my_head, null);
		mSysmsgView = v.findViewById(R.id.view_Sysmsg);
		mHead.findViewById(R.id.setting_btn).setOnClickListener(this);
		setting_tip = (TextView) mHead.findViewById(R.id.setting_tip);
		marqueeTextView = (MarqueeView) mSysmsgView.findViewById(R.id.mMarqueeView);
		mHoriSv = (HorizontalScrollView) mSysmsgView.findViewById(R.id.horiSv);
		mBtSysmsgclose = (RelativeLayout) mSysmsgView.findViewById(R.id.close);
		mBtSysmsgclose.setOnClickListener(this);
		headViewInnerLy = (LinearLayout)mHead.findViewById(R.id.inner_view);
		tv_name = (TextView) mHead.findViewById(R.id.my_name);
		vip_end_time = (TextView) mHead.findViewById(R.id.vip_end_time);
		tv_school_identify = (TextView) mHead
				.findViewById(R.id.my_school_identify);
		tv_server = (TextView) mHead.findViewById(R.id.my_server);
		tv_tel = (TextView) mHead.findViewById(R.id.my_tel);
		ll_recommand = (LinearLayout) mHead.findViewById(R.id.my_recommand);
		ll_selected = (LinearLayout) mHead.findViewById(R.id.my_selected);
		ll_collection = (LinearLayout) mHead.findViewById(R.id.my_collection);
		recommendNum = (TextView) mHead.findViewById(R.id.recommendNum);
		vip_mark = (ImageView) mHead.findViewById(R.id.vip_mark);
		iv_buy_vipbtn = (ImageView) mHead.findViewById(R.id.iv_buy_vipbtn);
		iv_buy_vipbtn.setOnClickListener(this);
		ll_yin = (LinearLayout) mHead.findViewById(R.id.my_yin);
		rl_np = (RelativeLayout) mHead.findViewById(R.id.rl_np);
		line = mHead.findViewById(R.id.my_line);
		lv_mys = (MyListView) v.findViewById(R.id.mys);
		lv_mys.setBackgroundColor(Color.argb(255, 255, 255, 255));
		lv_mys.addHeaderView(mHead);
		lv_mys.setHeadBackground(Color.WHITE);
		// Pull-to-refresh sends the full batch, the same as receivedLoginToRefresh but without
		// replacing the adapter; lv_mys.onRefreshComplete in handleMessage ends it.
		lv_mys.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
			@Override
			public void onRefresh(MyListView layout) {
				MsgUrl.getAllMsg(hand, sp.getId(), "1",1, GET_MSG_SUCCESS, GET_MSG_SUCCESS);
				UrlUtil.init().getByUuid(sp.getUUID(), hand, GET_INFO);
				MyUrl.getVipServiceInfo(hand, 222, 223);
				if (sp.getType() == 3) {
					CourseUrl.getShopcartSize(handler,
							sp.getTermId(),TextUtils.isEmpty(sp.getSchoolId())?"-1": sp.getSchoolId(),
							sp.getId(), 1);
				}
				MyUrl.checkUserType(hand, sp.getUUID(), sp.getId(), sp.getSchoolId(), 227, 228);
				CourseUrl.checkIsVip(handler,sp.getId(), 22);
				if (sp.getType() == 3) {
					// 查询证书申请状态
					CourseUrl.findMobileMemberByUserId(handler, sp.getId(),23);
				}
				UrlLogin.checkOrgPwd(handler, sp.getTel(), 24);
			}
		});
		tv_tip = (TextView) v.findViewById(R.id.my_tip);
		fl_msg = (FrameLayout) mHead.findViewById(R.id.my_msg);
	}

	@Override
	@SuppressLint("NewApi")
	protected void initData() {
		// sp must be set before showInfo and the requests below, which read user id, type, school
		// and phone from it.
		tUtil = TimeUtils.getInstance();
		data = new ArrayList<>();
		sp = new UserShared(getActivity());
		viewUtil = ViewUtil.init();
		adapter = new MyAdapter(getContext());
		vip_golden = getActivity().getResources().getDrawable(R.drawable.vip_icon);
		vip_silver = getActivity().getResources().getDrawable(R.drawable.vip_icon_au);
		lv_mys.setAdapter(adapter);
		recommandUtil = new RecommandUtil(getActivity(), sp);
		mACache =  ACache.get(getActivity(), true);
		// Stored values are shown at once from UserShared, and replies overwrite them later.
		// Unlike refresh, this batch leaves out the info-by-UUID and VIP service requests.
		showInfo(sp);
		MsgUrl.getAllMsg(hand, sp.getId(), "1",1,GET_MSG_SUCCESS, GET_MSG_SUCCESS);
		MyUrl.checkUserType(hand, sp.getUUID(), sp.getId(), sp.getSchoolId(), 227, 228);

		if (sp.getType() == 3) {
			CourseUrl.getShopcartSize(handler,sp.getTermId(), 
					TextUtils.isEmpty(sp.getSchoolId())?"-1":sp.getSchoolId(),
							sp.getId(),1);
			// 查询证书申请状态
			CourseUrl.findMobileMemberByUserId(handler, sp.getId(),23);
		}
		UrlLogin.checkOrgPwd(handler, sp.getTel(), 24);
		CourseUrl.checkIsVip(handler,sp.getId(), 22);
	}

	@Override
	protected void setListener() {
		viewUtil.setViewsOnClickListener(this, ll_recommand, fl_msg);
		tv_tel.setOnClickListener(this);
        lv_mys.setOnItemClickListener(this);
        ll_recommand.setOnClickListener(this);
        ll_selected.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        fl_msg.setOnClickListener(this);
		vip_end_time.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void showInfo(UserShared sp) {
		// The icon follows the app-wide isVip flag, which the VIP reply updates.
		if (MemberApplication.isVip){
            vip_mark.setBackground(vip_golden);
        } else {
            vip_mark.setBackground(vip_silver);
        }
		tv_name.setText(sp.getName());
		/**
		 * 普通用户时显示专属服务工程师
		 */
		if (sp.getType() == 3 && !TextUtils.isEmpty(sp.getServiceName())) {
			// The engineer row appears only for type 3 users with a service name; otherwise it is
			// hidden and its texts are left unchanged.
			rl_np.setVisibility(View.VISIBLE);
			tv_server.setText("您的专属服务工程师  "
					+ sp.getServiceName());
			tv_tel.setText(sp.getServiceMobile());
		} else {
			rl_np.setVisibility(View.GONE);
		}
		// Rebuilt so it wraps the UserShared passed in, which after a GET_INFO reply is a new
		// instance.
		recommandUtil = new RecommandUtil(getActivity(), sp);
		showInfos();
		// An empty term id leaves currentTermId unchanged.
		if (!TextUtils.isEmpty(sp.getTermId())) {
			currentTermId = sp.getTermId();
		}
	}

	private void showInfos() {
		// Types 1 and 2 and outside reviewers hide the ll_yin block and its divider; the reviewer
		// label takes precedence over the type label.
		if (sp.getType() == 1 || sp.getType() == 2 || sp.getWhetherIsOutsideExport()) {
			ll_yin.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			if (sp.getWhetherIsOutsideExport()) {
				tv_school_identify.setText("评审专家");
			}else{
				tv_school_identify.setText((sp.getType()==1)?"服务管理员":"服务工程师");	
			}
		} else {
			ll_yin.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			/**
			 * 1.普通用户
			 */
			if ((sp.getPermission() == 0) && TextUtils.isEmpty(sp.getPositions()) && TextUtils.isEmpty(sp.getSchoolName()) ) {
				// Guest needs permission 0 and both positions and school name empty.
				tv_school_identify.setText("游客");
			}else if(TextUtils.isEmpty(sp.getPositions())){
				//没有职务
				tv_school_identify.setText(sp.getSchoolName());
			}else if (!TextUtils.isEmpty(sp.getSchoolName())) {
				// Example: school S and position P show "S·P". With a position but no school name,
				// no branch matches and the label keeps its earlier text.
				tv_school_identify.setText(sp.getSchoolName()+"·"+sp.getPositions());	
			}
		}
	}

	@Override
	protected void releaseMemory() {
		// Only header views, the view helper and the drawables are dropped; sp, the list and the
		// bar views stay referenced.
		tv_name = null;
		tv_school_identify = null;
		tv_server = null;
		tv_tel = null;
		tv_tip = null;
		ll_collection = null;
		ll_recommand = null;
		ll_selected = null;
		ll_yin = null;
		fl_msg = null;
		viewUtil = null;
		vip_golden = null;
		vip_mark = null;
		vip_silver = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receivers registered in onCreate and onCreateView are unregistered once the fragment
		// is destroyed.
		if(changeReceiver != null && getActivity() !=null) getActivity().unregisterReceiver(changeReceiver);
		if(LogintoRefreshReceiver != null && getActivity() !=null) getActivity().unregisterReceiver(LogintoRefreshReceiver);
		if (notifyClickBroadcastReceiver != null) getActivity().unregisterReceiver(notifyClickBroadcastReceiver);
	}
	public BroadcastReceiver notifyClickBroadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only while the tab is shown, as tracked by isVisible from onResume and
			// onHiddenChanged.
			if(TextUtils.equals("ShowAllStackMsg", intent.getAction()) && isVisible){
                                checkLocalStationMsg();
			}
		}
	};
        /**
         * Set true by onResume and by showing the tab, and false when the tab is hidden.
         */
        boolean isVisible = false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			// The stored JSON is parsed afresh, and entries are removed back to front so the
			// indexes of entries not yet visited do not shift.
			pushModelsArrayList = gson.fromJson(sp.getTotalstation(), new TypeToken<List<PushModels>>() { }.getType());
			if(!pushModelsArrayList.equals("") && pushModelsArrayList.size() != 0){
				for(int i = pushModelsArrayList.size() - 1; i >= 0; i--){
					if(pushModelsArrayList.get(i).getId().equals(mCurrentMsgId)){
						pushModelsArrayList.remove(i);
					}
				}
				// The bar is hidden first; if any remaining entry has "5" among its models, the
				// first such entry becomes current and is shown again.
				mSysmsgView.setVisibility(View.GONE);
				if(pushModelsArrayList.size() == 0){
					// With no entries left, the stored list is emptied so checkLocalStationMsg
					// keeps the bar hidden.
					sp.setTotalstation("");
					checkViewVisible();
					break;
				}else{
					sp.setTotalstation(gson.toJson(pushModelsArrayList));
					for(int i =0; i < pushModelsArrayList.size(); i++){
						String models = pushModelsArrayList.get(i).getModels();
						if(CourseDataUtil.splitModels(models).contains("5")){
							mCurrentMsgId = pushModelsArrayList.get(i).getId();
							CourseDataUtil.perfromSysStationMsg(marqueeTextView, pushModelsArrayList.get(i).getContent(), mSysmsgView, mHoriSv);
							break;
						}
					}
					checkViewVisible();
				}
			}
			break;
			case R.id.iv_buy_vipbtn:
                // The buy button and the end date both open the payment page, but only the end
                // date uses request code 8888.
                startActivityForResult(new Intent(getActivity(), PayH5Activity.class), 100);
				break;
			case R.id.my_collection:
				openFor(CollectedActivity.class);
				break;
			case R.id.my_msg:
				// Request code 777 lets onActivityResult read back the unread count.
				openFor(MsgActivity.class, null, 777);
				break;
			case R.id.my_recommand:
				openFor(CarActivity.class, null, GO2SELCOURSE);
				break;
			case R.id.my_selected:
				Bundle bundle = new Bundle();
				bundle.putString("SelectType", "prepare_select_btn");
				openFor(NewSchoolActivity.class, bundle);
				break;
			case R.id.my_tel:
				final String phone = tv_tel.getText().toString();
				if(!TextUtils.isEmpty(phone)){
					showDownDialog(phone);
				}
				break;
			case R.id.setting_btn:
				// The settings screen receives the three flags behind the red dot.
				Intent i = new Intent(getActivity(), SetActivity.class);
				i.putExtra("isDefaultpsw", isDefaultpsw);
				i.putExtra("certify", certify);
				i.putExtra("applyCertify", applyCertify);
				startActivityForResult(i, 8889);
				break;
			case R.id.vip_end_time:
				startActivityForResult(new Intent(getActivity(), PayH5Activity.class), 8888);
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and 1 are not menu rows; position 2 maps to adapter item 0. Items are
		// matched by their display name, and the settings name does nothing here.
		if (position > 1) {
			String itemName = adapter.getItem(position - 2).getName();
			if (itemName.equals("用户管理")) {
				openFor(InviteUserActivity.class);
			} else if (itemName.equals("收藏")) {
				openFor(CollectedActivity.class);
			} else if (itemName.equals("观摩")) {
				Bundle bun = new Bundle();
				bun.putBoolean("server", false);
				openFor(ObserveActivity.class, bun);
			} else if (itemName.equals("在线客服")) {
				openFor(OnlineServiceActivity.class);
			} else if (itemName.equals("设置")) {
			} else if (itemName.equals("下载管理")) {
				openFor(ManagerDownloadActivity.class);
			} else if ("树下空间".equals(itemName)) {
				openFor(SpaceActivity.class);
			} else if ("邀请下载".equals(itemName)) {
				openFor(InviteDownActivity.class);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 101 with result 10 redraws the identity text and the menu; result code 8888
		// triggers a VIP recheck whatever the request code.
		if (requestCode == 101 && resultCode == 10) {
			// 刷新
			showInfos();
			adapter.notifyDataSetChanged();
		} else if (requestCode == 777 && resultCode == 777) {
			if (data != null) {
				// A missing extra counts as 0 and hides the tip.
				msgNum = data.getIntExtra("msgNum", 0);
				if (msgNum > 0) {
					tv_tip.setVisibility(View.VISIBLE);
				} else {
					tv_tip.setVisibility(View.INVISIBLE);
				}
				setSetingRed();
			}
		} else if (resultCode == 8888) {
			// 重新查询vip状态
			CourseUrl.checkIsVip(handler,sp.getId(), 22);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showDownDialog(final String phone) {

        // The dialog is rebuilt on each tap, with the number passed in.
        {
            videoDownDialog = new MyAlertDialog.Builder(getActivity()).setTitle("温馨提示").setMessage("你确认要拨打" + phone + "吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // callServer receives the number exactly as displayed in tv_tel.
                    CommonTool.callServer(getActivity(), phone);
                }
            }).setNegativeButton("取消", null).create();
        }

            // Shown only while the activity is alive and the fragment attached, so no dialog is
            // opened on a window that is going away.
            if(getActivity() != null && !getActivity().isFinishing() && isAdded())
                videoDownDialog.show();
	}

}
