/*
 * Builds a group chat prefix from fixed text, the timestamp, a separator and the component id.
 */
package com.zalviren.carbon.provider.helper

import com.drarerex.frame.model.StaticFields

object GroupChatHelper {

	@JvmStatic
	fun getPrefix(componentId: Long, timestamp: Long): String {
		return "asmrocks${timestamp}${StaticFields.UNDERSCORE}${componentId}"
	}

}
