/*
 * Shows a bottom sheet for picking a node from a project tree, with a search field, a horizontal
 * breadcrumb row for the chosen path and a vertical list of tree rows. The Builder holds the tree
 * rows and the path list, and show() builds a fresh dialog, inflates the layout, wires both
 * adapters and all listeners, and only then attaches the content so the bottom-sheet behavior can
 * be taken from its parent. Tapping a tree row adds that node to the path list that the breadcrumb
 * adapter also reads. Drag state lives on the Builder: onSlide records the latest offset and
 * onStateChanged uses it to dismiss the dialog or to pull a hidden sheet back to collapsed.
 */
package com.galsatix.propertymanagement.dialog.sheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.dialog.sheet.adapter.PrjSelectAdapter;
import com.galsatix.propertymanagement.dialog.sheet.adapter.PrjTreeAdapter;
import com.galsatix.propertymanagement.dialog.sheet.adapter.PrjTreeListener;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * A BottomSheetDialog whose content, sheet behavior and listeners are all set up by Builder.show
 * rather than by its constructors.
 */
public class ProjectSearchDialog extends BottomSheetDialog {
    private static ProjectSearchDialog instance;

    /**
     * A new dialog is created on every call for the given context; the builder argument is not
     * read.
     */
    private static ProjectSearchDialog newInstance(Builder builder, Context context) {
        return new ProjectSearchDialog(context, R.style.BottomSheetDialogStyle);
    }

    public ProjectSearchDialog(@NonNull Context context) {
        super(context);
    }

    public ProjectSearchDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected ProjectSearchDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    //-------------  生成属性 --------------//
    public static class Builder implements View.OnClickListener {

        /**
         * Tree rows for the vertical list; setList replaces the list object, and show hands it to
         * PrjTreeAdapter.
         */
        private List<ProjectTree> list = new ArrayList<>();
        /**
         * Created anew on each show call and used only to attach a scroll listener to the tree
         * list.
         */
        private RecyclerViewUtil mRecyclerViewUtil;
        // 已选中的层级路径
        private List<ProjectTree> titleList = new ArrayList<>();
        /**
         * Last drag offset reported by onSlide, kept on the Builder so onStateChanged can decide
         * on dismissal when the sheet starts settling.
         */
        private float slideOffset = 0;

        /**
         * The list is kept by reference and tree taps add to it, so callers must pass a mutable
         * list holding at least one entry, since the tap handler reads the last one.
         */
        public Builder setTitleList(List<ProjectTree> titleList) {
            this.titleList = titleList;
            return this;
        }

        public Builder setList(List<ProjectTree> list) {
            this.list = list;
            return this;
        }

        /**
         * Each call returns a new dialog themed with BottomSheetDialogStyle; nothing from the
         * Builder is applied here, because show does that afterwards.
         */
        public ProjectSearchDialog build(Context context) {
            ProjectSearchDialog dialog = newInstance(this, context);
            return dialog;
        }

        /**
         * Full display height in pixels, used as the peek height so the collapsed sheet can
         * already reach the full screen height.
         */
        private int getWindowHeight(Context mContext) {
            Resources resource = mContext.getResources();
            DisplayMetrics dm = resource.getDisplayMetrics();
            return dm.heightPixels;
        }

