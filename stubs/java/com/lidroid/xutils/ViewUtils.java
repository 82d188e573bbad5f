// Working replacement for xUtils 2 (not served): ViewUtils.inject for @ViewInject and @OnClick,
// by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 注入 view 和事件: handler 类中标 @ViewInject 的字段填入找到的 View, 标 @OnClick 的方法
 * (参数为一个 View) 设为点击监听, 连同各级基类. 找不到的 id 跳过.
 */
public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View view) {
        // 基类(如 TabBaseFragment)中声明的字段和方法也注入
        for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            inject(handler, view, c);
        }
    }

    private static void inject(final Object handler, View view, Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject == null) {
                continue;
            }
            View v = view.findViewById(viewInject.value());
            if (v != null) {
                field.setAccessible(true);
                try {
                    field.set(handler, v);
                } catch (IllegalAccessException e) {
                    // A field that cannot be set throws here, unlike xUtils 2, which logs the
                    // error and goes on with the next field.
                    throw new RuntimeException(e);
                }
            }
        }
        for (final Method method : type.getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick == null) {
                continue;
            }
            method.setAccessible(true);
            for (int id : onClick.value()) {
                View v = view.findViewById(id);
                if (v == null) {
                    continue;
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        try {
                            method.invoke(handler, clicked);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }
}
