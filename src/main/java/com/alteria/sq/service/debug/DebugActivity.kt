/*
 * Debug entry point that opens ServiceFragment through FragmentContainerActivity and then closes
 * itself without ever setting a layout.
 */
package com.alteria.sq.service.debug

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alteria.sq.good.ui.activity.FragmentContainerActivity
import com.alteria.sq.service.ui.fragment.ServiceFragment

/**
 * 调试界面
 */
class DebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentContainerActivity.showFragment(this, ServiceFragment::class.java.name);
        // Calling finish() right after the request means this activity never shows a screen of its
        // own.
        finish()
    }
}
