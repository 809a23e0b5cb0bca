/*
 * Lists the user accounts created for others, page by page, and lets the user open, edit, call or
 * search them. Requests go out through CollectionUrlUtil and UrlUtilMy with the activity's
 * handler. Every reply returns to handleMessage, where its what value (code1 to code5) decides how
 * the shared applys list, which InviteUserAdapter draws, is changed. Row clicks record the row
 * index from the view tag in doApplyId, edutIndex or index, and later replies and onActivityResult
 * use that index to patch the same row. A finishAccountManagementActivity broadcast closes the
 * screen.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.BaseUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionResponse;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.login.CreatVipUserActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

/**
 * Title:为用户创建账号的用户管理界面
 */
public class InviteUserActivity extends BaseActivity implements
        View.OnClickListener {

    private MyListView lv;
    private InviteUserAdapter adapter;
    /**
     * Message what values: code1 is a list page, code2 approve, code3 refuse, code4 delete and
     * code5 the red-dot clear. handleMessage sets status 1 or status 2, or removes the row, for
     * code2 to code4.
     */
    private final int code1 = 1;
    private final int code2 = 2;
    private final int code3 = 3;
    private final int code4 = 4;
    private final int code5 = 5;//清除小红点
    /**
     * Row index in applys of the last approve, refuse or delete click. The code2 to code4 replies
     * change this row, so it must still point at the same item when they arrive.
     */
    private int doApplyId;
    private int applyid;
    private TextView iconAdminTv;
    private ViewUtil vUtil;
    private ArrayList<CollectionResponse.ApplyInfo> applys;
    private UserShared us;
    private String userId;
    private int position = 0;
    /**
     * edutIndex is the row opened for editing and is used by the code5 reply and by results 1 and
     * 103. index is set only by the visit branch, because the other onClick branches declare a
     * local index, and it is used by results 102 and 291.
     */
    private int edutIndex;
    private int index;
    /**
     * page is the next page to ask for. It starts at 1 and advances on every code1 reply, and a
     * page holding fewer than pageSize rows ends loading.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_user);
        // initData runs before initView because the adapter wraps applys and the first request
        // reads us.
        initData();
        initView();
        CollectionUrlUtil.init().getApplyList(us.getUUID(), page, pageSize, handler, code1);
        /** 注册接收退出广播 */
        registerReceiver(mFinishReceiver, new IntentFilter("finishAccountManagementActivity"));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "用户管理页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户管理页面");
    }

    private void initData() {
        applys = new ArrayList<>();
        vUtil = ViewUtil.init();
        us = new UserShared(this);
        userId = us.getId();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The key_accountManagerPage flag in config_temp is reset to false each time the screen
        // stops.
        ConfigUtil.init(this).setBoolean("config_temp", "key_accountManagerPage", false);
    }

    /**
     * Closes the screen on the finishAccountManagementActivity action; the receiver is registered
     * in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finishAccountManagementActivity".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFinishReceiver != null) {
            unregisterReceiver(mFinishReceiver);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        RelativeLayout headView = (RelativeLayout) View.inflate(this, R.layout.collection_headview, null);
        headView.findViewById(R.id.accountManagement).setOnClickListener(this);
        iconAdminTv = (TextView) headView.findViewById(R.id.icon_admin_tv);
        iconAdminTv.setText("为用户创建账号");
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        findViewById(R.id.rl_search).setOnClickListener(this);
        lv = (MyListView) findViewById(R.id.lv);
        // The header is added before setAdapter, which older ListView versions require. onClick
        // expects the row views that report to it to carry their row position as an Integer tag.
        lv.addHeaderView(headView, null, true);
        adapter = new InviteUserAdapter(applys, this, this);
        lv.setAdapter(adapter);
        lv.setOnListViewRefreshListener(new InterfaceUtil.OnListViewRefreshListener() {
            @Override
            public void onRefresh(MyListView myListView) {
                // Pull-to-refresh restarts at page 1 so that the code1 reply clears applys before
                // appending.
                page = 1;
                CollectionUrlUtil.init().getApplyList(us.getUUID(), page, pageSize, handler, code1);
            }
        });
        lv.setOnListViewFootClickListener(new InterfaceUtil.OnListViewFootClickListener() {
            @Override
            public void onFootClick(MyListView myListView) {
                // The foot click reuses page, which the last code1 reply already advanced, so it
                // loads the next page.
                CollectionUrlUtil.init().getApplyList(us.getUUID(), page, pageSize, handler, code1);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, so any reply closes the progress dialog.
        hideProgressDialog();
        if (msg.what == code1) {
            if (page == 1) {
                applys.clear();
            }
            // Example: the first load has page 1, so it clears applys and leaves page at 2. If 20
            // rows come back, onLoadComplete runs and the next foot click asks for page 2; if 7
            // rows come back, onLoadFinal runs instead.
            page++;
            CollectionResponse collectionR = BaseUtil.init().initGson().fromJson(msg.obj.toString(), CollectionResponse.class);
            // A null parse result or a status other than "200" ends loading and returns early,
            // skipping onRefreshComplete and super below.
            if (collectionR == null || !"200".equals(collectionR.status)) {
                lv.onLoadFinal();
                return false;
            } else {
                if (collectionR != null && collectionR.rt != null && collectionR.rt.size() > 0) {
                    for (int i = 0; i < collectionR.rt.size(); i++) {
                        applys.add(collectionR.rt.get(i));
                    }
                    if (collectionR.rt.size() < pageSize) {
                        lv.onLoadFinal();
                    } else {
                        lv.onLoadComplete();
                    }
                } else {
                    lv.onLoadFinal();
                }
                adapter.notifyDataSetChanged();
            }
        } else if (msg.what == code2) {
            ApplicationInfo cInfo = BaseUtil.init().initGson().fromJson(msg.obj.toString(), ApplicationInfo.class);
            if (cInfo != null) {
                if ("200".equals(cInfo.status) && cInfo.rt != null) {
                    // rt 1 means approved and sets the row's status to 1, rt -1 shows an error
                    // toast, and any other rt changes nothing.
                    if (cInfo.rt == 1) {
                        showToast("同意成功");
                        applys.get(doApplyId).status = 1;
                        adapter.notifyDataSetChanged();
                    } else if (cInfo.rt == -1) {
                        showToast("参数异常");
                    }
                }
            }
        } else if (msg.what == code3) {
            ApplicationInfo rInfo = BaseUtil.init().initGson().fromJson(msg.obj.toString(), ApplicationInfo.class);
            if (rInfo != null) {
                if ("200".equals(rInfo.status) && rInfo.rt != null) {
                    if (rInfo.rt == 1) {
                        showToast("拒绝成功");
                        applys.get(doApplyId).status = 2;
                        adapter.notifyDataSetChanged();
                    } else if (rInfo.rt == -1) {
                        showToast("参数异常");
                    }
                }
            }
        } else if (msg.what == code4) {
            if (msg.obj == null) {
                return false;
            }
            ApplicationInfo dInfo = BaseUtil.init().initGson().fromJson(msg.obj.toString(), ApplicationInfo.class);
            if (dInfo != null) {
                if ("200".equals(dInfo.status) && dInfo.rt != null) {
                    if (dInfo.rt == 1) {
                        showToast("删除成功");
                        // remove takes the int index overload, so the row at doApplyId is removed
                        // and every later row shifts up by one.
                        applys.remove(doApplyId);
                        adapter.notifyDataSetChanged();
                    } else if (dInfo.rt == -1) {
                        showToast("参数异常");
                    }
                }
            }
        } else if (msg.what == code5) {
            if (msg.obj == null) return false;
            // gson comes from the base class. rt defaults to false when absent, so only an
            // explicit true clears the new-user marker on the edutIndex row.
            CleanRedPoint cRed = gson.fromJson(msg.obj.toString(), CleanRedPoint.class);
            if (cRed != null && cRed.rt) {//执行成功
                CollectionResponse.ApplyInfo  applyInfo=applys.get(edutIndex);
                applyInfo.isNewUser = 0;
                adapter.notifyDataSetChanged();
            }
        }
        // Reached by every reply except the early returns above, so the refresh header closes
        // after each one.
        if(lv != null){
            lv.onRefreshComplete();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.accountManagement) {
            // setBackInvite(true) is stored before the create screen opens with request code 10; a
            // result of 1 for that code refreshes the list.
            Shared sp = new Shared(getApplicationContext());
            sp.setBackInvite(true);
            openFor(CreatVipUserActivity.class, null, 10);
        } else if (v.getId() == R.id.commit_application) {
            // Approve, refuse and delete clicks only record the row index and its id in this
            // method; the code2 to code4 branches later read doApplyId.
            int index = (int) v.getTag();
            doApplyId = index;
            applyid = applys.get(index).id;
        } else if (v.getId() == R.id.refuse_application) {
            int index = (int) v.getTag();
            doApplyId = index;
            applyid = applys.get(index).id;
        } else if (v.getId() == R.id.deleteTv) {
            int index = (int) v.getTag();
            doApplyId = index;
            applyid = applys.get(index).id;
        } else if (v.getId() == R.id.visit) {
            // The bounds check skips tags outside applys. The chosen row's user id and positions
            // go to ObserveActivity with request code 102.
            index = (int) v.getTag();
            if (index >= 0 && index <= applys.size() - 1) {
                if (applys.get(index) != null) {
                    Bundle bun = new Bundle();
                    bun.putBoolean("server", true);
                    bun.putString("userIdVIP", applys.get(index).userId + "");
                    bun.putString("userPosition", applys.get(index).positions);
                    openFor(ObserveActivity.class, bun, 102);
                }
            }
        } else if (v.getId() == R.id.edit_account) {
            // Opens the editor with the row serialized into the bundle. When isNewUser is 1, it
            // also asks for the red dot to be cleared with code5, so the reply marks this row.
            edutIndex = (int) v.getTag();
            if (edutIndex >= 0 && edutIndex <= applys.size() - 1) {
                CollectionResponse.ApplyInfo applyInfo  = applys.get(edutIndex);
                if (applyInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("applyInfo", applyInfo);
                    openFor(CreatVipUserActivity.class, bundle);
                }
                if(applyInfo.isNewUser == 1){
                    UrlUtilMy.init().clearRedPoint(""+applyInfo.id,handler,code5);
                }
            }
        } else if (v.getId() == R.id.leftBtn) {
            setResult(100);
            finish();
        } else if (v.getId() == R.id.rl_backBlack) {// 返回按钮
            finish();
        } else if (v.getId() == R.id.rl_search) {// 搜索按钮
            // Request code 104. A matching result reloads the first page with pageSize rows.
            openFor(SearchUserActivity.class, null, 104);
        } else if (v.getId() == R.id.phoneNum) {
            // A phone number tap asks for confirmation before calling, and only when the tag falls
            // inside applys.
            int p = (int) v.getTag();
            if (p >= 0 && p <= applys.size() - 1) {
                CollectionResponse.ApplyInfo applyInfo = applys.get(p);
                showDownDialog(applyInfo.phoneNumber);
            }
        }
    }

    private void showDownDialog(final String phone) {
        MyAlertDialog videoDownDialog = new MyAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("你确认要拨打" + phone + "吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonTool.callServer(InviteUserActivity.this, phone);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // Showing a dialog for a finishing activity can fail with a bad window token, so the
        // dialog is skipped in that case.
        if (!InviteUserActivity.this.isFinishing()) {
            videoDownDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches match request and result codes in pairs. The last one accepts result 120
        // for any request and refreshes the list.
        if (requestCode == 10 && resultCode == 1) {
            lv.doRefresh();
        } else if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                // Copies the edited fields from the extras onto the edutIndex row.
                // Integer.parseInt needs userPower as a decimal string and throws
                // NumberFormatException when it is missing or not numeric.
                applys.get(edutIndex).positions = data.getStringExtra("identify");
                applys.get(edutIndex).schoolName = data.getStringExtra("schoolName");
                applys.get(edutIndex).userName = data.getStringExtra("name");
                applys.get(edutIndex).areaName = data.getStringExtra("address");
                applys.get(edutIndex).technicalTitle = data.getStringExtra("technicalTitle");
                applys.get(edutIndex).userPower = Integer.parseInt(data.getStringExtra("userPower"));
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 102 && resultCode == 102) {
            if (data != null) {
                // ocListSize defaults to 0 when absent and replaces the course count of the row
                // last visited.
                int ocListSize = data.getIntExtra("ocListSize", 0);
                applys.get(index).courseNum = ocListSize;
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 103 && resultCode == 103) {//更新用户资料
            if (data != null) {
                // The returned ApplyInfo is copied field by field onto the existing row rather
                // than replacing it in applys.
                CollectionResponse.ApplyInfo applyBack = (CollectionResponse.ApplyInfo) data.getSerializableExtra("applyInfo");
                CollectionResponse.ApplyInfo  applyInfo = applys.get(edutIndex);
                applyInfo.positions = applyBack.positions;
                applyInfo.deptName = applyBack.deptName;
                applyInfo.userName = applyBack.userName;
                applyInfo.areaName = applyBack.areaName;
                applyInfo.userPower = applyBack.userPower;
                applyInfo.deptName = applyBack.deptName;
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 291 && resultCode == 564) {//添加课程提交后数据变化
            if (data != null) {
                // Negative counts are clamped: an add of -3 stores 0, an add of 5 stores 5, and a
                // missing extra gives 0.
                applys.get(index).courseNum = data.getIntExtra("add", 0);
                if (applys.get(index).courseNum <= 0) {
                    applys.get(index).courseNum = 0;
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 104 && resultCode == 104) {
            page = 1;
            CollectionUrlUtil.init().getApplyList(us.getUUID(), page, pageSize, handler, code1);
        } else if (resultCode == 120) {
            lv.doRefresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key-down finishes the screen and returns true, marking the event consumed; any
        // other key goes to super.
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Gson target for the code2 to code4 replies. rt is boxed, so a missing field stays null and
     * those branches skip it.
     */
    private class ApplicationInfo {
        private String status;
        private Integer rt;
    }

    /**
     * 清除小红点返回集
     */
    public class CleanRedPoint{
        /**
         * true when the clear succeeded; a missing field leaves it false.
         */
        boolean rt;
    }
}
