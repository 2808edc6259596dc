// Stand-in for the view and data helpers of the Kwai render SDK (not served by any registry).
package com.kwai.network.render;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Map;

public final class RenderUtils {
    private RenderUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static void logWarn(RenderLogger logger, String message) {
        if (logger != null) {
            logger.log(Log.WARN, message);
        }
    }

    public static void logInfo(RenderLogger logger, String message) {
        if (logger != null) {
            logger.log(Log.INFO, message);
        }
    }

    public static void clearPadding(View view) {
        view.setPadding(0, 0, 0, 0);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Places the view at the node's offset and lifts it by the shadow's blur radius. */
    public static void applyShadow(View view, Point offset, ShadowStyle style) {
        view.setTranslationX(offset.x);
        view.setTranslationY(offset.y);
        view.setElevation(style == null ? 0f : style.blurRadius);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Adds child to parent, taking it from any other parent first. */
    public static void addView(NodeView<?> node, ViewGroup parent, View child) {
        if (parent == null || child.getParent() == parent) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.addView(child);
    }

    /** Reads a dotted path through PathAccessors and maps; null where the path leads nowhere. */
    public static Object getProperty(Object target, String path) {
        Object value = target;
        for (String key : path == null ? new String[0] : path.split("\\.")) {
            if (value instanceof PathAccessor) {
                value = ((PathAccessor) value).getPath(key);
            } else if (value instanceof Map) {
                value = ((Map<?, ?>) value).get(key);
            } else {
                return null;
            }
        }
        return value;
    }
}
