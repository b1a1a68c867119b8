/*
 * Makes parts of a TextView's text tappable, and supplies the click listeners those parts use to
 * put the policy or terms screen into the activity's main container. createLinks wraps each
 * matched substring in an underlined, link-colored span whose tap runs the supplied listener. The
 * two listener factories replace whatever fragment sits in mainContainerView.
 */
package com.obvotra.group.rockbooster.splash

import android.annotation.SuppressLint
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.obvotra.group.rockbooster.R

fun AppCompatTextView.createLinks(
    vararg links: Triple<String, View.OnClickListener, String>
) {
    val linkText = SpannableString(this.text)
    var currentIndex = -1

    for (link in links) {
        val clickableLink = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }
            override fun onClick(view: View) {
                Selection.setSelection((view as AppCompatTextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Each link is searched after the previous match, so repeated words map in order
        currentIndex = this.text.toString().indexOf(link.first, currentIndex + 1)
        // Each link text must occur in the view's text after the previous match. For "Terms and
        // Terms" with two "Terms" links, the searches give 0 and then 10.
        linkText.setSpan(clickableLink, currentIndex, currentIndex + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Setting the buffer as SPANNABLE keeps the text a Spannable, which the cast in onClick
    // depends on.
    this.setText(linkText, TextView.BufferType.SPANNABLE)
}

@SuppressLint("CommitTransaction")
fun FragmentActivity.privacyPolicyClickListener(): View.OnClickListener = View.OnClickListener {
    supportFragmentManager.beginTransaction().replace(
        R.id.mainContainerView,
        PPFrag(),
        "PPFrag"
    ).commitAllowingStateLoss()
}

@SuppressLint("CommitTransaction")
fun FragmentActivity.termsOfServiceClickListener(): View.OnClickListener = View.OnClickListener {
    supportFragmentManager.beginTransaction().replace(
        R.id.mainContainerView,
        TSFrag(),
        "TSFrag"
    ).commitAllowingStateLoss()
}