        /**
         * 显示dialog
         *
         * @param context 上下文
         */
        @SuppressLint("NotifyDataSetChanged")
        public void show(final Context context) {
            // A new helper and a new dialog are made per call, so showing twice from one Builder
            // gives two separate dialogs that share the same lists.
            mRecyclerViewUtil = new RecyclerViewUtil();
            ProjectSearchDialog dialog = this.build(context);
            View contentView = View.inflate(context, R.layout.dialog_project_search, null);
            TextView tvCancel = contentView.findViewById(R.id.tvCancel);
            TextView tvConfirm = contentView.findViewById(R.id.tvConfirm);
            EditText edSearch = contentView.findViewById(R.id.edSearch);
            RelativeLayout rlDelete = contentView.findViewById(R.id.rlDelete);
            TextView tvSearch = contentView.findViewById(R.id.tvSearch);
            RecyclerView seRecyclerView = contentView.findViewById(R.id.seRecyclerView);
            RecyclerView pjRecyclerView = contentView.findViewById(R.id.pjRecyclerView);
            // The breadcrumb row scrolls sideways, and its adapter is given the same titleList
            // object that the tree listener adds to.
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
            layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
            seRecyclerView.setLayoutManager(layoutManager1);
            PrjSelectAdapter prjSelectAdapter = new PrjSelectAdapter(context, titleList, R.layout.view_prj_select);
            seRecyclerView.setAdapter(prjSelectAdapter);
            pjRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            pjRecyclerView.setHasFixedSize(true);
            pjRecyclerView.setItemAnimator(new DefaultItemAnimator());
            PrjTreeAdapter prjTreeAdapter = new PrjTreeAdapter(context, list, R.layout.view_prj_list);
            prjTreeAdapter.setPrjTreeListener(new PrjTreeListener() {
                @Override
                public void select(ProjectTree data, int position) {
                    // Because the last path entry is read first, titleList must not be empty. If
                    // that entry is marked selected, it is unselected and titleList is narrowed to
                    // a subList view without it. The tapped node is then added, and the whole path
                    // is passed to the breadcrumb adapter.
                    ProjectTree listTitle = titleList.get(titleList.size() - 1);
                    if (listTitle.isSelect()) {
                        listTitle.setSelect(false);
                        titleList = titleList.subList(0, titleList.size() - 1);
                    }
                    titleList.add(data);
                    prjSelectAdapter.addAllDatas(titleList);
                }
            });

            /*----------------------- 滚动监听 ----------------------*/
            pjRecyclerView.setAdapter(prjTreeAdapter);
            if (mRecyclerViewUtil != null) {
                mRecyclerViewUtil.initScrollListener(pjRecyclerView);
            }
            // Only the visibility of the clear and search controls follows the text in this
            // watcher.
            edSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: typing "a" shows both rlDelete and tvSearch, and deleting back to
                    // empty hides them again.
                    if (StringUtils.isNotEmpty(s.toString())) {
                        rlDelete.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.VISIBLE);
                    } else {
                        rlDelete.setVisibility(View.GONE);
                        tvSearch.setVisibility(View.GONE);
                    }
                }
            });

            // 监听
            tvCancel.setOnClickListener(this);
            // Cancel, confirm and search all report to the Builder's onClick, which dispatches on
            // the view id.
            tvConfirm.setOnClickListener(this);
            tvSearch.setOnClickListener(this);
            // Clearing the text passes through afterTextChanged, which then hides rlDelete and
            // tvSearch.
            contentView.findViewById(R.id.rlDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edSearch.setText("");
                }
            });

            // setContentView must come before getParent, because only then is the content placed
            // inside the sheet container that BottomSheetBehavior.from needs.
            dialog.setContentView(contentView);
            // Taps outside the sheet cancel the dialog.
            dialog.setCanceledOnTouchOutside(true);
            View parent = (View) contentView.getParent();
            final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(parent);
            mDialogBehavior.setPeekHeight(getWindowHeight(context));
            mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                //bottomSheet为我们操作的View
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    Log.d("http", "onStateChanged newState = " + newState);
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // 隐藏变成折叠状态
                        mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                        // On release, the last recorded offset decides the outcome. For example,
                        // -0.3 is at or below -0.28, so the dialog is dismissed, while -0.1 lets
                        // the sheet settle back.
                        if (slideOffset <= -0.28) {
                            dialog.dismiss();
                        }
                    }
                }

                //bottomSheet为我们操作的View，slideOffset为拖动的偏移量
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    //展开时，slideOffset值为1.0，隐藏时就是-1.0
                    Builder.this.slideOffset = slideOffset;
                }
            });
            dialog.show();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    }
}
