/*
 * Chooses the welcome layout that ThemeManager returns for the current theme, binds it through the
 * matching one of three generated bindings, and wires the book and sign-in buttons while hiding
 * the third button. Booking opens MainActivity and finishes this screen, so Back does not return
 * here. Sign-in opens LoginActivity on top of it. On a fresh start with no saved language, a
 * language dialog is shown.
 */
package com.elvivan.clientapp.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.ActivityWelcomeBinding
import com.elvivan.clientapp.databinding.ActivityWelcomeChristmasBinding
import com.elvivan.clientapp.databinding.ActivityWelcomeTetBinding
import com.elvivan.clientapp.managers.ThemeManager
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.elvivan.clientapp.views.fragments.dialogs.LanguageDialogFragment

/**
 * First screen of a rider who is not signed in: book as a guest or sign in. On the very first start
 * the language is asked first.
 */
class WelcomeActivity : VnsActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = ThemeManager.getThemedLayoutResId(this, R.layout.activity_welcome, "activity_welcome")
        val root = layoutInflater.inflate(layout, null)
        setContentView(root)
        // Each layout has its own binding class, so the inflated root is bound by the class for
        // the id actually returned, and any other id uses the default binding. The list order
        // (book, login, register) is what the indexes 0, 1 and 2 below rely on.
        val buttons = when (layout) {
            R.layout.activity_welcome_christmas -> ActivityWelcomeChristmasBinding.bind(root).run { listOf(book, login, register) }
            R.layout.activity_welcome_tet -> ActivityWelcomeTetBinding.bind(root).run { listOf(book, login, register) }
            else -> ActivityWelcomeBinding.bind(root).run { listOf(book, login, register) }
        }
        buttons[0].setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        buttons[1].setOnClickListener { startActivity(LoginActivity.getStartIntent(this, false)) }
        // No registration screen is part of the app.
        buttons[2].visibility = View.GONE

        // The null check keeps the dialog from being added again after recreation, because the
        // fragment manager restores a dialog that is already shown.
        if (savedInstanceState == null && !(application as VnsApplication).isCurrentLanguageSaved()) {
            LanguageDialogFragment().show(supportFragmentManager, "language")
        }
    }
}
