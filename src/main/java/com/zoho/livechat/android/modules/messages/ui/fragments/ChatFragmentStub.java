/*
 * Empty final class with no fields or methods, so it holds no state and has no behaviour.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

public final class ChatFragmentStub {
}
