/*
 * Looks up resource ids by name at runtime through Resources.getIdentifier in the caller's
 * package. It reads custom-attribute arrays and indexes from the generated R$styleable class by
 * reflection. The id getters return 0 both for a null context and for an unknown name, so callers
 * must treat 0 as not found. Styleable lookups try the app package's R$styleable first and then
 * the library package's.
 */
package com.rallaria.pandora.srp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

public final class ResUtil {
    
    public static int getLayoutId(Context c,String name){
        if(c == null) {
            return 0;
        }
 
        return c.getResources().getIdentifier(name, 
                        "layout", c.getPackageName());
    }
     
    public static int getStringId(Context c,String name){
        if(c == null) {
            return 0;
        }
        return c.getResources().getIdentifier(name, 
                        "string", c.getPackageName());
    }
    
    public static String getString(Context c, String name) {
        int stringId = getStringId(c, name);
        // An unknown name gives id 0, and getString(0) throws Resources.NotFoundException.
        return c.getResources().getString(stringId);
    }

    public static int getDrawableId(Context c,String name){
        if(c == null) {
            return 0;
        }
        return c.getResources().getIdentifier(name, 
                        "drawable", c.getPackageName());
    }
    
    public static int getStyleId(Context c,String name){
        if(c == null) {
            return 0;
        }
        return c.getResources().getIdentifier(name, 
                        "style", c.getPackageName());
    }
     
    public static int getId(Context c,String name){
        if(c == null) {
            return 0;
        }
        return c.getResources().getIdentifier(name, 
                        "id", c.getPackageName());
    }
    
    
    public static int getArrayId(Context c,String name){
        if(c == null) {
            return 0;
        }
        return c.getResources().getIdentifier(name, 
                        "array", c.getPackageName());
    }
    
    public static Drawable getDrawable(Context context, String name) {
        
        if(context == null) {
            return null;
        }
        
        Resources res = context.getResources();
        
        int id = getDrawableId(context, name);
        
        // Returns null for an unknown name instead of passing id 0 to getDrawable.
        if(id != 0) {
            return res.getDrawable(id);
        }
        
        return null;
    }
    
    public static int getColorId(Context context , String name) {
        if(context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
    
    public static int getDimenId(Context context , String name) {
        if(context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }
    
    public static int getAnimId(Context context , String name) {
        if(context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }
    
    /**
    * 获取自定义样式的R$styleable类
    */
     public static Class getStyleableClass(Context context) {
         Class styleableClass = null;
         
         try {
             // Class-loading errors are printed and swallowed, so both lookups can fall through to
             // a null result.
             styleableClass = Class.forName(context.getPackageName() + ".R$styleable");
         } catch (Throwable th) {
             th.printStackTrace();
         }
         
         if(styleableClass != null) {
             return styleableClass;
         }
         
         try {
             styleableClass = Class.forName("com.rallaria.pandora.srp.R$styleable");
         } catch (Throwable th) {
             th.printStackTrace();
         }
         
         return styleableClass;
     }
     
     /**
      * 获取自定义样式的属性
      */
      public static int[] getStyleableIntArray(Context context, String name) {
            Class styleableClass = getStyleableClass(context);
            
            if(styleableClass == null) {
                return null;
            }
             
              try {
                // Linear scan of public fields for an exact name match; the matched static field
                // holds the int[] of attribute ids, and no match or a reflection error returns
                // null.
                Field[] fields = styleableClass.getFields();
                  int i = fields.length;
                  for (int j = 0; ; j++) {
                      if (j >= i){
                          return null;
                      }
                      
                      Field styleableField = fields[j];
                      if (!(styleableField.getName().equals(name))){
                          continue;
                      }
                      
                      return (int[])styleableField.get(null);
                      
                  }
              } catch (Throwable throwable) {
                      throwable.printStackTrace();
              }
              return null;
      }
    
    public static int getStyleableFieldId(Context context, String name,
            String field) {
        String className = context.getPackageName() + ".R";
        
        // Attribute index fields are named <styleable>_<attr>, e.g. name MyView and field
        // textColor look up MyView_textColor, whose value indexes the array from
        // getStyleableIntArray.
        String styleableName = name + "_" + field;
        
        try {
            Class styleableClass = getStyleableClass(context);
            
            if(styleableClass == null) {
                return 0;
            }
            
            Field[] fields = styleableClass.getFields();
            
            
            int i = fields.length;
            
            
            // Returns 0 when no field matches or when reflection throws.
            for (int j = 0;; j++) {
                if (j >= i) {
                    return 0;
                }

                Field styleableField = fields[j];
                if (!styleableField.getName().equals(styleableName)) {
                    continue;
                }

                return ((Integer) styleableField.get(null)).intValue();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        
        return 0;
    }
}
