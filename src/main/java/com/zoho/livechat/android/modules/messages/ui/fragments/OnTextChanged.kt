/*
 * Only forwards to TimeUtil.update, passing no text or state along.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import util.TimeUtil

private fun onTextChanged() {
    TimeUtil.update()
}
