/*
 * onSupportNavigateUp goes through onBackPressed, so subclasses that override back handling, such
 * as WebViewActivity, get the same behavior from the toolbar's up button.
 */
package com.app.databinding.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 所有页面 Activity 的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 标题栏返回键等同于系统返回
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
