/*
 * Concrete happening-now screen. It inflates its own binding and points the base fragment's list
 * and container at views from that binding, and it returns itself as the view. Dagger setup runs
 * the parent's injection first, then injects through the agenda subcomponent, and skips that step
 * when no subcomponent is returned. The Builder only names this class for the shared generic
 * builder.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.databinding.FragmentHappeningNowBinding
import com.zalviren.carbon.view.home.pages.events.calendar.now.base.BaseHappeningNowFragment

class HappeningNowFragment : BaseHappeningNowFragment<FragmentHappeningNowBinding>() {

    /*Override*/

    override val recyclerView: RecyclerView
        get() = viewBinding.recyclerList

    override val nestView: FrameLayout
        get() = viewBinding.frameHappeningNow

    /*Interface Implementations*/

    override fun initBaseView(): HappeningNowFragmentView = this

    /*Dagger Init*/

    override fun initDagger() {
        super.initDagger()
        getRealAgendaSubComponent()?.inject(this)
    }

    class Builder : BaseHappeningNowFragment.Builder<Builder, HappeningNowFragment>() {

        override fun initClass(): Class<HappeningNowFragment> {
            return HappeningNowFragment::class.java
        }
    }

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): FragmentHappeningNowBinding {
        return FragmentHappeningNowBinding.inflate(inflater, container, attachToParent)
    }

}
