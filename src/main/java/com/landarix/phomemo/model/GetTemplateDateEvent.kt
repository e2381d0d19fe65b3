/*
 * Immutable event value that wraps a list of TemplateGroup items.
 */
package com.landarix.phomemo.model

import com.landarix.phomemo.api.responder.TemplateGroup

data class GetTemplateDateEvent(val date: List<TemplateGroup>)
