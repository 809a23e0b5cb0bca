/*
 * Study-detail report fragment that shows an image and a theme color for the selected term, plus a
 * popup list for choosing another term. After inflating and binding, it looks up its views, then
 * requests the report through UrlUtilStudyDetail. handleMessage handles code 1 as the JSON reply:
 * it stores the term list and applies the entry whose isDefault is "1". Picking a row in the popup
 * posts code 2 carrying the term name, which selects the matching entry and reapplies its image
 * and color. The filter arrow rotates to 180 degrees when the popup opens and to 360 when
 * changedFillterUi runs.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.studydetail.BigDIgitalEnterty;
import com.ralnoto.wisdomtreeformember.studydetail.BigDigitalInfo;
import com.ralnoto.wisdomtreeformember.studydetail.DeclearActivity;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailInfoActivity;
import com.ralnoto.wisdomtreeformember.studydetail.UrlUtilStudyDetail;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.unionreport.adapter.BaseFillterAdapter;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class StudyDetailsReportFragment extends BaseFragment implements View.OnClickListener{

    View v;
    private TextView tvLook;
    private TextView tvDeclare;
    private ImageOptions imageOptions;
    private UserShared sp;
    private UrlUtilStudyDetail urlUtil;
    private ArrayList<BigDigitalInfo> bdList;
    /**
     * The term currently shown. It is null until the first non-empty reply arrives, and later it
     * is replaced by the default entry or by the term picked in the popup.
     */
    private BigDigitalInfo defaultInfo;
    private ImageView picTerm;
    LinearLayout lyFillter;

    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_fillter_name)
    TextView tvFillterName;
    BaseFillterAdapter mFilterParentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, then bound by ButterKnife so that imgSelect and tvFillterName
        // are set before any handler or click uses them.
        v = View.inflate(getActivity(), R.layout.new_study_detail_report_layout, null);
        ButterKnife.bind(this,v);
        initData();
        initView(v);
        return v;
    }

    private void initData(){
        sp=new UserShared(getActivity());
        urlUtil=UrlUtilStudyDetail.init();
        bdList=new ArrayList<>();
        imageOptions = new ImageOptions.Builder().setCircular(false).setLoadingDrawableId(R.drawable.school_pic)
                .setFailureDrawableId(R.drawable.school_pic).build();
    }

    private void initView(View v){
        lyFillter=(LinearLayout)v.findViewById(R.id.ly_fillter);
        picTerm=(ImageView) v.findViewById(R.id.iv_pic);
        tvDeclare=(TextView) v.findViewById(R.id.tv_declare);
        tvDeclare.setOnClickListener(this);
        tvLook=(TextView) v.findViewById(R.id.tv_look);
        tvLook.setOnClickListener(this);
        lyFillter.setOnClickListener(this);
        // The request starts only after the views are looked up, because the reply path calls
        // changeTerm, which writes to picTerm, tvLook and tvDeclare.
        getData();
    }
    /**
     * Pulls the filter row up by a negative bottom margin derived from y through
     * DisplayUtils.px2dp. For example, y of 0 gives a margin of 0. Before onCreateView, lyFillter
     * is null and the call does nothing.
     */
    public  void changeScroolUi(int y){
        if(lyFillter!=null){
            LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)lyFillter.getLayoutParams();
            p.bottomMargin=-DisplayUtils.px2dp(getActivity(),y);
            lyFillter.setLayoutParams(p);
        }
    }

    public void getData(){
        UrlUtilStudyDetail.init().getZHSReportInfo(handler,1);
    }
    /**
     * Animates imgSelect to the absolute angle num over 500 ms. Because the target is absolute,
     * 360 ends at the same visual angle as 0.
     */
    public void ViewRotation(int num) {
        ObjectAnimator mag = ObjectAnimator.ofFloat(imgSelect, "rotation", num);
        mag.setDuration(500);
        mag.start();
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                // msg.obj holds the reply text, which the inherited gson parses into the entity.
                BigDIgitalEnterty info=gson.fromJson(msg.obj.toString(),BigDIgitalEnterty.class);
                // A null entity, a missing rt or an empty ios list leaves bdList and defaultInfo
                // as they were.
                if(info!=null&&info.rt!=null&& info.rt.ios!=null&&!info.rt.ios.isEmpty()){
                    // The first entry is the fallback. The UI is recolored only if some entry has
                    // isDefault equal to "1", and only the first such entry is used.
                    defaultInfo=info.rt.ios.get(0);
                    bdList.clear();
                    bdList.addAll(info.rt.ios);
                    for(BigDigitalInfo bg:bdList){
                        if(TextUtils.equals("1",bg.isDefault)){
                            defaultInfo=bg;
                            changeTerm(defaultInfo.themeImgUrl,defaultInfo.backgroundColor);
                            break;
                        }
                    }
                }
                break;
            case 2:
               // Looks up the tapped term by name. If no entry matches, defaultInfo keeps its
               // previous value and that term's image and color are applied again.
               String termName=(String)msg.obj;
                for (BigDigitalInfo bg : bdList) {
                    if (TextUtils.equals(termName, bg.name)) {
                        defaultInfo=bg;
                        break;
                    }
                }
                changeTerm(defaultInfo.themeImgUrl,defaultInfo.backgroundColor);
                break;
        }
        // Both codes also pass through to the base class handler.
        return super.handleMessage(msg);
    }

    private void changeTerm(String picUrl,String color){
        x.image().bind(picTerm,picUrl,imageOptions);
        // Accepts colors with or without a leading '#'. For example, "ff0000" becomes "#ff0000".
        // Color.parseColor throws IllegalArgumentException on any text it cannot parse.
        if(!color.contains("#")) {
            color="#"+color;
        }
        int c= Color.parseColor(color);
        tvLook.setBackgroundColor(c);
        tvDeclare.setTextColor(c);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_look) {
            Intent it = new Intent(getActivity(), StudyDetailInfoActivity.class);
            // Opens the detail screen with the term currently selected, whichever of the default
            // or popup paths chose it.
            it.putExtra("defaultInfo", defaultInfo);
            getActivity().startActivity(it);
        } else if (v.getId() == R.id.tv_declare) {
            getActivity().startActivity(new Intent(getActivity(), DeclearActivity.class));
        }
        else if(v.getId() ==R.id.ly_fillter) {
            // Turns the arrow, builds a white popup list of the terms and shows it anchored to the
            // filter row through the inherited initPop.
            ViewRotation(180);
            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_wk_list_view, null);
            contentView.setBackgroundColor(getResources().getColor(R.color.white));
            handleListView(contentView);
            initPop(lyFillter, contentView);
        }
    }
    /**
     * Turns the arrow to 360 degrees, which looks the same as its starting angle.
     */
    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        ViewRotation(360);
    }

    private void handleListView(View contentView){
        ListView mLv=(ListView)contentView.findViewById(R.id.listview);
        // Copies each name into showName on the same objects the adapter is built over.
        for(int i=0;i<bdList.size();i++){
            bdList.get(i).showName=bdList.get(i).name;
        }
        mFilterParentAdapter=new BaseFillterAdapter<>(getActivity(),bdList);
        mLv.setAdapter(mFilterParentAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               String termName= bdList.get(position).name;
               tvFillterName.setText(termName);
                tvFillterName.setTextColor(getActivity().getResources().getColor(R.color.green00));
                // The term lookup and recoloring run when the handler processes code 2.
                Message msg=handler.obtainMessage(2);
                msg.obj=termName;
                handler.sendMessage(msg);
                // Marks the selection before notifyDataSetChanged so the redrawn rows show the new
                // state.
                setFillterStatus(bdList,position);
                mFilterParentAdapter.notifyDataSetChanged();
                popWindow.dissmiss();
            }
        });
    }

    /***设置筛选项的选中状态*/
    public void  setFillterStatus(List<BigDigitalInfo> mList,int selectPosition){
        for(int i=0;i<mList.size();i++){
            if(i==selectPosition){
                mList.get(i).isselect="2";
            }else{
                mList.get(i).isselect="1";
            }
        }
    }
}
