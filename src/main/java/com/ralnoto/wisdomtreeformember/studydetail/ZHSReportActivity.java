/*
 * Shows the report screen for one term: it requests report data, picks the entry flagged as
 * default and paints that entry's image, colour and name onto the views. The reply arrives as
 * message 1 in handleMessage, which parses the JSON into bdList and defaultInfo and then calls
 * changeTerm to apply the chosen entry. The term button passes bdList to a picker, and
 * onActivityResult reapplies the entry whose name the picker returns. defaultInfo is the state
 * that the Look button, the picker result and changeTerm all read.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ZHSReportActivity extends BaseActivity implements View.OnClickListener {

    private TextView tremName;
    private TextView tvLook;
    private UrlUtilStudyDetail urlUtil;
    private TextView tvDeclare;
    private ImageView picTerm;
    private ImageOptions imageOptions;
    /**
     * Starts as an empty BigDigitalInfo so the Look button has an object to pass before any reply
     * arrives; it is later replaced by the first or the default-flagged entry.
     */
    private BigDigitalInfo defaultInfo;
    private String termName;
    private ArrayList<BigDigitalInfo> bdList;
    private UserShared sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhs_report_layout);
        // initData must run first because initView reads sp for the initial title.
        initData();
        initView();
    }

    private void initData() {
        sp = new UserShared(this);
        urlUtil = UrlUtilStudyDetail.init();
        bdList = new ArrayList<>();
        defaultInfo = new BigDigitalInfo();
        imageOptions = new ImageOptions.Builder()
                .setCircular(false)
                .setLoadingDrawableId(R.drawable.school_pic)
                .setFailureDrawableId(R.drawable.school_pic)
                .build();
    }

    public void initView() {
        picTerm = (ImageView) findViewById(R.id.iv_pic);
        tremName = (TextView) findViewById(R.id.tremName);
        // Until a reply picks a term, the title shows the term name saved in UserShared.
        tremName.setText(sp.getTermName());
        tvLook = (TextView) findViewById(R.id.tv_look);
        findViewById(R.id.rl_change_term).setOnClickListener(this);
        findViewById(R.id.close_page).setOnClickListener(this);
        tvLook.setOnClickListener(this);
        tvDeclare = (TextView) findViewById(R.id.tv_declare);
        tvDeclare.setOnClickListener(this);
        // Requested last so every view is bound before the reply can reach changeTerm.
        getData();
    }

    public void getData() {
        // The reply comes back through handler with what = 1, which is the case handleMessage
        // matches.
        UrlUtilStudyDetail.init().getZHSReportInfo(handler, 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                BigDIgitalEnterty jsonInfo = gson.fromJson(msg.obj.toString(), BigDIgitalEnterty.class);
                // A null at any level or an empty list leaves bdList and defaultInfo unchanged.
                if (jsonInfo != null && jsonInfo.rt != null && jsonInfo.rt.ios != null && !jsonInfo.rt.ios.isEmpty()) {
                    // The first entry is only a fallback; the views change only when some entry
                    // has isDefault equal to "1".
                    defaultInfo = jsonInfo.rt.ios.get(0);
                    // Cleared before refilling so a repeated reply does not duplicate terms.
                    bdList.clear();
                    bdList.addAll(jsonInfo.rt.ios);
                    for (BigDigitalInfo info : bdList) {
                        if (TextUtils.equals("1", info.isDefault)) {
                            defaultInfo = info;
                            changeTerm(defaultInfo.themeImgUrl, defaultInfo.backgroundColor);
                            break;
                        }
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }

    private void changeTerm(String img, String tvColor) {
        x.image().bind(picTerm, img, imageOptions);
        // A colour sent without a hash gets one, so "FF8800" becomes "#FF8800" before
        // Color.parseColor reads it.
        if (!tvColor.contains("#")) {
            tvColor = "#" + tvColor;
        }
        tvLook.setBackgroundColor(Color.parseColor(tvColor));

        tvDeclare.setTextColor(Color.parseColor(tvColor));
        // The title comes from defaultInfo rather than from the arguments, so callers set
        // defaultInfo before calling.
        tremName.setText(defaultInfo.name);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "首页面-学情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "首页面-学情");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_look) {
            Intent it = new Intent(this, StudyDetailInfoActivity.class);
            it.putExtra("defaultInfo", defaultInfo);
            startActivity(it);
        } else if (v.getId() == R.id.tv_declare) {
            startActivity(new Intent(this, DeclearActivity.class));
        } else if (v.getId() == R.id.rl_change_term) {
            Intent intent = new Intent(this, StudyDetailTermActivity.class);
            Bundle bundle = new Bundle();
            // The picker gets the whole term list and the current title; request code 1010 is
            // matched again in onActivityResult.
            bundle.putSerializable("bdList", bdList);
            bundle.putString("tremName", tremName.getText().toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, 1010);
        } else if (v.getId() == R.id.close_page) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1010 counts as a selection; any other result leaves the current term in
        // place.
        if (requestCode == 1010 && resultCode == 1010) {
            if (data != null) {
                termName = data.getStringExtra("termname");
                // Matches by name; if nothing matches, defaultInfo keeps its previous entry and
                // changeTerm reapplies it.
                for (BigDigitalInfo info : bdList) {
                    if (TextUtils.equals(termName, info.name)) {
                        defaultInfo = info;
                        break;
                    }
                }
                changeTerm(defaultInfo.themeImgUrl, defaultInfo.backgroundColor);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
