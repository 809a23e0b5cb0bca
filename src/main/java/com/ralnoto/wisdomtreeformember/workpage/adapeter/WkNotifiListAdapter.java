/*
 * Renders notices in one of two modes chosen by isSchoolNotice. Course notices show a teacher and
 * course line, with their HTML content reduced to plain text by Jsoup; school notices show their
 * content as given. Each row sits in a SwipeMenuLayout whose left swipe is enabled only for school
 * notices sent by the current user. The delete button passes the notice and its adapter position
 * to the CallBackListener registered through setCallBackListener. setNewDatas switches the mode
 * and the data together.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.view.View;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.SwipeMenuLayout;
import com.ralnoto.wisdomtreeformember.workpage.bean.NoticeDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 公告列表
 */
public class WkNotifiListAdapter extends BaseQuickAdapter<NoticeDetails.rtEntity.schoolNoticeEntity, BaseViewHolder> {

    private boolean isSchoolNotice;
    private String mUserId;

    public WkNotifiListAdapter(List<NoticeDetails.rtEntity.schoolNoticeEntity> data,boolean isSchool,String UserId) {
        super(R.layout.adapter_wkpage_nofiti_item,data);
        isSchoolNotice=isSchool;
        mUserId=UserId;
    }

    public void setNewDatas(List<NoticeDetails.rtEntity.schoolNoticeEntity> list,boolean isSchoolNotice) {
        // The mode flag is set before setNewData so that the refresh it triggers binds every row
        // in the new mode.
        this.isSchoolNotice=isSchoolNotice;
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NoticeDetails.rtEntity.schoolNoticeEntity s) {
        TextView tvCoursename=baseViewHolder.getView(R.id.tv_teachername_coursename);
        final SwipeMenuLayout swipeMenuLayout=(SwipeMenuLayout)baseViewHolder.getView(R.id.rootLayout);

        if(!isSchoolNotice) {
            tvCoursename.setVisibility(View.VISIBLE);
            tvCoursename.setText(s.getTeacherName()+"  " + "《" + s.getCourseName() + "》");
            // Jsoup.parse builds a document from the content, and body().text() returns the
            // visible text without tags; for example, "<p>Hi <b>all</b></p>" becomes "Hi all".
            Document doc = Jsoup.parse(s.getContent());
            baseViewHolder.setText(R.id.tv_notice_content, doc.body().text());
            if(s.getCreateTime()!=null) {
                // substring(5, 16) keeps eleven characters, indices 5 to 15. For a value laid out
                // as yyyy-MM-dd HH:mm:ss, this leaves MM-dd HH:mm. School notices below take the
                // same slice from sendTime instead.
                baseViewHolder.setText(R.id.tv_notice_time, s.getCreateTime().substring(5, 16));
            }
        }else{
            tvCoursename.setVisibility(View.GONE);
            baseViewHolder.setText(R.id.tv_notice_content,s.getContent());
            if(s.getSendTime()!=null) {
                baseViewHolder.setText(R.id.tv_notice_time, s.getSendTime().substring(5, 16));
            }
        }

        baseViewHolder.setText(R.id.tv_title_name,s.getTitle());
        // Swiping is enabled only in school mode when the stored user id equals the sender.
        // Calling equals on mUserId means a null sender simply yields false.
        swipeMenuLayout.setSwipeEnable(isSchoolNotice&&mUserId.equals(s.getSendUser()));
        swipeMenuLayout.setIos(false).setLeftSwipe(true);
        // getAdapterPosition is read when the click happens, not when the row is bound, so the
        // reported position follows any inserts or removals made since.
        baseViewHolder.getView(R.id.btn_delete).setOnClickListener(v -> mCallBackListener.delNotice(s,baseViewHolder.getAdapterPosition()));
    }

    private CallBackListener mCallBackListener;

    /**
     * The adapter does not remove the item itself; the host implementing delNotice receives the
     * notice and its position and carries out the deletion.
     */
    public interface CallBackListener{
        void delNotice(NoticeDetails.rtEntity.schoolNoticeEntity notice,int position);
    }

    public void setCallBackListener(CallBackListener callBackListener){
        mCallBackListener=callBackListener;
    }


}
