/*
 * Immutable event payload whose only data is the Boolean refresh.
 */
package com.zallador.app_real.model.event

data class RefreshMineEvent(val refresh: Boolean)
