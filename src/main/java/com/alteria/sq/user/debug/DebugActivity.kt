/*
 * Opens MineFragment inside FragmentContainerActivity by passing its class name, then finishes
 * right away, so this activity shows no screen of its own.
 */
package com.alteria.sq.user.debug

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alteria.sq.good.ui.activity.FragmentContainerActivity
import com.alteria.sq.user.ui.fragment.MineFragment

/**       
 * <pre>
 *     desc   : 调试页面
 * </pre>
 */
class DebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentContainerActivity.showFragment(this, MineFragment::class.java.name)
        finish()
    }
}
