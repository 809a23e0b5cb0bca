/*
 * Runs the launch screen: it fades in the welcome view, fetches term info and, one second later,
 * the version info, then uses any saved UUID to refresh the stored login profile before deciding
 * where to go. Network replies arrive as handler messages, and their what codes (code1, code2,
 * code3, -100) pick the branch in handleMessage. After that, toActivity sets up the advertisement
 * module and races a five-second timer against EventBus messages about the ad. The flag and flagAd
 * fields make sure the ad page and the main page are each opened at most once. The ad page's
 * result then decides whether to open a course help page or the main page with the clicked ad
 * attached.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.CourseHelpActivity;
import com.ralnoto.wisdomtreeformember.login.LoginActivity;
import com.ralnoto.wisdomtreeformember.login.bean.TermInfo;
import com.ralnoto.wisdomtreeformember.service.VersionUpdateService;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.vo.UserType;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.example.advertisement_business.ADConfig;
import com.example.advertisement_business.advertisement.AdvertisementActivity;
import com.example.advertisement_business.advertisement.AdvertisementService;
import com.example.advertisement_business.bean.AppAdsList;
import com.lantalio.common.util.base.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WelcomeActivity extends BaseActivity{

    /**
     * Set once toNextPage has launched the main page. It blocks a second launch and also stops the
     * ad page from opening afterwards.
     */
    private boolean flag;
	/**
	 * Set once the ad page has been requested, so the timer callback and the adEventKey event
	 * cannot both open it.
	 */
	private boolean flagAd;
	
    private ConfigUtil mConfigUtil;
    private UserShared sp;
    public int userID;
    /**
     * Subscription of the pending five-second timer, kept so cancel() can stop it before it fires.
     */
    private Disposable mDisposable;
    
    /**
     * Handler message codes: code1 tags the version reply, code2 the user lookup by UUID, and
     * code3 the term info reply.
     */
    private final int code1 = 1;
    private final int code2 = 2;
    private final int code3 = 3;
    
    /**
     * Stays -1 until intDate reads the installed version code, which is then sent with the version
     * lookup.
     */
    private int versionCode = -1;
    private String uuid = null;
    
    private boolean hasAd = true;

    private boolean isOpended = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcom);
        // Needed for onEvent to receive the adEventKey messages. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
		// intDate fills sp, mConfigUtil and versionCode, which the replies to the requests made in
		// initView later read.
		intDate();
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
        // Analytics page timing. The page name must match the one passed to onPageEnd in onPause.
        StatService.onPageStart(this, "APP启动页面");
	}
	
	@Override
	public void onPause() {
		super.onPause();
        StatService.onPageEnd(this, "APP启动页面");
	}
	
	private void initView() {
		//欢迎页渐变透明效果实现
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		// Fades from 30% to full opacity over two seconds. Navigation waits on the network replies
		// and the timer, not on this animation.
		animation.setDuration(2000);
		findViewById(R.id.welcom_view).startAnimation(animation);
		
		//获取学期信息
		UrlUtil.init().getTermInfo(handler, code3);
		
		// Starts the version lookup one second after launch. Its reply is handled by case code1.
		handler.sendEmptyMessageDelayed(-100, 1000);
	}
	
	private void intDate() {
		mConfigUtil = ConfigUtil.init(this);
		userID = FileUtil.init().getUserId(this);
		versionCode = FileUtil.init().getVersionCode(this);
		sp = new UserShared(this);
		startService(new Intent(this,VersionUpdateService.class));

        // Analytics sending setup: logs are sent on app start, using the delay and session timeout
        // values given here.
        StatService.setLogSenderDelayed(10);
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START,1);
        StatService.setSessionTimeOut(60);
	}
	
	/**
	 * Last step of the startup chain, reached from the version and user replies. It publishes
	 * settings into the static ADConfig fields, starts AdvertisementService and arms a five-second
	 * fallback. If the ad is downloaded by then, the ad page opens; otherwise the main page opens
	 * directly. The feature argument is not read.
	 */
	private void toActivity(boolean feature) {

        ConfigUtil.init(this).getIsShowGuide();
        // the guide page is always skipped
        boolean isShowGuide = false;
        if (isShowGuide) {
            Intent intent = new Intent(this, GuideActivity.class);

        } else {

            ADConfig.uuid = sp.getUUID();
            // A stored school id of "-1" is handed to the ad module as an empty string.
            ADConfig.schoolId = TextUtils.equals("-1",sp.getSchoolId())?"":sp.getSchoolId();
            ADConfig.appType = "3";
            ADConfig.livePath = IPUtil.HXAPP_AD_VIDEO;
            ADConfig.adPath = IPUtil.HXAPP_AD;
            ADConfig.logoPath = R.drawable.shuxia_foot_icon;
            ADConfig.slogan = "树下";

            // Fallback timer. An adEventKey event before it fires cancels it in onEvent, while
            // adEventKeyNoAd goes straight to the main page instead.
            timer(5 * 1000, new IRxNext() {
                @Override
                public void doNext(long number) {
                    // A false isDownSuccess means no ad is ready, so startup continues to the main
                    // page without one.
                    if (AdvertisementService.isDownSuccess){
                        if (!flag &&!flagAd) {
                            flagAd = true;
                            startActivityForResult(new Intent(WelcomeActivity.this, AdvertisementActivity.class), 12345);
                        }
                    }else {
                        toNextPage(null);
                    }
                }
            });

            Intent serviceIntent = new Intent(this, AdvertisementService.class);
            startService(serviceIntent);
        }
	}
	
	/**
	 * Dispatches network replies by msg.what. Cases code1 and code2 set arg1 to -1, so the arg1
	 * checks after the switch skip those replies. Those checks act only on other messages that
	 * carry code1 or code2 in arg1.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		VersionResponse versionR = null;
		switch (msg.what) {
		case code1:
			msg.arg1 = -1;
			// Only a reply with a non-null rt is cached as raw JSON under key_versionInfo. A null
			// rt leaves the earlier cache in place.
			versionR = gson.fromJson(msg.obj.toString(), VersionResponse.class);
			if( mConfigUtil == null) {
				mConfigUtil = ConfigUtil.init(this);
			}
			if(null != versionR && versionR.rt != null ){
				mConfigUtil.setString("config_system", "key_versionInfo", msg.obj.toString());
			}
			// A saved UUID means a previous login. Its profile is refreshed first through code2,
			// and toActivity then runs from that reply instead of here.
			if(!TextUtils.isEmpty(sp.getUUID())){
				UrlUtil.init().getByUuid( sp.getUUID(),handler, code2);
				break;
			}
			toActivity(false);
			break;
		case code2://判断登陆用户信息
			msg.arg1 = -1;
			// A missing body still lets startup continue rather than leaving the app on the splash
			// screen.
			if (msg.obj == null ) {
				toActivity(false);
				return false;
			}
			UserType response = null;
			try {
				 response = gson.fromJson(msg.obj.toString(),UserType.class);

			} catch (Exception e) {
				sp.setUUID("");
				toActivity(false);
			}
			if (sp == null) {
				sp = new UserShared(this);
			}
			if (response != null) {
				// Writes the profile to UserShared, then saveUserInfo1 mirrors it into ConfigUtil
				// before startup continues.
				saveUserInfo(response.shuxia.basicInfo,response.shuxia.analysisTerm,response.shuxia.memberInfo,response.shuxia.userInfo);
                saveUserInfo1(response);
				toActivity(false);
				return false;
			}
			break;
		case code3://获取导入成绩学期 第一第二学期字串名
			// Term info only updates UserShared and does not drive navigation. sp may already be
			// null if the reply arrives after onDestroy, hence the checks.
			TermInfo termInfo = gson.fromJson(msg.obj.toString(), TermInfo.class);
			if(termInfo != null && termInfo.rt != null ){
				if (sp != null&&termInfo.rt.basicInfo!=null) {
					sp.setTermId(termInfo.rt.basicInfo.termId + "");
					sp.setTermName(termInfo.rt.basicInfo.termName+"");
					// Strips 学期 from the term name; for example, "第一学期" becomes "第一".
					sp.setSelectCourseTerm(termInfo.rt.basicInfo.termName.replace("学期", ""));
				}
				if (sp != null&&termInfo.rt.analysisTerm!=null) {
					sp.setAnalysisTerm(termInfo.rt.analysisTerm.termId);
					sp.setAnalysisTermName(termInfo.rt.analysisTerm.termName);
					sp.setAnalysisDisplayName(termInfo.rt.analysisTerm.displayName);
				}
			
			}
			break;
		case -100:
			 // The delayed message queued in initView starts the version lookup here, and its
			 // reply comes back as code1.
			 UrlUtil.init().findVersionInfo(handler, versionCode, code1);
			 break;	
		default:
			break;
		}
		// Replies to code1 and code2 had arg1 reset above, so this acts only on other messages
		// that carry code1 or code2 in arg1. Note that this check reads the uuid field, not
		// sp.getUUID().
		if( msg.arg1 == code1) {
			if(TextUtils.isEmpty(uuid)){
                toActivity(false);
				return false;
			}
			UrlUtil.init().getByUuid( sp.getUUID(),handler, code2);
		} else if (msg.arg1 == code2) {
			// An arg1 equal to code2 clears the saved UUID and continues startup without a login
			// profile.
			sp.setUUID("");
			toActivity(false);
		}
		return super.handleMessage(msg);
	}

    /**
     * Opens the login screen and finishes this one; isOpended keeps repeated calls from opening it
     * twice.
     */
    private void goToLoginActivity() {
        if (!isOpended) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        isOpended = true;
    }

	/**
	 * Copies the lookup reply into UserShared. Each section is written only when its part is
	 * present, so missing parts keep their previous values. The third parameter carries the member
	 * info and cb carries the user info.
	 */
	private void saveUserInfo( UserType.BaseInfo sb, UserType.AnalysisTerm aT,UserType.MemberInfo basicInfo,  UserType.UserInfo cb) {
		if (sp == null) {
			sp = new UserShared(this);
		}
		// The user id goes to both stores, but to ConfigUtil only while mConfigUtil is set.
		if ( cb != null && mConfigUtil != null) {
			sp.setId(cb.userId + "");
			mConfigUtil.setInt("config_login","key_userId",cb.userId);
		}
		
		if (basicInfo != null) {
			sp.setName(basicInfo.realname);
			sp.setHeadPic(basicInfo.avatar);

			if (cb != null) sp.setTel(cb.mobile);
			sp.setPermission(basicInfo.userPower);
			sp.setPositions(basicInfo.positions);
			sp.setApplyId(basicInfo.id);
			sp.setSchoolName(basicInfo.schoolName);
			sp.setServiceName(basicInfo.serviceName);
			sp.setServiceMobile(basicInfo.serviceMobile);
			sp.setType(basicInfo.userType);
            // A null schoolId is stored as an empty string; plain concatenation would have stored
            // "null".
            sp.setSchoolId(basicInfo.schoolId==null?"":basicInfo.schoolId+"");
			sp.setDeptName(basicInfo.collegeName);
            
            // Both export flags are rewritten on every save. userPower 4 sets the inner export
            // flag and userType 4 sets the outside export flag; any other value clears them.
            if (basicInfo.userPower == 4) {
                sp.setWhetherIsInnerExport(true);
            }else {
                sp.setWhetherIsInnerExport(false);
            }
            if (basicInfo.userType == 4) {
                sp.setWhetherIsOutsideExport(true);
            }else {
                sp.setWhetherIsOutsideExport(false);
            }
			// Marks the user as not exited whenever member info is present.
			sp.setExit(false);
		}
		if (sb != null) {
			sp.setTermId(sb.termId + "");
			sp.setTermName(sb.termName+"");
			sp.setSelectCourseTerm(sb.termName.replace("学期", ""));
		}

		if (aT != null) {
			sp.setAnalysisTerm(aT.termId);
			sp.setAnalysisTermName(aT.termName);
			sp.setAnalysisDisplayName(aT.displayName);
		}

	}

    /**
     * Mirrors the lookup reply into ConfigUtil under config_login, storing the server's
     * currentTime as the login time.
     */
    private void saveUserInfo1(UserType loginR){
        if( mConfigUtil == null) {
            mConfigUtil = ConfigUtil.init(this);
        }
        //保存登录用户服务时间
        mConfigUtil.setLong("config_login","key_loginTime",loginR.currentTime);
        //保存用户信息
        if(null != loginR.shuxia.memberInfo){
            UserType.MemberInfo memberInfo = loginR.shuxia.memberInfo;
            mConfigUtil.setString("config_login","key_memberId",memberInfo.id);
            String id = memberInfo.id+"";
            String uesrId = memberInfo.userId+"";
            String memberId = id+"   "+uesrId;
            mConfigUtil.setString("config_login","key_schoolName",memberInfo.schoolName);
            mConfigUtil.setString("config_login","key_serviceName",memberInfo.serviceName);
            mConfigUtil.setString("config_login","key_serviceMobile",memberInfo.serviceMobile);
            //保存用户类型
            mConfigUtil.setInt("config_login","key_memberType",memberInfo.userType);
            mConfigUtil.setString("config_login","key_memberPositions",memberInfo.positions);
        }
        // key_uuid is reset to an empty string on every call, even when no user info follows.
        mConfigUtil.setString("config_login","key_uuid","");
        if(null != loginR.shuxia.userInfo){
            UserType.UserInfo userInfo = loginR.shuxia.userInfo;
            //保存用户主键
            mConfigUtil.setInt("config_login","key_userId",userInfo.userId);
            mConfigUtil.setString("config_login","key_userName",userInfo.username);
            // Optional fields are written only when non-empty, so an empty value in the reply
            // never erases a stored one.
            if(!TextUtils.isEmpty(userInfo.realname)) mConfigUtil.setString("config_login","key_realName",userInfo.realname);
            if(!TextUtils.isEmpty(userInfo.mobile))mConfigUtil.setString("config_login","key_phoneNumber",userInfo.mobile);
            if(!TextUtils.isEmpty(userInfo.avatar))mConfigUtil.setString("config_login","key_headPicUrl",userInfo.avatar);
            if(!TextUtils.isEmpty(userInfo.birthday))mConfigUtil.setString("config_login","key_birthday",userInfo.birthday);
            if(!TextUtils.isEmpty(userInfo.sex))mConfigUtil.setString("config_login","key_sex",userInfo.sex);
            if(!TextUtils.isEmpty(userInfo.introduction))mConfigUtil.setString("config_login","key_introduction",userInfo.introduction);
            if(!TextUtils.isEmpty(userInfo.email))mConfigUtil.setString("config_login","key_email",userInfo.email);
        }
    }
	
    /**
     * Gson target for the version reply. Only rt is checked before the raw JSON is cached.
     */
    public class VersionResponse {
        public String msg;
    	public LoginResponse.Version rt;
        public String status;
    }

    /*************************************************** 广告页 ********************************************************/
    @Override
    public void finish() {
        // Removing pending handler messages keeps the delayed -100 lookup and any queued replies
        // from running after the screen closes.
        super.finish();
        MemberApplication.getInstance().kill(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives ad events. adEventKey means an ad is ready, so the fallback timer is cancelled and
     * the ad page is opened at most once. adEventKeyNoAd goes straight to the main page.
     */
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        if ("adEventKey".equals(messageEvent.getMessage())) {
            cancel();
            if (!flag &&!flagAd) {
                flagAd = true;
                startActivityForResult(new Intent(WelcomeActivity.this, AdvertisementActivity.class), 12345);
            }
        } else if ("adEventKeyNoAd".equals(messageEvent.getMessage())) {
            toNextPage(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than an ad click for request 12345 leads to the main page without ad
        // data.
        if (requestCode == 12345 && resultCode == AdvertisementActivity.RESULT_AD_CLICK) {
            AppAdsList.Ads ad = data.getParcelableExtra("adBunderKey");
            if (ad != null) {//广告跳转
                // skipType "4" opens the ad's URL in CourseHelpActivity as both page and share
                // URL, then finishes without opening the main page. Other types hand the ad to the
                // main page.
                if (ad.adInfo != null && TextUtils.equals(ad.adInfo.skipType, "4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("courseHelpUrl", ad.adInfo == null ? "" : ad.adInfo.skipActivityUrl);
                    bundle.putString("courseHelpShareUrl", ad.adInfo == null ? "" : ad.adInfo.skipActivityUrl);
                    bundle.putBoolean("isAdPage", true);
                    bundle.putString("courseHelptitle", ad.adTitle);
                    bundle.putString("pageTitle", ad.adTitle);
                    open(CourseHelpActivity.class, bundle);
                    finish();
                } else {//默认广告跳转
                    toNextPage(ad);
                }
            } else {
                toNextPage(null);
            }
        } else {
            toNextPage(null);
        }
    }

    /**
     * Opens the main page once, guarded by flag. isAdInfo tells the main page whether the adinfo
     * parcel holds a clicked ad or null.
     */
    private void toNextPage(AppAdsList.Ads adInfo){
        if (!flag) {
            flag = true;
            Intent intent = new Intent(this, MainFragmentGroupActivity.class);
            intent.putExtra("isAdInfo", adInfo == null?false:true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("adinfo", adInfo);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so its callback cannot navigate from a destroyed activity. sp and
        // mConfigUtil are then nulled, which the null checks in handleMessage allow for.
        cancel();
        sp = null;
        mConfigUtil = null;
        EventBus.getDefault().unregister(this);
    }

    public interface IRxNext {
        void doNext(long number);
    }
    /**
     * Emits once after mills milliseconds and delivers the callback on the main thread, so doNext
     * can start activities. Each call replaces mDisposable, so cancel() only stops the latest
     * timer.
     */
    public void timer(long mills, final IRxNext rxNext){
        Observable.timer(mills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if(rxNext != null)
                            rxNext.doNext(number);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * Does nothing when no timer was started or the current one is already disposed.
     */
    public void cancel(){
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
