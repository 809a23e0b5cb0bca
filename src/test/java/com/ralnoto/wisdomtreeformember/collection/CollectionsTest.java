package com.ralnoto.wisdomtreeformember.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.customs.activity.DynamicDetailActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.OperationSchoolWebActivity;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.my.CollectedActivity;
import com.ralnoto.wisdomtreeformember.my.CollectedDetailActivity;
import com.ralnoto.wisdomtreeformember.my.MineTab;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The collections, opened from the Mine tab's "收藏". */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends ServerTest {

    private CollectedActivity openCollections() {
        return openCollections("77", "1门", "1所", "1位", "1条");
    }

    /** The collections of the member, once they show the counts. */
    private CollectedActivity openCollections(String member, String... counts) {
        Screens.login(3).setId(member);
        MainFragmentGroupActivity main = MineTab.open();
        Screens.tap(main, R.id.my_collection);
        CollectedActivity collected = next(main, CollectedActivity.class);
        waitFor(() -> Screens.texts(collected).containsAll(Arrays.asList(counts)));
        return collected;
    }

    /** The collected courses (one course collected twice shows once); a swipe and its button unfollow one. */
    @Test
    public void coursesListedAndUnfollowed() {
        CollectedActivity collected = openCollections();
        Screens.tap(collected, R.id.rl_course);
        CollectedDetailActivity courses = next(collected, CollectedDetailActivity.class);
        assertTrue(Screens.texts(courses).toString(), Screens.texts(courses).containsAll(Arrays.asList("共1门", "数据结构")));

        clearRequests();
        View row = Screens.row(courses.findViewById(R.id.details), "数据结构");
        Screens.swipeLeft(row.findViewById(R.id.hsv_car));
        Screens.tap(row.findViewById(R.id.delete_btn));
        waitFor(() -> "已取消收藏".equals(Screens.toast()));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/collect/delMemberFavoriteByUserId",
                "userId=77", "objectId=300", "type=2"));
        // the list is fetched again after the unfollow
        waitFor(() -> Screens.sent(requests(), "http://appmember.learning.example/appmember/member/collect/listFavoriteCourseByUserV2", "userId=77"));
    }

    /** The followed schools: a tap opens the school's page, a swipe and its button unfollow it; then the teachers. */
    @Test
    public void schoolsOpenedAndUnfollowedThenTeachers() {
        CollectedActivity collected = openCollections();
        Screens.tap(collected, R.id.rl_school);
        FollowingSchoolActivity schools = next(collected, FollowingSchoolActivity.class);
        assertTrue(Screens.texts(schools).toString(), Screens.texts(schools).containsAll(Arrays.asList("共1所", "示范大学", "1,200人关注")));

        ViewGroup list = schools.findViewById(R.id.lv_followings);
        Screens.touch(Screens.row(list, "示范大学").findViewById(R.id.hsv_following));
        waitFor(() -> shadowOf(schools).peekNextStartedActivity() != null);
        Intent page = started(schools, OperationSchoolWebActivity.class);
        assertEquals("示范大学", ((FollowingSchool) page.getSerializableExtra("FollowingSchool")).schoolName);

        View row = Screens.row(list, "示范大学");
        Screens.swipeLeft(row.findViewById(R.id.hsv_following));
        Screens.tap(row.findViewById(R.id.delete_btn));
        waitFor(() -> schools.findViewById(R.id.tv_nodata).isShown());
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/collect/delFavoriteSchool", "userId=77", "schoolId=5"));

        Screens.tap(collected, R.id.rl_teacher);
        FollowingSchoolActivity teachers = next(collected, FollowingSchoolActivity.class);
        assertTrue(Screens.texts(teachers).toString(), Screens.texts(teachers).containsAll(Arrays.asList("教师", "共1位", "张教授", "示范大学")));
    }

    /** Two followed schools unfollowed one after the other, both before the first reply: both go. */
    @Test
    public void twoSchoolsUnfollowedBeforeTheFirstReply() {
        CollectedActivity collected = openCollections("79", "2所");
        Screens.tap(collected, R.id.rl_school);
        FollowingSchoolActivity schools = next(collected, FollowingSchoolActivity.class);

        ViewGroup list = schools.findViewById(R.id.lv_followings);
        beforeAnyReply(() -> {
            for (String name : Arrays.asList("示范大学", "第二大学")) {
                View row = Screens.row(list, name);
                Screens.swipeLeft(row.findViewById(R.id.hsv_following));
                Screens.tap(row.findViewById(R.id.delete_btn));
            }
        });
        waitFor(() -> schools.findViewById(R.id.tv_nodata).isShown());
    }

    /** The observed courses page: two running courses deleted one after the other, both before the first reply: both go. */
    @Test
    public void twoObservedCoursesDeletedBeforeTheFirstReply() {
        Screens.login(1);
        // no screen opens this page: it is opened with the member its extra names
        ObserveCourseActivity courses = Robolectric.buildActivity(ObserveCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ObserveCourseActivity.class).putExtra("userIdVIP", "90")).setup().get();
        waitFor(() -> Screens.texts(courses).contains("概率论"));

        ViewGroup list = courses.findViewById(R.id.lv_observe_course);
        beforeAnyReply(() -> {
            for (String name : Arrays.asList("数据结构", "概率论")) {
                View row = Screens.row(list, name);
                Screens.swipeLeft(row);
                Screens.tap(row.findViewById(R.id.delete_observe));
            }
        });
        waitFor(() -> courses.findViewById(R.id.tv_noObserveCourse).isShown());
    }

    /** Back from unfollowing the last school, the collections count none. */
    @Test
    public void lastSchoolUnfollowedCountsNone() {
        CollectedActivity collected = openCollections();
        Screens.tap(collected, R.id.rl_school);
        FollowingSchoolActivity schools = next(collected, FollowingSchoolActivity.class);
        View row = Screens.row(schools.findViewById(R.id.lv_followings), "示范大学");
        Screens.swipeLeft(row.findViewById(R.id.hsv_following));
        Screens.tap(row.findViewById(R.id.delete_btn));
        waitFor(() -> schools.findViewById(R.id.tv_nodata).isShown());
        // the stand-in answers by parameter: for user 78 the followed schools are none, as now
        new UserShared(schools).setId("78");
        Screens.tap(schools, R.id.rl_backBlack);
        MineTab.returnTo(collected, schools.getIntent(), schools);
        waitFor(() -> Screens.texts(collected).contains("0所"));
    }

    /** Back from the page of the last followed school, unfollowed there, the list shows none. */
    @Test
    public void lastSchoolUnfollowedOnItsPageListsNone() {
        CollectedActivity collected = openCollections();
        Screens.tap(collected, R.id.rl_school);
        FollowingSchoolActivity schools = next(collected, FollowingSchoolActivity.class);
        Screens.touch(Screens.row(schools.findViewById(R.id.lv_followings), "示范大学").findViewById(R.id.hsv_following));
        Intent page = started(schools, OperationSchoolWebActivity.class);
        // the stand-in answers by parameter: for user 78 the followed schools are none, as now
        new UserShared(schools).setId("78");
        shadowOf(schools).receiveResult(page, Activity.RESULT_CANCELED, null);
        waitFor(() -> schools.findViewById(R.id.tv_nodata).isShown());
    }

    /** The collected news: listed, and its collect button takes one out. */
    @Test
    public void dynamicsListedAndUncollected() {
        CollectedActivity collected = openCollections();
        Screens.tap(collected, R.id.rl_dynamic);
        CollectDynamiActivity dynamics = next(collected, CollectDynamiActivity.class);
        waitFor(() -> Screens.texts(dynamics).contains("树下沙龙"));
        assertTrue(Screens.texts(dynamics).contains("共1条"));
        Screens.tap(dynamics, R.id.dynamic_collection);
        waitFor(() -> "已取消收藏！".equals(Screens.toast()));
        assertTrue(Screens.sent(requests(), "http://appmember.learning.example/appmember/member/dynamic/cancelCollectDynamic", "dynamicId=12", "userId=77"));
        waitFor(() -> !Screens.texts(dynamics).contains("树下沙龙"));
        assertTrue(((TextView) dynamics.findViewById(R.id.tv_nodata)).isShown());
    }

    /** Two collected news items taken out one after the other, both before the first reply: both go. */
    @Test
    public void twoDynamicsUncollectedBeforeTheFirstReply() {
        CollectedActivity collected = openCollections("79", "2条");
        Screens.tap(collected, R.id.rl_dynamic);
        CollectDynamiActivity dynamics = next(collected, CollectDynamiActivity.class);
        waitFor(() -> Screens.texts(dynamics).contains("春季讲座"));

        ViewGroup list = dynamics.findViewById(R.id.dynamic_recycler);
        beforeAnyReply(() -> {
            for (String title : Arrays.asList("树下沙龙", "春季讲座")) {
                Screens.tap(Screens.scrolledTo(Screens.row(list, title).findViewById(R.id.dynamic_collection)));
            }
        });
        waitFor(() -> dynamics.findViewById(R.id.tv_nodata).isShown());
    }

    /** A news item taken out and collected again on its detail page is listed once again. */
    @Test
    public void dynamicCollectedAgainOnItsPageListedOnce() {
        CollectedActivity collected = openCollections();
        Screens.tap(collected, R.id.rl_dynamic);
        CollectDynamiActivity dynamics = next(collected, CollectDynamiActivity.class);
        waitFor(() -> Screens.texts(dynamics).contains("树下沙龙"));
        int shown = Collections.frequency(Screens.texts(dynamics), "树下沙龙");
        Screens.tap(dynamics, R.id.item_view);
        started(dynamics, DynamicDetailActivity.class);
        // what the detail page sends when the item is taken out there, and again when it is collected again
        dynamics.sendBroadcast(new Intent("collection_dongtai"));
        dynamics.sendBroadcast(new Intent("collection_dongtai"));
        waitFor(() -> Screens.texts(dynamics).contains("树下沙龙"));
        assertEquals(shown, Collections.frequency(Screens.texts(dynamics), "树下沙龙"));
    }
}
