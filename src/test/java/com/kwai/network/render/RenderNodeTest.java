/*
 * Covers three parts of the render tree. A resume action turns schemes into a trigger event,
 * NodeInflater drops a child it cannot inflate, and a group node view places its content inside a
 * shadow root. All tests share one RenderContext whose RenderLogger appends "priority message"
 * strings to logged, so log output can be matched exactly. group builds a 100 by 50 view over a
 * host model keyed "k" with an optional ShadowStyle. layoutShadow and createView run before
 * anything is attached, and whether a shadow is set decides whether the content gets a separate
 * root.
 */
package com.kwai.network.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenderNodeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> logged = new ArrayList<>();
    private final RenderContext renderContext = new RenderContext();

    {
        renderContext.putService(RenderLogger.class, (priority, message) -> logged.add(priority + " " + message));
    }

    /**
     * Sets only type, key and shadow on a new spec; children stay unset unless a test assigns
     * them.
     */
    private static NodeSpec spec(String type, String key, ShadowStyle shadow) {
        NodeSpec spec = new NodeSpec();
        spec.type = type;
        spec.key = key;
        spec.shadow = shadow;
        return spec;
    }

    private GroupNodeView<NodeModel> group(ShadowStyle shadow) {
        NodeModel host = new NodeModel(renderContext, spec("group", "k", shadow));
        return new GroupNodeView<>(new NodeView.Builder<>(context, host, new LayoutSize(100, 50)));
    }

    @Test
    public void resumeEventReachesTriggerSubscribers() {
        EventDispatcher dispatcher = new EventDispatcher();
        List<TriggerEvent> received = new ArrayList<>();
        dispatcher.subscribe(TriggerEvent.class, received::add);
        ResumeActionHandler handler = new ResumeActionHandler(dispatcher);
        // Params without schemes publish nothing. Once schemes are set, exactly one TriggerEvent
        // carries them as its trigger keys.
        handler.onResumeRender(1, null, new ResumeRenderParams());
        assertTrue(received.isEmpty());

        ResumeRenderParams params = new ResumeRenderParams();
        params.schemes = Arrays.asList("kwai://a", "kwai://b");
        handler.onResumeRender(1, null, params);
        assertEquals(1, received.size());
        assertEquals(params.schemes, received.get(0).triggerKeys);
    }

    @Test
    public void childThatFailsToInflateIsLoggedAndDropped() {
        NodeSpec root = spec("group", "root", null);
        root.children = new NodeSpec[] {spec("group", "a", null), spec("text", "b", null)};
        GroupNodeView<?> view = (GroupNodeView<?>) new NodeInflater().inflate(context, renderContext,
                new LayoutSize(100, 50), root, new HashMap<>());

        // The "text" child fails to inflate here, so only "a" remains, and its root view becomes
        // the first child of the created group view.
        assertEquals(1, view.children.size());
        assertEquals("a", view.children.get(0).host.info.key);
        assertSame(view.children.get(0).getRootView(), ((ViewGroup) view.createView()).getChildAt(0));
        // The first logged line is the warning for the dropped child, at Log.WARN priority.
        assertEquals(Log.WARN + " 当前节点解析无效，为空 null", logged.get(0));
    }

    @Test
    public void shadowPadsTheContentInsideTheRoot() {
        // With ShadowStyle(-4, 6), the padding comes out smaller on the left and top than on the
        // right and bottom, and the root's elevation of 6 matches the style's second value.
        GroupNodeView<NodeModel> view = group(new ShadowStyle(-4, 6));
        view.layoutShadow();
        View content = view.createView();
        assertEquals(Arrays.asList(2, 2, 10, 10), Arrays.asList(content.getPaddingLeft(),
                content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom()));
        assertEquals(6f, view.rootView.getElevation(), 0f);

        FrameLayout parent = new FrameLayout(context);
        // addShadowTo puts the shadow first in the root, ahead of the content added second.
        // attachTo then adds the root, not the content, to the parent.
        view.addShadowTo(parent);
        view.attachTo(parent);
        assertSame(view.shadow, view.rootView.getChildAt(0));
        assertSame(content, view.rootView.getChildAt(1));
        assertSame(view.rootView, parent.getChildAt(0));
    }

    @Test
    public void withoutShadowTheContentIsTheRoot() {
        GroupNodeView<NodeModel> view = group(null);
        view.layoutShadow();
        View content = view.createView();
        // Without a shadow, createView gives the content the full 100 by 50 size. addShadowTo then
        // only logs an info line and adds nothing, so the content itself is the root view.
        assertEquals(100, content.getLayoutParams().width);
        assertEquals(50, content.getLayoutParams().height);

        view.addShadowTo(new FrameLayout(context));
        assertEquals(Collections.singletonList(Log.INFO + " key = k 当前控件没有shadow，不需要在画布中增加shadow根容器"), logged);
        assertSame(content, view.getRootView());
    }
}
