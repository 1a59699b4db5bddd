/*
 * Each get...Id method resolves a name through Resources.getIdentifier for one resource type in
 * the context's package. It returns 0 for a null context or an unknown name. getDrawable builds on
 * getDrawableId and returns null when no drawable matches. The two styleable methods read static
 * fields of the package's R$styleable class through reflection.
 */
package com.syrotro.gcloud.msdk.core.policy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

/** 按名称在应用包名下查找资源ID */
public class MSDKPolicyResourceUtil {

    /**
     * 获取资源layout文件夹下的布局ID
     */
    public static int getLayoutId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        // Only resources visible under the app's own package name are found. For example,
        // getId(ctx, "msdk_policy_reject_btn") yields 0 when no id of that name exists.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * 获取资源value文件夹下string ID
     */
    public static int getStringId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * 获取资源drawable文件夹下图片ID
     */
    public static int getDrawableId(Context context, String drawableName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getArrayId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    /**
     * 获取Drawable
     */
    public static Drawable getDrawable(Context context, String name) {
        if (context != null) {
            Resources resources = context.getResources();
            int id = getDrawableId(context, name);
            // An unknown name gives id 0, and therefore null instead of a
            // Resources.NotFoundException.
            if (id != 0) {
                return resources.getDrawable(id);
            }
        }

        return null;
    }

    public static int getColorId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getDimenId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    public static int getAnimId(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static int[] getStyleableIntArray(Context context, String resType) {
        if (context == null) {
            return null;
        }

        try {
            // The nested class is named with $, as in pkg.R$styleable. The lookup only succeeds
            // when the R class lives under the runtime package name.
            Class styleableClass = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = styleableClass.getDeclaredField(resType);
            // The field is static, so the instance argument is null; a styleable name maps to an
            // int[] of attribute ids.
            return (int[]) field.get(null);
        } catch (Throwable e) {
            MSDKPolicyLog.e("getStyleableIntArray : " + e.getMessage());
        }

        return null;
    }

    public static int getStyleableIntArrayIndex(Context context, String resType) {
        if (context == null) {
            return 0;
        }

        try {
            Class styleableClass = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = styleableClass.getDeclaredField(resType);
            // Index fields are static ints that Field.get boxes to Integer. A missing class or
            // field, or an int[] field, lands in the Throwable catch and yields 0.
            return (Integer) field.get(null);
        } catch (Throwable e) {
            MSDKPolicyLog.e("getStyleableIntArrayIndex : " + e.getMessage());
        }

        return 0;
    }
}
