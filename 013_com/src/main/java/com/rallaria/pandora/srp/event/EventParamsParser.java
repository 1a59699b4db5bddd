/*
 * Reads one positional argument out of an event payload that is expected to be an Object array. It
 * falls back instead of throwing when the payload is null, is not an Object array, or is too
 * short.
 */
package com.rallaria.pandora.srp.event;

import com.rallaria.pandora.srp.util.log.LogUtil;

/**
 * 事件payload参数解析
 */
public class EventParamsParser {

    private static String TAG = "PSR EventParamsParser";

    /**
     * Returns deft when the payload is null, is not an Object[] (an int[], for example, fails the
     * cast and is logged), or has no element at position. For a payload {"a", 3} and position 2,
     * the check 2 > 2 fails and deft comes back.
     */
    public static <T>T parser(Object object , int position , T deft)
    {
        T t;
        if(object != null)
        {
            try
            {
                Object[] arrayObject = (Object[])object;
                if(arrayObject.length > position)
                {
                    // The cast to T is unchecked, so a wrong element type surfaces only where the
                    // caller uses the result. A null element is returned as null, not replaced by
                    // deft.
                    t = (T)arrayObject[position];
                    return t;
                }
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, "parser fail at index:" + position);
            }
        }
        else
        {
            LogUtil.e(TAG, "parser object is null at index:" + position);
        }
        return deft;
    }

    /**
     * Does the same lookup with no default, so each failure case returns null.
     */
    public static <T>T parser(Object object , int position)
    {

        if(object != null)
        {
            try
            {
                Object[] arrayObject = (Object[])object;
                if(arrayObject.length > position)
                {
                    return (T)arrayObject[position];
                }
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, "parser fail at index:" + position);
            }
        }
        else
        {
            LogUtil.e(TAG, "parser object is null at index:" + position);
        }
        return null;
    }
}
