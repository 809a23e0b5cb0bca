/*
 * Shows a list of terms passed in the launching Intent and lets the user pick one. onCreate reads
 * the list and the current term name, then initData marks the current entry by setting isDefault
 * to "1" and attaches SDTermAdapte. The adapter shows the marked entry in green with its "current"
 * label visible. A row tap returns the chosen term name to the caller with result code 1010, and
 * the back button closes the screen without a result.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.widget.MyListView;

import java.util.ArrayList;

// 选择学期
public class StudyDetailTermActivity extends BaseActivity implements
        View.OnClickListener {

    private MyListView lv_term;

    /**
     * Replaced by the list from the Intent's "bdList" extra; the adapter shares this same list
     * object.
     */
    private ArrayList<BigDigitalInfo> bdList;
    private String tremName;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_layout);

        lv_term = (MyListView) findViewById(R.id.lv_term);
        bdList = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            bdList = (ArrayList<BigDigitalInfo>) intent.getSerializableExtra("bdList");
            // tremName is set only when the "tremName" extra exists; otherwise it stays null and
            // initData marks no entry.
            if (intent.getStringExtra("tremName") != null)
                tremName = intent.getExtras().getString("tremName");
        }

        initData();

        lv_term.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The chosen term is returned under the key "termname", with result code 1010,
                // which the caller has to match.
                BigDigitalInfo bdInfo = bdList.get(position - 1);

                Intent intent = new Intent();
                intent.putExtra("termname", bdInfo.name);
                setResult(1010, intent);
                finish();
            }
        });

        findViewById(R.id.rl_backBlack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_backBlack) {
            finish();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        for (int i = 0; i < bdList.size(); i++) {
            BigDigitalInfo bigDigit = bdList.get(i);
            // Comparison is by name, so each entry whose name equals tremName gets "1" (several,
            // if names repeat) and all others get "0"; a null tremName never matches.
            if (bigDigit.name.equals(tremName)) {
                bigDigit.isDefault = "1";
            } else {
                bigDigit.isDefault = "0";
            }
        }
        SDTermAdapte adapter = new SDTermAdapte(this, bdList);
        lv_term.setAdapter(adapter);
    }

    public static class ViewHolder {
        public TextView term_name, term_current;
    }

    /**
     * Reads isDefault, which initData must set before the adapter is attached for the highlight to
     * show.
     */
    public class SDTermAdapte extends BaseAdapter {

        private Context ctx;
        private ArrayList<BigDigitalInfo> bdList;
        private int green, dark_black;

        public SDTermAdapte(Context ctx, ArrayList<BigDigitalInfo> bdList) {
            this.ctx = ctx;
            this.bdList = bdList;
            // Both colors are resolved once here rather than on every getView call.
            green = ctx.getResources().getColor(R.color.green00);
            dark_black = ctx.getResources()
                    .getColor(R.color.dark_black);
        }

        @Override
        public int getCount() {
            return bdList.size();
        }

        @Override
        public Object getItem(int position) {
            return bdList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // TextViews are cached in a ViewHolder stored as the view's tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ctx,
                        R.layout.term_item_layout, null);
                holder.term_name = (TextView) convertView.findViewById(R.id.term_name);
                holder.term_current = (TextView) convertView.findViewById(R.id.term_current);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BigDigitalInfo bdInfo = bdList.get(position);
            holder.term_name.setText(bdInfo.name);
            // TextUtils.equals does not fail on a null isDefault; the else branch also resets the
            // color and label on recycled rows that showed the current term before.
            if (TextUtils.equals("1", bdInfo.isDefault)) {
                holder.term_name.setTextColor(green);
                holder.term_current.setVisibility(View.VISIBLE);
            } else {
                holder.term_name.setTextColor(dark_black);
                holder.term_current.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

}
