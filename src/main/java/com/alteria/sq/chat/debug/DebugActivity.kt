/*
 * Opens the conversation list through FragmentContainerActivity, passing ConversationFragment's
 * class name and the chat_msg string as the title; it sets no layout of its own.
 */
package com.alteria.sq.chat.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alteria.sq.chat.R
import com.alteria.sq.chat.ui.fragment.ConversationFragment
import com.alteria.sq.good.ui.activity.FragmentContainerActivity

class DebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentContainerActivity.showFragment(
            this,
            ConversationFragment::class.java.name,
            getString(R.string.chat_msg)
        )
    }
}
