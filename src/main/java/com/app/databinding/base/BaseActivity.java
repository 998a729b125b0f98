package com.app.databinding.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 所有页面 Activity 的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
}
