/*
 * Shows a static layout whose only behaviour is closing itself: onCreate makes this activity the
 * click listener of the rl_backBlack view, and onClick finishes for that id and ignores any other.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.os.Bundle;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;

/**
 * 学情报告的数据声明
 */
public class DeclearActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declear);
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_backBlack) {
            finish();
        }
    }
}
