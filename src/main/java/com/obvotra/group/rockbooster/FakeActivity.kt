/*
 * Opens MainActivity, then finishes this activity together with the activities below it in the
 * same task that share its affinity.
 */
package com.obvotra.group.rockbooster

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class FakeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        startActivity(Intent(this,MainActivity::class.java))
        finishAffinity()
    }
}
