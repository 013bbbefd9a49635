/*
 * A sample list fragment that builds its screen from FragmentListBinding and acts as its own list
 * view for the base class. It uses an anonymous presenter and takes the multi-state layout from
 * the binding. Once the view exists, the title shows "ExList 1" and is swapped for "deneme" after
 * DELAY milliseconds. The nested Builder hands CoreBuilder this fragment's class so it knows what
 * to create.
 */
package com.drarerex.sample.view.general.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.databinding.FragmentListBinding;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ExListFragment extends BaseListFragment<FragmentListBinding, Object, RecyclerView, BaseRecyclerAdapter<Object, ?>, BaseListFragmentView<Object>, BaseListFragmentPresenter<Object, BaseListFragmentView<Object>>> implements BaseFragmentView {


    /**
     * The fragment passes itself as the view, so presenter callbacks arrive on this same object.
     */
    @Override
    protected BaseListFragmentView initBaseView() {
        return this;
    }

    @Override
    public FragmentListBinding inflateBindingView(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected BaseListFragmentPresenter initPresenter() {
        // The empty anonymous body adds nothing, so the presenter behaves exactly as
        // BaseListFragmentPresenterImpl defines.
        return new BaseListFragmentPresenterImpl<Object, BaseListFragmentView<Object>>() {
        };
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // This reads from viewBinding, so the binding must already be set when the base class
        // calls it, or it throws a NullPointerException.
        return viewBinding.multiStateFrameLayoutList;
    }

    @Override
    protected BaseRecyclerAdapter initRecyclerAdapter() {
        return null;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinding.textViewTitle.setText("ExList 1");
        // The runnable runs on the view's message queue DELAY milliseconds later. The title reads
        // "ExList 1" for about two seconds and then "deneme".
        viewBinding.textViewTitle.postDelayed(() -> viewBinding.textViewTitle.setText("deneme"), DELAY);

    }

    /**
     * This value is in milliseconds, because postDelayed takes its delay in milliseconds.
     */
    private static final int DELAY = 2000;


    /**
     * Builder passes itself as the first type argument so CoreBuilder's methods can return Builder
     * for chaining.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ExListFragment> {


        @Override
        protected Class<ExListFragment> initClass() {
            return ExListFragment.class;
        }


    }
}
