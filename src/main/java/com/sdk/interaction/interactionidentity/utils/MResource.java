/*
 * Looks up a resource id at run time from its type and name in the app's own package; an unknown
 * name yields 0.
 */
package com.sdk.interaction.interactionidentity.utils;

import android.content.Context;

/**
 * 按名称查找宿主包中的资源 id
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
