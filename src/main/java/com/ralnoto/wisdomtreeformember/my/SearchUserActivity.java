/*
 * Searches member accounts by keyword and keeps a per-user search history, stored as one
 * comma-joined string in config under "key_SearchUserHistory" plus the user id. A keyboard search
 * or a tap on a history row moves that keyword to the front of the history and calls getApplyByKey
 * with this activity's handler and code1. handleMessage parses the JSON reply into applys and
 * switches between the results list, the empty view and the history list. Row buttons carry their
 * row index as a tag. When a screen opened from the visit or edit button returns, onActivityResult
 * patches the entry at the saved index.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.BaseUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionResponse;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.login.CreatVipUserActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

/**
 * 查找用户（搜索list）
 */
public class SearchUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clear button for the search field, shown by the TextWatcher only while the field has text.
     */
    private View clean_ev;
    /**
     * lv shows search results; lv_history shows saved keywords below the historyHead header.
     */
    private MyListView lv,lv_history;
    private LinearLayout noData;
    private InviteUserAdapter adapter;
    private SearchHistoryAdapter historyAdapter;
    private EditText searchContent;
    /**
     * Backs the results adapter; emptied and refilled on every code1 reply, and row-button tags
     * index into it.
     */
    private ArrayList<CollectionResponse.ApplyInfo> applys;
    private CollectionUrlUtil collectionUrlUtil;
    private ViewUtil vUtil;
    private String userId;
    private UserShared userShared;
    /**
     * Row of the last visit or edit tap; results for request codes 102, 564 and 103 are written to
     * the entry at this index, so it must still point at that row when the opened screen returns.
     */
    private int index;
    /**
     * code1 marks a keyword-search reply in handleMessage; code2 is the result code expected from
     * the edit screen (request 103).
     */
    private final int code1 = 1;
    private final int code2 = 2;
    private View historyHead;
    private MyAlertDialog videoDownDialog;
    private int position = 0 ;
    /**
     * Saved keywords, most recent first; historyAdapter holds this same list, so every change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<String> keys;
    private String historyStr;
    private ConfigUtil configUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account);
        initData();
        initView();
        setListener();
        // Registered here and unregistered in onDestroy; a broadcast with this action closes this
        // screen as well.
        registerReceiver(mFinishReceiver, new IntentFilter("finishAccountManagementActivity"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Baidu Mobile Stats page timing; the same page name must be passed to onPageEnd in
        // onPause for the pair to match.
        StatService.onPageStart(this, "查找用户页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "查找用户页面");
    }

    private void initData() {
        applys = new ArrayList<>();
        userShared = new UserShared(this);
        this.userId = userShared.getId();
        vUtil = ViewUtil.init();
        collectionUrlUtil = CollectionUrlUtil.init();
        configUtil = ConfigUtil.init(this);
        // The key includes userId so each account keeps its own history; the empty default means
        // no history yet.
        historyStr = configUtil.getString("config_system", "key_SearchUserHistory" + userId, "");
        // Passing this activity as listener routes the adapter's row buttons (dial, visit, edit,
        // phone number) into onClick.
        adapter = new InviteUserAdapter(applys, this, this);

        keys = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(this, keys);
        // Keys are filled after the adapter is built; the adapter sees them because it holds the
        // same list object.
        keys.clear();
        /*
        * 加载搜索历史数据
        * */
        if(!TextUtils.isEmpty(historyStr)){
            // For example "math,wang" gives keys [math, wang], with the first entry the most
            // recent.
            String[] hs = historyStr.split(",");
            for (String hInfo : hs) {
                keys.add(hInfo);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the temporary key_accountManagerPage flag each time this screen stops.
        ConfigUtil.init(SearchUserActivity.this).setBoolean("config_temp", "key_accountManagerPage", false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFinishReceiver != null) {
            unregisterReceiver(mFinishReceiver);
        }
    }
    private void setListener() {
        // Cancel and the clear button are both handled in onClick.
        vUtil.setViewsOnClickListener(this, findViewById(R.id.tv_cancel), clean_ev);
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    clean_ev.setVisibility(View.GONE);
                }else{
                    clean_ev.setVisibility(View.VISIBLE);
                }
            }
        });
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other actions return false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String lable = searchContent.getText().toString().trim();
                    if (TextUtils.isEmpty(lable)) {
                        // Whitespace-only input is cleared and the action consumed without sending
                        // a request.
                        searchContent.setText("");
                        return true;
                    }else{
                        hideKeyboard();
                        // 已存在的历史记录先移除，再放到最前面
                        if(keys.contains(lable)){
                            int rp = -1;
                            for (int i = 0; i < keys.size(); i++) {
                                if(TextUtils.equals(lable, keys.get(i))){
                                    rp = i;
                                    break;
                                }
                            }
                            keys.remove(rp);
                        }
                        updateLacle(lable);
                        if(keys.size() <= 0){
                            historyHead.setVisibility(View.GONE);
                        }else{
                            historyHead.setVisibility(View.VISIBLE);
                        }
                        // The request runs asynchronously; its reply arrives in handleMessage with
                        // what equal to code1.
                        collectionUrlUtil.getApplyByKey(userId,lable,handler, code1);
                        return true;
                    }
                }
                return false;
            }
        });
        //历史点击
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions are not history entries and the rest are offset by
                // two, so list position 2 maps to keys[0].
                if(position <= 1){
                    return;
                }
                if(position-2 <= keys.size() -1){
                    String historyInfo = keys.get(position-2);
                    collectionUrlUtil.getApplyByKey(userId,historyInfo,handler, code1);
                    // Removing the keyword and then re-adding it in updateLacle moves it to the
                    // top; setText also shows the clear button through the TextWatcher.
                    keys.remove(position-2);
                    updateLacle(historyInfo);
                    searchContent.setText(historyInfo);
                }
            }
        });
    }

    /**
     * Puts the keyword at the front, rebuilds the comma-joined string, refreshes the list and
     * saves it. Callers must remove any existing copy first or it will appear twice. For example,
     * keys [b, a] plus c becomes [c, b, a], saved as "c,b,a", with no trailing comma after the
     * last entry.
     */
    private void updateLacle(String historyInfo) {
        /*
        * 把这条搜索记录放到历史最前面
        * */
        keys.add(0, historyInfo);
        String hs = "";
        for (int i = 0; i < keys.size(); i++) {
            if(i < keys.size() -1){
                hs += keys.get(i)+",";
            }else{
                hs += keys.get(i);
            }
        }
        historyAdapter.notifyDataSetChanged();
        //缓存历史
        configUtil.setString("config_system", "key_SearchUserHistory" + userId, hs);
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        searchContent = (EditText) findViewById(R.id.et_searchContent);
        noData = (LinearLayout) findViewById(R.id.collectionNone);
        clean_ev = findViewById(R.id.v_clean_ev);
        lv = (MyListView)findViewById(R.id.lv);
        lv_history = (MyListView)findViewById(R.id.lv_history);
        lv_history.setVisibility(View.VISIBLE);
        // The header is inflated on its own so its clear-all button can reach onClick; it is
        // hidden while there is no history.
        historyHead = View.inflate(this, R.layout.head_history, null);
        historyHead.findViewById(R.id.clear_all).setOnClickListener(this);
        lv.setAdapter(adapter);
        lv_history.setAdapter(historyAdapter);
        lv_history.addHeaderView(historyHead);
        if(keys.size() <= 0){
            historyHead.setVisibility(View.GONE);
        }else{
            historyHead.setVisibility(View.VISIBLE);
        }
        // Results, the empty view and the clear button stay hidden until the first search; only
        // the history shows.
        vUtil.setIconVisible(View.GONE,noData,clean_ev,lv);
    }


    /**
     * 关闭软键盘
     */
    private void hideKeyboard() {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchContent, InputMethodManager.SHOW_FORCED);// 强制显示软键盘
        imm.hideSoftInputFromWindow(searchContent.getWindowToken(), 0);// 隐藏软键盘
    }

    /**
     * Ends this screen when the shared "finishAccountManagementActivity" broadcast arrives.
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
    public boolean handleMessage(Message msg) {
        // The progress dialog is dismissed for every message, whatever its what code.
        hideProgressDialog();
        if (msg.what == code1) {
            msg.arg1 = -1;
            // Each reply replaces the previous results rather than appending to them.
            applys.clear();
            // msg.obj holds the JSON text, parsed with Gson; a null reply or an empty rt list
            // leads to the no-data branch.
            CollectionResponse collectionR = BaseUtil.init().initGson().fromJson(msg.obj.toString(), CollectionResponse.class);
            if (collectionR != null && collectionR.rt != null && collectionR.rt.size() > 0) {
                lv.setVisibility(View.VISIBLE);
                // With results present, both the empty view and the history list are hidden.
                vUtil.setIconVisible(View.GONE,noData,lv_history);
                for (int i = 0; i < collectionR.rt.size(); i++) {
                    applys.add(collectionR.rt.get(i));
                }
            } else {
                // With no results the history list is hidden too; tapping the clear button later
                // brings it back.
                vUtil.setIconVisible(View.GONE,lv,lv_history);
                noData.setVisibility(View.VISIBLE);
            }
            lv.onLoadFinal();
            adapter.notifyDataSetChanged();
        } else if (msg.what == code2) {
        }
        if (lv != null)
            lv.onRefreshComplete();
        else if (msg.arg1 == code1) {
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.other) {// 打电话
            // Dial uses a local index, so the field used by onActivityResult is left unchanged.
            int index = (int) v.getTag();
            // ACTION_DIAL only opens the dialer with the number filled in, and only when the
            // number is not empty.
            if (!TextUtils.isEmpty((applys.get(index).phoneNumber))) {
                // 打开系统拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + applys.get(index).phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.visit) {
            // Saved to the field so the 102 and 564 results can update this row's courseNum.
            index = (int) v.getTag();
            if (index >= 0 && index <= applys.size() - 1 && applys.get(index) != null) {
                Bundle bun = new Bundle();
                bun.putBoolean("server", true);
                bun.putString("userIdVIP", applys.get(index).userId + "");
                // Request code 102 matches the branch in onActivityResult that replaces courseNum.
                openFor(ObserveActivity.class, bun, 102);
            }

        } else if (v.getId() == R.id.edit_account) {
            index = (int) v.getTag();
            if (index < 0 || index > applys.size() - 1) {
                return;
            }
            CollectionResponse.ApplyInfo applyInfo = applys.get(index);
            if (applyInfo == null) {
                return;
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("applyInfo", applyInfo);
                openFor(CreatVipUserActivity.class, bundle, 103);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            // Result code 104 is the same one the back key returns, so both exits look alike to
            // the caller.
            setResult(104);
            finish();
        } else if (v.getId() == R.id.clear_all) {
            //删除历史缓存
            keys.clear();
            historyAdapter.notifyDataSetChanged();
            configUtil.setString("config_system", "key_SearchUserHistory" + userId, "");
            historyHead.setVisibility(View.GONE);
        } else if(v.getId() == R.id.v_clean_ev){
            searchContent.setText("");
            // When there are no results, clearing the text brings back the history list that the
            // empty reply hid.
            if(applys == null || applys.size() == 0){
                noData.setVisibility(View.GONE);
                lv_history.setVisibility(View.VISIBLE);
            }
        }else if(v.getId() == R.id.phoneNum){
            int p = (int)v.getTag();
            if(p >= 0 && p<=applys.size()-1){
                CollectionResponse.ApplyInfo applyInfo = applys.get(p);
                // Asks for confirmation first; only the positive button places the call through
                // CommonTool.callServer.
                showDownDialog(applyInfo.phoneNumber);
            }
        }
    }

    private void showDownDialog(final String phone) {
        MyAlertDialog videoDownDialog= new MyAlertDialog.Builder(SearchUserActivity.this)
                .setTitle("温馨提示")
                .setMessage("你确认要拨打"+phone+"吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonTool.callServer(SearchUserActivity.this, phone);
                    }
                }).setNegativeButton("取消", null).create();
        // Skipped while finishing, so the dialog is not attached to a window that is going away.
        if(!isFinishing()){
            videoDownDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 with result 1 reloads the results list.
        if (requestCode == 10 && resultCode == 1) {
            lv.doRefresh();
        } else if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                if (position <= applys.size() - 1) {
                    applys.get(position).positions = data.getStringExtra("identify");
                    applys.get(position).schoolName = data.getStringExtra("schoolName");
                    applys.get(position).userName = data.getStringExtra("name");
                    applys.get(position).areaName = data.getStringExtra("address");
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 102 && resultCode == 102) {
            // Only the upper bound is checked here; index comes from a visit tap, which already
            // checked it was at least 0.
            if (data != null && index <= applys.size() - 1) {
                // Replaces courseNum with the count returned by the observe screen, or 0 if the
                // extra is missing.
                int ocListSize = data.getIntExtra("ocListSize", 0);
                applys.get(index).courseNum = ocListSize;
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == 564 && resultCode == 564) {
            if (data != null && index <= applys.size() - 1) {
                // Request 564 adds the returned delta to the current count; for example 3 plus an
                // "add" of 2 gives 5.
                applys.get(index).courseNum += data.getIntExtra("add", 0);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 103 && resultCode == code2) {// 编辑返回结果
            if (index <= applys.size() - 1) {
                // Each field below is copied from a separate extra.
                CollectionResponse.ApplyInfo serializableExtra = data == null ? null : (CollectionResponse.ApplyInfo) data.getSerializableExtra("applyInfo");
                if (data != null) {
                    applys.get(index).positions = data.getStringExtra("identify");
                    applys.get(index).schoolName = data.getStringExtra("schoolName");
                    applys.get(index).userName = data.getStringExtra("name");
                    applys.get(index).areaName = data.getStringExtra("address");
                    applys.get(index).technicalTitle = data.getStringExtra("technicalTitle");
                    // The edit screen must return userPower as a numeric string; Integer.parseInt
                    // throws on a missing or non-numeric value.
                    applys.get(index).userPower = Integer.parseInt(data.getStringExtra("userPower"));
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works like the cancel button: it returns 104 and closes the screen instead of using
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(104);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }


}
