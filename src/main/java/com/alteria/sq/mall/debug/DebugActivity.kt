/*
 * Opens MallFragment inside FragmentContainerActivity as soon as this activity starts, then closes
 * itself.
 */
package com.alteria.sq.mall.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alteria.sq.good.ui.activity.FragmentContainerActivity
import com.alteria.sq.mall.ui.fragment.MallFragment

class DebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        FragmentContainerActivity.showFragment(this,MallFragment::class.java.name)


        // Finishing right away keeps this blank screen out of the back stack.
        finish()
    }
}
