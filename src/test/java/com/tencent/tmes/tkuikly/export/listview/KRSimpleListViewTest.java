package com.tencent.tmes.tkuikly.export.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.kuikly.core.render.android.IKuiklyRenderExport;
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentView;
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport;
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule;
import com.tencent.tmes.tkuikly.ui.TMESKFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Job 6: the page host exports its list views to pages; a list reports its scrolling, bounce included. */
@RunWith(RobolectricTestRunner.class)
public class KRSimpleListViewTest {

    @Test
    public void aDragPastTheTopOfAListIsReportedAndBouncesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Function1<? super Context, ? extends IKuiklyRenderViewExport>> views = new TreeMap<>();
        new TMESKFrameLayout(activity).registerExternalRenderView(new IKuiklyRenderExport() {
            @Override
            public void moduleExport(String name, Function0<? extends KuiklyRenderBaseModule> creator) {
            }

            @Override
            public void renderViewExport(String name, Function1<? super Context, ? extends IKuiklyRenderViewExport> creator) {
                views.put(name, creator);
            }
        });
        assertEquals("[KRSimpleHorListView, KRSimpleListView, KRSimpleScrollView, TMESKRVideoView]", views.keySet().toString());

        KRSimpleListView list = (KRSimpleListView) views.get("KRSimpleListView").invoke(activity);
        List<Map<?, ?>> events = new ArrayList<>();
        list.setProp("scroll", (Function1<Object, Unit>) e -> {
            events.add((Map<?, ?>) e);
            return Unit.INSTANCE;
        });
        KRRecyclerContentView content = new KRRecyclerContentView(activity);
        content.setMinimumHeight(2000);
        list.addView(content, 0);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Pulled 200 px down at its top, the content follows half the way and the page is told.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(2, events.size());
        assertEquals(-100f, offsetY(events.get(1)), 0.5f);
        assertEquals(1, events.get(1).get("isDragging"));

        // Let go, it goes back to the top.
        list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> last = events.get(events.size() - 1);
        assertEquals(0f, offsetY(last), 0f);
        assertEquals(0, last.get("isDragging"));
    }

    @Test
    public void aPageGetsANewVideoViewEachTimeItMakesOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Function1<? super Context, ? extends IKuiklyRenderViewExport>> video = new ArrayList<>();
        new TMESKFrameLayout(activity).registerExternalRenderView(new IKuiklyRenderExport() {
            @Override
            public void moduleExport(String name, Function0<? extends KuiklyRenderBaseModule> creator) {
            }

            @Override
            public void renderViewExport(String name, Function1<? super Context, ? extends IKuiklyRenderViewExport> creator) {
                if (name.equals("TMESKRVideoView")) video.add(creator);
            }
        });
        // two videos on one page, each in its own place
        new FrameLayout(activity).addView((View) video.get(0).invoke(activity));
        new FrameLayout(activity).addView((View) video.get(0).invoke(activity));
    }

    @Test
    public void aListInsideAScrollViewKeepsItsContentWhenLaidOutAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KRScrollView scroll = new KRScrollView(activity);
        FrameLayout holder = new FrameLayout(activity);
        scroll.addView(holder);
        KRSimpleListView list = new KRSimpleListView(activity);
        KRRecyclerContentView content = new KRRecyclerContentView(activity);
        content.setMinimumHeight(300);
        list.addView(content, 0);
        holder.addView(list);
        activity.setContentView(scroll);
        shadowOf(Looper.getMainLooper()).idle();

        // the scroll view measures the list again with no height limit; its one row still shows the content
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list.getChildAt(0), content.getParent());
        assertTrue(content.isAttachedToWindow());
    }

    @Test
    public void anOffsetAskedBeforeTheContentIsAppliedOnceItComesAndScrollingIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KRScrollView scroll = new KRScrollView(activity);
        List<Map<?, ?>> events = new ArrayList<>();
        scroll.setProp("scroll", (Function1<Object, Unit>) e -> {
            events.add((Map<?, ?>) e);
            return Unit.INSTANCE;
        });
        // asked, and laid out, before the page's content is added
        activity.setContentView(scroll);
        scroll.call("contentOffset", "0 100", null);
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout holder = new FrameLayout(activity);
        View content = new View(activity);
        content.setMinimumHeight(2000);
        holder.addView(content);
        scroll.addView(holder);
        shadowOf(Looper.getMainLooper()).idle();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(100 * density), scroll.getScrollY());
        assertEquals(100f, offsetY(events.get(events.size() - 1)), 0.5f);
    }

    private static float offsetY(Map<?, ?> event) {
        return ((Number) event.get("offsetY")).floatValue();
    }
}
