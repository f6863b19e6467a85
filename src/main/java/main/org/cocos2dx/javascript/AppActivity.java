/*
 * Game screen built on the engine activity; it keeps the most recently created instance in a
 * static field so that the argument-less openPersonalized can start the personalised-ads page from
 * it.
 */
package main.org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主页面
 *
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    /**
     * 打开个性化设置页面，由游戏脚本通过反射调用
     */
    public static void openPersonalized() {
        // Throws NullPointerException if no AppActivity has been created yet in this process.
        activity.startActivity(new Intent(activity, PersonalizedActivity.class));
    }
}
