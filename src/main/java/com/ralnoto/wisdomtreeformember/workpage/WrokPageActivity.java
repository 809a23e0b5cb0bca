/*
 * Hosts the work page: when its view is set up it places a WorkPageFragment for the "schoolId"
 * intent extra into fragment_container, and the back key closes the activity.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseActivity;

/**
 * Describe: 工作页面入口
 */
public class WrokPageActivity extends BaseActivity{

    @Override
    public int doGetLayoutResId() {
        return R.layout.activity_wrokpage;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after the base setup, so the layout from doGetLayoutResId, with its
        // fragment_container, is presumably in place first.
        initFragment();
    }

    public void initFragment(){
        // A missing extra is turned into an empty string, so the fragment always receives a
        // non-null school id.
        String schoolId = getIntent().getStringExtra("schoolId");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, though the transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, WorkPageFragment.newInstance(schoolId==null?"":schoolId))
                .addToBackStack(null).commitAllowingStateLoss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // Back finishes the activity directly, so the back-stack entry added above is
                // never popped; returning true consumes the key event.
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
