/*
 * Shows the user's connections as a selectable list for adding to a chat, with a debounced search
 * box and a done button that returns the picked ids to the calling activity. A tap toggles the
 * connection's id in participantIds. The adapter reads that set to draw the selected state, and
 * each toggle recomputes both the done button's enabled state and the count label against
 * MAX_COUNT. Members already in the chat come in through addedParticipantIds: the presenter reads
 * them through AddMemberListView to hide those rows, and their count is added to every total here.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentAddParticipantListBinding
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter.ParticipantAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Upper bound on the total group size; it decides when the done button is enabled and is also
 * shown in the count label.
 */
private const val MAX_COUNT = 100

/**
 * participant list fragment
 */
class AddMemberListFragment : BaseListFragment<FragmentAddParticipantListBinding, Connection, RecyclerView
    , ParticipantAdapter, AddMemberListView, AddMemberListPresenter>(), AddMemberListView {
    
    @Inject
    internal lateinit var presenterAddMemberList: AddMemberListPresenter
    // String ids of members already in the chat; the presenter excludes these from the list, and
    // their count is added to the number ticked here.
    override val addedParticipantIds: MutableList<String> = ArrayList()
    // Ids of connections ticked on this screen; updateItemExistence toggles them, and the
    // adapter's selection callback reads them.
    private val participantIds: MutableSet<Long> = HashSet()
    private var chatSubComponent: ChatSubComponent? = null
    
    // When mode is 1, the label shows one extra person and the selection total must stay strictly
    // below MAX_COUNT; any other value lets the total reach MAX_COUNT exactly.
    private var mode: Int = 1
    // Sent back unchanged in the result intent; it stays -1 unless the Builder sets it.
    private var requestCode = -1
    
    // The ids go out as strings under "participantList" in HashSet iteration order, which is not
    // the order the user tapped them.
    private val onFabDoneClick = View.OnClickListener {
        Logger.d(TAG, "onFabDoneClick() called")
        val stringArrayParticipantList = participantIds.map { it.toString() }.toTypedArray()
        val intent = Intent()
        intent.putExtra("participantList", stringArrayParticipantList)
        intent.putExtra("requestCode", requestCode)
        finishActivity(intent)
    }
    
    // The values are copied onto the fragment after super.build() creates it;
    // setAddedParticipantIds copies the list into the fragment's own list instead of keeping the
    // caller's reference.
    class Builder : BaseFragment.CoreBuilder<Builder, AddMemberListFragment>() {
        private var chatSubComponent: ChatSubComponent? = null
        private var addedParticipantIds: List<String> = ArrayList()
        private var mode = 1
        private var requestCode = -1
        
        override fun initClass(): Class<AddMemberListFragment> {
            return AddMemberListFragment::class.java
        }
        
        override fun build(): AddMemberListFragment {
            val fragment = super.build()!!
            fragment.chatSubComponent = chatSubComponent
            fragment.setAddedParticipantIds(addedParticipantIds)
            fragment.mode = mode
            fragment.requestCode = requestCode
            return fragment
        }
        
        fun chatSubComponent(chatSubComponent: ChatSubComponent): Builder {
            this.chatSubComponent = chatSubComponent
            return this
        }
        
        fun addedParticipantIds(addedParticipantIds: List<String>): Builder {
            this.addedParticipantIds = addedParticipantIds
            return this
        }
        
        fun mode(mode: Int): Builder {
            this.mode = mode
            return this
        }
        
        fun requestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }
    }
    
    override fun initBaseView(): AddMemberListView {
        return this
    }
    
    @Synchronized
    private fun filterList(query: String) {
        filterList(query, listadapter)
    }
    
    // A blank or whitespace-only query is replaced by "", so typing only spaces filters the same
    // as clearing the box.
    @Synchronized
    private fun filterList(query: String, inputAdapter: ParticipantAdapter) {
        Logger.d(TAG, "filterList() called with: query = [$query], inputAdapter = [$inputAdapter]")
        inputAdapter.filter
                .filter(if (TextUtilsFrame.isNotEmptyTrimmed(query)) query else "")
    }
    
    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup,
                                    attachToParent: Boolean): FragmentAddParticipantListBinding {
        return FragmentAddParticipantListBinding.inflate(inflater, container, attachToParent)
    }
    
    override fun initPresenter(): AddMemberListPresenter {
        return presenterAddMemberList
    }
    
    override fun initRecyclerAdapter(): ParticipantAdapter {
        // The first callback tells the adapter whether a row is selected by checking
        // participantIds; the second toggles that selection when the row is tapped.
        return ParticipantAdapter(object : OnAsyncGetter<Boolean, Connection> {
            override fun onGet(input: Connection): Boolean {
                return participantIds.contains(input.id)
            }
        }, object : BaseRecyclerAdapter.ItemClickListener<Connection> {
            override fun onItemClicked(item: Connection) {
                Logger.d(TAG, "onItemClicked() called with: item = [$item]")
                updateItemExistence(item)
            }
        })
    }
    
    // If the Builder supplied no component, this falls back to the one from
    // MessageListToolbarFragment; initDagger calls it, so a component must be available before
    // injection.
    private fun getChatSubComponent(): ChatSubComponent {
        if (null == chatSubComponent) {
            chatSubComponent = MessageListToolbarFragment.getChatSubComponent()
        }
        return chatSubComponent!!
    }
    
    // For example, 3 ticked plus 5 already in the chat gives 8.
    @Synchronized
    private fun getSumOfParticipants(count: Int): Int {
        return count + addedParticipantIds.size
    }
    
    private fun setAddedParticipantIds(inputAddedParticipantIds: List<String>) {
        addedParticipantIds.clear()
        addedParticipantIds.addAll(inputAddedParticipantIds)
    }
    
    // With 3 ticked and 5 existing, mode 1 shows 9 against MAX_COUNT of 100, and other modes show
    // 8.
    @Synchronized
    private fun setParticipantCountText(count: Int) {
        val sumOfParticipants = getSumOfParticipants(count)
        viewBinding.textParticipantCount.text = ResourceHelper.getStringById(R.string.participant_count,
                ResourceHelper.getStringById(R.string.people),
                if (mode == 1) sumOfParticipants + 1 else sumOfParticipants,
                MAX_COUNT)
    }
    
    // This injection fills presenterAddMemberList, which initPresenter returns; reading that
    // lateinit field before this runs throws.
    override fun initDagger() {
        super.initDagger()
        getChatSubComponent().inject(this)
    }
    
    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutParticipantList.apply {
            setNoDataIcon(-1)
            setNoDataText(R.string.connections_no_data_text)
        }
    }
    
    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerParticipantList
    }
    
    private fun setupSearchView() {
        // Each text change or submit is pushed into the stream, and debounce(250 ms) lets only the
        // last query in a burst reach filterList, on the main thread. The subscription is
        // registered through addDisposable.
        addDisposable(Observable.create { emitter: ObservableEmitter<String> ->
            viewBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    KeyboardUtils.hideSoftKeyboard(baseActivity)
                    emitter.onNext(query)
                    return true
                }
                
                override fun onQueryTextChange(newText: String): Boolean {
                    emitter.onNext(newText)
                    return true
                }
            })
        }
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onNext(query: String) {
                        filterList(query)
                    }
                    
                    override fun onError(e: Throwable) {
                        Logger.e(TAG, "onError: ", e)
                    }
                    
                    override fun onComplete() {
                        Logger.d(TAG, "onComplete() called")
                    }
                }))
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        viewBinding.fabDone.setOnClickListener(onFabDoneClick)
    }
    
    // With mode 1 and 5 existing members, 94 ticked gives 99 and enables the button, while 95
    // gives 100 and disables it; in other modes 100 is still allowed. With nothing ticked, the
    // button is always disabled.
    @Synchronized
    private fun updateItemExistence(inputConnection: Connection) {
        if (!participantIds.contains(inputConnection.id)) {
            participantIds.add(inputConnection.id)
        } else {
            participantIds.remove(inputConnection.id)
        }
        // Rebinds only this row so its selected state is redrawn from participantIds.
        updateItem(inputConnection)
        val size = participantIds.size
        val sumOfParticipants = getSumOfParticipants(size)
        val isEnabled: Boolean
        isEnabled = if (size > 0) if (mode == 1) sumOfParticipants < MAX_COUNT else sumOfParticipants <= MAX_COUNT else false
        viewBinding.fabDone.isEnabled = isEnabled
        setParticipantCountText(size)
    }
    
    // Nothing is ticked yet, so the button starts disabled and the label counts only existing
    // members.
    override fun postCreateView(rootView: View): View {
        val view = super.postCreateView(rootView)
        viewBinding.fabDone.isEnabled = false
        setParticipantCountText(0)
        return view!!
    }
}
