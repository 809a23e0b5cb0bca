package com.ralnoto.wisdomtreeformember.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.my.CollectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** M2: the collection counts, then the followed schools. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends ServerTest {

    @Test
    public void countsAndFollowedSchools() {
        Screens.login(3);
        CollectedActivity collected = Robolectric.buildActivity(CollectedActivity.class).setup().get();
        TextView courses = collected.findViewById(R.id.course_num);
        waitFor(() -> courses.getText().length() > 0 && ((TextView) collected.findViewById(R.id.school_num)).getText().length() > 0
                && ((TextView) collected.findViewById(R.id.teacher_num)).getText().length() > 0
                && ((TextView) collected.findViewById(R.id.dynamic_num)).getText().length() > 0);
        assertTrue(Screens.texts(collected).toString(), Screens.texts(collected).containsAll(Arrays.asList("1门", "1所", "1位", "1条")));

        collected.findViewById(R.id.rl_school).performClick();
        Intent next = shadowOf(collected).getNextStartedActivity();
        FollowingSchoolActivity schools = Robolectric.buildActivity(FollowingSchoolActivity.class, next).setup().get();
        assertTrue(Screens.texts(schools).toString(), Screens.texts(schools).containsAll(Arrays.asList("共1所", "示范大学", "1,200人关注")));

        collected.findViewById(R.id.rl_teacher).performClick();
        FollowingSchoolActivity teachers = Robolectric.buildActivity(FollowingSchoolActivity.class,
                shadowOf(collected).getNextStartedActivity()).setup().get();
        assertTrue(Screens.texts(teachers).toString(), Screens.texts(teachers).containsAll(Arrays.asList("教师", "共1位", "张教授")));
    }
}
