/*
 * Lists schools matched by a name search in a pull-to-refresh, paged list, and lets the user
 * follow or unfollow a school or open its home page. On start it first fetches a set of school ids
 * to leave out, and only then searches. Every network reply comes back through handleMessage,
 * keyed by msg.what: 1 is a search page, 2 an unfollow, 3 a follow and 4 the excluded ids. Each
 * search page is filtered against the excluded ids and against schools already shown before it is
 * appended. Follow state lives in the adapter's items and is updated in place, both from replies
 * and from what the opened school page returns.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.customs.adapter.SchoolHomeAdapter;
import com.ralnoto.wisdomtreeformember.customs.base.DynamicUrl;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowEntity;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.RemoveSchoolEntity;
import com.ralnoto.wisdomtreeformember.customs.prerenter.MainSchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllSchoolHomeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_all_school)
    RecyclerView rv_all_school;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.find_search_clear)
    ImageView find_search_clear;
    @BindView(R.id.noData)
    RelativeLayout noData;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    /**
     * Zero-based page index; zero means the next search reply replaces the list instead of
     * appending to it.
     */
    private int pageNum = 0;
    private int pageSize = 15;
    /**
     * 登陆
     */
    private UserShared sp;
    private LoginUtil loginUtil;
    private SchoolHomeAdapter adapter;
    /**
     * data backs the adapter; dataTem is scratch space reused while filtering each search reply.
     */
    private List<FollowingSchool> data, dataTem;
    private String version;
    /**
     * The school last clicked. Follow replies and returning school pages update this school's
     * entry, so it must be set before those requests start.
     */
    private FollowingSchool mSchool;
    /**
     * Comma-terminated ids to leave out of search results, such as "12,34,", built from the
     * message-4 reply; empty until that reply arrives.
     */
    private String schoolids;
    /**
     * Ids from the launching Intent; schools listed here open the native home page instead of the
     * web page.
     */
    private String[] schoolIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_school_home);
        ButterKnife.bind(this);
        initData();
        initListener();
        // Excluded ids are fetched before any search, and the message-4 reply starts the first
        // search, so even the first page is filtered.
        DynamicUrl.init().getTestSchoolIds(handler, 4);
    }

    @OnClick({R.id.back_btn, R.id.find_search_clear})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.find_search_clear) {
            search_edit.setText("");
            onRefresh();
        } else if (v.getId() == R.id.follow_nk) {
            if (loginUtil.isLogined(this, sp)) {
                mSchool = (FollowingSchool) v.getTag();
                // isFouce "1" means the school is followed, so the click unfollows it (reply code
                // 2); any other value follows it (reply code 3).
                if (TextUtils.equals(mSchool.isFouce, "1")) {
                    DynamicUrl.init().getUnFollowSchool(handler, sp.getId(), mSchool.schoolId, 2);
                } else {
                    DynamicUrl.init().getFollowSchool(handler, sp.getId(), mSchool.schoolId, 3);
                }
            }
        } else if (v.getId() == R.id.item_school) {
            mSchool = (FollowingSchool) v.getTag();
            openHomePage(mSchool);
        }
    }

    //打开学校
    private void openHomePage(FollowingSchool followingSchool) {
        Bundle b = new Bundle();
        b.putSerializable("FollowingSchool", followingSchool);
        // Both pages use request code 1234 so that onActivityResult can copy the follow state they
        // report back onto the list.
        if (isOperaSchool(followingSchool.schoolId)) {
            Intent i = new Intent(this, SchoolHomeActivity.class);
            i.putExtras(b);
            startActivityForResult(i, 1234);
        } else {
            Intent ii = new Intent(this, OperationSchoolWebActivity.class);
            ii.putExtras(b);
            startActivityForResult(ii, 1234);
        }
    }

    //是否开启云平台校主页
    private boolean isOperaSchool(String schoolId) {
        boolean is = false;
        // Linear scan; a null or empty id array means no school gets the native page.
        if (schoolIds != null && schoolIds.length != 0) {
            int len = schoolIds.length;
            for (int i = 0; i < len; i++) {
                if (TextUtils.equals(schoolId, schoolIds[i])) {
                    return true;
                }
            }
        }
        return is;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回来更新界面
        if (requestCode == 1234 && data != null) {
            setSchoolFollowing(data.getStringExtra("following"));
            adapter.notifyDataSetChanged();
        } else if (requestCode == 100 && resultCode == 100) {
            onRefresh();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Setting arg1 to -1 in each handled case keeps the arg1 == 4 search below from firing for
        // these messages.
        if (msg.what == 1) {
            msg.arg1 = -1;
            // On a first page the backing list is emptied so the reply replaces the shown results
            // instead of extending them.
            if (pageNum == 0) {
                data.clear();
                adapter.addData(data);
            }
            MainSchoolHomesEntity dJson = GsonUtils.fromJsonType((String) msg.obj, MainSchoolHomesEntity.class);
            //移除操作的学校
            if (dJson.rt != null && dJson.rt.size() > 0) {
                dataTem.clear();
                //排除重复数据
                dataTem.addAll(removeDuplicateWithOrder(dJson.rt));
                int len = dataTem.size();
                for (int i = 0; i < len; i++) {
                    if (("," + schoolids).contains("," + dataTem.get(i).schoolId + ",")) {
                        dJson.rt.remove(dataTem.get(i));
                    }
                }
            }
            // Step two: dataTem starts as the filtered reply and loses every school already in the
            // adapter, so a page that overlaps earlier ones adds only new schools.
            if (dJson.rt != null && dJson.rt.size() > 0) {
                dataTem.clear();
                dataTem.addAll(dJson.rt);
                int len = dJson.rt.size();
                for (int i = 0; i < len; i++) {
                    int len1 = adapter.getData().size();
                    for (int j = 0; j < len1; j++) {
                        if (TextUtils.equals(adapter.getData().get(j).schoolId, dJson.rt.get(i).schoolId)) {
                            dataTem.remove(dJson.rt.get(i));
                            break;
                        }
                    }
                }
                adapter.addData(dataTem);
                adapter.loadMoreComplete();
                // The listener advances pageNum before requesting, so the next reply appends; it
                // is registered again after each non-empty page.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNum++;
                        DynamicUrl.init().searchSchoolByName(handler, search_edit.getText().toString(), "" + pageNum, "" + pageSize, sp.getUUID(), version, 1);
                    }
                });
                if (dJson.rt.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                noData.setVisibility(View.GONE);
            } else {
                // An empty reply ends loading more; the empty view shows only when nothing matched
                // on the first page.
                if (pageNum == 0) {
                    noData.setVisibility(View.VISIBLE);
                }
                adapter.loadMoreEnd();
            }
            hindeSoftinputView(search_edit);
        } else if (msg.what == 2) {
            msg.arg1 = -1;
            FollowEntity dJson = GsonUtils.fromJsonType((String) msg.obj, FollowEntity.class);
            // rt is parsed as an integer; an empty or negative value leaves the follow state
            // unchanged.
            if (!TextUtils.isEmpty(dJson.rt) && Integer.parseInt(dJson.rt) >= 0) {
                setSchoolFollowing("0");
                // The "following" broadcast is sent only for schools listed in schoolIds.
                isSendBroadcast(mSchool.schoolId);
                showToast("取消关注");
            }
        } else if (msg.what == 3) {
            msg.arg1 = -1;
            FollowEntity dJson = GsonUtils.fromJsonType((String) msg.obj, FollowEntity.class);
            if (!TextUtils.isEmpty(dJson.rt) && Integer.parseInt(dJson.rt) >= 0) {
                setSchoolFollowing("1");
                showToast("已关注");
                isSendBroadcast(mSchool.schoolId);
            }
        } else if (msg.what == 4) {
            msg.arg1 = -1;
            RemoveSchoolEntity rJson = gson.fromJson(msg.obj.toString(), RemoveSchoolEntity.class);
            // Rebuilt from scratch: ["12","34"] gives "12,34,". An empty reply leaves it empty, so
            // onRefresh will ask for the ids again.
            schoolids = "";
            if (rJson.rt != null && rJson.rt.size() > 0) {
                for (int i = 0; i < rJson.rt.size(); i++) {
                    schoolids += rJson.rt.get(i) + ",";
                }
            }
            DynamicUrl.init().searchSchoolByName(handler, search_edit.getText().toString(), "" + pageNum, "" + pageSize, sp.getUUID(), version, 1);
        }
        // A message outside codes 1 to 4 whose arg1 is 4 triggers another search for the current
        // page.
        if (msg.arg1 == 4) {
            DynamicUrl.init().searchSchoolByName(handler, search_edit.getText().toString(), "" + pageNum, "" + pageSize, sp.getUUID(), version, 1);
        }

        // Every message, handled or not, hides the loading view, redraws the list and stops the
        // refresh spinner.
        rl_loading.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    //排除重复数据
    public ArrayList<FollowingSchool> removeDuplicateWithOrder(ArrayList<FollowingSchool> list) {
        // Keeps the first occurrence of each schoolId. j walks backward so a removal never shifts
        // an index still to be checked: ids A,B,A,C,B become A,B,C,B after i=0 and A,B,C after
        // i=1. The list passed in is itself changed and returned.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (TextUtils.equals(list.get(j).schoolId, list.get(i).schoolId)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /*改变状态*/
    private void setSchoolFollowing(String isFouce) {
        System.out.println("isFouce=======" + isFouce);
        // Only the first entry matching mSchool's id changes, and mSchool must not be null.
        int len = adapter.getData().size();
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(adapter.getData().get(i).schoolId, mSchool.schoolId)) {
                adapter.getData().get(i).isFouce = isFouce;
                break;
            }
        }
    }


    //隐藏软键盘
    private void hindeSoftinputView(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    //是否打开校主页 发送广播
    private void isSendBroadcast(String schoolId) {
        if (isOperaSchool(schoolId)) {
            sendBroadcast(new Intent("following"));
        }
    }

    private void initListener() {
        refresh_layout_sn.setOnRefreshListener(this);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    find_search_clear.setVisibility(View.VISIBLE);
                } else {
                    find_search_clear.setVisibility(View.GONE);
                }
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or an Enter key-down starts a new search from page
                // zero; returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageNum = 0;
                    DynamicUrl.init().searchSchoolByName(handler, search_edit.getText().toString(), "" + pageNum, "" + pageSize, sp.getUUID(), version, 1);
                }
                return false;
            }
        });
    }

    private void initData() {
        data = new ArrayList<>();
        dataTem = new ArrayList<>();
        sp = new UserShared(this);
        adapter = new SchoolHomeAdapter(data, this, this);
        rv_all_school.setLayoutManager(new LinearLayoutManager(this));
        rv_all_school.setAdapter(adapter);
        loginUtil = new LoginUtil();
        // The launching Intent must carry a "schoolIds" extra, because getStringExtra returns null
        // otherwise and split would fail.
        schoolIds = getIntent().getStringExtra("schoolIds").split(",");
        version = new DeviceUtil().getAppVersionName(this);
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        // If the excluded ids were never loaded, or came back empty, they are fetched again and
        // that reply runs the search.
        if (TextUtils.isEmpty(schoolids)) {
            DynamicUrl.init().getTestSchoolIds(handler, 4);
        } else {
            DynamicUrl.init().searchSchoolByName(handler, search_edit.getText().toString(), "" + pageNum, "" + pageSize, sp.getUUID(), version, 1);
        }
    }
}
