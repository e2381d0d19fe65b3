/*
 * Serializable record of one material group's id, name and sort value.
 */
package com.landarix.phomemo.api.responder

import java.io.Serializable

data class ChannelBean(val materialGroupId: String, val materialGroupName: String, val materialGroupSort: String) :
    Serializable
