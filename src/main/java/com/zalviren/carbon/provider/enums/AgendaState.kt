/*
 * Two string constants naming agenda states, each value spelled exactly like its constant name.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class AgendaState {
    companion object {
        const val MY_AGENDA = "MY_AGENDA"
        const val AGENDA = "AGENDA"
    }
}
